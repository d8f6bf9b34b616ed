package com.ixtatia.ib.cebas.certrepl;

/**
 * Interface between CertificateReplacementTool and the Tool.
 */
public interface ICertificateReplacementEtmToolContext extends ICertificateReplacementToolContextBase {
}
