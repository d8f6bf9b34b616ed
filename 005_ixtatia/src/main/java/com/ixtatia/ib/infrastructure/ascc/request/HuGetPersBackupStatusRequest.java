/*
 * Immutable request carrying only a vehicle FIN for the pers-backup status query, built from a
 * plain FIN or from the matching backend request data.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class HuGetPersBackupStatusRequest extends Request {

    private final String fin;

    public HuGetPersBackupStatusRequest(final String fin) {
        this.fin = fin;
    }

    public HuGetPersBackupStatusRequest(final BackendRequestData.HuGetPersBackupStatusRequestData requestData) {
        this(requestData.getFin());
    }

    public String getFin() {
        return fin;
    }

    @Override
    public String toString() {
        // The log label leaves out the Hu prefix of the class name.
        return "GetPersBackupStatusRequest{" + "fin='" + fin + '\'' + '}';
    }

}
