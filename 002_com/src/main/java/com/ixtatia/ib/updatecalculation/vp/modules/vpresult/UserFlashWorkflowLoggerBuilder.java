/*
 * Assembles a UserFlashWorkflowLogger from a common service client. It pairs a context wrapping
 * that client with the enabled IB scope ECUs, which are read once at build time. ECUs enabled
 * later are only picked up by a new build.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.Set;

public class UserFlashWorkflowLoggerBuilder implements IBuilder<UserFlashWorkflowLogger> {

	private final ICommonServiceClient commonServiceClient;

	public UserFlashWorkflowLoggerBuilder(
			ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public UserFlashWorkflowLogger build() {
		UserFlashWorkflowLoggerContext context = 
				new UserFlashWorkflowLoggerContext(commonServiceClient);
		// Collecting into a set means an ECU that appears twice is logged and updated only once.
		Set<IEcuBl> ecus = Collections.asHashSet(commonServiceClient.getEnabledIbScopeEcus());
		return new UserFlashWorkflowLogger(context, ecus);
	}
}
