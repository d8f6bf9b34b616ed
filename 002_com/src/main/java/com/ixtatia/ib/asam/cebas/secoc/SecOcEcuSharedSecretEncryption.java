/*
 * Fixes SecOcEcuBase to the shared-secret encryption service, so execute sends certificate data
 * there and returns a SecOcModel.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.IAsamService;

public class SecOcEcuSharedSecretEncryption extends SecOcEcuBase {

    private static final String sharedSecretEncryptionServiceId = "SecOC_ECU_Shared_Secret_Encryption_Start";

    public SecOcEcuSharedSecretEncryption(IAsamService vsmAsamServiceAdapter) {
        super(sharedSecretEncryptionServiceId, vsmAsamServiceAdapter);
    }
}
