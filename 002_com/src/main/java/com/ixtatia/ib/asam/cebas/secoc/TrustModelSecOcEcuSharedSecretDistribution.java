/*
 * Public entry point for the trust-model distribution step. It delegates each call to a context,
 * whose distribute method is package-private, and returns that context's status result unchanged.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelSecOcEcuSharedSecretDistribution {

    private final TrustModelSecOcEcuSharedSecretDistributionContext distributionContext;

    public TrustModelSecOcEcuSharedSecretDistribution(TrustModelSecOcEcuSharedSecretDistributionContext distributionContext) {
        this.distributionContext = distributionContext;
    }

    /**
     * Adds no checks or conversion; any exception from the context reaches the caller as it is.
     */
    public TrustModelSecOcStatusResult distribute(TrustModelSecOcModel tmSecOcModel)
            throws ControlFlowException, AsamAccessException {
        return distributionContext.distribute(tmSecOcModel);
    }
}
