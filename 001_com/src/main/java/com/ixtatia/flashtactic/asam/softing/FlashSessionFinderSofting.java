/*
 * Finds the database flash session that belongs to a piece of flashware. It first tries the ECU
 * memory named in the flashware's link info and falls back to scanning every ECU memory supplied
 * by McdAccess. When the scan finds a match, it writes that memory's short name back into the link
 * info, so a later lookup for the same flashware can go straight to that memory. Inside a memory,
 * matching is done by the inherited findLoadedMcdDbFlashSessionByFlashWare on sessions loaded by
 * FlashSessionsLoader. A search that ends in AsamAccessException yields an empty Optional.
 */
package com.ixtatia.flashtactic.asam.softing;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.FlashSessionFinder;
import com.ixtatia.flashtactic.asam.FlashSessionFinderCore;
import com.ixtatia.flashtactic.asam.mcd.FlashSessionsLoader;
import com.ixtatia.flashtactic.asam.mcd.MCDLogger;
import com.ixtatia.flashtactic.asam.mcd.McdAccess;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Searches the FlashSessions by a linked EcuMem or by searching all EcuMems.
 */
public class FlashSessionFinderSofting extends FlashSessionFinderCore
        implements
        FlashSessionFinder {

    private static final Logger logger =
            LogManager.getLogger(FlashSessionFinderSofting.class);

    /**
     * ECU memories are fetched from this access object again on every search and are never cached.
     */
    private final McdAccess mcdAccess;

    public FlashSessionFinderSofting(final McdAccess mcdAccess) {
        super(true);
        this.mcdAccess = mcdAccess;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.flashtactic.asam.FlashSessionFinder#
     * findByFlashWare(com.ixtatia
     * .flashtactic.flash.datacontainer.flashware.IFlashWare)
     */
    @Override
    public Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare) {
        MCDDbFlashSession mcdDbFlashSessionByFlashWare = null;
        try {
            logger.info("check if FlashWare is linked => flashKey = "
                    + flashWare.getLinkInfo()
                        .getFlashSessionSearchKey());

            String linkedFlashSessionEcuMemKey =
                    flashWare.getLinkInfo()
                        .getLinkedEcuMemName();

            // A stored memory name leads to a direct lookup, which itself falls back to the full
            // scan when the name is unknown or the lookup fails.
            if (linkedFlashSessionEcuMemKey != null) {
                mcdDbFlashSessionByFlashWare =
                        findFlashSessionByEcuMemName(flashWare,
                                linkedFlashSessionEcuMemKey);
            } else {
                mcdDbFlashSessionByFlashWare =
                        findInAllEcuMemsForFlashSession(flashWare);
            }

            // Logged whenever the search returns without throwing.
            logger.info("FlashWare is linked => flashKey = "
                    + flashWare.getLinkInfo()
                        .getFlashSessionSearchKey());


        } catch (AsamAccessException ex) {
            // The not-found exception from the full scan lands here too, so both "not found" and
            // access errors give an empty Optional.
            logger.warn(ex.getMessage());
            // no problem -> we can work without linking
            logger.warn("FlashWare is NOT linked => flashWare = "
                    + flashWare.toString());
        }

        return Optional.ofNullable(mcdDbFlashSessionByFlashWare);
    }

    private MCDDbFlashSession findFlashSessionByEcuMemName(IFlashWare flashWare,
            String ecuMemName) throws AsamAccessException {
        MCDDbFlashSession mcdDbFlashSesssion;
        final MCDDbEcuMems mcdDbEcuMems;

        // This call sits outside the try, so an AsamAccessException here goes straight to
        // findByFlashWare, with no full-scan fallback.
        mcdDbEcuMems = mcdAccess.getMcdDbEcuMems();

        try {
            MCDDbEcuMem mcdDbEcuMem =
                    mcdDbEcuMems.getItemByName(ecuMemName);
            // If no memory has this name, for example because the stored name is out of date,
            // every memory is searched instead.
            if (mcdDbEcuMem != null) {
                final MCDDbFlashSessions mcdDbFlashSessions =
                        new FlashSessionsLoader().loadFlashSessionsFrom(mcdDbEcuMem);
                mcdDbFlashSesssion =
                        findLoadedMcdDbFlashSessionByFlashWare(flashWare,
                                mcdDbFlashSessions);


            } else {
                mcdDbFlashSesssion =
                        findInAllEcuMemsForFlashSession(flashWare);
            }
        } catch (MCDException ml) {
            // An MCDException during the name lookup or while loading sessions also falls back to
            // the full scan.
            logger.debug(ml.getMessage(), ml);
            mcdDbFlashSesssion =
                    findInAllEcuMemsForFlashSession(flashWare);
        }
        return mcdDbFlashSesssion;
    }

    private MCDDbFlashSession findInAllEcuMemsForFlashSession(IFlashWare flashWare)
            throws AsamAccessException {
        // Stays 0 when no memories are available, so the loop is skipped and the not-found
        // exception is thrown.
        long mcdDbEcuMemsSize = 0L;

        // get search key
        FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
        final String loadedFlashSessionSearchKey =
                linkInfo.getFlashSessionSearchKey();

        logger.info("search FlashKey = "
                + loadedFlashSessionSearchKey);

        // MCDDbEcuMems
        MCDDbEcuMems mcdDbEcuMems = mcdAccess.getMcdDbEcuMems();
        MCDDbFlashSession retFlashSession = null;
        if (mcdDbEcuMems != null) {
            try {
                mcdDbEcuMemsSize = mcdDbEcuMems.getCount();
            } catch (MCDException e) {
                logger.error("Could not retrieve size of mcdDbEcuMems", e);
                throw new AsamAccessException("Could not retrieve size of mcdDbEcuMems", e);
            }

            // search every EcuMem for the flash session
            for (long indexEcuMems =
                    0; indexEcuMems < (mcdDbEcuMemsSize); indexEcuMems++) {

                // A failure in one memory is logged and skipped, so a single unreadable memory
                // does not stop the scan.
                try {
                    MCDDbEcuMem mcdDbEcuMem =
                            mcdDbEcuMems.getItemByIndex(indexEcuMems);

                    final MCDDbFlashSessions mcdDbFlashSessions =
                            new FlashSessionsLoader().loadFlashSessionsFrom(mcdDbEcuMem);
                    retFlashSession =
                            findLoadedMcdDbFlashSessionByFlashWare(flashWare,
                                    mcdDbFlashSessions);
                    if (retFlashSession != null) {
                        MCDLogger.logFlashSession(retFlashSession);
                        // If the short name cannot be read, the link is not recorded, but the
                        // session is still returned.
                        try {
                            linkInfo.setLinkedEcuMemName(mcdDbEcuMem.getShortName());
                        } catch (MCDException e) {
                            logger.debug("Ignoring Exception", e);
                        }
                        return retFlashSession;
                    }
                } catch (MCDException | AsamAccessException e) {
                    logger.debug(e);
                }
            }
        }

        String errorMessage = "No FlashSession for flashWare found key="
                + loadedFlashSessionSearchKey;
        // Thrown when no memory matched, including when the memory list was null or empty.
        throw new AsamAccessException(errorMessage);
    }
}
