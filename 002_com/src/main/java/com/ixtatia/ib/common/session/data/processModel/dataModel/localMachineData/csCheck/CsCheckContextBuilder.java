/*
 * Builds a CsCheckContext around a newly created CommonServiceClient, so each build() call yields
 * a separate client and context.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

class CsCheckContextBuilder implements IBuilder<CsCheckContext>
{

	@Override
	public CsCheckContext build()
	{
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		return new CsCheckContext(commonServiceClient);
	}
	
}
