/*
 * Creates the comparison module's context from newly made common and main service clients through
 * the context's package-private constructor, so each build call yields a context with its own
 * fresh clients.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CompareTargetStateWithCurrentStateContextBuilder
		implements
			IBuilder<CompareTargetStateWithCurrentStateModuleContext> {

	@Override
	public CompareTargetStateWithCurrentStateModuleContext build() {

		CommonServiceClient commonSc = new CommonServiceClient();
		MainServiceClient mainSc = new MainServiceClient();
		return new CompareTargetStateWithCurrentStateModuleContext(commonSc, mainSc);
	}

}
