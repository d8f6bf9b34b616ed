/*
 * Holds the collaborators that CertificateSerialNumberProvider uses: the certificate
 * identification reader and the enhanced-rights checker, both injected through setters and null
 * until set. It also offers a factory for the SECOC_001 error.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReader;
import com.ixtatia.ib.cebas.tools.CebasEnhancedRightChecker;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSecOc;

class CertificateSerialNumberProviderContext {

	private DiagAuthCertIdentReader certificateIdentificationReader;
	private CebasEnhancedRightChecker cebasEnhancedRightChecker;

	DiagAuthCertIdentReader getCertificateIdentificationReader() {
		return certificateIdentificationReader;
	}

	void setCertificateIdentificationReader(DiagAuthCertIdentReader certificateIdentificationReader) {
		this.certificateIdentificationReader = certificateIdentificationReader;
	}

	public CebasEnhancedRightChecker getCebasEnhancedRightChecker() {
		return cebasEnhancedRightChecker;
	}

	public void setCebasEnhancedRightChecker(CebasEnhancedRightChecker cebasEnhancedRightChecker) {
		this.cebasEnhancedRightChecker = cebasEnhancedRightChecker;
	}

	/**
	 * Builds a new error on each call, carrying only the SECOC_001 definition and no ECU name.
	 */
	public IbError getIbErrorWith_SECOC_001() {
		return IbErrorBuilder.withDefinition(IbErrorCodesSecOc.SECOC_001).build();
	}
}
