/*
 * For the XUS use case only, this replaces the file name on a metadata item found by hash search
 * with the name that the target state response expects. The replacement happens only when the two
 * names differ in more than letter case. It logs a warning and a diagnostic workaround entry
 * before changing the item in place, so the caller's item carries the new name afterwards.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;

/**
 * Holds one static helper and has a private constructor, so it is never instantiated.
 */
final class XusSearchWorkaround {
    private static final IBProtocol logger = IBProtocol.getLogger(XusSearchWorkaround.class);

    private XusSearchWorkaround() {
    }

    /**
     * For the XUS use case, replaces the file name of the search result with the file name from the target state
     * response if the two differ (ignoring case) and logs the renaming.
     */
    static void renameIfNeccessary(String sha256, String targetStateResponseFilename, MetaDataGet fileitem, XusUseCase xusUseCase) {
        String searchResultFilename = fileitem.getF();
        // The comparison ignores case, so "A.BIN" against "a.bin" leaves the item untouched, and
        // any use case other than XUS never renames.
        if (!searchResultFilename.equalsIgnoreCase(targetStateResponseFilename) && xusUseCase == XusUseCase.XUS) {
            logger.warn(
                    String.format("[XUS-SEARCH-WORKAROUND] Searched for a hash ('%s'), got a filename ('%s') -> " +
                                    "changing this filename to the original filename from the TargetStateResponse: %s",
                            sha256, searchResultFilename, targetStateResponseFilename));
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, AquaItems.WORKAROUNDS,
                    "RenamedRdsFilesToTargetStateNaming: " + searchResultFilename + " -> " + targetStateResponseFilename);
            // This changes the passed item itself, so every holder of this MetaDataGet sees the
            // target state name from now on.
            fileitem.setF(targetStateResponseFilename);
        }
    }
}
