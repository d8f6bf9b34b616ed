/*
 * Reads the optional PkiCodeInfo string from a service response through a CebasContextBase and
 * splits it into a list of PkiCodeInfo values.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Arrays;
import java.util.List;

class PkiCodeInfosExtractor {
    private final static IBProtocol logger = IBProtocol.getLogger(PkiCodeInfosExtractor.class);

    /**
     * Logged at info level whenever the value is blank or cannot be read.
     */
    private final static String missingPKiCodeInfo = "optional PkiCodeInfo is not available which is currently accepted";
    private final CebasContextBase context;
    private final MCDResult mcdResult;

    PkiCodeInfosExtractor(CebasContextBase context, MCDResult mcdResult) {
        this.context = context;
        this.mcdResult = mcdResult;
    }

    /**
     * A read failure is logged together with its exception and then swallowed, so callers never
     * receive AsamAccessException from this method. Both empty cases return the immutable
     * List.of().
     */
    List<PkiCodeInfo> extract() {
        // PkiCodeInfo is optional; a missing value yields an empty list
        try {
            String rawPkiInfo = extractPkiCodeInfo(mcdResult);
            if (rawPkiInfo.isBlank()) {
                logger.info(missingPKiCodeInfo);
                return List.of();
            } else {
                logger.debug("pkiInfo=" + rawPkiInfo);
                return parseList(rawPkiInfo);
            }
        } catch (AsamAccessException e) {
            logger.info(missingPKiCodeInfo, e);
            return List.of();
        }
    }

    private String extractPkiCodeInfo(MCDResult mcdResult) throws AsamAccessException {
        return context.extractStringValue(mcdResult, CebasServiceParameters.PkiCodeInfo.getId());
    }

    private List<PkiCodeInfo> parseList(final String input) {
        // Example: "A;; B" splits into "A", "" and " B"; trimming and dropping empty entries
        // leaves A and B, each mapped through PkiCodeInfo.getFor. toList returns an unmodifiable
        // list.
        return Arrays.stream(input.split(";")).map(String::trim).filter(s -> !s.isEmpty()).map(PkiCodeInfo::getFor).toList();
    }
}
