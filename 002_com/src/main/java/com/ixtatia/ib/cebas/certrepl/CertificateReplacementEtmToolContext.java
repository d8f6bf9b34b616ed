/*
 * Exposes ETM-related queries for certificate replacement by forwarding each call unchanged to the
 * CebasTool or ICebasContext held by CertificateReplacementToolContextBase. The methods add no
 * logic or caching, so every answer comes straight from those two collaborators, including checked
 * exceptions and empty Optionals.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class CertificateReplacementEtmToolContext extends CertificateReplacementToolContextBase {

    CertificateReplacementEtmToolContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    boolean isEcuConfiguredForEtm(IEcuBl ecu) throws ControlFlowException {
        return getCebasTool().isEcuConfiguredForEtm(ecu);
    }

    /**
     * Empty when the tool reports no target root SK id; a TargetBackendIdProviderException from
     * the tool reaches the caller.
     */
    Optional<String> getTargetEtmRootSKId() throws TargetBackendIdProviderException {
        return getCebasTool().getTargetEtmRootSKId();
    }

    boolean isVehicleEtm() {
        return getCebasContext().isVehicleETM();
    }

    boolean isRootCertificateReplacementConfiguredForEtmViaDebugIni(IEcuBl ecu) throws ControlFlowException {
        return getCebasTool().isRootCertificateReplacementConfiguredForEtmViaDebugIni(ecu);
    }

    /**
     * Ping settings come from the session context rather than from the tool, unlike the per-ECU
     * queries above.
     */
    boolean isUsePingAsMainDataSourceForModel() {
        return getCebasContext().isUsePingAsMainDataSourceForModel();
    }
    
    Optional<IPingAccess> getPingServiceAccess() {
        return getCebasContext().getPingServiceAccess();
    }
}
