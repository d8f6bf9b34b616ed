/*
 * Package-private context that answers the ETM questions for certificate replacement. Each method
 * forwards straight to the CebasTool held by CertificateReplacementToolContextBase, so results and
 * exceptions are that tool's own.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class CertificateEtmToolContext extends CertificateReplacementToolContextBase {

    CertificateEtmToolContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    boolean isEcuConfiguredForEtm(IEcuBl ecu) throws ControlFlowException {
        return getCebasTool().isEcuConfiguredForEtm(ecu);
    }

    /**
     * The Optional and any TargetBackendIdProviderException both pass through from the tool
     * unchanged, so callers must handle both outcomes.
     */
    Optional<String> getTargetEtmRootSKId() throws TargetBackendIdProviderException {
        return getCebasTool().getTargetEtmRootSKId();
    }

    boolean isRootCertificateReplacementConfiguredForEtmViaDebugIni(IEcuBl ecu) throws ControlFlowException {
        return getCebasTool().isRootCertificateReplacementConfiguredForEtmViaDebugIni(ecu);
    }
}
