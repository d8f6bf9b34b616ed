/*
 * Finds the MCDDbFlashSession that matches a flash ware. It first tries the ECU memory named in
 * the flash ware's link info and otherwise searches every ECU memory that McdAccess provides.
 * Flash sessions are loaded per memory with a new FlashSessionsLoader and matched with the
 * inherited findLoadedMcdDbFlashSessionByFlashWare. A match found by the full search also stores
 * that memory's short name in the link info via setLinkedEcuMemName. findByFlashWare turns
 * AsamAccessException into an empty Optional, while ControlFlowException passes through.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.FlashSessionFinder;
import com.ixtatia.ib.asam.FlashSessionFinderCore;
import com.ixtatia.ib.asam.mcd.FlashSessionsLoader;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class FlashSessionFinderSofting extends FlashSessionFinderCore implements FlashSessionFinder {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashSessionFinderSofting.class);
    private final McdAccess mcdAccess;

    public FlashSessionFinderSofting(McdAccess mcdAccess) {
        super(true);
        this.mcdAccess = mcdAccess;
    }

    /**
     * The result is empty when either search path throws AsamAccessException, and also when the
     * named memory was found but its sessions held no match, since that null is returned without a
     * full search.
     */
    @Override
    public Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare) throws ControlFlowException {
        MCDDbFlashSession mcdDbFlashSessionByFlashWare = null;
        String linkedFlashSessionEcuMemKey;
        try {
            logger.info("check if FlashWare is linked => id = " + flashWare.getFlashWareId());

            FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
            linkedFlashSessionEcuMemKey = linkInfo.getLinkedEcuMemName();
            // A null linked name goes straight to the full search; any other value is tried as an
            // ECU memory name first.
            if (linkedFlashSessionEcuMemKey != null) {
                mcdDbFlashSessionByFlashWare = findFlashSessionByEcuMemName(flashWare, linkedFlashSessionEcuMemKey);
            } else {
                mcdDbFlashSessionByFlashWare = findInAllEcuMemsForFlashSession(flashWare);
            }

            logger.info("FlashWare is linked => id = " + flashWare.getFlashWareId());
        } catch (AsamAccessException e) {
            logger.warn(e.getMessage());
            logger.warn("FlashWare is NOT linked => id = " + flashWare.getFlashWareId());
        }
        return Optional.ofNullable(mcdDbFlashSessionByFlashWare);
    }

    /**
     * Three outcomes: the memory is found and only its sessions are searched, with a possibly null
     * result returned as is; getItemByName returns null, which leads to the full search; or an
     * MCDException from lookup or loading is logged at debug level and also leads to the full
     * search.
     */
    private MCDDbFlashSession findFlashSessionByEcuMemName(IFlashWare flashWare, String ecuMemName) throws AsamAccessException,
            ControlFlowException {

        MCDDbFlashSession mcdDbFlashSesssion;
        MCDDbEcuMems mcdDbEcuMems = mcdAccess.getMcdDbEcuMems();
        try {
            MCDDbEcuMem mcdDbEcuMem = mcdDbEcuMems.getItemByName(ecuMemName);

            if (mcdDbEcuMem != null) {
                MCDDbFlashSessions mcdDbFlashSessions = new FlashSessionsLoader().loadFlashSessionsFrom(mcdDbEcuMem);
                mcdDbFlashSesssion = findLoadedMcdDbFlashSessionByFlashWare(flashWare, mcdDbFlashSessions);
            } else {
                mcdDbFlashSesssion = findInAllEcuMemsForFlashSession(flashWare);
            }
        } catch (MCDException e) {
            logger.debug(e.getMessage(), e);
            // fallback to finding by search over all ecu memories
            mcdDbFlashSesssion = findInAllEcuMemsForFlashSession(flashWare);
        }
        return mcdDbFlashSesssion;

    }

    /**
     * Memories are tried in index order and the first match wins. An MCDException or
     * AsamAccessException for one memory is logged at debug level and that memory is skipped, so
     * one unreadable memory does not stop the search. Example: with three memories, if index 0
     * throws and index 1 has no match, the session from index 2 is returned. A null memory list or
     * no match ends in an ERROR_LOADING_SW exception naming the search key.
     */
    private MCDDbFlashSession findInAllEcuMemsForFlashSession(IFlashWare flashWare) throws AsamAccessException, ControlFlowException {
        MCDDbFlashSession retFlashSession = null;
        FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
        String loadedFlashSessionSearchKey = linkInfo.getFlashSessionSearchKey();
        logger.info("search FlashKey = "+ loadedFlashSessionSearchKey);

        MCDDbEcuMems mcdDbEcuMems = mcdAccess.getMcdDbEcuMems();
        if (mcdDbEcuMems != null) {
            long mcdDbEcuMemsSize;
            try {
                mcdDbEcuMemsSize = mcdDbEcuMems.getCount();
            } catch (MCDException e) {
                logger.error("Could not retrieve size of mcdDbEcuMems", e);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
                // Without a count the loop cannot run, so this failure ends the search at once
                // instead of being skipped like a per-memory error.
                throw new AsamAccessException("Could not retrieve size of mcdDbEcuMems", ibError, e);
            }
            for (long indexEcuMems = 0; indexEcuMems < mcdDbEcuMemsSize; indexEcuMems++) {
                try {
                    MCDDbEcuMem mcdDbEcuMem = mcdDbEcuMems.getItemByIndex(indexEcuMems);
                    MCDDbFlashSessions mcdDbFlashSessions = new FlashSessionsLoader().loadFlashSessionsFrom(mcdDbEcuMem);
                    retFlashSession = findLoadedMcdDbFlashSessionByFlashWare(flashWare, mcdDbFlashSessions);
                    if (retFlashSession != null) {
                        MCDLogger.logFlashSession(retFlashSession);

                        try {
                            linkInfo.setLinkedEcuMemName(mcdDbEcuMem.getShortName());
                        } catch (MCDException e) {
                            // Failing to read the short name only loses the stored link; the found
                            // session is still returned.
                            logger.debug("Ignoring Exception", e);
                        }

                        return retFlashSession;
                    }
                } catch (MCDException | AsamAccessException e) {
                    logger.debug(e.getMessage(), e);
                }
            }
        }
        String errorMessage = "No FlashSession for flashWare found key=" + loadedFlashSessionSearchKey;
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
        throw new AsamAccessException(errorMessage, ibError);
    }
}
