/*
 * Builds the reader that supplies backend SK IDs, choosing its source from a flag fixed at
 * construction. When the flag is set, it creates a ping-based reader, and ping access must be
 * present. Otherwise the reader wraps the ASAM service. The ping reader also takes its Diogenes
 * name from the ASAM service, so that service is needed on both paths.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.BackendSkIdReaderByService;
import com.ixtatia.ib.cebas.ping.BackendSkIdReaderByPing;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;

import java.util.Optional;

public class BackendSkIdReaderBuilder implements IBuilder<IBackendSkIdReader> {

    private final boolean isUsePingAsMainDataSourceForModel;
    private final IPingAccess pingAccess;
    private final IAsamService certReplEcuAsamAccess;

    public BackendSkIdReaderBuilder(boolean isUsePingAsMainDataSourceForModel, IPingAccess pingAccess,
            IAsamService certReplEcuAsamAccess) {
        this.isUsePingAsMainDataSourceForModel = isUsePingAsMainDataSourceForModel;
        this.pingAccess = pingAccess;
        this.certReplEcuAsamAccess = certReplEcuAsamAccess;

    }

    @Override
    public IBackendSkIdReader build() throws EcuBlServiceException {
        IBackendSkIdReader reader;
        if (isUsePingAsMainDataSourceForModel) {
            // A null ping access becomes an empty Optional here, and the build then ends with an
            // EcuBlServiceException instead of returning a reader.
            Optional<IPingAccess> pingServiceAccess = getPingServiceAccess();
            if (!pingServiceAccess.isPresent()) {
                throw new EcuBlServiceException("PingServiceAccess is not available");
            }
            reader = new BackendSkIdReaderByPing(pingServiceAccess.get(), getDiogenesName());
        } else {
            // Ping access is not consulted on this path, so it may be null.
            reader = new BackendSkIdReaderByService(certReplEcuAsamAccess);
        }
        return reader;
    }

    private Optional<IPingAccess> getPingServiceAccess() {
        return Optional.ofNullable(pingAccess);
    }

    public String getDiogenesName() {
        return certReplEcuAsamAccess.getDiogenesName();
    }
}
