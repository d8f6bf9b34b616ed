/*
 * Groups the service clients and the shared ECU redoc context that SumsDataRedoc needs. The SCN
 * result comes from the common per-ECU service client, and the M-SCN data comes from the target
 * SCN data in the SCN per-ECU client's coding data container. The validator, the ECU name and the
 * invalid-data and success marks all delegate to the EcuRedocContext. Any state kept there is
 * shared with other holders of the same instance.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class SumsDataRedocContext {

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final EcuRedocContext ecuRedocContext;

	public SumsDataRedocContext(ICommonServiceClient commonServiceClient,
			IScnServiceClient scnServiceClient,
			EcuRedocContext ecuRedocContext) {
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.ecuRedocContext = ecuRedocContext;
	}

	/**
	 * Exposes the concrete context through its interface, so that callers can set the invalid-data
	 * and success marks.
	 */
	IEcuRedocContext getEcuRedocContext() {
		return ecuRedocContext;
	}

	/**
	 * Fetches the target SCN data through the service client chain on each call, with no caching
	 * in this class. Returns empty when the container holds none, and otherwise wraps its M-SCN
	 * data.
	 */
	Optional<IMScnData> getMScnData(IEcuBl ecu) {
		if(getTargetScnDataFromBackend(ecu).isPresent()) {
			return Optional.of(getTargetScnDataFromBackend(ecu).get().getMScnData());
		}		
		return Optional.empty();
	}

	boolean hasInvalidRedocDataFor(IEcuBl ecu, RedocUseCase sumsRedocUseCase) {
		return ecuRedocContext.hasInvalidRedocDataFor(ecu, sumsRedocUseCase);
	}

	/**
	 * Resolves the SCN service client for this ECU, then its coding data container, which holds
	 * the target SCN data received from the backend.
	 */
	private Optional<IScnData> getTargetScnDataFromBackend(IEcuBl ecu) {
		return getScnServiceClient().getScnEcuServiceClientFor(ecu)
				.getEcuCodingDataContainer().getTargetScnDataFromBackend();
	}


	private IScnServiceClient getScnServiceClient() {
		return scnServiceClient;
	}

	public RedocumentationDataValidator getRedocDataValidator() {
		return ecuRedocContext.getRedocDataValidator();
	}

	public String getDiogenesNameForRedoc(IEcuBl ecu)
			throws ControlFlowException, EcuBlServiceException {
		return ecuRedocContext.getDiogenesNameForRedoc(ecu);
	}

	/**
	 * Empty when the common per-ECU service client has no SCN result for this ECU.
	 */
	public Optional<IbResult> getScnResult(IEcuBl ecu) throws ControlFlowException {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getScnIbResult();
	}
}
