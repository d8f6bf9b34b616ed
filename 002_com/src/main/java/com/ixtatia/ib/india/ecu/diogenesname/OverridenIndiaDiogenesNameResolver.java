/*
 * Resolves the diogenes name as whatever India currently holds and never writes to India, whatever
 * the sync flag says. Each call warns when that value differs from the name returned previously,
 * then records it as the last used name for the next comparison.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;

/**
 * Class represents a diogenes name resolver for reading a overriden
 * diogenes name.
 *
 */
class OverridenIndiaDiogenesNameResolver extends DiogenesNameResolverBase {

    private static final IBProtocol logger = IBProtocol.getLogger(OverridenIndiaDiogenesNameResolver.class);

    OverridenIndiaDiogenesNameResolver(final IndiaFilepathProvider indiaFilepathProvider) {
        super(indiaFilepathProvider);
    }

    @Override
    String getDiogenesName(final boolean syncDiogenesNameToIndiaIfNeccessary)
            throws IndiaException, ControlFlowException {
        // Any IndiaException from this read propagates, and the last used name is not changed.
        String currentDiogenesNameUsedByIndia = this.readCurrentDiogenesNameUsedByIndia();
        // Checked before setLastUsedDiogenesName, so the comparison is with the previous call's
        // result.
        checkAndLogAuthoredDiogenesName(currentDiogenesNameUsedByIndia);
        this.setLastUsedDiogenesName(currentDiogenesNameUsedByIndia);
        return currentDiogenesNameUsedByIndia;
    }

    private void checkAndLogAuthoredDiogenesName(final String currentDiogenesNameUsedByIndia) {
        String lastUsedDiogenesName = this.getLastUsedDiogenesName();
        if (!checkStringEqualAndNotNull(currentDiogenesNameUsedByIndia, lastUsedDiogenesName)) {
            String message = String.format(
                    "current used authored diogenesname by India (value= %s) is different to the diogenesname which is used by ib (value= %s)",
                    currentDiogenesNameUsedByIndia, lastUsedDiogenesName);
            logger.warn(message);
        }
    }

    /**
     * Two nulls count as unequal, so a missing name in India always produces the warning.
     */
    private boolean checkStringEqualAndNotNull(final String currentDiogenesNameUsedByIndia,
            final String lastUsedDiogenesName) {
        if (Objects.equals(lastUsedDiogenesName, currentDiogenesNameUsedByIndia)
                && currentDiogenesNameUsedByIndia != null) {
            return true;
        }
        return false;
    }
}
