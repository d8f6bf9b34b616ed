package com.ixtatia.ib.asam.cebas.models;

/**
 * Enum class to map the keys and the Expected value defined in an responseECUCertificateData
 * 
 *
 */
public enum EcuCertificateDataParameters {

    /**
     * Each id spells the same text as its constant name; getId() returns that text as the key.
     */
    Nonce("Nonce"),
    ECU_Certificate("ECU_Certificate"),
    Target_ECU_Certificate("Target_ECU_Certificate"),
    Data_Signature("Data_Signature"),
    Ephemeral_ECU_Public_Key("Ephemeral_ECU_Public_Key");
    
    private final String id;

    private EcuCertificateDataParameters(final String aId) {
        this.id = aId;
    }
    public String getId() {
        return this.id;
    }
}
