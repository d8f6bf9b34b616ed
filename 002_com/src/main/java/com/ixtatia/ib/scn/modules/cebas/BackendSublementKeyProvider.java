/*
 * Decides whether an ECU needs a backend key id and, if it does, reads that id.
 * retrieveScnBackendSkId first builds a resolver context from the shared provider context and asks
 * CebasRelevanceChecker whether secure coding is relevant. Only when it is relevant does it build
 * a reader. createBackendSkIdReader builds that reader from three values taken from the same
 * context: the ping-data setting, the optional ping access and a service adapter.
 */
package com.ixtatia.ib.scn.modules.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContext;
import com.ixtatia.ib.asam.cebas.CebasRelevanceChecker;
import com.ixtatia.ib.cebas.BackendSkIdReaderBuilder;
import com.ixtatia.ib.cebas.IBackendSkIdReader;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * This component provides the backend sublement key id for a specific ECU.
 *
 */
public class BackendSublementKeyProvider {

    private final BackendSublementKeyProviderContext context;

    public BackendSublementKeyProvider(BackendSublementKeyProviderContext context) {
        this.context = context;
    }

    /**
     * Returns empty only when secure coding is not relevant. When it is relevant, a null or empty
     * read throws instead of returning empty, so an empty result means the id is not needed.
     */
    public Optional<String> retrieveScnBackendSkId() throws ControlFlowException, AsamAccessException, EcuBlServiceException {

        CebasMcdSDGsResolverContext cebasMcdSDGsResolverContext = context.createCebasMcdSDGsResolverContext();
        boolean isSecureCodingRelevant = new CebasRelevanceChecker(cebasMcdSDGsResolverContext).checkSecureCodingRelevant();
        if (isSecureCodingRelevant) {
            IBackendSkIdReader reader = createBackendSkIdReader();
            String backendSkId = reader.read();
            if (backendSkId != null && !backendSkId.isEmpty()) {
                return Optional.of(backendSkId);
            } else {
                throw new IllegalStateException("required BkSKId is null or empty val=" + backendSkId);
            }
        } else {
            return Optional.empty();
        }
    }

    private IBackendSkIdReader createBackendSkIdReader() throws EcuBlServiceException {
        boolean usePingAsMainDataSourceForModel = context.isConfiguredToUsePingServiceDataAsSource();
        Optional<IPingAccess> pingServiceAccess = context.getPingServiceAccess();
        IAsamService serviceAdapter = context.createServiceAdapter();
        // An absent ping access is handed to the builder as null, together with the flag that
        // selects ping data as the main source for the model.
        BackendSkIdReaderBuilder builder = new BackendSkIdReaderBuilder(usePingAsMainDataSourceForModel, pingServiceAccess.orElse(null), serviceAdapter);
        IBackendSkIdReader reader = builder.build();
        return reader;
    }

}
