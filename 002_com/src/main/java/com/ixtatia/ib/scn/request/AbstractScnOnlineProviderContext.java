/*
 * Base context that an SCN online provider uses to get data for one ECU through the common and SCN
 * service clients. It holds the ECU and both clients, and builds each helper on every call. The
 * backend subkey identifier comes from a fresh key provider, the Diogenes name from the
 * ECU-specific common client, and the vehicle data and logger straight from the common client.
 * createGetMScnOnlineContext bundles the secure coding relevance and the Diogenes name into a new
 * GetMScnOnlineContext. Subclasses supply only which ECU context is returned, reading it through
 * getCommonEcuServiceClient.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.modules.cebas.BackendSublementKeyProvider;
import com.ixtatia.ib.scn.modules.cebas.BackendSublementKeyProviderContext;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

import javax.xml.bind.DatatypeConverter;

/**
 * Context for pre and post execute stuff of a SCN request
 *
 */
abstract class AbstractScnOnlineProviderContext implements IScnOnlineProvider.IScnOnlineProviderContext {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    /**
     * No null checks are made here, so a null client fails only when a method first uses it.
     */
    AbstractScnOnlineProviderContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Searches for the backendSubKey identifier.
     *
     * @return backendSubKeyIdentifier as byte array, or null if none is available
     * @throws ControlFlowException
     * @throws AsamAccessException
     * @throws EcuBlServiceException
     */
    @Override
    public byte[] calcBackendKeyIdentifier() throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        // Get scn backend subkey identifier
        BackendSublementKeyProviderContext backendSublementKeyProviderContext = new BackendSublementKeyProviderContext(ecu,
                commonServiceClient);
        // A new provider and context are built on every call, so the identifier is not cached
        // between calls.
        BackendSublementKeyProvider backendSKIdentifier = new BackendSublementKeyProvider(backendSublementKeyProviderContext);
        Optional<String> optBackendKeyIdentifier = backendSKIdentifier.retrieveScnBackendSkId();
        // Stays null when the provider reports no identifier, so callers must handle a null result
        // rather than an empty array.
        byte[] backendKeyIdentifier = null;
        if(optBackendKeyIdentifier.isPresent()) {
            // The identifier arrives as a hex string and becomes two characters per byte, e.g.
            // "0A1F" gives {0x0A, 0x1F}; an odd-length or non-hex string makes parseHexBinary
            // throw IllegalArgumentException.
            backendKeyIdentifier = DatatypeConverter.parseHexBinary(optBackendKeyIdentifier.get());
        }
        return backendKeyIdentifier;
    }

    @Override
    public String getDiogenesName() throws ControlFlowException {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    @Override
    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    @Override
    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Secure coding relevance is read first, then the Diogenes name, and both are copied into the
     * new context; a ControlFlowException from either lookup stops the creation.
     */
    public GetMScnOnlineContext createGetMScnOnlineContext() throws ControlFlowException {
        boolean isEcuSecureCodingRelevant = isEcuSecureCodingRelevant();
        String diogenesName = getDiogenesName();
        return new GetMScnOnlineContext(commonServiceClient, isEcuSecureCodingRelevant, diogenesName);
    }

    /**
     * @return true if ecu is relevant for secure coding
     * @throws ControlFlowException secure coding relevance cannot be detected
     */
    private boolean isEcuSecureCodingRelevant() throws ControlFlowException {
        return getCebasServiceClient().isEcuSecureCodingRelevant(ecu);
    }

    private ICebasServiceClient getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient();
    }


    /**
     * Looked up again on each call; protected so subclasses can read ECU data, as the post-VP
     * context does for its stored ECU context.
     */
    protected ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

}
