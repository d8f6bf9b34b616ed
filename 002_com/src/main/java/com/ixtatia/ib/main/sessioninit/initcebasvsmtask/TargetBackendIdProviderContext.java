/*
 * Supplies a target backend id provider with vehicle data and key identifiers from two sources:
 * optional replacement values in the debug ini and values read from the VSM through the Cebas
 * service client. Reads from the VSM need a Cebas service client and throw IllegalStateException
 * without one. The debug ini getters and isVehicleEtm fall back to empty or false instead. ECU and
 * ASAM access errors from the VSM are wrapped in TargetBackendIdProviderException.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class TargetBackendIdProviderContext {
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so instances come from code in this package, such as the builder used by
     * InitVehicleMasterEcuTaskContext.
     */
    TargetBackendIdProviderContext(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    /**
     * Empty when there is no debug ini; otherwise whatever the debug ini returns, which may itself
     * be empty.
     */
    public Optional<String> getCertificateReplacementCebasBSKIDFromDebugIni() {
        final Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();

        if (optDebugIni.isPresent()) {
            return optDebugIni.get()
                    .getCertificateReplacementCebasBSKID();
        }
        return Optional.empty();
    }

    /**
     * Same fallback as the BSKID getter, reading the ETM root SKID replacement instead.
     */
    public Optional<String> getCertificateReplacementEtmRootSKIDFromDebugIni() {
        final Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();

        if (optDebugIni.isPresent()) {
            return optDebugIni.get()
                    .getCertificateReplacementEtmRootSKID();
        }
        return Optional.empty();
    }

    /**
     * Asks the client for its VSM ECU, then reads the current backend SKID through that ECU's
     * Cebas client.
     */
    public String readBackendSkIdFromVsm() throws ControlFlowException, TargetBackendIdProviderException {
        final Optional<ICebasServiceClient> optCebasServiceClient = commonServiceClient.getCebasServiceClient();

        if (optCebasServiceClient.isPresent()) {
            final ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            try {
                return cebasServiceClient.getCebasEcuServiceClientFor(cebasServiceClient.getVsmEcu())
                        .readCurrentBackendSkId();
            } catch (EcuBlServiceException | AsamAccessException e) {
                throw new TargetBackendIdProviderException(e);
            }
        } else {
            throw new IllegalStateException("Application Error Cebas Service Client is mandatory within this context");
        }
    }

    /**
     * Same lookup and error handling as readBackendSkIdFromVsm, but reads the ETM root subject key
     * identifier and returns that call's Optional unchanged.
     */
    public Optional<String> readRootSkidForEtmFromVsm() throws ControlFlowException, TargetBackendIdProviderException {
        final Optional<ICebasServiceClient> optCebasServiceClient = commonServiceClient.getCebasServiceClient();

        if (optCebasServiceClient.isPresent()) {
            final ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            try {
                return cebasServiceClient.getCebasEcuServiceClientFor(cebasServiceClient.getVsmEcu())
                        .readCurrentRootSubjectKeyIdentifierForEtm();
            } catch (EcuBlServiceException | AsamAccessException e) {
                throw new TargetBackendIdProviderException(e);
            }
        } else {
            throw new IllegalStateException("Application Error Cebas Service Client is mandatory within this context");
        }
    }

    /**
     * Looks up the Cebas service client twice. It yields false when the client is absent rather
     * than throwing, unlike the VSM reads.
     */
    public boolean isVehicleEtm() {
        if (commonServiceClient.getCebasServiceClient()
                .isPresent()) {
            return commonServiceClient.getCebasServiceClient()
                    .get()
                    .isVehicleETM();
        } else {
            return false;
        }
    }
}
