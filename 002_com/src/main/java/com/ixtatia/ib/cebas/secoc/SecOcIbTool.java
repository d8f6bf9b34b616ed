/*
 * Decides for each ECU whether the SecOC IB step is needed and runs it. A demand is built from the
 * Debug.ini and Flashware.ini ECU lists, from the ECU model found in a not yet consumed ping
 * history result, and from a live query of the ECU's CEBAS configuration. Execution starts
 * communication, checks enhanced rights, runs the teach-in task through the CEBAS task manager and
 * optionally a soft-reset callback. On success it reads the ETM subject public key into a
 * per-instance redoc map. doFinallyBlocks logs the overall result and marks the ping history as
 * consumed, so ping data only counts for demands checked before that call.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.cebas.ProgressContext;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackContext;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackModule;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackModuleResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.SecOCDataModelListBuilder;
import com.ixtatia.ib.main.sessioninit.util.SecOCDataModelListBuilderContext;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class SecOcIbTool implements ISecOcIbTool {

	private static final IBProtocol logger = IBProtocol.getLogger(SecOcIbTool.class);
	private static final String CONFIGURED_AS_CEBAS = "configured as part of the CEBAS security system";
	private static final String externalPingText = ", as detected by the ping service (Diogenes names)";
	/**
	 * Tag passed as the first argument to most logger calls, so log lines carry the runtime class
	 * name.
	 */
	private final String title = this.getClass().getSimpleName();
	/**
	 * Filled only after a successful SecOC IB where the subject public key could be read. Keyed by
	 * ECU; a later success for the same ECU replaces the entry. Emptied only by clearRedocData.
	 */
	private final Map<IEcuBl, SecOcEtmRedocData> secOcEtmRedocDataMap = Maps.newHashMap();
	private final SecOcManagerContext context;

	public SecOcIbTool(SecOcManagerContext context) {
		this.context = context;
	}

	/**
	 * The AsamAccessException path covers startCommunication and the CEBAS configuration query,
	 * and yields SEC_OC_IB_NOT_REQUIRED, so an ECU that cannot be reached counts as having no
	 * demand. Communication is started here but not stopped in this method.
	 */
	private SecOcIbDemand checkIsSecOcIbRequiredForEcu( 
			final IEcuBl targetEcu,
			final boolean isSecOCIbConfiguredViaDebugIniForEcu, 
			final SecOCEcuPingDataModel secOCDataModelPingDataModel,
			final boolean isSecOcIbConfiguredViaFlashwareIniForEcu, final String subtitle) throws ControlFlowException {
				
		SecOcIbDemand res = new SecOcIbDemand();
		String diogenesName = context.getDiogenesName(targetEcu);
		res.setDiogenesName(diogenesName);
			try {
				context.startCommunication(targetEcu);
				final boolean isEcuConfiguredAsCebas = context.isConfiguredAsCebasEcu(targetEcu);
				res.setEcuConfiguredAsCebas(isEcuConfiguredAsCebas);

				if (isEcuConfiguredAsCebas) {
					logger.debug(title, subtitle + " The ECU (" + context.getDiogenesName(targetEcu) + ") is " + CONFIGURED_AS_CEBAS);
					// The three configuration inputs are copied onto the demand only for
					// CEBAS-configured ECUs; for other ECUs this method never sets them.
					res.setSecOCIbConfiguredViaDebugIniForEcu(isSecOCIbConfiguredViaDebugIniForEcu);
					res.setSecOCDataModelForEcu(secOCDataModelPingDataModel);
					res.setSecOcIbConfiguredViaFlashwareIniForEcu(isSecOcIbConfiguredViaFlashwareIniForEcu);
					
					// The vehicle master is marked for external vehicle ECUs;
					// isSecOcIbRequiredForVehicleMaster later accepts only this usage.
					if (context.isVehicleMaster(targetEcu)) {
						res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS);
					} else {
						res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_TARGET_ECU);
					}
				} else {
					logger.info(title, subtitle + " The ECU (" + context.getDiogenesName(targetEcu) + ") is not " + CONFIGURED_AS_CEBAS);
					res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
				}

			} catch (AsamAccessException e) {
				logger.warn(title, subtitle + " " + e.getMessage(), e);
				res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
			}
			
		return res;
	}

	/**
	 * ControlFlowException is not caught and passes straight to the caller. The three caught
	 * exception types become a failed result instead of propagating.
	 */
	@Override
	public SecOcIbSingleEcuResult performSecOCIbFor(SecOcIbUpdateExecuteData exeData) throws ControlFlowException {
		ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
		String textCarriedOut 			= textBlockMapper.getText(TBIDs.SEC_OC_IB_IS_CARRIED_OUT	);
		String textUnsuccess = textBlockMapper.getText(TBIDs.SEC_OC_IB_UNSUC);

		ProgressContext progressContext = exeData.getProgressContext();
		String vsmDiogenesName = context.getVsmDiogenesName();
		IEcuBl targetEcu = exeData.getTargetEcu();
		String secOcDiogenesName = context.getDiogenesName(targetEcu);
		// Always empty here, so the display name falls back to the diogenes name in
		// getSecOcEcuDisplayname.
		Optional<String> ecuName = Optional.empty();
		// Only the maximum is filled in, e.g. getMax() of 5 gives "(/5)".
		String progress = "(/" + progressContext.getMax() + ")";
		String progressBarText = buildProgressBarText(secOcDiogenesName, ecuName, progress, textCarriedOut);

		try {
			SecOcIbResultType resultType = performSecOCIbForSingleEcuIfRequired(exeData);
			return new SecOcIbSingleEcuResult(targetEcu, secOcDiogenesName, resultType);		
			
		} catch (SecOcIbException | ZenzefiException | EcuBlServiceException failedException) {
			
			progressBarText = buildProgressBarText(secOcDiogenesName, ecuName, progress, textUnsuccess);
			progressContext.setText(progressBarText);
			// The failed index comes from exeData.incFailedData(), which is called once per failed
			// ECU while building this message.
			String failedMessage = progressBarText + " failedIndex=" + exeData.incFailedData() + ", vsm=" + vsmDiogenesName;
			logger.error(title, failedMessage);
			
			// The exception type picks the result type, e.g. a ZenzefiException gives
			// SEC_OC_IB_NOT_EXECUTED_ZENZEFI_ERROR.
			SecOcIbResultType failedReason = getFailedReason(failedException);
			return new SecOcIbSingleEcuResult(targetEcu, secOcDiogenesName, failedReason);
		}
	}

	/**
	 * Collects all three configuration sources before the live ECU check, so the check in
	 * checkIsSecOcIbRequiredForEcu only has to decide whether to attach them.
	 */
	@Override
	public SecOcIbDemand createSecOcIbDemandFor(final IEcuBl targetEcu, final CebasIbUseCase useCase, final String subtitle) throws ControlFlowException {
		
			String targetEcuDiogenesName = context.getDiogenesName(targetEcu);
			boolean isSecOCIbConfiguredViaDebugIniForEcu = isSecOCIbConfiguredViaDebugIniForEcu(useCase, targetEcuDiogenesName);
			Optional<SecOCEcuPingDataModel> secOCDataModelPingDataModel = getSecOCDataModelFor(useCase, targetEcuDiogenesName);
			boolean isSecOcIbConfiguredViaFlashwareIniForEcu = isSecOcIbConfiguredViaFlashwareIniForEcu(useCase,
					targetEcuDiogenesName);
			// A missing ping model is passed as null, not as an empty Optional.
			return checkIsSecOcIbRequiredForEcu(targetEcu, isSecOCIbConfiguredViaDebugIniForEcu,
					secOCDataModelPingDataModel.orElse(null), isSecOcIbConfiguredViaFlashwareIniForEcu, subtitle);
	}
	
	/**
	 * The subtitle is empty, so log lines from the demand check carry no prefix text.
	 */
	@Override
	public boolean isSecOcIbRequiredFor(IEcuBl ecu, CebasIbUseCase useCase) throws ControlFlowException {
	    SecOcIbDemand secOcIbDemand = createSecOcIbDemandFor(ecu, useCase, "");
	    if (context.isVehicleMaster(ecu)) {
	    	// For the vehicle master, the demand must have the external-vehicle usage and at least
	    	// one configuration source.
	    	return isSecOcIbRequiredForVehicleMaster(secOcIbDemand);
	    } else {
	    	// For other ECUs only the three flags are checked, not the CEBAS usage.
	    	return checkIsSecOcIbRequiredInAnyCaseForEcu(secOcIbDemand);
	    }
	}

	/**
	 * Returns true only when the usage is SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS and at least one
	 * flag is set. For example, usage SEC_OC_IB_FOR_TARGET_ECU with all flags true still gives
	 * false.
	 */
	@Override
	public boolean isSecOcIbRequiredForVehicleMaster(SecOcIbDemand secOcIbDemand) {
		final boolean isTargetEcuVsm = secOcIbDemand.getCebasUsage() == CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS;
		if (isTargetEcuVsm) {
			if (checkSecOcIbDemandForVsm(secOcIbDemand.isSecOCIbConfiguredViaDebugIniForEcu(),
					secOcIbDemand.isSecOcIbDetectedViaExternalPingForEcu(),
					secOcIbDemand.isSecOcIbConfiguredViaFlashwareIniForEcu())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only INIT and POST_FLASH consult a Debug.ini list, each its own; any other use case gives
	 * false. The match is a contains check of the whole diogenes name in the list.
	 */
	@Override
	public boolean isSecOCIbConfiguredViaDebugIniForEcu(CebasIbUseCase useCase, String diogenesName) {
		switch (useCase) {
		case INIT:
			boolean isConfiguredForInit = context.getSecOcInitEcuListFromDebugIni().contains(diogenesName);
			if (isConfiguredForInit) {
				logger.info(title, "ecu=" + diogenesName + " is configured in Debug.ini (SecOcIbInit) && required for SEC_OC_IB useCase=" + useCase.name());
			}

			return isConfiguredForInit;
		case POST_FLASH:
			boolean isConfiguredForPostFlash = context.getSecOcPostFlashEcuListFromDebugIni().contains(diogenesName);
			if (isConfiguredForPostFlash) {
				logger.info(title, "ecu=" + diogenesName + " is configured in Debug.ini (SecOcIbPostFlash) && required for SEC_OC_IB useCase=" + useCase.name());
			}
			return isConfiguredForPostFlash;
		default:
			return false;
		}
	}

	@Override
	public final IbResult getIbResultFor(SecOcIbResultType type) {
		// A null result type is reported as FAIL rather than throwing.
		if (type == null) {
			return new IbResult(IbResultType.FAIL);
		}
		return new IbResult(type.getResultingIbResultType());
	}

	@Override
	public boolean checkIsSecOcIbRequiredInAnyCaseForEcu(final SecOcIbDemand secOcIbDemand) {
			return checkIsSecOcIbRequiredbyConfigurations(secOcIbDemand);
	}

	@Override
	public List<SecOCEcuPingDataModel> getNotConsumedPingDetectedSecOCResultFor(CebasIbUseCase useCase) {
		Optional<SecOcPingServiceResults> optPingSecOcResults = getPingServiceResults(useCase);
		if (optPingSecOcResults.isPresent()) {
			return buildSecOCDataModelList(optPingSecOcResults.get());
		}
		logger.info(title, "No PingHistory result available for given useCase=" + useCase);

		return Lists.newArrayList();
	}

	@Override
	public Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
		return Optional.ofNullable(secOcEtmRedocDataMap.get(ecu));
	}

	@Override
	public Set<IEcuBl> getEtmRedocEcus() {
		// Returns the map's live key set view, so later puts or clearRedocData show through to the
		// caller.
		return secOcEtmRedocDataMap.keySet();
	}

    @Override
	public void clearRedocData() {
		secOcEtmRedocDataMap.clear();
	}
    
	@Override
	public boolean hasExternalPingDetectedSecOcEcusFor(final CebasIbUseCase useCase) {
		// Builds the full model list only to test whether it is empty, so it also writes the ping
		// debug and info logs.
		return !getNotConsumedPingDetectedSecOCResultFor(useCase).isEmpty();
	}
	
	@Override
	public void doFinallyBlocks(final CebasIbUseCase useCase, final List<ICebasSingleEcuResult> secOcIbList) {
		// The overall result is logged before consumption is checked. Once the ping result is
		// marked consumed, later calls for this use case see no ping-detected ECUs.
		calculateAndLogOverallResult(useCase, secOcIbList);
		boolean hasExternalPingPingDetectedSecOcEcusFor = hasExternalPingDetectedSecOcEcusFor(useCase);
		//mark ping history result as consumed for usecase
		if (hasExternalPingPingDetectedSecOcEcusFor) {
			markPingHistoryResultForSecOcIbAsComsumed(useCase);
		}
	}
	
	
	private SecOcIbResultType performSecOCIbForSingleEcuIfRequired(final SecOcIbUpdateExecuteData exeData) throws ControlFlowException, ZenzefiException, SecOcIbException, EcuBlServiceException {
		IEcuBl targetEcu = exeData.getTargetEcu();
		String diogenesName = context.getDiogenesName(targetEcu);
		// Uses an empty progress string; performSecOCIbFor's own progress text is not passed on to
		// the service context.
		logger.logSeparationShort();

		SecOcIbResultType singeEcuSecOcIBResult = checkAndPerformSecOcIbForSingleEcuAndStoreRedocData(exeData, "");
		
		logger.info(title, "SEC_OC IB for ECU=" + diogenesName + " result=" + singeEcuSecOcIBResult.name());

		return singeEcuSecOcIBResult;
	}
	
	/**
	 * Redoc data is read only when success() is true. A failure while reading the key escapes as
	 * SecOcIbException, which performSecOCIbFor turns into a failed result even though teach-in
	 * itself succeeded.
	 */
	private SecOcIbResultType checkAndPerformSecOcIbForSingleEcuAndStoreRedocData(final SecOcIbUpdateExecuteData exeData, final String progress) throws ControlFlowException, ZenzefiException, SecOcIbException, EcuBlServiceException {
		SecOcIbResultType secOcIbResultForSingleEcu = performSecOcIbForSingleEcu(exeData, progress);
		
		// Store SecOCIB ETM Redoc Data on success
		if (secOcIbResultForSingleEcu.success()) {
			readEtmSubjectPublicKeyAndAddEtmRedocData(exeData.getTargetEcu());
		}
		
		return secOcIbResultForSingleEcu;
	}

	private SecOcIbResultType performSecOcIbForSingleEcu(SecOcIbUpdateExecuteData exeData,
			final String progress) throws ControlFlowException, SecOcIbTeachInException, ZenzefiException, EcuBlServiceException {
		
		IEcuBl targetEcu = exeData.getTargetEcu();
		String diogenesName = context.getDiogenesName(targetEcu);
		CebasIbUseCase useCase = exeData.getCebasUsecase();
		try {
			// Any AsamAccessException inside this try gives SEC_OC_IB_EXECUTION_FAILED. The
			// finally block runs executeStopCommIfRequired on every path, including thrown
			// exceptions.
			context.startCommunication(targetEcu);
			performSecOcIbAndRetryIfRequired(exeData, progress);
			// A reset is run only when the ECU's reset type is "SoftReset". Otherwise success is
			// returned directly after teach-in.
			boolean doResetAfterSecOc = isSecOcIsReset(targetEcu);
			if (doResetAfterSecOc) {
				logger.info(title, "Reset will now be executed for ECU=" + diogenesName + " useCase=" + useCase);
				CebasResetAuthorCallbackContext resetData = new CebasResetAuthorCallbackContext(targetEcu);
				CebasResetAuthorCallbackModule resetModule = new CebasResetAuthorCallbackModule(resetData);
				CebasResetAuthorCallbackModuleResult resetModuleResult = resetModule.run();
				// The teach-in already succeeded at this point, so any reset outcome still yields
				// an OK-type result.
				return calculateSecOcIbResult(resetModuleResult);
			} 
			logger.info(title, "SEC_OC IB succeeded for ECU=" + diogenesName);
			logger.info(title, "Reset will be skipped for ECU=" + diogenesName + " because execution is not configured.");
			return SecOcIbResultType.SEC_OC_IB_EXECUTION_OK;
		} catch (AsamAccessException e) {
			logger.error("Start communication failed - SEC_OC IB failed for ECU=" + diogenesName, e);
			return SecOcIbResultType.SEC_OC_IB_EXECUTION_FAILED;
		} finally {
			context.executeStopCommIfRequired(targetEcu);
		}
	}
	
	/**
	 * Method inits secoc-IB process, catches exceptions and does aqua-logging
	 * @param exeData ExeDta (teachIn sequenzes, command customization etc) and
	 *                additional infos
	 * @throws SecOcIbTeachInException
	 * @throws ControlFlowException
	 * @throws ZenzefiException
	 * @throws EcuBlServiceException
	 */
	private void performSecOcIbAndRetryIfRequired(final SecOcIbUpdateExecuteData exeData,
			final String progress) throws SecOcIbTeachInException, ControlFlowException, ZenzefiException, EcuBlServiceException {

		// The same service context and progress adapter feed both the teach-in module and the task
		// context, so progress from the module and the task share one presenter.
		IProgressAdapter progressAdapter = exeData.getProgressAdapter();		
		IEcuBl targetEcu = exeData.getTargetEcu();
		String diogenesName = context.getDiogenesName(targetEcu);
		EcuServiceContext teachInEcuServContext = getServiceContext(targetEcu, progress);
		CebasIbUseCase useCase = exeData.getCebasUsecase();

		ISecOcTeachInModule secOcTeachInModul = context.createSecOcTeachInModul(targetEcu, teachInEcuServContext, progressAdapter);

		SecOCIbTaskContext taskContext = new SecOCIbTaskContext(teachInEcuServContext, useCase,
				progressAdapter.getProgressPresenter(), secOcTeachInModul);

		RetriableCebasTask<SecOcDataResultModel> task = new SecOCIbTask(taskContext);

		// Stays null if the task manager throws before returning, and the finally aqua logging is
		// then called with null.
		SecOcDataResultModel secOcDataResultModel = null;
		// Runs before the task. ControlFlowException from this check still stops the method before
		// any teach-in.
		tryCheckAfterSalesEnhancedRights(targetEcu);
		try {
			CebasTaskManager cebasTaskManager = context.getCebasTaskManager();

			secOcDataResultModel = cebasTaskManager.run(task, targetEcu, useCase);

			// A teach-in failure can come back inside a normal result model rather than as an
			// exception; it is rethrown here so callers handle both cases alike.
			Optional<SecOcIbTeachInException> optSecOcIbTeachInException = secOcDataResultModel.getSecOcIbTeachInException();
			if (optSecOcIbTeachInException.isPresent()) {
				throw optSecOcIbTeachInException.get();
			}

		} catch ( CebasTaskException e) {
			Throwable cause = e.getCause();
			// The teach-in cause is unwrapped and rethrown, and its result model is kept so the
			// finally block can log it to aqua.
			if (cause instanceof SecOcIbTeachInException) {
				SecOcIbTeachInException secOcEx = (SecOcIbTeachInException) cause;
				if (secOcEx.getSecOcDataResultModel().isPresent()) {
					secOcDataResultModel = secOcEx.getSecOcDataResultModel().get();
				}
				logger.warn(title, e.getMessage(), e);
				throw secOcEx;
			}
			// Any other cause becomes an IllegalStateException. performSecOCIbFor does not catch
			// that type, so it reaches the caller.
			throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
		} finally {
			new SecOcResultAquaLogger(useCase, diogenesName, context.getAquaLogger()).doSecOcIbAquaLogging(secOcDataResultModel);
		}
	}

	private void tryCheckAfterSalesEnhancedRights(IEcuBl targetEcu) throws ControlFlowException {
		try {
			logger.debug("checkAfterSalesEnhancedRights precall");
			context.checkAfterSalesEnhancedRights(targetEcu);
		} catch (AsamAccessException e) {

			// Failure is only logged; SecOC IB is carried out anyway
			logger.warn("checkAfterSalesEnhancedRights precall: ", e);
		}
	}

	/**
	 * Ping service results are taken only from a ping history result that exists and is not yet
	 * consumed.
	 */
	private Optional<SecOcPingServiceResults> getPingServiceResults(final CebasIbUseCase useCase) {
		Optional<PingHistoryResult> optPingHistoryResult = getNotConsumedPingHistoryResultForSecOcIb(useCase);
		if (optPingHistoryResult.isPresent()) {
			PingHistoryResult pingHistoryResult = optPingHistoryResult.get();
			return pingHistoryResult.getPingResult().getPingServiceResults();
		}
		logger.info(title, "No PingSecOcResults available for given useCase=" + useCase);
		return Optional.empty();
	}

	private List<SecOCEcuPingDataModel> buildSecOCDataModelList(SecOcPingServiceResults pingSecOcResults) {
		logSECOCInfos(pingSecOcResults);
		// The builder gets the VSM and master-entry diogenes names along with the ping results.
		SecOCDataModelListBuilderContext c = createSecOCDataModelListBuilderContext(pingSecOcResults);
		SecOCDataModelListBuilder builder = new SecOCDataModelListBuilder(c);
		return builder.build();
	}

	/**
	 * Only INIT reads the Flashware.ini list; POST_FLASH and other use cases always give false.
	 */
	private boolean isSecOcIbConfiguredViaFlashwareIniForEcu(CebasIbUseCase useCase, String diogenesName) {
		switch (useCase) {
		case INIT:
			boolean isConfiguredForInit = context.getExternalFlashWareIniInitSecOCIbEcus().contains(diogenesName);
			if (isConfiguredForInit) {
				logger.info(title, "ecu=" + diogenesName + " is configured in Flashware.ini && required for SEC_OC_IB useCase=" + useCase.name());
			}
			return isConfiguredForInit;

		default:
			return false;
		}
				
	}

	/**
	 * Re-reads the full not-consumed list on each call and keeps the first entry whose diogenes
	 * name is an exact match.
	 */
	private Optional<SecOCEcuPingDataModel> getSecOCDataModelFor(final CebasIbUseCase useCase, final String diogenesName) {
		// getListFor
		List<SecOCEcuPingDataModel> secOCIBDataList = getNotConsumedPingDetectedSecOCResultFor(useCase);
		// filter diogenesName
		return secOCIBDataList.stream().filter(s1 -> s1.getDiogenesname().equals(diogenesName)).findFirst();
	}

	/**
	 * True when any one of the three sources is set, e.g. false, true, false gives true; false
	 * only when all three are false.
	 */
	private boolean checkSecOcIbDemandForVsm(boolean isSecOCIbRequiredByDebugIni,
			boolean isSecOcIbRequiredForPingExternalEcu, boolean isSecOCIbRequiredViaFlashwareIni) {
		if (!isSecOCIbRequiredByDebugIni && !isSecOcIbRequiredForPingExternalEcu
				&& !isSecOCIbRequiredViaFlashwareIni) {
			return false;
		}
		return true;
	}

	/**
	 * Same three-way OR as checkSecOcIbDemandForVsm, but read from the demand object and with no
	 * usage check.
	 */
	private boolean checkIsSecOcIbRequiredbyConfigurations(SecOcIbDemand secOcIbDemand) {
		boolean isSecOcIbDetectedViaExternalPingForEcu = secOcIbDemand.isSecOcIbDetectedViaExternalPingForEcu();
		boolean isSecOcIbConfiguredViaFlashwareIniForEcu = secOcIbDemand.isSecOcIbConfiguredViaFlashwareIniForEcu();
		boolean isSecOCIbConfiguredViaDebugIni = secOcIbDemand.isSecOCIbConfiguredViaDebugIniForEcu();		
		
		if (!isSecOcIbDetectedViaExternalPingForEcu && !isSecOcIbConfiguredViaFlashwareIniForEcu 
				&& !isSecOCIbConfiguredViaDebugIni) {
			return false;
		}
		return true;
	}

	private String buildProgressBarText(final String secOcDiogenesName, final Optional<String> ecuNameOpt,
			String progress, final String text) {
		String ecuTextAndValue = getSecOcEcuDisplayname( secOcDiogenesName, ecuNameOpt);
		String progressBarText = SecOcUtil.buildProgressBarText(progress, text, ecuTextAndValue);
		return progressBarText;
	}

	private String getSecOcEcuDisplayname(final String secOcDiogenesName, final Optional<String> ecuNameOpt) {
		ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
		// The ECU name takes priority when present; otherwise the diogenes name is shown through
		// the SEC_OC_ECU text block.
		String displayName = (ecuNameOpt.isPresent() ? ecuNameOpt.get() : secOcDiogenesName);
		String ecuTextAndValue = textBlockMapper.getText(TBIDs.SEC_OC_ECU, new String[] { displayName });
		return ecuTextAndValue;
	}

	/**
	 * Checks run in order: Zenzefi first, then a SecOcIbException flagged as the negative-response
	 * workaround, which becomes ECU not usable. Anything else is classified by
	 * getFailedReasonFindDeep.
	 */
	private SecOcIbResultType getFailedReason(Exception ignoreEx) {
		SecOcIbResultType failedReason;
		if (ignoreEx instanceof ZenzefiException) {
			failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ZENZEFI_ERROR;
		} else if (ignoreEx instanceof SecOcIbException
				&& ((SecOcIbException) ignoreEx).isSecOCNegativeResponseWorkaroundError()) {
			logger.warn(title,
					"Ignore Etm SecOCIB Error as Workaround because of Ecu negative responses - conditions not correct",
					ignoreEx);
			failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_USABLE;
		} else {
			failedReason = getFailedReasonFindDeep(ignoreEx);
			
		}
		return failedReason;
	}

	/**
	 * The order of checks matters: an exception matching more than one type gets the first match,
	 * with missing enhanced rights ahead of teach-in and ECU utility errors. Unmatched exceptions
	 * are logged and become SEC_OC_IB_FAILED_UNKNOW_ERROR.
	 */
	private SecOcIbResultType getFailedReasonFindDeep(Exception ignoreException) {
		SecOcIbResultType failedReason;
		if (Propagater.isExceptionOfType(ignoreException, AsamAccessMissingEnhancedRightsException.class)) {
			failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_MISSING_CEBAS_RIGHTS;
		} else if (Propagater.isExceptionOfType(ignoreException, SecOcIbTeachInException.class)) {
			failedReason = SecOcIbResultType.SEC_OC_IB_EXECUTION_FAILED;
		} else if (Propagater.isExceptionOfType(ignoreException, EcuUtilityException.class)) {
			failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_CREATION_FAILED;
		} else {
			logger.error(title, "Unknown fail reason", ignoreException);
			failedReason = SecOcIbResultType.SEC_OC_IB_FAILED_UNKNOW_ERROR;
		}
		return failedReason;
	}

	private void calculateAndLogOverallResult(CebasIbUseCase usecase, List<ICebasSingleEcuResult> secOcIbList) {
		// The calculator decides both whether anything is logged at all and whether the logged
		// value is OK or NOK.
		SecOcIbAquaLoggingCalculatorResult secOcIbLoggingResult = new SecOcIbAquaLoggingCalculator(secOcIbList).calculate();
		if (secOcIbLoggingResult.isDoLogging()) {
			logSecOcIbResultOverallToAqua(usecase, secOcIbLoggingResult.isSecOcIbSuccess());
		}
	}

	private EcuServiceContext getServiceContext(final IEcuBl secOcIbEcu, String progress) throws ControlFlowException {		
		return context.getServiceContext(secOcIbEcu, progress);
	}
	
	private SecOcIbResultType calculateSecOcIbResult(final CebasResetAuthorCallbackModuleResult result) {
		SecOcIbResultType secOcResult;
		// Only PASSED counts as a passed reset; every other callback result gives
		// SEC_OC_IB_EXECUTION_OK_RESET_FAILED.
		switch (result.getCallbackResult()) {
			case PASSED:
				logger.info(title, "CebasResetAuthorCallbackModuleResult passed");
				logger.info(title, "SEC_OC IB succeeded for ECU=" + result.getDiogenesName());
				secOcResult = SecOcIbResultType.SEC_OC_IB_EXECUTION_OK;
				break;
	
			default:
				logger.error(title, "CebasResetAuthorCallbackModuleResult failed (Execution of Callback " + result.getTreeId() + ")");
				logger.warn(title, "SEC_OC IB succeeded but reset failed for ECU=" + result.getDiogenesName());
				secOcResult = SecOcIbResultType.SEC_OC_IB_EXECUTION_OK_RESET_FAILED;
				break;
		}
		return secOcResult;		
	}
	
	private void readEtmSubjectPublicKeyAndAddEtmRedocData(final IEcuBl targetEcu) throws SecOcIbException, ControlFlowException {		
		// Non-CEBAS ECUs are skipped without reading a key, so they never get redoc data.
		if (context.isConfiguredAsCebasEcu(targetEcu)) {
			try {
				Optional<String> subjectPublicKey = context.readCebasETMEcuCertificateSubjectPublicKey(targetEcu);
				String diogenesName = context.getDiogenesName(targetEcu);
				
				if (subjectPublicKey.isPresent()) {
					logger.info(title, "create etm redoc data and add to map for ecu=" + diogenesName);
					SecOcEtmRedocData secOcEtmRedocData = new SecOcEtmRedocData(subjectPublicKey.get());
					addEtmRedocData(targetEcu, secOcEtmRedocData);
				} else {
					// A missing key is only logged; nothing is stored and the SecOC result stays a
					// success.
					logger.warn(title, "could not read subject pulic key for ecu=" + diogenesName);
				}
			} catch (EcuBlServiceException ese) {
				// Only the message is carried into the new exception, not the original as cause.
				throw new SecOcIbException(ese.getMessage());
			}
		}

	}
	
	private void addEtmRedocData(IEcuBl ecu, SecOcEtmRedocData data) {
		secOcEtmRedocDataMap.put(ecu, data);
	}
	
	private SecOCDataModelListBuilderContext createSecOCDataModelListBuilderContext(SecOcPingServiceResults secOcPingServiceResults) {
		String vsmDiogenesName = context.getVsmDiogenesName();
		String masterEntryDiogenesName = context.getMasterEntryDiogenesname();
		return new SecOCDataModelListBuilderContext(vsmDiogenesName, masterEntryDiogenesName, secOcPingServiceResults);
	}

	private void logSECOCInfos(SecOcPingServiceResults externalSecOcPingResults) {
		logger.debug(title, "use external ping requested ecu=" + externalSecOcPingResults.getRequestedEcu());
		

		Set<String> allSecOCRelevantEcusDiogName = externalSecOcPingResults.getAllSecOCRelevantEcusDiogName();
		Optional<String> diognesNames = buildDiognesNames("Use the names of the ECUs relevant to SecOCIB", allSecOCRelevantEcusDiogName);
		if (diognesNames.isPresent()) {
			logger.info(title, diognesNames.get());
		}
		Set<String> gatewaysDiogName = externalSecOcPingResults.getGatewaysDiogName();
		diognesNames = buildDiognesNames("Gateway diogenesnames of the ECUs relevant to SecOCIB", gatewaysDiogName);
		if (diognesNames.isPresent()) {
			logger.info(title, diognesNames.get());
		}
		Set<String> gatewayMembersDiogName = externalSecOcPingResults.getGatewayMembersDiogName();
		diognesNames = buildDiognesNames("Gateway member diogenesnames of the ECUs relevant to SecOCIB", gatewayMembersDiogName);
		if (diognesNames.isPresent()) {
			logger.info(title, diognesNames.get());
		}

	}

	private Optional<PingHistoryResult> getNotConsumedPingHistoryResultForSecOcIb(CebasIbUseCase useCase) {
		Optional<PingHistoryResult> optPingHistoryResultForUseCase = context.getPingHistoryResultFor(useCase);
		// Both conditions are needed: a consumed result is treated the same as a missing one.
		if (optPingHistoryResultForUseCase.isPresent() && !optPingHistoryResultForUseCase.get().isConsumed()) {
			return optPingHistoryResultForUseCase;
		} else {
			return Optional.empty();
		}
	}

	private void markPingHistoryResultForSecOcIbAsComsumed(CebasIbUseCase useCase) {
		Optional<PingHistoryResult> optPingHistoryResultForUseCase =  context.getPingHistoryResultFor(useCase);
		// Sets the flag on the object held by the context, so later not-consumed lookups for this
		// use case return empty.
		if (optPingHistoryResultForUseCase.isPresent()) {
			optPingHistoryResultForUseCase.get().setConsumed(true);
		}				
	}

	private Optional<String> buildDiognesNames(String message, Collection<String> diogenesNames) {
		// Null or empty sets give empty, so logSECOCInfos writes no line for them. For example,
		// gateways {A, B} produce "... [A;B]".
		if (diogenesNames != null && !diogenesNames.isEmpty()) {
			return Optional.of(message + " " + externalPingText + " [" + Joiner.on(";").join(diogenesNames) + "]");
		} else {
			return Optional.empty();
		}

	}

	
	private void logSecOcIbResultOverallToAqua(final CebasIbUseCase useCase, final boolean resultValue) {
		// The logged value is the use-case value, then the overall marker, then the OK or NOK id,
		// with no separators.
		String valuePrefix = useCase.getValue() + SecOcAquaValue.SECOC_INITIALSTARTUP_OVERALL.getValue();

		String resultString;
		if (resultValue) {
			resultString = ResultDefinition.OK.getId();
		} else {			
			resultString = ResultDefinition.NOK.getId();
		}
		
		context.getAquaLogger().log(AquaDiagFunction.CEBAS, AquaProcessStep.SECOC,
				AquaItems.CEBAS_SECOCIB_RESULTOVERALL, valuePrefix + resultString);
	}


	/**
	 * Read parameter which determines the secoc reset type.
	 * @param ecu the ECU whose reset type is read
	 * @return true if the configured reset type is SoftReset
	 */
	private boolean isSecOcIsReset(IEcuBl ecu) throws ControlFlowException {
		String secOcIsResetType = context.getCebasTool().getSecOcIsResetType(ecu);
		// Case-insensitive, so "softreset" matches. A null reset type gives false, so no reset
		// runs.
		return "SoftReset".equalsIgnoreCase(secOcIsResetType);
	}

}
