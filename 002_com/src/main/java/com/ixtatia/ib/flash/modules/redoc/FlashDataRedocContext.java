/*
 * Gathers what the flash redoc processors need behind one object. Most methods forward to the ecu
 * redoc context, which holds per-ECU redoc state such as success and already-reported invalid
 * data. The rest go to the common service client for ECU clients, the process business case and
 * the aqua logger. The aqua-log flag is fixed at construction, and many methods are
 * package-private, so only classes in this package reach them.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashDataRedocContext  {
	private final ICommonServiceClient commonServiceClient;
	private final IEcuRedocContext ecuRedocContext;
	/**
	 * Read by FlashDataRedoc before aqua logging; being final, it cannot change for the life of
	 * the context.
	 */
	private final boolean shallDoAquaLog;

	public FlashDataRedocContext(final ICommonServiceClient commonServiceClient, final IEcuRedocContext ecuRedocContext, final boolean shallDoAquaLog)  {
		this.commonServiceClient = commonServiceClient;
		this.ecuRedocContext= ecuRedocContext;
		this.shallDoAquaLog = shallDoAquaLog;
	}

	/**
	 * Throws ControlFlowException or EcuBlServiceException from the underlying context; the
	 * processors call it before any check and let these propagate.
	 */
	String getDiogenesNameForRedoc(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		return ecuRedocContext.getDiogenesNameForRedoc(ecu);
	}
	
	boolean isPresenceStateNormal(IEcuBl ecu) {
		return ecuRedocContext.isPresenceStateNormal(ecu);
	}
	boolean wasProgrammingProcessedFor(IEcuBl ecu) {
		return ecuRedocContext.wasProgrammingProcessedFor(ecu);
	}
	
	
	public RedocumentationDataValidator getRedocDataValidator() {
		return ecuRedocContext.getRedocDataValidator();
	}

	void setRedocumentationSucceededFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		ecuRedocContext.setRedocumentationSucceededFor(ecu, redocUsecase);
	}

	/**
	 * Read together with setIdenfifiedInvalidRedocDataFor by FlashDataRedoc, so that an
	 * abnormality is reported only for the first invalid result per ECU and use case.
	 */
	boolean hasInvalidRedocDataFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		return ecuRedocContext.hasInvalidRedocDataFor(ecu, redocUsecase);
	}

	void logSkipAbnormalityLoggingInvalidRedocData(String diogenesName,	RedocUseCase redocUsecase) {
		ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(diogenesName, redocUsecase);
	}

	void setIdenfifiedInvalidRedocDataFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, redocUsecase);
	}
	
	/**
	 * EcuContextException is passed on so that buildFlashData can turn a missing context into an
	 * empty result.
	 */
	EcuContext getEcuContext(IEcuBl ecu) throws EcuContextException {
		return ecuRedocContext.getContext(ecu);
	}
	
	boolean isMasterEcu(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).isMasterEcu();
	}
	protected boolean isShallDoAquaLog() {
		return shallDoAquaLog;
	}
	protected ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	protected ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	public AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}
	
}
