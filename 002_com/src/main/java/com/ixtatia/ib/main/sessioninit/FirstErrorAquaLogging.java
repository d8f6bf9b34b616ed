package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * A helper class to log that an error occurred the first time for a particular diogenes name
 */
public enum FirstErrorAquaLogging {
/**
 * An enum with no constants cannot be instantiated, so it only holds the static helpers.
 */
;

    private static final IBProtocol logger = IBProtocol.getLogger(FirstErrorAquaLogging.class);
    /**
     * Keyed by diogenes name only, not by error code. Entries live until reset is called.
     */
    private static final Set<String> alreadyLogged = new HashSet<>();

    /**
     * To log errors the first time for a particular diogenes name
     *
     * @param error - error instance. AffectedDiogenesName is taken as optional
     */
    public static void logError(IbError error) {
        // Errors without an affected diogenes name all share one key, so only the first of them is
        // logged.
        logError(error.getErrorCode(), error.getAffectedDiogenesName().orElse(""));
    }

    /**
     * To log errors first time for a particular diogenes name
     *
     * @param errorCode    - Error code as 'String'
     * @param diogenesName - Diogenes Name as 'String'
     */
    public static void logError(String errorCode, String diogenesName) {
        // A later error for the same ECU is skipped even if its error code differs.
        if (alreadyLogged.contains(diogenesName)) {
            logger.info(String.format("ECU '%s' was already logged.", diogenesName));
            return;
        }
        logger.info(String.format("Logging ECU '%s' with Error Code '%s'.", diogenesName, errorCode));
        getAquaLogger().log(AquaDiagFunction.BUSINESSCASE,
                            AquaProcessStep.ERROR_HANDLING,
                            diogenesName,
                            AquaItems.FIRSTERROR_SHOWN,
                            errorCode);
        // The name is added only after the log call returns. If logging throws, the next error for
        // this ECU is tried again.
        alreadyLogged.add(diogenesName);

    }

    private static AquaLoggerInterface getAquaLogger() {
        return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
    }

    /**
     * Will reset the already logged errors
     */
    public static void reset() {
        // After a reset, the next error for every ECU is logged again.
        alreadyLogged.clear();
    }

}
