/*
 * Takes a list of dependent ECU diogenes names, optionally removes DAS ECUs through the filter,
 * and asks the ECU creator to create or fetch and initialise an ECU for each remaining name. A
 * created ECU is added to the VP service's ETNE current-run list and marked for programming,
 * unless it is already in that list. Names that cannot be created, are disabled or fail are
 * recorded as unavailable on the initial master ECU. Names rejected as not relevant are collected
 * and written to the aqua logger as one sorted, pipe-joined value after the loop. Initialisation
 * failures are rethrown, which stops the loop at that name.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityNotRelevantException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.util.finlog.DasEcuFilter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class VpResultEtneEcuHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(VpResultEtneEcuHandler.class);

	/**
	 * Looked up from the service registry each time an instance is created, so the registry must
	 * already provide AquaLoggerAccess at that point.
	 */
	private final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
			.getAquaLogger();
	private final String logTitle = getClass().getSimpleName();

	private final ICommonServiceClient commonServiceClient;
	private final IVpServiceClient vpServiceClient;
	private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;
	private final IEcuBl initialMasterEcu;
	/**
	 * Empty when the constructor gets null, which means no DAS filtering is done.
	 */
	private final Optional<DasEcuFilter> dasEcuFilter;

	public VpResultEtneEcuHandler(ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient,
			IEcuCreatorAndInitializer ecuCreatorAndInitializer, IEcuBl initialMasterEcu,
			DasEcuFilter dasEcuFilter) {
		this.commonServiceClient = commonServiceClient;
		this.vpServiceClient = vpServiceClient;
		this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
		this.initialMasterEcu = initialMasterEcu;
		this.dasEcuFilter = Optional.ofNullable(dasEcuFilter);
	}

	/**
	 * Names are handled strictly in list order, and an init exception thrown for one name leaves
	 * the later names untreated and skips the aqua log of irrelevant names.
	 */
	public void treatEcuDiogensNames(List<String> ecusToHandleRaw)
			throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {

		logger.debug("Handling: " + ecusToHandleRaw);

		// With no filter this is the caller's own list, not a copy.
		List<String> ecusToHandle = filterDasDiogenesNames(ecusToHandleRaw);
		if (!ecusToHandle.isEmpty()) {
			List<String> irrelevantEcus = new ArrayList<>();
			logger.info(logTitle, "START ETNE - LOOP DEPENDANT ECUS");
			int i = 0;
			for (String diogenesName : ecusToHandle) {
				logger.info("Etne-dependencies [" + i++ + "] is: " + diogenesName);
				// A false result only means "not relevant for the model series"; unavailable and
				// failed ECUs count as treated.
				if (!treatDiogenesName(diogenesName)) {
					irrelevantEcus.add(diogenesName);
				}
			}
			logger.info(logTitle, "FINISHED ETNE - LOOP DEPENDANT ECUS");
			if (!irrelevantEcus.isEmpty()) {
				// Sorting makes the logged value independent of input order, e.g. irrelevant names
				// C and A give "A|C".
				Collections.sort(irrelevantEcus);
				String aquaValue = String.join("|", irrelevantEcus);
				aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.VP_PREPARATION,
						AquaItems.POST_VP_PROCESSINGVPRESPONSE_LOAD_DEPENDENT_ECUS_FILTERDIOGENESNAMES, aquaValue);
			}
		} else {
			// The filtered list is empty here, so an empty raw list means there was nothing at
			// all, while a non-empty one means the filter removed every name.
			if (ecusToHandleRaw.isEmpty()) {
				logger.info(logTitle, "NO DEPENDANT ECUS AVAILABLE");
			} else {
				logger.info(logTitle, "NO MORE DEPENDANT ECUS AVAILABLE- filtered some DAS Ecus");
			}
		}
	}

	/**
	 * Returns false only for EcuUtilityNotRelevantException and true otherwise; the specific
	 * catches sit before the general EcuUtilityException one, so each matching type gets its own
	 * branch.
	 */
	private boolean treatDiogenesName(String diogenesName) throws ControlFlowException,
			EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException {
		try {
			EcuCreatorResult ecuCreatorResult = createOrGetEcuForDiogenesName(diogenesName);
			if (ecuCreatorResult.getEcu().isPresent()) {
				// The creator result holds the ECU in an Optional, so the cast is only done once
				// presence is checked.
				IEcuBl checkEcu = (IEcuBl) ecuCreatorResult.getEcu().get();
				handleEcu(checkEcu, diogenesName);
			} else {
				logger.info(logTitle, "SKIP dynamic-dependent ECU " + diogenesName
						+ " because it could not be created.");
				savingUnavailableEcu(diogenesName);
			}
		} catch (EcuUtilityNotRelevantException e) {
			logger.info(logTitle, "SKIP non relevant ECU " + diogenesName + " because it is not relevant for modelseries.", e);
			return false;
		} catch (EcuDisabledException e) {
			logger.info(logTitle, "SKIP dynamic-dependent ECU " + diogenesName + " because it is not avialable.", e);
			// A disabled ECU is recorded as unavailable but does not stop the loop.
			savingUnavailableEcu(diogenesName);
		} catch (EcuUtilityInitGatewayBootloaderException e) {
			logErrorMessage(diogenesName, e);
			savingUnavailableEcu(diogenesName);
			logger.warn(logTitle, "ABORTED ETNE - LOOP DEPENDANT ECUS");
			// Rethrown after recording the name, so the caller's loop ends and the exception
			// reaches the caller of treatEcuDiogensNames.
			throw e;
		} catch (EcuUtilityInitException e) {
			logErrorMessage(diogenesName, e);
			savingUnavailableEcu(diogenesName);
			logger.warn(logTitle, "ABORTED ETNE - LOOP DEPENDANT ECUS");
			throw e;
		} catch (EcuUtilityException e) {
			logErrorMessage(diogenesName, e);
			// Any other ECU utility failure is recorded as unavailable and the loop continues with
			// the next name.
			savingUnavailableEcu(diogenesName);
		}
		return true;
	}

	/**
	 * Membership is checked with List.contains, so it relies on the ECU object's equals; an ECU
	 * already listed is neither added again nor re-marked.
	 */
	private void handleEcu(IEcuBl ecu, String checkDiogenesName) throws ControlFlowException {
		List<IEcuBl> etneCurrentRunList = vpServiceClient.getEtneCurrentRunList();
		boolean ecuNotAvailableInEtneCurrentRunList = !etneCurrentRunList.contains(ecu);
		if (ecuNotAvailableInEtneCurrentRunList) {
			logger.debug("ECU is not in ETNE-Lists");
			addAvailableEcu(ecu);
			logger.logSeparationLong(1);
			String message = "ADD ECU= " + checkDiogenesName;
			logger.info(logTitle, message);
			message = "Authoring Data available=True/Ecu (xml||gmf available). "; 
			logger.info(logTitle, message);
			message = "InitAsamlink (asamlink available/executed) status=True -> Added dependant ecu";
			logger.info(logTitle, message);
			logger.logSeparationLong(1);
		} else {
			logger.info(logTitle, "ecu is already in the Etne current run List list - no need to add");
		}
	}

	private void addAvailableEcu(IEcuBl ecu) throws ControlFlowException {
		logger.info("Add ECU to Etne currentRun List. / ecus which shall be Vp requested");
		// Adds the ECU to the current-run list through its VP ECU client, then sets its business
		// case to PROGRAMMING through the common ECU client.
		vpServiceClient.getVpEcuServiceClientFor(ecu).addEcuToEtneCurrentRunList();
		getCommonEcuServiceClient(ecu).saveIbBusinessCase(IbBusinessCase.PROGRAMMING);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Records the name on the initial master ECU's common data; without a master ECU the name is
	 * only logged and not recorded, and an EcuException is logged instead of propagated.
	 */
	private void savingUnavailableEcu(String diogenesName) {
		if (initialMasterEcu != null) {
			try {
				commonServiceClient.getCommonEcuServiceClientFor(initialMasterEcu).getEcuDataCommon()
						.addUnavailableEcu(diogenesName);
			} catch (EcuException e) {
				logger.warn(e.getLocalizedMessage(), e);
			}
		} else {
			logger.warn(logTitle, "NO MASTER ECU - UC BOOTLOADER_GATEWAY ISSUE f.e MED177 FAILED");
			logger.warn("NO MASTER ECU - UC BOOTLOADER_GATEWAY ISSUE f.e MED177 FAILED");
		}
	}

	private List<String> filterDasDiogenesNames(final List<String> ecusToHandleRaw) {
		List<String> ecusToHandle;
		if (dasEcuFilter.isPresent()) {
			ecusToHandle = dasEcuFilter.get().removeDasEcus(ecusToHandleRaw);
			logger.debug("Handling filtered list: " + ecusToHandle);
		} else {
			ecusToHandle = ecusToHandleRaw;
			// no filter needed
		}
		return ecusToHandle;
	}

	/**
	 * Always uses the LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY purpose, so every ECU created here is
	 * tagged as a dynamic VP online dependency.
	 */
	private EcuCreatorResult createOrGetEcuForDiogenesName(String diogenesName) throws EcuUtilityException, ControlFlowException {
		return ecuCreatorAndInitializer.createAndInitEcuFor(diogenesName,
				CreationPurpose.LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY);
	}

	private void logErrorMessage(String diogenesName, Exception e) {
		// A null exception message leaves an empty suffix, e.g. "SKIP ECU= X ".
		String message = "SKIP ECU= " + diogenesName + " " + ( e.getMessage() == null ? "" : e.getMessage());
		logger.warn(logTitle, message, e);
	}

}
