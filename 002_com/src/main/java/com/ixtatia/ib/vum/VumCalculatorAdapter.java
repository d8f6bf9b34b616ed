/*
 * Wraps one ECU together with common and SCN service clients and exposes that ECU's SCN and coding
 * data to callers in its package. SCN questions go to the SCN client's per-ECU service client,
 * while the coding result and the manual coding result go through the BusinessLayerService fetched
 * from ServiceRegistry.INSTANCE on each call.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;

public class VumCalculatorAdapter {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	VumCalculatorAdapter(IEcuBl ecu, ICommonServiceClient commonServiceClient,
			IScnServiceClient scnServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	boolean isEcuUsesSCN() throws ControlFlowException {
		return getScnEcuServiceClientFor(ecu).isEcuScnCodeable();
	}

	void setCodingResult(IsScnResultEcu scnResultEcu)
			throws DataAccessException, ControlFlowException {
		// Stores the given SCN result as the ECU's coding result in the object returned by
		// getIbIndiaData; a DataAccessException from that access reaches the caller.
		ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu).setCodingResult(scnResultEcu);
	}

	ManualCodingResultType getManualCodingResult() {
		// Walks from the ECU's service to its data handler and then its manual-coding handler to
		// read the stored manual coding result.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getEcuBlService(ecu).getEcuDataHandler().getEcuDataHandlerManualCoding()
				.getManualCodingResult();
	}

	IsScnResultEcu getScnResult() {
		return getScnEcuServiceClientFor(ecu).getScnResultEcu();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
}
