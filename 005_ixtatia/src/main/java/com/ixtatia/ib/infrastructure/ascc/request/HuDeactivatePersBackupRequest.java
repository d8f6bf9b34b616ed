/*
 * Immutable request carrying only a vehicle FIN for the deactivate-pers-backup call, built from a
 * plain FIN or from the matching backend request data.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class HuDeactivatePersBackupRequest extends Request {

    private final String fin;

    public HuDeactivatePersBackupRequest(final String fin) {
        this.fin = fin;
    }

    public HuDeactivatePersBackupRequest(final BackendRequestData.HuDeactivatePersBackupRequestData requestData) {
        this(requestData.getFin());
    }

    public String getFin() {
        return fin;
    }

    @Override
    public String toString() {
        // The log label leaves out the Hu prefix of the class name.
        return "DeactivatePersBackupRequest{" + "fin='" + fin + '\'' + '}';
    }

}
