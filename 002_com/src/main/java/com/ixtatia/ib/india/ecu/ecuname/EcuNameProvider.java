package com.ixtatia.ib.india.ecu.ecuname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

/**
 * Calculates and caches the last valid ecuName.
 */
public class EcuNameProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuNameProvider.class);

    private final EcuNameProviderContext context;

    /**
     * Stays null until a valid name has been calculated. An invalid result never replaces it.
     */
    private String lastValidKnownEcuName;

    public EcuNameProvider(EcuNameProviderContext context) {
        this.context = context;
    }

    public String getLastKnownEcuName() {
        return lastValidKnownEcuName;
    }

    /**
     * Calculates the ecuName to use, taken from the ecuTool if the ecu is enabled and the name is valid, otherwise
     * from the last usable ping result, and stores it if it is valid.
     *
     * @return the last valid known ecuName
     */
    public String calcLastValidEcuName() {
        // Empty or "NOT_SET" results leave the cached name in place, so the previous valid name,
        // or null, is returned.
        String retEcuName = doCalcLastEcuNameToUse();
        if (context.isValid(retEcuName)) {
            lastValidKnownEcuName = retEcuName;
        }

        return lastValidKnownEcuName;
    }

    private String doCalcLastEcuNameToUse() {
        final String ecuNameAsString = context.getEcuNameAsString();

        final boolean isEcuNameValid = isEcuEnabled() && context.isValid(ecuNameAsString);

        final String retEcuName;
        if (isEcuNameValid) {
            retEcuName = ecuNameAsString;
        } else {
            // Used when the ECU is disabled, its state cannot be read, or the tool name is
            // invalid. It is empty when there is no usable ping result.
            retEcuName = context.getLastUsablePingResult();
        }

        return retEcuName;
    }

    private boolean isEcuEnabled() {
        try {
            final IbIndiaData ecuIndiaData = context.getIbIndiaData();
            final IIbIndiaDataAccess access = ecuIndiaData.getAccess();
            return access.isEcuEnabledAsync();
        } catch (DataAccessException e) {
            logger.warn("Could not determine validity of ecu. Setting ecu to disabled.", e);
        }
        return false;
    }
}
