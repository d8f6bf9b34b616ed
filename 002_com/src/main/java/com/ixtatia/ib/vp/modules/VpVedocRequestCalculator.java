/*
 * Decides whether the online VP request asks for a VeDoc lookup. The answer is yes when the model
 * range is in the configured do.vedoc.request.br list, or when the finlog's ETN section has no
 * usable TTZ or SA codes.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;

class VpVedocRequestCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(VpVedocRequestCalculator.class);

    boolean doVedocRequest(String currentBr, CommaSeparatedValuesData doVedocRequestBrs, IFinLogEtnSection etnSection) {
        boolean isModelContainedInInitialstartupProperties = doVedocRequestBrs.contains(currentBr);
        logger.info(String.format("%s %s configured in initialstartup.properties 'do.vedoc.request.br' [%s]", currentBr, isModelContainedInInitialstartupProperties ? "is" : "is not", doVedocRequestBrs));
        boolean dataMissing = isDataMissing(etnSection);
        // Only an unlisted model range with both values present gives false. For example, a range
        // missing from the list with TTZ and SA codes both set gives false, while the same range
        // with a blank TTZ gives true.
        if (!isModelContainedInInitialstartupProperties && !dataMissing) {
            return false;
        }
        return true;
    }

    boolean isDataMissing(IFinLogEtnSection etnSection) {
        // A missing section counts as missing data, which forces a VeDoc request.
        if (etnSection == null) {
            logger.debug("No FinLogEtnSection available.");
            return true;
        }

        final String ttz = etnSection.getTTZ();
        final String saCode = etnSection.getSaCode();
        return isDataMissing(ttz, saCode);
    }

    private boolean isDataMissing(String ttz, String saCode) {
        // Null, empty and whitespace-only values all count as missing.
        boolean ttzIsMissing = StringUtils.isNullOrWhitespace(new String[]{ttz});
        boolean saCodesAreMissing = StringUtils.isNullOrWhitespace(new String[]{saCode});
        logger.info(String.format("TTZ %s in finlog. TTZ: %s", ttzIsMissing ? "is missing" : "is present", ttz));
        logger.info(String.format("SACodes %s in finlog. SACodes: %s", saCodesAreMissing ? "are missing" : "are present", saCode));

        if (ttzIsMissing || saCodesAreMissing) {
            return true;
        }

        return false;
    }
}
