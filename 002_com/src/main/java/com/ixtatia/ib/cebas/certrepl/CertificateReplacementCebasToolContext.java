/*
 * Adds one accessor to the shared context base: the target backend subject key id, taken from
 * CebasTool on each call. Provider failures are thrown as TargetBackendIdProviderException for
 * CertificateReplacementCebasTool to map.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

/**
 * All Interactions needed for processing of {@link CertificateReplacementCebasTool}.
 * 
 */
class CertificateReplacementCebasToolContext extends CertificateReplacementToolContextBase {

    CertificateReplacementCebasToolContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    String getTargetBackendSKId() throws TargetBackendIdProviderException {
        return getCebasTool().getTargetBackendSKId();
    }
}
