/*
 * Finds the flash session that matches a given flashware in two stages. The first stage searches
 * the sessions loaded from the MCD database location. The second runs only if the first finds no
 * match or throws, and scans the flash sessions of each ECU memory container in the project. Both
 * stages log the loaded sessions and leave the matching to the inherited
 * findLoadedMcdDbFlashSessionByFlashWare. AsamAccessException and MCDException from either stage
 * are logged as warnings and not rethrown, so a failed lookup shows up as an empty Optional.
 */
package com.ixtatia.ib.asam.caesar;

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
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * This implementation uses CAESAR to find out the correct {@link MCDDbFlashSession} that is relating to a given flash flashware
 */
public class FlashSessionFinderCaesar extends FlashSessionFinderCore implements FlashSessionFinder {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashSessionFinderCaesar.class);
    private static final String RETURNING_FLASHSESSION = "Returning FlashSession: ";
    private final McdAccess mcdAccess;

    public FlashSessionFinderCaesar(McdAccess mcdAccess) {
        super(false);
        this.mcdAccess = mcdAccess;
    }
    
    @Override
    public Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare) throws ControlFlowException {
        try {
            // A new loader is created and the sessions are reloaded from the database location on
            // every call, so no session list carries over between lookups.
            MCDDbFlashSessions mcdDbFlashSessions = new FlashSessionsLoader().loadFlashSessionsFrom(mcdAccess.getMcdDbLocation());
            MCDLogger.logFlashSessions(mcdDbFlashSessions);
            logger.info("Check if FlashWare is loaded for flashKey: " + flashWare.toString());

            MCDDbFlashSession mcdDbFlashSessionByFlashWare = findLoadedMcdDbFlashSessionByFlashWare(flashWare, mcdDbFlashSessions);
            if (mcdDbFlashSessionByFlashWare != null) {
                logger.debug(RETURNING_FLASHSESSION + mcdDbFlashSessionByFlashWare);
                return Optional.ofNullable(mcdDbFlashSessionByFlashWare);
            }
        } catch (AsamAccessException | MCDException e) {
            logger.warn(e.getMessage());
            logger.warn("FlashWare is NOT loaded for flashKey: " + flashWare.toString());
        }
        // This stage also runs when the first stage threw, so a loading failure at the database
        // location still falls back to the ECU memory scan.
        try {
            MCDDbFlashSession memWorkaround = getFlashSessionByEcuMemWorkaround(flashWare);
            if (memWorkaround != null) {
                logger.debug(RETURNING_FLASHSESSION + memWorkaround);
                return Optional.ofNullable(memWorkaround);
            }
        } catch (AsamAccessException | MCDException e) {
            logger.warn(e.getMessage());
            logger.warn("FlashWare is NOT loaded for flashKey: " + flashWare.toString());
        }       
        logger.debug("Didn't find ANYTHING! " + RETURNING_FLASHSESSION + null);
        return Optional.empty();
    }

    /**
     * This method loads the FlashSession objects out of the ECUMEM sections of the
     * database using Caesar.
     *
     * @param flashWare The flashware which needs a representative FlashSession
     *                  object within the ecu mems data model.
     * @return The loaded FlashSession object, or null if none was found.
     */
    private MCDDbFlashSession getFlashSessionByEcuMemWorkaround(IFlashWare flashWare) throws AsamAccessException, MCDException {
        logger.warn("Executing workaround.");
        MCDDbEcuMems dbEcuMems = mcdAccess.getMcdProject().getDbProject().getDbEcuMems();
        //Try to load the flash session from each ecu mem container
        if (dbEcuMems != null) {
            long count = dbEcuMems.getCount();
            // The containers are visited in index order, and the first container with a matching
            // session wins. Later containers are neither loaded nor logged once a match is found.
            for (long ecuMemsIndex = 0; ecuMemsIndex < count; ecuMemsIndex++) {
                MCDDbEcuMem ecuMem = dbEcuMems.getItemByIndex(ecuMemsIndex);
                MCDDbFlashSessions dbFlashSessionsEcuMem = new FlashSessionsLoader().loadFlashSessionsFrom(ecuMem);
                MCDLogger.logFlashSessions(dbFlashSessionsEcuMem);
                MCDDbFlashSession mcdDbFlashSessionByFlashWareEcuMem = findLoadedMcdDbFlashSessionByFlashWare(flashWare,
                        dbFlashSessionsEcuMem);
                if (mcdDbFlashSessionByFlashWareEcuMem != null) {
                    logger.info(RETURNING_FLASHSESSION + mcdDbFlashSessionByFlashWareEcuMem);
                    return mcdDbFlashSessionByFlashWareEcuMem;
                }
            }
        } else {
            logger.warn("No EcuMems found to execute the workaround on.");
        }
        // This point is reached either when the project has no ECU memory collection or when no
        // container holds a match. The null return makes findByFlashWare return an empty Optional.
        logger.warn("Workaround didn't find a FlashSession!");
        return null;
    }
}
