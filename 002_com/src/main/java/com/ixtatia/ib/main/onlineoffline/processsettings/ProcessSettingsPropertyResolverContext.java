/*
 * Thin pass-through from the resolver to the datastore's auto-print access, fetched anew from the
 * service client on every call; DataStoreException is left to the resolver to handle.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.datastore.DataStoreException;

public class ProcessSettingsPropertyResolverContext {

    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so code outside this package obtains an instance through the builder.
     */
    ProcessSettingsPropertyResolverContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    boolean isOnlineOfflineAutoPrintDocu(String userId)
                    throws DataStoreException {
        // A read with the resolver's fallback id reaches the datastore unchanged.
        return commonServiceClient.getDataStoreAccess().getOnlineOfflineAutoPrintDocuAccess()
                        .isOnlineOfflineAutoPrintDocu(userId);
    }

    void setOnlineOfflineAutoPrintDocu(String userId, boolean setting) throws DataStoreException {
        commonServiceClient.getDataStoreAccess().getOnlineOfflineAutoPrintDocuAccess()
                        .setOnlineOfflineAutoPrintDocu(userId, setting);
    }

    void initAutoPrintDocuFor(String userId) throws DataStoreException {
        commonServiceClient.getDataStoreAccess().getOnlineOfflineAutoPrintDocuAccess().initAutoPrintDocuFor(userId);
    }
}
