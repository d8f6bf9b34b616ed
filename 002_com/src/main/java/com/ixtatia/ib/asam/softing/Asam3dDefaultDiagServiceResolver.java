/*
 * Finds a default diagnostic service by its identifier. fetch runs a linear scan of the
 * all-services folder, taken from the given AsamSoftingImpl, on a worker thread while the caller
 * blocks. The scan returns an Optional, and an empty result is turned on the calling side into an
 * AsamAccessException tagged with the Diogenes name.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.core.asam3d.Asam3dAllServicesFolder;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;

import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * Allows to reach {@link ICAsam3dDefaultDiagService} by its ID.
 */
class Asam3dDefaultDiagServiceResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(Asam3dDefaultDiagServiceResolver.class);

    /**
     * Provides the services folder, which is fetched again on each fetch call and not cached.
     */
    private final AsamSoftingImpl asamSoftingImpl;

    public Asam3dDefaultDiagServiceResolver(AsamSoftingImpl asamSoftingImpl) {
        this.asamSoftingImpl = asamSoftingImpl;
    }

    /**
     * The Diogenes name is used only to label the error when no service matches.
     */
    public ICAsam3dDefaultDiagService fetch(String serviceID, String diogenesName) throws AsamAccessException,
            ControlFlowException {

        final Optional<ICAsam3dDefaultDiagService> optResult = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
                new DiagServiceResolverCallable(serviceID), AsamAccessException.class);
        if (optResult.isPresent()) {
            return optResult.get();
        } else {
            throw buildAsamAccessException(serviceID, diogenesName);
        }
    }

    /**
     * Builds the exception but does not throw it; fetch throws it so the failure appears at the
     * call site.
     */
    private AsamAccessException buildAsamAccessException(String serviceID, String diogenesName) {
        final String errorMessage = "Service not found id= " + serviceID;
        logger.error(errorMessage);
        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
                .withDiogenesName(diogenesName)
                .build();

        return new AsamAccessException(errorMessage, ibError);
    }

    private class DiagServiceResolverCallable implements Callable<Optional<ICAsam3dDefaultDiagService>> {
        private final String serviceID;

        public DiagServiceResolverCallable(String serviceID) {
            this.serviceID = serviceID;
        }

        @Override
        public Optional<ICAsam3dDefaultDiagService> call() throws AsamAccessException {
            // The folder is cast to the concrete Asam3dAllServicesFolder so it can be read by
            // index and size.
            final Asam3dAllServicesFolder folder = (Asam3dAllServicesFolder) asamSoftingImpl.getAsam3dAllServicesFolder();
            int size = folder.size();
            // Entries that are not default diagnostic services are skipped, and the first entry
            // whose identifier equals serviceID exactly, with case counted, is returned.
            for (int i = 0; i < size; i++) {
                final Object obj = folder.get(i);

                if (obj instanceof ICAsam3dDefaultDiagService) {
                    final ICAsam3dDefaultDiagService defaultDiagService = (ICAsam3dDefaultDiagService) obj;
                    String serviceIDDefaultDiagService = defaultDiagService.getIdentifier();
                    if (serviceIDDefaultDiagService.equals(serviceID)) {
                        return Optional.of(defaultDiagService);
                    }
                }
            }
            // An empty Optional means no entry matched; fetch turns it into
            // ECU_DIAG_SERVICE_EXE_ERROR.
            return Optional.empty();
        }

    }

}
