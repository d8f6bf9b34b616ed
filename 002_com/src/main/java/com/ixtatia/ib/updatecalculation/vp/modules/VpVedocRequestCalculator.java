/*
 * Decides whether the online calculation request asks for a Vedoc lookup: yes when the model
 * series is in the configured list, or when the finlog's ETN section lacks TTZ or SA codes.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;

class VpVedocRequestCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(VpVedocRequestCalculator.class);

    boolean doVedocRequest(String currentBr, CommaSeparatedValuesData doVedocRequestBrs, IFinLogEtnSection etnSection) {

        // Example: series not configured, TTZ present, SA code only spaces gives dataMissing true
        // and so a Vedoc request; both values filled with the series not configured gives false.
        boolean isModelContainedInInitialstartupProperties = doVedocRequestBrs.contains(currentBr);
        logger.info(String.format("%s %s configured in initialstartup.properties 'do.vedoc.request.br' [%s]", currentBr, //$NON-NLS-1$ //$NON-NLS-2$
                (isModelContainedInInitialstartupProperties ? "is" : "is not"), doVedocRequestBrs)); //$NON-NLS-1$ //$NON-NLS-2$

        boolean dataMissing = isDataMissing(etnSection);

        if (isModelContainedInInitialstartupProperties || dataMissing) {
            // Do vedoc request
            return true;
        } else {
            // Don't do vedoc request.
            return false;
        }
    }

    boolean isDataMissing(IFinLogEtnSection etnSection) {
        // A null section counts as missing data, so it leads to a Vedoc request.
        if (etnSection == null) {
            logger.debug("No FinLogEtnSection available."); //$NON-NLS-1$
            return true;
        }

        String ttz = etnSection.getTTZ();
        String saCode = etnSection.getSaCode();
        return isDataMissing(ttz, saCode);
    }

    private boolean isDataMissing(String ttz, String saCode) {
        // Null, empty and whitespace-only values all count as missing; both values are logged
        // before the result is returned.
        boolean ttzIsMissing = StringUtils.isNullOrWhitespace(ttz);
        boolean saCodesAreMissing = StringUtils.isNullOrWhitespace(saCode);
        logger.info(String.format("TTZ %s in finlog. TTZ: %s", (ttzIsMissing ? "is missing" : "is present"), ttz)); //$NON-NLS-1$ //$NON-NLS-2$
        logger.info(String.format("SACodes %s in finlog. SACodes: %s", (saCodesAreMissing ? "are missing" : "are present"), saCode)); //$NON-NLS-1$ //$NON-NLS-2$
        if (ttzIsMissing || saCodesAreMissing) {
            // TTZ or SACodes missing.
            return true;
        } else {
            return false;
        }
    }

}
