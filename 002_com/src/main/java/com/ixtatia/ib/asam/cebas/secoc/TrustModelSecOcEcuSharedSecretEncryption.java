/*
 * Thin public front for the encryption step: it passes each request model to an encryption context
 * and returns the TrustModelSecOcModel it builds, the type the distribution context sends.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcRequestModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelSecOcEcuSharedSecretEncryption {

    private final TrustModelSecOcEcuSharedSecretEncryptionContext encryptionContext;

    public TrustModelSecOcEcuSharedSecretEncryption(TrustModelSecOcEcuSharedSecretEncryptionContext encryptionContext) {
        this.encryptionContext = encryptionContext;
    }

    /**
     * Pure delegation; no validation or conversion, and exceptions from the context propagate
     * unchanged.
     */
    public TrustModelSecOcModel encrypt(TrustModelSecOcRequestModel tmSecOcRequestModel)
            throws ControlFlowException, AsamAccessException {
        return encryptionContext.encrypt(tmSecOcRequestModel);
    }
}
