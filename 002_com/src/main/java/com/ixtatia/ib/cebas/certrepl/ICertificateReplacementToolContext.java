package com.ixtatia.ib.cebas.certrepl;

/**
 * Interface between CertificateReplacementTool and the Tool.
 */
public interface ICertificateReplacementToolContext extends ICertificateReplacementToolContextBase {

    /**
     * Only this context has a target backend SK ID; the ETM context only extends the base
     * interface.
     */
    String getTargetBackendSKId();

}
