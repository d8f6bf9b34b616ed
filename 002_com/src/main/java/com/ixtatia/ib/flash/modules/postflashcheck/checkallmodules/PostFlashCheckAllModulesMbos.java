/*
 * Compares flashware in MBOS mode, where matching ignores ZGS and relies on the part number main
 * part. The detail check after flashing needs two things: the flashware ID comparison passed in
 * must already be true, and the software YWP version given for download must equal the one read
 * from the ECU context. A missing YWP version on the download side counts as a failure, not as a
 * skip. Matching against the download list and the pre-flash wares uses main-part equality only.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.Map;
import java.util.Optional;

class PostFlashCheckAllModulesMbos extends PostFlashCheckAllModulesBase {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashCheckAllModulesMbos.class);

    PostFlashCheckAllModulesMbos(PostFlashCheckAllModulesEcuContext context) {
        super(context);
    }

    @Override
    boolean compareMoreDetailedData(Map<String, IEcuContextFlashware> flashWareMapPostFlash,
            IFlashWare flashWareForDownload,
            String expectedFlashWareId,
            boolean comparisonFlashWareIdOk) {
        // Short-circuits: when the ID comparison already failed, compareYwp is not called and
        // nothing about YWP is logged.
        if (comparisonFlashWareIdOk && compareYwp(expectedFlashWareId,
                flashWareMapPostFlash.get(expectedFlashWareId), flashWareForDownload)) {
            return true;
        }
        return false;
    }

    boolean compareYwp(String flashWareIdForDownload, IEcuContextFlashware postFlashWare,
            IFlashWare flashWareForDownload ) {
        logger.debug("mbos -> additionally try to compare software versions");
        Optional<String> swVersionYwpFromEcuContext = postFlashWare.getSwVersionYwp();
        Optional<String> swVersionYwpFromBackend = flashWareForDownload.getSwVersionYwp();
        boolean comparisonSwVersionYwpOk;
        // Without a backend version the result is false whatever the ECU reports, so an MBOS ECU
        // cannot pass the detail check without one.
        if (swVersionYwpFromBackend.isPresent()) {
            logger.debug("Software YWP version present in TargetState response: "
                    + swVersionYwpFromBackend);
            // Optional equality: true only when both are present with equal strings; for example
            // backend "X" against an empty ECU value gives false and logs the failure.
            comparisonSwVersionYwpOk = swVersionYwpFromBackend.equals(
                          swVersionYwpFromEcuContext);
            if (!comparisonSwVersionYwpOk) {
               logSwVersionYwpFailed(flashWareIdForDownload, swVersionYwpFromEcuContext,
                       swVersionYwpFromBackend);
            }
        } else {
            logger.warn(
                    "Software YWP version NOT present in TargetState response"
                            + ". Comparison cannot be performed.");
            comparisonSwVersionYwpOk = false;
        }
        return comparisonSwVersionYwpOk;
    }

    private void logSwVersionYwpFailed(String flashWareIdForDownload,
            Optional<String> swVersionYwpFromEcuContext,
            Optional<String> swVersionYwpFromBackend) {
        // This text is logged only after the ID check passed, because compareMoreDetailedData
        // reaches compareYwp only in that case.
        logger.info("Compare flashKeys result is OK for flashKey="+ flashWareIdForDownload);
        logger.error("Failed - swversionywp comparison: "
                + "swVersionYwpFromBackend="
                + swVersionYwpFromBackend + " != "
                + "swVersionYwpFromEcuContext=" + swVersionYwpFromEcuContext);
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
        // ZGS is never consulted in MBOS mode; the first entry with an equal main part returns
        // true, and an empty list gives false.
        for (IFlashWare fwToDownload : flashWaresToDownload) {
                // only compare mainpart
                if (fwToDownload.getPartnumber().getMainPart().equals(
                        iEcuContextFlashware.getPartnumber().getMainPart())) {
                    return true;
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

        // Same main-part rule as the download match, applied to the pre-flash map values with
        // their keys ignored.
        for (IEcuContextFlashware fw : preFlashWares.values()) {
                if (fw.getPartnumber().getMainPart().equals(flashware.getPartnumber().getMainPart())){
                    return true;
                }
        }
        return false;
    }
}
