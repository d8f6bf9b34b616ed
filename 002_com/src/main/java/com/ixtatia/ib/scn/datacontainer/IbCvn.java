/*
 * Decides whether CVN counts as mandatory from the backend flag, the vehicle's SA code list and an
 * include/exclude configuration. A false backend flag ends at false with no filter callback.
 * Otherwise the vehicle codes are intersected with the configured exclusion and inclusion codes.
 * Any exclusion match gives false; failing that, any inclusion match gives true; otherwise the
 * result is false. Each of these three outcomes is reported once through the injected result
 * logger.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.google.common.collect.Sets;

import java.util.Collection;

class IbCvn {
    private static final IBProtocol logger = IBProtocol.getLogger(IbCvn.class);

    private final CvnMandatoryFilterResultLogger cvnMandatoryFilterResultLogger;

    IbCvn(CvnMandatoryFilterResultLogger cvnMandatoryFilterResultLogger) {
        this.cvnMandatoryFilterResultLogger = cvnMandatoryFilterResultLogger;
    }

    boolean computeIbCvn(XdCvnConfig xdCvnConfig, boolean isBackendCvnMandatory, SACodeleiste saCodeleiste) {
        // Returns before the SA code list or the config is read.
        if (!isBackendCvnMandatory) {
            logger.debug("Backend CVN Mandatory == false -> use false and don't compute IB value for CVN Mandatory.");
            return false;
        }
        return calculateIbCvnMandatory(xdCvnConfig, saCodeleiste);
    }

    private boolean calculateIbCvnMandatory(XdCvnConfig xdCvnConfig, SACodeleiste saCodeleiste) {
        // Loading the codes into a set drops duplicate codes before the intersections.
        Collection<String> codesFromVdocAsList = Sets.newHashSet(saCodeleiste.getCodeleiste());
        ListChecker vedocCodesChecker = new ListChecker(codesFromVdocAsList);

        logger.debug("Codes from VeDoc: " + codesFromVdocAsList);

        Collection<String> excludedViaConfig = xdCvnConfig.getExcluded();
        logger.debug("Exclusion codes from config: " + excludedViaConfig);

        Collection<String> matchingExclusionCodes = vedocCodesChecker.intersection(excludedViaConfig);
        logger.debug("Intersection of VeDoc & exclusion codes from config (matching codes): " + matchingExclusionCodes);

        Collection<String> includedViaConfig = xdCvnConfig.getIncluded();
        logger.debug("Inclusion codes from config: " + includedViaConfig);

        Collection<String> matchingInclusionCodes = vedocCodesChecker.intersection(includedViaConfig);
        logger.debug("Intersection of VeDoc & inclusion codes from config (matching codes): " + matchingInclusionCodes);

        // Exclusion wins over inclusion: with vehicle codes {A, B}, excluded {B} and included {A},
        // the result is false and logExcludeCode is called.
        if (matchingExclusionCodes.size() > 0) { // there is a match with exclude filter config -> CVN not mandatory!
            logger.info("IB-CVN: CVN not mandatory, because Vehicle matches these exclusion code(s): " + matchingExclusionCodes);
            cvnMandatoryFilterResultLogger.logExcludeCode();
            return false;
        } else {
            if (!(matchingInclusionCodes.isEmpty())) { // there is a match with include filter config -> CVN mandatory!
                logger.info("IB-CVN: CVN mandatory, because Vehicle matches inclusion code(s): " + matchingInclusionCodes);
                cvnMandatoryFilterResultLogger.logIncludeCode();
                return true;
            } else { // CVN not mandatory
                logger.info("IB-CVN: CVN not mandatory, because Vehicle matches no inclusion code(s).");
                cvnMandatoryFilterResultLogger.logNoCodeMatch();
                return false;
            }
        }
    }
}
