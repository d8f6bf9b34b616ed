/*
 * Collects the search flash-session keys of the flash sessions found on the ECU memories that
 * McdAccess reports. The walk goes through every memory, loads its flash sessions and turns each
 * flash key into a FlashWareDescription built for the diogenes name. Only keys that yield a search
 * key are kept, each mapped to its memory. MCD and access errors are logged rather than thrown, so
 * a failure produces a partial or empty set.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.ib.asam.mcd.FlashSessionsLoader;
import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class LoadedFlashkeysCalculator {
    
    private static final IBProtocol logger = IBProtocol.getLogger(LoadedFlashkeysCalculator.class);
    
    private final McdAccess mcdAccess;
    
    /**
     * Selects which FlashWareDescBuilder the factory creates for every flash key.
     */
    private final String diogenesName;
    
    LoadedFlashkeysCalculator(final McdAccess mcdAccess, final String diogenesName) {
        this.mcdAccess = mcdAccess;
        this.diogenesName = diogenesName;
    }
    
    /**
     * Calculates target flash-keys
     * 
     * @throws ControlFlowException
     * 
     */
    public Set<String> getLoadedFlashKeys() throws ControlFlowException {
        Map<String, MCDDbEcuMem> target = doCalculateLoadedFlashKeys();
        // The map's key set is returned directly, so each search key appears once however many
        // memories produced it.
        Set<String> flashKeys = target.keySet();
        logger.debug("Returning Set: " + flashKeys);
        return flashKeys;
    }
    
    /**
     * A fresh HashMap is returned on every path, even when ecuMems is null or fetching fails.
     */
    private Map<String, MCDDbEcuMem> doCalculateLoadedFlashKeys() throws ControlFlowException {
        Map<String, MCDDbEcuMem> loadedFlashWares = new HashMap<>();
        try {
            MCDDbEcuMems ecuMems = mcdAccess.getMcdDbEcuMems();
            if (ecuMems != null) {
                addEcuMems(loadedFlashWares, ecuMems);
            } else {
                logger.info("No Ecu Mems available => loaded FlashKey List is empty");
            }
        } catch (MCDException | AsamAccessException e) {
            logger.error(e.getMessage(), e);
        }
        return loadedFlashWares;
    }
    
    private void addEcuMems(Map<String, MCDDbEcuMem> loadedFlashWares, MCDDbEcuMems ecuMems) throws MCDException {
        long ecuMemsSize = 0;
        
        ecuMemsSize = ecuMems.getCount();
        
        // A count of zero or below adds nothing, leaving the map empty.
        if (ecuMemsSize > 0) {
            for (long i = 0; i < ecuMemsSize; i++) {
                MCDDbEcuMem ecuMem = ecuMems.getItemByIndex(i);
                MCDDbFlashSessions flashSessions;
                try {
                    // A new loader is used per memory. A null session list means that memory
                    // contributes no keys.
                    flashSessions = (new FlashSessionsLoader()).loadFlashSessionsFrom(ecuMem);
                    if (null != flashSessions) {
                        long flashSessionsSize = flashSessions.getCount();
                        for (long j = 0; j < flashSessionsSize; j++) {
                            String flashkey = flashSessions.getItemByIndex(j).getFlashKey();
                            putOnlyValidFlashKeysToMap(loadedFlashWares, ecuMem, flashkey);
                        }
                    }
                } catch (MCDException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }
    
    /*
     * Only flash keys that yield a search flash-session key are added to the map.
     */
    private void putOnlyValidFlashKeysToMap(Map<String, MCDDbEcuMem> loadedFlashWares, MCDDbEcuMem ecuMem,
            String flashkey) {
        // A builder is created per flash key for the stored diogenes name. A null search key from
        // the description means the flash key is skipped.
        FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilderFor(diogenesName);
        FlashWareDescription desc = fwdb.build(flashkey);
        String searchFlashSessionKey = desc.getSearchFlashSessionKey();
        if (null != searchFlashSessionKey) {
            logger.debug("Adding valid flashkey: " + searchFlashSessionKey);
            // Duplicate search keys overwrite earlier entries. If memories A and B both yield key
            // K, the map ends as {K→B} and the returned set is {K}.
            loadedFlashWares.put(searchFlashSessionKey, ecuMem);
        }
    }
}
