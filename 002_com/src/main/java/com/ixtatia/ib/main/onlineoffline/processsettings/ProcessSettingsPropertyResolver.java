/*
 * Reads, saves and initialises the per-user auto-print-documentation flag through the context,
 * turning every DataStoreException into a warning plus a debug log entry instead of passing it on.
 * Reads fall back to false on failure.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.datastore.DataStoreException;
import com.google.common.base.Strings;

import org.apache.commons.lang.StringUtils;

public class ProcessSettingsPropertyResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(ProcessSettingsPropertyResolver.class);

    private final ProcessSettingsPropertyResolverContext context;

    public ProcessSettingsPropertyResolver(ProcessSettingsPropertyResolverContext context) {
        this.context = context;
    }

    boolean readAutoPrintDocuUserSetting(String userId) {
        // Stays false when the datastore read fails, so a failed read looks like an unset flag.
        boolean autoPrintDocu = false;
        try {
            // A null or empty user id is looked up as the fixed id UNKNOWN_USER_ID rather than
            // skipped, unlike save and init.
            autoPrintDocu = context.isOnlineOfflineAutoPrintDocu(StringUtils.defaultIfEmpty(userId, "UNKNOWN_USER_ID"));
        } catch (DataStoreException exception) {
            logger.warn("The setting for auto print docu for the user: " + userId + " could not be read "
                    + "in the database. Assumption: auto print docu is not set yet (For details, see debug.log.)");
            logger.debug("readAutoPrintDocuUserSetting failed", exception);
        }
        return autoPrintDocu;
    }

    void saveAutoPrintDocuUserSetting(String userId, boolean setting) {
        // A null or empty user id means no write at all, so a flag changed while no user id is set
        // is not stored.
        if (!Strings.isNullOrEmpty(userId)) {
            try {
                context.setOnlineOfflineAutoPrintDocu(userId, setting);
            } catch (DataStoreException exception) {
                logger.warn("The setting for auto print docu for the user: " + userId + " could not be written "
                        + "in the database. (For details, see debug.log.)");
                logger.debug("readAutoPrintDocuUserSetting failed", exception);
            }
        }
    }

    void initAutoPrintDocuFor(String userId) {
        // Same guard as save: no user id, no datastore call.
        if (!Strings.isNullOrEmpty(userId)) {
            try {
                context.initAutoPrintDocuFor(userId);
            } catch (DataStoreException exception) {
                logger.warn("The setting for auto print docu for the user: " + userId + " could not be written "
                        + "in the database. (For details, see debug.log.)");
                logger.debug("initAutoPrintDocu failed", exception);
            }
        }
    }

}
