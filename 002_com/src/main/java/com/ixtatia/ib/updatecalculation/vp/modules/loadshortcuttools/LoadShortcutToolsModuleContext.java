/*
 * Gives the load-shortcut-tools module its service access and implements its FINLog-driven steps.
 * The current FINLog's ECU sections are compared with the authored programming-relevant ECUs by
 * Diogenes name. An ECU is created and initialized for each valid section not yet loaded, and
 * names that could not be created are appended to a list the caller supplies. Other
 * package-private methods let the caller mark an ECU as available, record an unavailable ECU on
 * the master ECU, check hardware part numbers against the FINLog, attach or roll back FINLog data,
 * and show an error. The constructor stores the title and the three clients; every later call
 * delegates through them.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogChecker;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogCheckerContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadShortcutToolsModuleContext {
	private static final IBProtocol logger = IBProtocol.getLogger(LoadShortcutToolsModuleContext.class);

	private final String title;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IVpServiceClient vpServiceClient;

	/**
	 * Package-private, so instances come from LoadShortcutToolsModuleContextBuilder or from code
	 * in this package; the arguments are stored without null checks.
	 */
	LoadShortcutToolsModuleContext(String title, ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IVpServiceClient vpServiceClient) {
		this.title = title;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.vpServiceClient = vpServiceClient;
	}

	/**
	 * Asks the flash client on every call rather than caching, so the answer follows the flash
	 * service's current online state.
	 */
	public boolean isVpOnlineFallbackMode() {
		return !flashServiceClient.isFlashenOnline();
	}
	
	/**
	 * Protected, so a subclass can override it; createAndInitEcuFor calls it once per ECU name, so
	 * each ECU gets a fresh creator built from the VP client's current utility context.
	 */
	protected IEcuCreatorAndInitializer newEcuCreatorAndInitializer() {
		return new EcuCreatorAndInitializer(vpServiceClient.getEcuUtilityContext());
	}

	public String getTitle() {
		return title;
	}

	private void addEcuToEtneCurrentRunList(IEcuBl ecu) {
		vpServiceClient.getVpEcuServiceClientFor(ecu).addEcuToEtneCurrentRunList();
	}

	private void saveEcuBusinessCaseProgramming(IEcuBl ecu) throws ControlFlowException {
		commonServiceClient.getCommonEcuServiceClientFor(ecu).setEcuBusinessCase(EcuBusinessCase.PROGRAMMING_AND_SCN);
	}

	private List<IEcuBl> getAuthoredProgrammingRelevantEcus() {
		return vpServiceClient.getAuthoredProgrammingRelevantEcus();
	}

	/**
	 * Never returns null; an empty FINLog difference yields an empty list. Names that fail to load
	 * are appended to unavailableEcusResult, which the caller owns and which is mutated in place.
	 * If an init exception propagates, ECUs created before it are not returned.
	 */
	List<IEcuBl> calculateAdditionalEcusToLoadOutOfFinlog(List<String> unavailableEcusResult) throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
		List<String> diogenesNamesOfEcusToLoad = calculateDiogenesNameListUsingFinLog();

		List<IEcuBl> additionalLoadedEcus;
		if (diogenesNamesOfEcusToLoad.isEmpty()) {
			logger.info(getTitle(), "Reponse FINLog contained no new ecus to reload");
			logger.info(getTitle(), "Check if FINLog contains invalide hw partnumbers");
			
			additionalLoadedEcus = Lists.newArrayList();
		} else {
			logger.info(getTitle(), "Reponse FINLog contained new ecus to reload");
			additionalLoadedEcus = loadAdditionalEcus(diogenesNamesOfEcusToLoad, unavailableEcusResult);
		}

		return additionalLoadedEcus;
	}

	/**
	 * Returns true only when both FINLog checks report no sections, so true means no hardware part
	 * number differences were found.
	 */
	boolean checkEcusForHwPartnumberDiffsUsingFinlog(List<IEcuBl> loadedEcus) {
		List<IFinLogEcuSection> sectionsWithDifferentsPartnumberThanLoadedEcu = calculateDifferentHWPartnumberEcuSectionsUsingFinlog(loadedEcus);
		
		return sectionsWithDifferentsPartnumberThanLoadedEcu.isEmpty();
	}

	/**
	 * Two checks are combined: the FINLog against the authored programming-relevant ECUs, and the
	 * FINLog against loadedEcus. A section flagged by both checks appears twice, and the caller in
	 * this file only tests for emptiness. getFinlog is called once for each check.
	 */
	private List<IFinLogEcuSection> calculateDifferentHWPartnumberEcuSectionsUsingFinlog(List<IEcuBl> loadedEcus) {
		List<IFinLogEcuSection> errorSections = Lists.newArrayList();
		FinlogChecker finLogChecker = new FinlogChecker(new FinlogCheckerContext(commonServiceClient));

		errorSections.addAll(finLogChecker.checkHwPartnumberConsistency(getFinlog(), getAuthoredProgrammingRelevantEcus()));
		errorSections.addAll(finLogChecker.checkHwPartnumberConsistencyForIEcuBl(getFinlog(), loadedEcus));
		return errorSections;
	}

	/**
	 * Invalid sections are logged and skipped; valid ones are kept only if no authored ECU has the
	 * same Diogenes name. There is no check against names already collected, so a name repeated in
	 * the FINLog is collected more than once. Example: sections A, B (invalid) and C, with
	 * authored ECUs {A}, yield [C].
	 */
	private List<String> calculateDiogenesNameListUsingFinLog() {
		List<IEcuBl> aProgRelEcus = getAuthoredProgrammingRelevantEcus();
		IFinLogData finLogData = getFinlog();
		List<String> diogenesNamesOfEcusToLoad = new ArrayList<>();

		for (IFinLogEcuSection ecuSection : finLogData.getEcuSections()) {
			if (ecuSection.isEcuSectionValid()) {
				if (!isEcuLoaded(ecuSection.getDiogenesName(), aProgRelEcus)) {
					diogenesNamesOfEcusToLoad.add(ecuSection.getDiogenesName());
				}
			} else {
				logger.warn(getTitle(),
						"Ignoring section " + ecuSection.getSectionKey() + " in FINLOG because it is either missing HW-SNR (SG_REFNR) or diogenes name");
			}
		}

		return diogenesNamesOfEcusToLoad;
	}

	private List<IEcuBl> loadAdditionalEcus(List<String> diogenesNamesOfEcusToLoad, List<String> unavailableEcusResult) throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
		String message = "Reponse FINLog contained new tools which were not loaded by ECU_REQUEST: " + StringUtils.formatListCommaSeparated(diogenesNamesOfEcusToLoad)
				+ ". Trying to load these...";
		logger.info(getTitle(), message);
		List<IEcuBl> loadedEcus = initEcus(diogenesNamesOfEcusToLoad, unavailableEcusResult);
	
		logger.info(getTitle(), "call controll tree INIT_ETNE for these ecus");
		return loadedEcus;
	}

	/**
	 * Names are processed in list order. If createAndInitEcuFor throws, the loop stops, and only
	 * names from earlier iterations are already in unavailableEcusResult.
	 */
	private List<IEcuBl> initEcus(List<String> diogenesNamesOfEcusToLoad, List<String> unavailableEcusResult) throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
		List<IEcuBl> initializedEcus = new ArrayList<>();

		for (String diogenesName : diogenesNamesOfEcusToLoad) {
			unavailableEcusResult.addAll(createAndInitEcuFor(initializedEcus, diogenesName));
		}

		return initializedEcus;
	}

	/**
	 * Returns an empty list when the ECU was created, and otherwise a list holding only
	 * diogenesName; a created ECU is appended to initializedEcus. A disabled ECU, a failed
	 * creation and any other EcuUtilityException are logged and skipped. The two init exceptions
	 * are logged as errors and rethrown, which aborts the remaining names.
	 */
	private List<String> createAndInitEcuFor(List<IEcuBl> initializedEcus, String diogenesName) throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
		List<String> unavailableEcus = Lists.newArrayList();

		logger.info(getTitle(), "Loading " + diogenesName + "...");
		String skipEcuMesage = "SKIP dynamic-dependent ECU " + diogenesName + " because it ";
		try {
			IEcuCreatorAndInitializer newEcuCreatorAndInitializer = newEcuCreatorAndInitializer();
			EcuCreatorResult ecuCreatorResult = newEcuCreatorAndInitializer.createAndInitEcuFor(diogenesName, CreationPurpose.LOADING_DYNAMIC_VP_OFFLINE_DEPENDENCY);

			if (ecuCreatorResult.isOK()) {
				// Relies on isOK meaning an ECU is present in the result.
				IEcuBl ecu = ecuCreatorResult.getEcu().get();
				initializedEcus.add(ecu);
			} else {
				logger.info(getTitle(), skipEcuMesage + "could not be created.");
				unavailableEcus.add(diogenesName);
			}
		} catch (EcuDisabledException e) {
			logger.info(getTitle(), skipEcuMesage + "is not present.", e);
			unavailableEcus.add(diogenesName);
		} catch (EcuUtilityInitGatewayBootloaderException e) {
			logger.error(getTitle(), skipEcuMesage + "is a ecu init error (gateway in bootmode).", e);
			unavailableEcus.add(diogenesName);

			throw e;
		} catch (EcuUtilityInitException e) {
			logger.error(getTitle(), skipEcuMesage + "is a ecu init error.", e);
			unavailableEcus.add(diogenesName);

			throw e;
		} catch (EcuUtilityException e) {
			String message = "SKIP ECU " + e.getMessage();
			logger.warn(getTitle(), message);
			unavailableEcus.add(diogenesName);
		}
		return unavailableEcus;
	}

	/**
	 * Linear scan that asks the common ECU client for each candidate's Diogenes name.
	 * Objects.equals means a null name matches a candidate whose name is also null.
	 */
	private boolean isEcuLoaded(String diogenesName, List<IEcuBl> aProgRelTools) {
		for (IEcuBl ecu : aProgRelTools) {
			String diogenesNameCandidate = getCommonEcuServiceClient(ecu).getDiogenesName();

			if (Objects.equals(diogenesNameCandidate, diogenesName)) {
				return true;
			}
		}

		return false;
	}

	private FinLogProvider getFinLogProvider() {
		return vpServiceClient.getFinLogProvider();
	}

	/**
	 * A null master ECU or a failing addUnavailableEcu only produces a warning. A missing master
	 * ECU, however, surfaces as EcuBlServiceException from getMasterEcu.
	 */
	void savingUnavailableEcu(String diogenesName) throws EcuBlServiceException {
		IEcuBl masterEcu = getMasterEcu();
		if (masterEcu != null) {
			try {
				getCommonEcuServiceClient(masterEcu).getEcuDataCommon().addUnavailableEcu(diogenesName);
			} catch (EcuException e) {
				logger.warn(e.getLocalizedMessage());
			}
		} else {
			logger.warn(getTitle(), "NO MASTER ECU - UC BOOTLOADER_GATEWAY ISSUE f.e MED177 FAILED");
		}
	}

	/**
	 * The ECU is put on the ETNE current run list before its business case is set to
	 * PROGRAMMING_AND_SCN. If the second step throws, the ECU stays on the run list and none of
	 * the log lines are written.
	 */
	void addAvailableEcu(IEcuBl ecu) throws ControlFlowException {
		addEcuToEtneCurrentRunList(ecu);
		saveEcuBusinessCaseProgramming(ecu);

		logger.logSeparationLong();
		logger.info(getTitle(), "ADD ECU= " + getCommonEcuServiceClient(ecu).getDiogenesName());
		logger.info(getTitle(), "Authoring Data available=True/Ecu (xml||gmf available). ");
		logger.info(getTitle(), "InitAsamlink (asamlink available/executed) status=True -> Added dependant ecu");
		logger.logSeparationLong();
	}

	void addResult(VpTask vpTask, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(vpTask, moduleResult);
	}

	/**
	 * Logs the MissingMasterEcuException and rethrows it wrapped, keeping its message and cause,
	 * so callers handle only EcuBlServiceException.
	 */
	private IEcuBl getMasterEcu() throws EcuBlServiceException {
		try {
			return commonServiceClient.getMasterEcu();
		} catch (MissingMasterEcuException e) {
			logger.warn(e.getMessage(), e);
			throw new EcuBlServiceException(e.getMessage(), e);
		}
	}
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Registers the current FINLog data with the provider, then asks the provider to reattach it.
	 * rollBackFinlog removes only the most recently added data, so one rollback undoes one call of
	 * this method.
	 */
	void setAndAttachFinlog() {
		IFinLogData finlogData = getFinlog();
		FinLogProvider finlogProvider = getFinLogProvider();
		finlogProvider.addFinLogData(finlogData);

		finlogProvider.tryReattachFinlog("Finlog data from loaded (USB) response.");
	}
	
	private IFinLogData getFinlog() {
		return vpServiceClient.getFinLogData();
	}

	void rollBackFinlog() {
		vpServiceClient.getFinLogProvider().removeLastFinLogData();
	}
	
	/**
	 * Creates a fresh error presenter for each call, passes supportRetry through, and returns the
	 * WorkflowBehavior the presenter reports.
	 */
	WorkflowBehavior showErrorAndWait(IbError error, boolean supportRetry) throws ControlFlowException{
		return commonServiceClient.createErrorPresenter(error).showErrorAndWait(supportRetry);
	}
}
