/*
 * Loads a flashware file into the MCD system and stores the matching flash session key on the
 * flashware's link info. loadFlashWare first asks the context whether a matching flash session
 * already exists. If one does, it only copies the key; otherwise it links the file through the
 * context, searches again and then copies the key. When linking or the second search fails, the
 * reason is checked and logged, the file at the link path is deleted or scheduled for deletion at
 * JVM exit, and an INTERNAL_ERROR AsamAccessException is thrown. All MCD lookups, linking and
 * error building go through the shared FlashwareLoaderImplContext.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.ib.asam.mcd.FlashSessionsLoader;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;

class FlashwareLoaderImpl implements IFlashWareLoader

{
    private static final IBProtocol logger = IBProtocol
            .getLogger(FlashwareLoaderImpl.class);

    /**
     * Copied from the context once at construction; it chooses both the link-info logger and its
     * title in addFlashSessionKey2LinkedInfo.
     */
    private final boolean softing;
    private final FlashwareLoaderImplContext context;

    public FlashwareLoaderImpl(FlashwareLoaderImplContext context) {
        this.context = context;
        this.softing = context.isSofting();
    }

    /**
     * Links without checking for an existing session. On a linker failure it first tries to unlink
     * the same path, and tryUnlink only logs its own failures, so the caller always gets the
     * original linker exception wrapped with INTERNAL_ERROR.
     */
    @Override
    public void loadFlashFile(IFlashWare flashWare) throws AsamAccessException {
        try {
            context.link(flashWare);
            logger.info("Linked FlashFile successfully");
        } catch (PhysicalFlashwareLinkerException e) {
            context.tryUnlink(flashWare);
            logger.error("Linking FlashFile failed", e);
            IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
            throw new AsamAccessException("Linking FlashFile failed", ibError, e);
        }
    }

    @Override
    public void loadFlashWare(IFlashWare flashWare)
            throws AsamAccessException, ControlFlowException {
        // Null is rejected up front because getLinkInfo is called on it right after.
        if (flashWare == null) {
            IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
            throw new AsamAccessException("No flashware available - nothing to link", ibError);
        }
        FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
        String loadedFlashSessionSearchKey = linkInfo.getFlashSessionSearchKey();
        Optional<MCDDbFlashSession> loadedFlashWare = context.findByFlashWare(flashWare);

        // In the already-loaded case the key is copied directly, and a missing key propagates with
        // its ERROR_LOADING_SW code instead of being rewrapped as in the branch below.
        if (loadedFlashWare.isPresent()) {
            logger.info("FlashWare '" + loadedFlashSessionSearchKey
                    + "' (searchKey) is already loaded");
            addFlashSessionKey2LinkedInfo(linkInfo, loadedFlashWare.get());
        } else {
            logger.info("FlashWare '" + loadedFlashSessionSearchKey
                    + "' (searchKey) is not loaded");
            // A link failure and a session still not found after linking both land in the catch,
            // which deletes the file; ControlFlowException passes through without that cleanup.
            try {
                loadFlashFile(flashWare);
                logger.info("FlashWare '" + loadedFlashSessionSearchKey
                        + "' (searchKey) loaded. Now trying to add FlashSessionKey to Link Info");
                // Searches a second time because the first lookup ran before the file was linked.
                tryAddFlashSessionKey2LinkedInfo(flashWare, linkInfo);
            } catch (AsamAccessException e) {
                String errorMessage = e.getMessage();
                logger.error(errorMessage, e);
                checkAndForceDelete(flashWare);
                IbError ibError = IbErrorBuilder
                        .withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                // Keeps the inner message but always sets INTERNAL_ERROR as the code, so an
                // ERROR_LOADING_SW from a null key is reported as internal on this path.
                throw new AsamAccessException(errorMessage, ibError, e);
            }
        }
    }

    private void checkAndForceDelete(IFlashWare flashWare) {
        try {
            context.checkAndLogReasonFlashWareIsNotLoadable(flashWare);
        } finally {
            deleteProblematicFlashware(flashWare);
        }
    }

    private void deleteProblematicFlashware(IFlashWare flashWare) {
        File brokenFlashfile = getFlashfile(flashWare);
        // File.delete returns false instead of throwing when the file cannot be removed, and
        // deleteOnExit then tries again only when the JVM shuts down normally.
        if (brokenFlashfile.delete()) {
            logger.info("Deleted broken Flashfile: " + brokenFlashfile);
        } else {
            logger.info("Could not delete broken Flashfile: " + brokenFlashfile + " -> trying to delete it on exit.");
            brokenFlashfile.deleteOnExit();
        }
    }

    private File getFlashfile(IFlashWare flashWare) {
        // Reads getAbsoluteLinkPathAndFileName, which is a different getter from
        // getFilePathForLoadingFlashFile, the path that link and tryUnlink pass to the linker.
        return new File(flashWare.getLinkInfo().getAbsoluteLinkPathAndFileName());
    }

    private void tryAddFlashSessionKey2LinkedInfo(IFlashWare flashWare, FlashWareLinkInfo linkInfo)
            throws AsamAccessException, ControlFlowException {
        logger.debug("Searching for correct FlashSession to FlashWare: " + flashWare);

        Optional<MCDDbFlashSession> loadedFlashWare = context.findByFlashWare(flashWare);
        if (loadedFlashWare.isPresent()) {
            logger.info("Found correct FlashSession " + loadedFlashWare);
            addFlashSessionKey2LinkedInfo(linkInfo, loadedFlashWare.get());
        } else {
            logger.debug("Still found no correct FlashSession. Logging current FlashSession...");
            // Dumps both the ECU-mem and the location flash sessions so the log shows what was
            // available when no match was found; each dump logs and swallows its own errors, so
            // the exception below is still thrown.
            logAllAvailableFlashSessions();
            IbError ibError = IbErrorBuilder
                    .withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                    .build();
            throw new AsamAccessException(
                    "Even though loading the FlashFile worked, no FlashSession to the FlashWare was found!", ibError);
        }
    }

    @Override
    public void addFlashSessionData(IFlashWare linkedFlashWare)
            throws AsamAccessException, ControlFlowException {

        // Delegates to the context, which builds a new SetupFlashSessionDataModule on each call.
        context.addFlashSessionData(linkedFlashWare);
    }

    private void addFlashSessionKey2LinkedInfo(FlashWareLinkInfo linkInfo,
            MCDDbFlashSession flashSession) throws AsamAccessException {
        try {
            String loadedFlashSessionKey = flashSession.getFlashKey();
            // A null key and an MCDException from getFlashKey both end as ERROR_LOADING_SW with
            // the same message.
            if (loadedFlashSessionKey == null) {
                logger.error("No FlashSessionKey available");
                throw new AsamAccessException("No FlashSessionKey available", buildIbErrorForSwLoadingError());
            }
            linkInfo.setLoadedFlashSessionKey(loadedFlashSessionKey);
        } catch (MCDException e) {
            logger.error("No FlashSessionKey available");
            throw new AsamAccessException("No FlashSessionKey available", buildIbErrorForSwLoadingError(), e);
        } finally {
            // Runs on success and failure alike, so the link info is always logged, titled
            // AsamAccessSofting or AsamAccessCaesar depending on the softing flag.
            String title = softing ? "AsamAccessSofting" : "AsamAccessCaesar";
            IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo, softing).log(title, true);
        }
    }

    private IbError buildIbErrorForSwLoadingError() {
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
        return ibError;
    }

    private void logAllAvailableFlashSessions() throws ControlFlowException {
        // Each half has its own try, so a failure listing ECU-mem sessions still lets the location
        // sessions be logged.
        logAllAvailableFlashSessionsForEcuMems();
        logAllAvailableFlashSessionsForMcdLocation();
    }

    private void logAllAvailableFlashSessionsForEcuMems() throws ControlFlowException {
        try {
            McdAccess mcdAccess = context.getMcdAccess();
            List<MCDDbFlashSessions> flashSessionsList =
                    new FlashSessionsLoader().loadFlashSessionsFrom(mcdAccess.getMcdDbEcuMems());
            // One MCDDbFlashSessions collection is logged for each entry the loader returns.
            for (MCDDbFlashSessions flashSessions : flashSessionsList) {
                MCDLogger.logFlashSessions(flashSessions);
            }
        } catch (MCDException | AsamAccessException e) {
            logger.error("Unable to log FlashSessions 'asamAccess.getMcdDbEcuMems() // getDbFlashSessions()'", e);
        }
    }

    private void logAllAvailableFlashSessionsForMcdLocation() throws ControlFlowException {
        try {
            McdAccess mcdAccess = context.getMcdAccess();
            MCDDbFlashSessions flashSessions =
                    new FlashSessionsLoader().loadFlashSessionsFrom(mcdAccess.getMcdDbLocation());
            MCDLogger.logFlashSessions(flashSessions);
        } catch (AsamAccessException e) {
            logger.error("Unable to log FlashSessions 'getMcdDbLocation().getDbFlashSessions()'", e);
        }
    }
}
