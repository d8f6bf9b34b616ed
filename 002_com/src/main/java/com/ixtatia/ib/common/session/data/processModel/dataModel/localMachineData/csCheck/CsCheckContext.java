/*
 * Wraps an ICommonServiceClient and, for each IEcuBl, asks it for the per-ECU service client
 * before reading either the Diogenes name or the provider's ECU variant from that client. Each
 * call fetches the per-ECU client again rather than keeping it. The variant lookup passes on any
 * ControlFlowException from the client.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CsCheckContext
{
	private final ICommonServiceClient commonServiceClient;
	
	CsCheckContext(ICommonServiceClient commonServiceClient)
	{
		this.commonServiceClient = commonServiceClient;
	}
	
	public String getDiogenesName(IEcuBl ecu)
	{
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	public String getEcuVariantFromProvider(IEcuBl ecu) throws ControlFlowException
	{
		return getCommonEcuServiceClient(ecu).getEcuVariantFromProvider();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu)
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}	
	
}
