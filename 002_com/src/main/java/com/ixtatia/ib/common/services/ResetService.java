/*
 * Tears down an IB-Session and the process-wide state around it when a session ends normally, by
 * error or by interruption, reaching every dependency only through the ResetServiceContext field.
 * reset() is the entry point: it trims first, then, only if a session is active, logs and deletes
 * the one-click support files, blocks forward control flow, clears interrupt state and the login
 * flag, unlinks flashwares and tidies the session contents, removing the session at the end. Its
 * finally block resets shared services such as AsamAccess only once no active session remains.
 * initStaticIbClasses() is the start-side counterpart and resets AsamAccess only when exactly one
 * session exists.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.PhysicalFlashwareLinkerException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.errorstatistics.ErrorSourceCategory;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IbExitStatus;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.supportpackettool.OneClickSupport;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This class is the central service for resetting parts of this framework when the IB-Session was ended,
 * by error, or was interrupted.
 *
 * <p>
 * It sollicits the dependencies centralized by the interface <code>ResetServiceContext</code>.
 * </p>
 */
public class ResetService {

    private static final IBProtocol logger = IBProtocol.getLogger(ResetService.class);
    /**
     * Used as the log tag for the warning issued when no session is active.
     */
    private final String title = this.getClass().getSimpleName();
    private final String diogenesName = null; // Intentionally null: no master ECU name is passed to the AQUA logging and the control flow block
    /**
     * Supplied once by the constructor and never reassigned; every call to the rest of the
     * framework goes through it.
     */
    private final ResetServiceContext context;

    public ResetService(ResetServiceContext resetServiceContext) {
        this.context = resetServiceContext;
    }

    /**
     * Reset the framework services and tidy-up any remains of the last IB-Session.
     *
     * <p>
     * The main goal of this tidy-up is to be ready for the next IB-Session start.
     * </p>
     *
     * <p>
     * If no IB-Session is active, the IB-Session related resets will be skipped.
     * </p>
     *
     * @param ibExitStatus
     *            the exit status which caused this reset and cleanup
     * @throws ControlFlowException if the reset of an active IB-Session was interrupted
     */
    public void reset(IbExitStatus ibExitStatus) throws ControlFlowException {

        // The try/finally makes the shared-service check below run even when trimming or the
        // session reset throws, including a ControlFlowException.
        try {
            context.trimFbv();
            doResetAndRemoveActiveIbSessionIfAvailable(ibExitStatus);
        } finally {
            // Be sure that the Last IbSession in Diagnostics system is closed = only then the Resets are done
            boolean isNoMoreActiveIbSessionAvailable = !context.isActivelIbSessionAvailable();
            // With two concurrent sessions, ending one leaves the shared services untouched; they
            // are reset only when the last session has been removed.
            if (isNoMoreActiveIbSessionAvailable) {
                context.resetInterruptBlService();
                context.resetDebugIniSettings();
                resetStaticIbClasses(true);
                context.resetZipService();
            }
        }

    }

    /**
     * Is a no-op apart from a warning when no session is active. Otherwise the steps run in a
     * fixed order, with the removal of the session itself as the last step.
     */
    private void doResetAndRemoveActiveIbSessionIfAvailable(IbExitStatus ibExitStatus) throws ControlFlowException {
        boolean isActivelIbSessionAvailable = context.isActivelIbSessionAvailable();
        if (isActivelIbSessionAvailable) {
            // Runs before anything is removed, because the file-name filter reads the FIN and the
            // master ECU name through the context.
            logOneClickSupportFilesToAqua();

            // Hold back the forward control flow until the current thread is busy
            context.blockForwardControlFlowExUntilThreadIsBusy(diogenesName);
            context.resetInterruptStateHandling();

            resetFbs4LoginParameter();

            // Unlink all successfully linked flashwares of the ECUs in IB scope
            unlinkFlashSessions();

            // Removes the active session in its own finally block, so the session is gone even if
            // a tidy-up step throws.
            resetAndTidyUpIbSessionContents(ibExitStatus);
        } else {
            logger.warn(title, "No IbSession available - skipping ibSession relevant resets.");
        }
    }

