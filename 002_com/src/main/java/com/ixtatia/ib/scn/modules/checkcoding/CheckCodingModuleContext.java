/*
 * An abstract context for coding checks, bound to one ECU. It reaches the per-ECU SCN and common
 * service clients, the coding data container, and the startup CS check masks and exceptions. It
 * also routes aqua log types to the injected logger. Subclasses supply the logger and log title
 * through the constructor. The per-ECU clients are looked up again on each call rather than
 * stored.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.IScnCsCheckExceptions;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification.AquaLogType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckExceptions;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckExceptionsForSimulation;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class CheckCodingModuleContext {	
	protected final IEcuBl ecu;
	protected final IScnServiceClient scnServiceClient;
	protected final ICommonServiceClient commonServiceClient;	
	private final ICheckCodingAquaLogger checkCodingAquaLogger;
	private final String logTitle;

	public CheckCodingModuleContext(IEcuBl ecu, IScnServiceClient scnServiceClient,
			ICommonServiceClient commonServiceClient, ICheckCodingAquaLogger checkCodingAquaLogger, String logTitle) {
		this.ecu = ecu;
		this.scnServiceClient = scnServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.checkCodingAquaLogger = checkCodingAquaLogger;
		this.logTitle = logTitle;
	}
	
	public boolean isScnUseCase() {
		return scnServiceClient.isScnUseCase();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	
	public EcuCodingDataContainer getEcuCodingDataContainerEcu() {
		return getScnEcuServiceClient().getEcuCodingDataContainer();
	}
	
	/**
	 * Each of the four handled types calls the matching logger method with the ECU name. Any other
	 * type falls to default and logs nothing, so new types stay silent until a case is added.
	 */
	public void doAquaLogging(final AquaLogType aquaType) {
		switch (aquaType) {
		case AquaLogCsCheckOk:
			checkCodingAquaLogger.aquaLogCsCheckOk(getDiogenesName());
			break;
		case AquaLogCsCheckNOK_Accepted:
			checkCodingAquaLogger.aquaLogCsCheckNOK_Accepted(getDiogenesName());
			break;
		case AquaLogCsCheckNOK:
			checkCodingAquaLogger.aquaLogCsCheckNOK(getDiogenesName());
			break;
		case AquaLogUsedMaskFilter:
			checkCodingAquaLogger.aquaLogUsedMaskFilter(getDiogenesName());
			break;
		default:
			// Do nothing
			break;
		}
	}

	/**
	 * The stored pre-coding data is unwrapped with get() and no presence check, so the pre-coding
	 * data must have been stored before this is called.
	 */
	public AsamVarcodeDomainsModel getActualScnValuePreCodingData() {
		return getEcuCodingDataContainerEcu().getActualScnValuePreCodingData().get();
	}
	
	public String getLogTitle() {
		return logTitle;
	}
	
	public ScnCsCheckMasks getCsCheckMasks() {
		// Read from the startup ECU data properties on each call, not kept in this context.
		return commonServiceClient.getInitialStartupEcuDataProperties().getCsCheckMasks();
	}

	/**
	 * The classification comes from the exceptions picked by getScnCsCheckExceptions, so the same
	 * ECU can get a different classification in PDU simulation mode.
	 */
	public ScnCheckErrorClassification getErrorClassificationForActiveVariant()
			throws ControlFlowException {
		return getScnCsCheckExceptions().getErrorClassificationForActiveVariant(ecu);
	}
	
	/**
	 * Only the mask filter flag is read: true gives AquaLogUsedMaskFilter and false gives
	 * AquaLogCsCheckOk. The NOK types never come from this method.
	 */
	public AquaLogType getAquaType(ScnDiffPrePostResult scnDiffPrePostResult) {
		boolean usedMaskFilter = scnDiffPrePostResult.usedMaskFilter();
		return usedMaskFilter ? AquaLogType.AquaLogUsedMaskFilter : AquaLogType.AquaLogCsCheckOk;
	}

	protected IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	private boolean isPduSimulationMode() {
		return getScnEcuServiceClient().isPduSimulationMode();
	}
	
	/**
	 * In PDU simulation mode the startup exceptions are wrapped in a new
	 * ScnCsCheckExceptionsForSimulation on every call; otherwise the startup object is returned as
	 * it is.
	 */
	private IScnCsCheckExceptions getScnCsCheckExceptions() {
		final ScnCsCheckExceptions scnCsCheckExceptions = commonServiceClient.getInitialStartupEcuDataProperties().getScnCsCheckExceptions();
		final boolean isPduSimulationMode = isPduSimulationMode();
		final IScnCsCheckExceptions e = isPduSimulationMode ? new ScnCsCheckExceptionsForSimulation(scnCsCheckExceptions) : scnCsCheckExceptions;
		return e;
	}
}
