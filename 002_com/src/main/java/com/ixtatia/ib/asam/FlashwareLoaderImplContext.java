/*
 * Bundles the MCD access, the physical linker, the session finder, the flashware checker, the size
 * calculator, the type extractor and the Softing flag that FlashwareLoaderImpl and the
 * flash-session-data setup share. Most methods forward to a single collaborator. link and
 * tryUnlink read the path from the flashware's link info and pass it to the linker, and
 * addFlashSessionData hands this context to a new setup module.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class FlashwareLoaderImplContext {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareLoaderImplContext.class);
    private final McdAccess mcdAccess;
    private final PhysicalFlashwareLinker linker;
    private final FlashSessionSizeCalculator flashSessionSizeCalculator;
    private final FlashwareTypeExtractor flashwareTypeExtractor;
    private final FlashSessionFinder flashSessionFinder;
    private final FlashwareChecker flashwareChecker;
    /**
     * Fixed at construction; FlashwareLoaderImpl reads it once through isSofting.
     */
    private final boolean softing;

    FlashwareLoaderImplContext(McdAccess mcdAccess,
            PhysicalFlashwareLinker linker,
            FlashSessionSizeCalculator calculator,
            FlashwareTypeExtractor extractor,
            FlashSessionFinder finder,
            FlashwareChecker checker,
            boolean softing) {
        this.mcdAccess = mcdAccess;
        this.linker = linker;
        this.flashSessionSizeCalculator = calculator;
        this.flashwareTypeExtractor = extractor;
        this.flashSessionFinder = finder;
        this.flashwareChecker = checker;
        this.softing = softing;
    }

    McdAccess getMcdAccess() {
        return mcdAccess;
    }

    FlashSessionSizeCalculator getFlashSessionSizeCalculator() {
        return flashSessionSizeCalculator;
    }

    FlashwareTypeExtractor getFlashwareTypeExtractor() {
        return flashwareTypeExtractor;
    }

    boolean isSofting() {
        return softing;
    }

    Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare) throws ControlFlowException {
        return flashSessionFinder.findByFlashWare(flashWare);
    }

    void checkAndLogReasonFlashWareIsNotLoadable(IFlashWare flashWare) {
        flashwareChecker.checkAndLogReasonFlashWareIsNotLoadable(flashWare);
    }

    /**
     * linkedSuccessfully is called only after linker.link returns normally, so a
     * PhysicalFlashwareLinkerException leaves the link info unmarked.
     */
    void link(IFlashWare flashWare) throws PhysicalFlashwareLinkerException {
        FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
        logger.info("Try linking FlashFile: " + linkInfo.getFlashSessionSearchKey());
        linker.link(linkInfo.getFilePathForLoadingFlashFile());
        linkInfo.linkedSuccessfully();
    }

    void addFlashSessionData(IFlashWare linkedFlashWare) throws ControlFlowException, AsamAccessException {
        // A new module context and module are built on every call, each around this same instance
        // and its collaborators.
        SetupFlashSessionDataModuleContext c = new SetupFlashSessionDataModuleContext(this);
        new SetupFlashSessionDataModule(c).addFlashSessionData(linkedFlashWare);
    }

    IbError buildIbError(IIbErrorDefinition errorDefinition) {
        return IbErrorBuilder.withDefinition(errorDefinition).build();
    }

    /**
     * Never throws the linker exception: a failed unlink is only logged as a warning, so callers
     * on an error path keep their own exception.
     */
    public void tryUnlink(IFlashWare flashWare) {
        FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
        logger.info("Try unlinking FlashFile: " + linkInfo.getFlashSessionSearchKey());
        try {
            linker.unlink(linkInfo.getFilePathForLoadingFlashFile());
        } catch (PhysicalFlashwareLinkerException e) {
            logger.warn("Unlinking FlashFile failed", e);
        }
    }
}
