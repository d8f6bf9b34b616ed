/*
 * Builds a mismatch check context wired to newly created common, main and SCN service clients and
 * an update calculation proxy. Each build call creates its own fresh instances of all four, so
 * contexts built here share no client objects.
 */
package com.ixtatia.ib.main.modules.scncodingpredoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnCodingMismatchCheckContextBuilder implements IBuilder<ScnCodingMismatchCheckContext>
{


	@Override
	public ScnCodingMismatchCheckContext build()
	{
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();

		UpdateSwCalculationServiceClientProxy updateSwCalcProxy = new UpdateSwCalculationServiceClientProxy();

		return new ScnCodingMismatchCheckContext(commonServiceClient, mainServiceClient, scnServiceClient,
				updateSwCalcProxy);
	}

}
