/*
 * Adapts the action-step manager, the common service client and the SCN service client into the
 * queries IbResultCalculator needs, holding only those three references. Almost every method
 * forwards a single call. The public methods serve callers outside the package, while the
 * package-private ones serve the calculator. isCvnRelevant is the one method with logic of its
 * own: it uses the coding data flag when one is set, and otherwise derives relevance from backend
 * SCN data.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevance;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContextBuilder;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class IbResultCalculatorContext {

	private static final IBProtocol logger = IBProtocol.getLogger(IbResultCalculatorContext.class);

	private final IbActionStepsManager actionStepsManager;
	private final IScnServiceClient scnServiceClient;

	private final ICommonServiceClient commonServiceClient;

	public IbResultCalculatorContext(IbActionStepsManager actionStepsManager, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
		this.scnServiceClient = scnServiceClient;
		this.actionStepsManager = actionStepsManager;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Returns the processed action step for this ECU and action type, as the manager reports it,
	 * rather than a list of ECUs.
	 */
	public Optional<IIbActionStep> getProcessedEcusForResultFor(IEcuBl ecu, IbActionType actionType) {
		return actionStepsManager.getProcessedIbActionStepForResultFor(ecu, actionType);
	}

	public List<IEcuBl> getPlannedFbs4Ecus() {
		return actionStepsManager.getPlannedFbs4Ecus();
	}

	public List<IEcuBl> getPlannedImmobilizerEcus() {
		return actionStepsManager.getPlannedImmobilizerEcus();
	}

	/* result calculator specific methods */

	boolean hasPlannedProgrammingSequences() {
		return actionStepsManager.hasPlannedProgrammingSequences();
	}

	List<IEcuBl> getPlannedCodingEcus(EcuCodableChecker.CodingType codingType) {
		return actionStepsManager.getPlannedCodingEcus(codingType);
	}

	List<IEcuBl> getPlannedVumEcus() {
		return actionStepsManager.getPlannedVumEcus();
	}

	boolean hasProgRelevantEcuVpError(IEcuBl ecu) {
		return actionStepsManager.hasProgRelevantEcuVpError(ecu);
	}

	boolean plannedFor(IbActionType actionType, IEcuBl ecu) {
		return actionStepsManager.plannedFor(actionType, ecu);
	}

	boolean wasCodingProcessedFor(IEcuBl ecu, EcuCodableChecker.CodingType codingType) {
		return actionStepsManager.wasCodingProcessedFor(ecu, codingType);
	}

	ModuleResult getIbActionStepResultFor(IEcuBl ecu, IbActionType actionType) {
		return actionStepsManager.getIbActionStepResultFor(ecu, actionType);
	}

	List<IEcuBl> getProcessedEcusFor(IbActionType actionType) {
		return actionStepsManager.getProcessedEcusFor(actionType);
	}

	List<IEcuBl> getPlannedProgrammingEcus() {
		return actionStepsManager.getPlannedProgrammingEcus();
	}

	IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
		return actionStepsManager.getEcuDataCommon(ecu);
	}

	/* methods specific to IbResultCalculator */

	boolean isEcuScnCodeable(IEcuBl ecu) throws ControlFlowException {
		return getScnEcuServiceClientFor(ecu).isEcuScnCodeable();
	}

	IsScnResultEcu getScnResultEcu(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getScnResultEcu();
	}

	FBS4ResultType getFbs4Result(IEcuBl ecu) {
		// Reads the FBS4 result from the ECU's data handler, not from the SCN client, unlike the
		// coding results.
		return actionStepsManager.getEcuDataHandler(ecu).getEcuDataHandlerFbs4().getFbs4Result();
	}

	boolean isImmobilizerSuccessful(IEcuBl ecu) throws ControlFlowException {
		return actionStepsManager.isImmobilizerSuccessful(ecu);
	}

	ManualCodingResultType getManualCodingResult(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getManualCodingResult();
	}

	/**
	 * An explicit flag in the coding data container takes priority. Only when it is absent is a
	 * warning logged and relevance computed from the backend's CVN-mandatory flag through
	 * IbCvnRelevance.
	 */
	boolean isCvnRelevant(IEcuBl ecu) throws ControlFlowException {
		final Optional<Boolean> cvnRelevant = getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer().isCvnRelevant();
		if(cvnRelevant.isPresent()) {
			return cvnRelevant.get().booleanValue();
		}
		String diogenesName = getCommonEcuServiceClient(ecu).getDiogenesName();
		logger.warn("There was no isCvnRelevant value available for ecu=" + diogenesName);
		// This path requires backend SCN data for the ECU, because getTargetScnDataFromBackend
		// calls get() on the value it returns.
		final boolean isCvnMandatoryFromBackend = getTargetScnDataFromBackend(ecu).getMScnData().getEcuData().isCvnMandatory();
		IbCvnRelevanceContext context = new IbCvnRelevanceContextBuilder(ecu, isCvnMandatoryFromBackend, commonServiceClient).build();
		return new IbCvnRelevance(context).isCvnRelevant();
	}

	/**
	 * The match compares the ECU's name exactly against the startup property collection, so an ECU
	 * is accepted only if its name appears there verbatim.
	 */
	boolean isCvnMissingAccepted(IEcuBl ecu) {
		final Collection<String> cvnMissingAcceptedEcus = getCommonServiceClient().getInitialStartupProperties().getCvnMissingAcceptedEcus();
		final String diogenesName = getCommonEcuServiceClient(ecu).getDiogenesName();
		return cvnMissingAcceptedEcus.contains(diogenesName);
	}

	boolean wasReadCvnCalledAndIsOk(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).wasReadCvnCalledAndIsOK();
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	/* private methods */

	private ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}
	
	
	private IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	@SuppressWarnings("deprecation")
	private IScnData getTargetScnDataFromBackend(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getTargetScnDataFromBackend().get();
	}

}
