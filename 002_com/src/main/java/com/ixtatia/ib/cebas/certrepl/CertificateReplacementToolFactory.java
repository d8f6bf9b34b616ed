/*
 * Static factories for the two certificate replacement tool variants, each built on a new context
 * that wraps the given CebasTool.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.tools.CebasTool;

/**
 * Used to get an tool - independent implementation of the ICertificateReplacement
 */
public final class CertificateReplacementToolFactory {

    /**
     * Private and empty, so the class serves only its static methods.
     */
    private CertificateReplacementToolFactory() {
    }

    /**
     * Every call creates a new context and tool; nothing is cached.
     */
    public static ICertificateReplacement createCertificateReplacementTool(final CebasTool cebasTool) {
        final ICertificateReplacementToolContext context = new CertificateReplacementToolContext(cebasTool);
        return new CertificateReplacementTool(context);
    }

    public static ICertificateReplacement createCertificateReplacementEtmTool(final CebasTool cebasTool) {
        final ICertificateReplacementEtmToolContext context = new CertificateReplacementEtmToolContext(cebasTool);
        return new CertificateReplacementEtmTool(context);
    }
}
