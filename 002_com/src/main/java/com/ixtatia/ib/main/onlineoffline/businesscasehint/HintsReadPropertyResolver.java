package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DataStoreAccessService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.datastore.DataStoreException;
import com.google.common.base.Strings;

import org.apache.commons.lang.StringUtils;

/**
 * Reader/Writer of the user setting for read notes in the database.
 *
 */
public final class HintsReadPropertyResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(HintsReadPropertyResolver.class);

    private HintsReadPropertyResolver() {
        // hidden
    }

    /**
     * Reads the user setting for read notes (for an business case) in the database. If the database cannot be read,
     * false will be assumed and a warning is logged.
     * 
     * @param userId The user id
     * @param businessCase The business case
     * @return the read status
     */
    public static boolean readHintReadUserSetting(final String userId, final IbBusinessCase businessCase) {
        // Only DataStoreException is turned into the false default. Anything else thrown here,
        // including by the service lookup, propagates to the caller.
        final DataStoreAccessService dbService = ServiceRegistry.INSTANCE.getService(DataStoreAccessService.class);
        final DataStoreAccess db = dbService.getDataStoreAccess();

        boolean isHintsRead = false;

        try {
            // A null or empty user id is looked up under "UNKNOWN_USER_ID". businessCase must not
            // be null, because name() is called on it.
            isHintsRead = db.getOnlineOfflineHintsReadAccess().isOnlineOfflineHintsRead(
                    StringUtils.defaultIfEmpty(userId, "UNKNOWN_USER_ID"), businessCase.name());
        } catch (DataStoreException e) {
            logger.warn("The setting for read notes for the user: " + userId + " and business case: " + businessCase
                    + " could not be read in the database. Assumption: Hints have not been read yet"
                    + " (For details, see debug.log.)");
            logger.debug("readHintReadUserSetting failed", e);
        }

        return isHintsRead;
    }

    /**
     * Saves the user setting for the gui-hint read state for an business case in the database. The write on database
     * operation will be skipped, when the user id is missing.
     * 
     * @param userId The user id
     * @param businessCase The business case
     * @param hintsRead the hints read status
     */
    static void saveHintReadUserSetting(final String userId, final IbBusinessCase businessCase, final boolean hintsRead) {
        // Nothing is written for a null or empty user id. So this method never writes the
        // "UNKNOWN_USER_ID" entry that the read falls back to.
        if (!Strings.isNullOrEmpty(userId)) {
            try {
                final DataStoreAccessService dbService = ServiceRegistry.INSTANCE.getService(DataStoreAccessService.class);
                final DataStoreAccess db = dbService.getDataStoreAccess();
                db.getOnlineOfflineHintsReadAccess().setOnlineOfflineHintsRead(userId, businessCase.name(), hintsRead);
            } catch (DataStoreException e) {
                // A failed write is only logged. The model keeps the new value for the rest of the
                // session.
                logger.warn("The setting for read notes for the user: " + userId + " and business case: " + businessCase
                        + " could not be written in the database. (For details, see debug.log.)");
                logger.debug("saveHintReadUserSetting failed", e);
            }
        }
    }
}
