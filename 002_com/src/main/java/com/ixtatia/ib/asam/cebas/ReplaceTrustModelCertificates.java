/*
 * Thin front for a trust-model certificate replacement. It holds one context and forwards each
 * replace call to it unchanged, returning the context's status result and letting
 * ControlFlowException or AsamAccessException propagate to the caller.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ReplaceTrustModelCertificates {

	private final ReplaceTrustModelCertificatesContext replaceTmCertificatesContext;

	public ReplaceTrustModelCertificates(final ReplaceTrustModelCertificatesContext replaceTmCertificatesContext) {
		this.replaceTmCertificatesContext = replaceTmCertificatesContext;
	}

	public TrustModelReplaceCertificatesStatusResult replace(final TrustModelPDUCertificatesData replaceTmCertificatesData) throws ControlFlowException, AsamAccessException {
		return replaceTmCertificatesContext.replace(replaceTmCertificatesData);
	}
}
