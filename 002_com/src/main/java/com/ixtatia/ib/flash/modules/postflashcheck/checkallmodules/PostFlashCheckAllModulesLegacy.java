/*
 * Compares flashware in legacy mode, where the combined flashware ID and ZGS string can decide the
 * result. The useZgsForSearch flag, fixed when the module is built, picks the rule. When it is
 * set, the ZGS must match for a post-flash entry to count as equal, to be found in the download
 * list or to be found among the pre-flash wares. When it is not set, only the flashware ID result
 * or the part number main part is used. A ZGS mismatch is logged in both modes, with severity
 * depending on the flag.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.Map;

class PostFlashCheckAllModulesLegacy extends PostFlashCheckAllModulesBase {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashCheckAllModulesLegacy.class);

    /**
     * Fixed for this module's lifetime; every comparison and match below branches on it.
     */
    private final boolean useZgsForComparison;

    PostFlashCheckAllModulesLegacy(PostFlashCheckAllModulesEcuContext context,
            boolean useZgsForSearch) {
        super(context);
        this.useZgsForComparison = useZgsForSearch;
    }

    @Override
    boolean compareMoreDetailedData(Map<String, IEcuContextFlashware> flashWareMapPostFlash,
            IFlashWare flashWareForDownload,
            String expectedFlashWareId,
            boolean comparisonFlashWareIdOk) {
        // Legacy detail check is the ZGS comparison only; there is no software-version check here.
        return compareZgs(flashWareMapPostFlash, flashWareForDownload, expectedFlashWareId,
                comparisonFlashWareIdOk);
    }

    private boolean compareZgs(Map<String, IEcuContextFlashware> flashWareMapPostFlash,
            IFlashWare flashWareForDownload,
            String expectedFlashWareId,
            boolean comparisonFlashWareIdOk) {
        // Precondition: expectedFlashWareId must be a key in the post-flash map, otherwise
        // postFlashWare is null and reading its ID-and-ZGS string fails.
        IEcuContextFlashware postFlashWare = flashWareMapPostFlash.get(expectedFlashWareId);

        String flashWareIdAndZgsForDownload = flashWareForDownload.getFlashWareIdAndZgs();
        String postFlashWareIdAndZgs = postFlashWare.getFlashWareIdAndZgs();
        // The ZGS match is computed in both modes so the mismatch can be logged even when it does
        // not decide the result.
        boolean comparisonZgsOk = postFlashWareIdAndZgs.equals(flashWareIdAndZgsForDownload);
        logger.debug("useZgsForComparison = " + useZgsForComparison);
        boolean comparisonResult;
        // Example: flag off, ID comparison true, ZGS strings differ gives true with a warning;
        // flag on with the same inputs gives false with errors.
        if (useZgsForComparison) {
            comparisonResult = comparisonZgsOk;
        } else {
            comparisonResult = comparisonFlashWareIdOk;
        }

        // Runs whenever the ZGS strings differ, including the case where the flag is off and the
        // result is still accepted.
        if (!comparisonZgsOk) {
            logZgsComparisonFailed(useZgsForComparison, expectedFlashWareId,
                    flashWareIdAndZgsForDownload, postFlashWareIdAndZgs);
            logZgsDeliveredStatus(flashWareForDownload, postFlashWare);
        }
        return comparisonResult;
    }

    private void logZgsComparisonFailed(boolean useZgsForComparison,
            String flashWareIdForDownload, String flashWareIdAndZgsForDownload,
            String postFlashWareIdAndZgs) {
        String mainText = "Compare flashKeys result is OK flashKey=" + flashWareIdForDownload;
        String message1 = "Failed - zgs comparison "
                        + "downloadKey=" + flashWareIdAndZgsForDownload
                        + " != postEcuFlashKey=" + postFlashWareIdAndZgs;

        // Severity follows the mode: error lines when ZGS decides the result, a single warning
        // when the mismatch is tolerated.
        if (useZgsForComparison) {
            logger.info(mainText+" - Ib does not accept this case - ecu has to support zgs mechanism");
            logger.error(message1);
            logger.error("Perhaps the ECU does not deliver a zgs (not supported?)");
        } else {
            logger.info(mainText+" - Ib accepts this case");
            logger.warn(message1);
        }

        logger.info("search FlashWare by zgs=" + useZgsForComparison);
        logger.logSeparationLong();
    }

    private void logZgsDeliveredStatus(IFlashWare flashWareForDownload,
            IEcuContextFlashware postFlashWare) {
        boolean zgsDeliveredByEcuForDownload = flashWareForDownload.getPartnumber().getZgs()
                .isPresent();
        boolean zgsDeliveredByEcuPostFlash = postFlashWare.getPartnumber().getZgs().isPresent();
        // XOR flags a conflict when exactly one side carries a ZGS; for example download present
        // and post-flash absent gives true, both present or both absent gives false.
        boolean zgsDeliveringConflict = zgsDeliveredByEcuForDownload
                ^ zgsDeliveredByEcuPostFlash;
        if (zgsDeliveringConflict) {
            logger.warn("conflict detected for zgsDeliveredByEcu");
            logger.warn("zgsDeliveredByEcuForDownload=" + zgsDeliveredByEcuForDownload);
            logger.warn("zgsDeliveredByEcuPostFlash=" + zgsDeliveredByEcuPostFlash);
        } else {
            logger.info("zgsDeliveredByEcu=" + zgsDeliveredByEcuForDownload);
        }
    }

    /**
    *  Check if current postFlashWare was in the flashWaresToDownload-List
    *
    * @param iEcuContextFlashware
    * @param flashWaresToDownload
    * @return true, Current postFlashWare  was in the flashWaresToDownload List
    */
    @Override
    boolean matchFlashWareToDownload(IEcuContextFlashware iEcuContextFlashware,
            FlashWareList flashWaresToDownload) {
        // Returns on the first hit; an empty download list gives false.
        for (IFlashWare fwToDownload : flashWaresToDownload) {
            // With the flag set, the download entry's main part plus ZGS is compared to the
            // post-flash ID-and-ZGS string, so a matching main part with a different ZGS does not
            // count.
            if (useZgsForComparison) {
                // also compare zgs
                if (fwToDownload.getPartnumber().getMainPartAndZgs().equals(
                        iEcuContextFlashware.getFlashWareIdAndZgs())) {
                    return true;
                }

            } else {
                // else only compare mainpart
                if (fwToDownload.getPartnumber().getMainPart().equals(
                        iEcuContextFlashware.getPartnumber().getMainPart())) {
                    return true;
                }
            }
        }
        // Exit the method and return false, If the current
        // postFlashWare was not in the flashWaresToDownload List-Else true.
        return false;
    }

    /**
     * Check if current flashware was part of the preFlashWare list
     *
     * @param flashware
     * @param preFlashWares
     * @return true, if current flashware was flashed before
     */
    @Override
    boolean matchPreFlashWare(IEcuContextFlashware flashware,
            Map<String, IEcuContextFlashware> preFlashWares) {

        // Only the map values are scanned; keys play no part, and an empty map gives false.
        for (IEcuContextFlashware fw : preFlashWares.values()) {
            if (useZgsForComparison) {
                // also compare zgs
                if (fw.getFlashWareIdAndZgs().equals(flashware.getFlashWareIdAndZgs())) {
                    return true;
                }

            } else {
                // else compare only mainpart
                if (fw.getPartnumber().getMainPart().equals(flashware.getPartnumber().getMainPart())) {
                    return true;
                }

            }
        }
        return false;
    }
}