    private void logOneClickSupportFilesToAqua() {
        // Declared outside the try so the IOException handler can put the path into its message.
        String oneclickToolDataPath = "";
        try {
            OneClickSupport oneClickSupport = context.createOnClickSupport();
            oneclickToolDataPath = context.getOneclickToolDataPath();
            String filenamePart = getFileNamePart();
            // The file stream is fetched twice because a Java Stream can be consumed only once.
            // Matching is a case-insensitive substring test on the file name: FIN "W1" and master
            // ECU "ME9" give "W1_ME9.json", so "support_w1_me9.json" matches.
            oneClickSupport.logOneClickSupportDataToAqua(oneClickSupport.getOneClickSupportFiles(oneclickToolDataPath)
                .filter(path -> path.getFileName().toString().toLowerCase().contains(filenamePart.toLowerCase())));
            // Only the files just logged are deleted, since both calls use the same filter.
            oneClickSupport.deleteOneClickSupportFiles(oneClickSupport.getOneClickSupportFiles(oneclickToolDataPath)
                .filter(path -> path.getFileName().toString().toLowerCase().contains(filenamePart.toLowerCase())));
        } catch (IOException ioe) {
            logger.error(String.format("Could not log OneClickSupport data to AQUA -> can not parse files in the oneclick tool data path (%s)", oneclickToolDataPath), ioe);
        } catch (MissingConfigurationDataException mede) {
            logger.error("Could not log OneClickSupport data to AQUA -> can not read the XENTRY-/SupportTool-Path from GlobalSystemSettings.", mede);
        } catch (MissingMasterEcuException mime) {
            logger.error("Could not log OneClickSupport data to AQUA -> the master ECU is missing (needed for reading the diogenes name).", mime);
        } catch (RuntimeException re) {
            // Together with the handlers above, this keeps a logging failure from aborting the
            // reset; every failure is only logged.
            logger.error("Could not log OneClickSupport data to AQUA -> FIN or DiogenesName could not be retrieved from the datamodels.", re);
        }
    }

