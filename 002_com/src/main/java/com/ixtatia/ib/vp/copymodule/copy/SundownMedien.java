/*
 * Decides whether a BR is outside the configured sundown list. noSundownFor returns true at once
 * for a null BR or when there is no session. Otherwise noSundownFromOptionalInstance reads the
 * sundown BRs from the startup properties service and returns true when the BR is not among them.
 * The debug log always prints the inverse of the returned value.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;

import java.util.Optional;

@SuppressWarnings({"PMD.AvoidDuplicateLiterals", "PMD.LawOfDemeter"})
public enum SundownMedien {

    // An enum with no constants cannot be instantiated, so only the static members are used.
    ;

    private static final IBProtocol logger = IBProtocol.getLogger(SundownMedien.class);

    /**
     * Checks whether the given BR is not listed in the configured sundown BRs.
     *
     * @param currentBr String
     * @return true if no sundown applies to the given BR
     */
    public static boolean noSundownFor(String currentBr) {
        // A null BR counts as no sundown, and the session is never consulted.
        if (currentBr == null) {
            logger.debug("Sundown Medien: false");
            return true;
        }

        // Without an active session, no properties lookup is attempted and the method again
        // returns true.
        Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (optionalSessionInstance.isPresent()) {
            boolean noSundown = noSundownFromOptionalInstance(optionalSessionInstance.get(), currentBr);
            logger.debug("Sundown Medien: " + !noSundown);
            return noSundown;
        }
        logger.debug("Sundown Medien: false");
        return true;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean noSundownFromOptionalInstance(IbSession optionalSessionInstance, String currentBr) {
        try {
            // For example, with the BR listed in sundownMedienBrs, contains is true and the method
            // returns false, meaning sundown applies.
            CommaSeparatedValuesData sundownMedienBrs = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getSundownMedienBrs();
            return !sundownMedienBrs.contains(currentBr);
        } catch (NullPointerException e) {
            return true;
        }
    }
}
