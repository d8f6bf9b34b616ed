/*
 * Public entry for replacing trust-model ECU certificates. It holds an injected context and
 * forwards each replace call to it unchanged, so the diagnostic call, parameter building and
 * result parsing all live in ReplaceTrustModelEcuCertificatesContext.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ReplaceTrustModelEcuCertificates {

    private final ReplaceTrustModelEcuCertificatesContext replaceTmCertificatesContext;

    public ReplaceTrustModelEcuCertificates(
            final ReplaceTrustModelEcuCertificatesContext replaceTmCertificatesContext) {
        this.replaceTmCertificatesContext = replaceTmCertificatesContext;
    }

    public TrustModelEcuCertificatesStatusResult replace(
            final TrustModelEcuCertificatesData replaceTmCertificatesData)
            throws ControlFlowException, AsamAccessException {
        return this.replaceTmCertificatesContext.replace(replaceTmCertificatesData);

    }

}