    /**
     * Sets the authoring flag to false through the master ECU's authoring access. A null access or
     * a lookup failure is only logged and never stops the reset.
     */
    private void resetFbs4LoginParameter() {
        try {
            IIbIndiaAuthoringDataAccess masterEcuAuthoringAccess = context.getMasterEcuAuthoringAccess();

            if (masterEcuAuthoringAccess != null) {
                context.setFbs4HasLoginBeenExecuted(masterEcuAuthoringAccess, false);
                logger.debug("Set authoring variable 'hasLoginBeenExecuted' to: false");
            } else {
                logger.error("Set authoring variable 'hasLoginBeenExecuted' failed. Authoring data access not available (null) ");
            }
        } catch (MissingMasterEcuException | DataAccessException e) {
            logger.error("Set authoring variable 'hasLoginBeenExecuted' failed: " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * The finally block resets the BL service, removes the active session and updates the session
     * count whatever happens above, so the count reported reflects the removal.
     */
    private void resetAndTidyUpIbSessionContents(IbExitStatus ibExitStatus) throws ControlFlowException {
        try {
            context.setXentryUserInteractionNormalState();
            context.removeIbTaskPresenterView();
            context.cleanUpViewManager();
            context.clearUserInformationServiceAccessCache();

            context.doFinalPerformanceLoggings();

            // The exit status is logged before the support package is created and before shortcuts
            // are removed.
            doAquaLoggingIbExitStatus(ibExitStatus);

            // Update the programming results of the VP ECUs (symptom flash)
            updateSymptomVpEcuResults();

            context.createSupportToolPackageFromCreationEvents(true);

            removeAllShortCutsForRelevantEcus();

        } finally {

            context.resetBlService();
            context.removeActiveIbSession();
            context.setActiveSessionCountToIbProtocol();
        }
    }

    /**
     * Runs before the session is removed, so "exactly one" means the ending session is the only
     * one. A DataAccessException is rethrown unchecked and propagates through the finally blocks
     * of the callers.
     */
    private void removeAllShortCutsForRelevantEcus() throws ControlFlowException {
        if (context.isExactlyOneIbSessionPresent()) {
            try {
                context.removeAllShortCutsForRelevantEcus();
            } catch (DataAccessException e) {
                logger.error(e.getMessage(), e);
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Builds the pattern FIN + "_" + master ECU diogenes name + ".json", for example
     * "W1_ME9.json". A MissingMasterEcuException reaches the caller's handler.
     */
    private String getFileNamePart() throws MissingMasterEcuException {
        String fin = context.getFinLoadedFromVehicle();
        String filenamePart = fin + "_" + context.getMasterEcuDiogenesName() + ".json";
        return filenamePart;
    }

    private void doAquaLoggingIbExitStatus(IbExitStatus ibExitStatus) {
        // The exit status name is always logged as the completion type. Only Abort and Interrupted
        // also record USER as the error source category.
        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.END_IS, diogenesName, AquaItems.PROCESS_COMPLETION_TYPE,
            ibExitStatus.name());
        // Log user abort
        if (ibExitStatus == IbExitStatus.Abort || ibExitStatus == IbExitStatus.Interrupted) {
            logger.debug("Logging User abort to AQUA -> 'End_Businesscase, Errorhandling, ErrorSourceCategory, User'");
            aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.ERROR_HANDLING, diogenesName, AquaItems.ERROR_SOURCE_CATEGORY,
                ErrorSourceCategory.USER.getDescription());
        }
    }

    /**
     * Does a linear search over the IB-scope ECUs for each symptom VP ECU, matching on diogenes
     * name. The first match sets the programming result and ends the inner loop. Symptom ECUs with
     * no match keep their current result.
     */
    private void updateSymptomVpEcuResults() throws ControlFlowException {
        // Update the programmingResult of the VP ECUs found in IB scope
        List<IEcuBl> ecusInIbScope = context.getAllIbScopeEcusIncludingDisabled();
        List<Ecu> sympVpEcuList = context.getSymptomVpEcuList();

        for (Ecu sympEcu : sympVpEcuList) {
            String sympDioName = sympEcu.getDiogenesName();

            for (IEcuBl ecu : ecusInIbScope) {
                String ecuDioName = context.getDiogenesName(ecu);
                if (ecuDioName.equals(sympDioName)) {
                    sympEcu.setProgrammingResult(context.calculateSymptomeProgResult(ecu));

                    break;  // Ecu found in ib scope..try next symp ECU
                }
            }
        }
    }

    /**
     * Only flashwares reported as linked successfully are unlinked. A failure on one flashware is
     * logged and the loops go on, so the other ECUs are still handled.
     */
    private void unlinkFlashSessions() throws ControlFlowException {

        Map<String, List<String>> successfullyUnlinkedFiles = new HashMap<>();

        List<IEcuBl> ecuList = context.getAllIbScopeEcusIncludingDisabled();
        for (IEcuBl ecu : ecuList) {
            // This local hides the always-null field of the same name, so the error message and
            // the map key carry the real ECU name.
            String diogenesName = context.getDiogenesName(ecu);
            List<IFlashWare> allEcuFlashwares = context.getAllFlashwaresFor(ecu);

            for (IFlashWare fw : allEcuFlashwares) {
                FlashWareLinkInfo linkInfo = fw.getLinkInfo();

                if (linkInfo.isLinkedSuccessfully()) {

                    String absoluteLinkPathAndFileName = linkInfo.getAbsoluteLinkPathAndFileName();
                    try {
                        context.unlink(ecu, absoluteLinkPathAndFileName);
                        // Recorded only after unlink returns without an exception, so the table
                        // lists successful unlinks only.
                        addPathAndFileNameForDiogenesname(successfullyUnlinkedFiles, diogenesName, absoluteLinkPathAndFileName);
                    } catch (EcuBlServiceException | AsamAccessException | PhysicalFlashwareLinkerException ecuBlE) {
                        logger.error("Unlink flashware " + fw.getFlashWareId() + " failed for ecu = " + diogenesName, ecuBlE);
                    }
                }
            }
        }
        logUnlinkedFiles(successfullyUnlinkedFiles);
    }

    /**
     * Logs nothing when the map is empty. Otherwise it writes a header row, then one row per
     * diogenes name in alphabetical order, with the paths shown through List.toString, for example
     * "[C:\a.bin, C:\b.bin]".
     */
    private void logUnlinkedFiles(Map<String, List<String>> successfullyUnlinkedFiles) {
        if (!successfullyUnlinkedFiles.isEmpty()) {

            List<String[]> logTable = new ArrayList<>();
            logTable.add(new String[]{"Diogenesname", "Path and filename list"});

            Set<String> keySet = successfullyUnlinkedFiles.keySet();
            List<String> sortedList = keySet.stream().sorted().collect(Collectors.toList());

            for (String diogenesName : sortedList) {
                List<String> paths = successfullyUnlinkedFiles.get(diogenesName);
                logTable.add(new String[]{diogenesName, paths.toString()});
            }

            logger.logDebugTable("successfully unlinked files", logTable, 1);
        }
    }

    /**
     * Initializes the common static objects (AsamAccess) when exactly one IbSession is present,
     * i.e. when the first IbSession is started inside the Diagnostics program.
     */
    public void initStaticIbClasses() {

        // Two sessions present means AsamAccess was already set up when the first one started, so
        // it is left as it is.
        if (context.isExactlyOneIbSessionPresent()) {
            // only on first time init
            resetStaticIbClasses(false);

        }
    }

    /**
     * Resets AsamAccess.
     *
     * @param reset
     *            true to log the call as reset, false to log it as init
     */
    private void resetStaticIbClasses(boolean reset) {
        // Init and reset do the same work; only the log text differs.
        context.resetAsamAccess();
        if (reset) {
            logger.info(this.getClass().getSimpleName(), "reset AsamAccess");
        } else {
            logger.info(this.getClass().getSimpleName(), "init AsamAccess");
        }

    }

    /**
     * Groups the path under its diogenes name and creates the list on first use. Duplicate paths
     * are kept.
     */
    private void addPathAndFileNameForDiogenesname(Map<String, List<String>> successfullyUnlinkedFiles, String diogenesName,
        String pathAndFilename) {
        List<String> pathAndFilenameList;

        if (successfullyUnlinkedFiles.containsKey(diogenesName)) {
            pathAndFilenameList = successfullyUnlinkedFiles.get(diogenesName);
        } else {
            pathAndFilenameList = Lists.newArrayList();
            successfullyUnlinkedFiles.put(diogenesName, pathAndFilenameList);
        }
        pathAndFilenameList.add(pathAndFilename);
    }

}
