/*
 * Tells whether ECU diogenes names are on a configured list of ECUs that have no URL, for one name
 * or for a list of names collected into an EcuUrlNotAvailableCheckerResult. The list is taken as
 * given and may be null.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;

class EcuUrlNotAvailableChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuUrlNotAvailableChecker.class);

    private final List<String> ecuDiogenesnameEcuUrlNotAvailable;

    EcuUrlNotAvailableChecker(List<String> ecuDiogenesnameEcuUrlNotAvailable) {
        this.ecuDiogenesnameEcuUrlNotAvailable = ecuDiogenesnameEcuUrlNotAvailable;
    }
    
    /**
     * Returns true only when the list is non-null, non-empty and contains the name; a null list
     * gives false. Each hit is logged at info level.
     */
    boolean checkForDiogenesname(String diogenesName) {

        if (ecuDiogenesnameEcuUrlNotAvailable != null
                && !ecuDiogenesnameEcuUrlNotAvailable.isEmpty()) {
            if (ecuDiogenesnameEcuUrlNotAvailable.contains(diogenesName)) {
                logger.info("Url is not available for ecu with diogenesname = " + diogenesName
                        + " (configured in initialstartupECUData.properties)");
                return true;
            }
        }
        return false;

    }

    /**
     * A null or empty input gives an empty result; a name that occurs more than once overwrites
     * its earlier entry.
     */
    public EcuUrlNotAvailableCheckerResult checkForDiogenesnames(List<String> diogenesNames) {

        EcuUrlNotAvailableCheckerResult checkResult = new EcuUrlNotAvailableCheckerResult();

        if (diogenesNames != null && !diogenesNames.isEmpty()) {
            for (String diogenesName : diogenesNames) {
                boolean result = checkForDiogenesname(diogenesName);
                checkResult.addData(diogenesName, result);
            }
        }

        return checkResult;

    }
}
