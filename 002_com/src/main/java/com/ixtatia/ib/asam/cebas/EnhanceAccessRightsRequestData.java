/*
 * Immutable holder for the enhanced rights certificate. The array is copied on the way in and on
 * the way out, and a null array throws NullPointerException.
 */
package com.ixtatia.ib.asam.cebas;

public class EnhanceAccessRightsRequestData {
    private final byte[] enhancedRightsCertificate;

    public EnhanceAccessRightsRequestData(byte[] enhancedRightsCertificate) {
        this.enhancedRightsCertificate = enhancedRightsCertificate.clone();
    }

    byte[] getEnhancedRightsCertificate() {
        return enhancedRightsCertificate.clone();
    }
}
