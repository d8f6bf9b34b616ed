/*
 * Classifies certificate replacement outcomes, and each constant fixes at construction whether it
 * counts as failed.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.secoc.ICebasResultType;

public enum CertificateReplacementResultType implements ICebasResultType {

	CERT_REPL_EXECUTION_OK(false),
	CERT_REPL_EXECUTION_FAILED(true),
	CERT_REPL_EXECUTION_SKIPPED(true),
	CERT_REPL_NOT_EXECUTED_MISSING_CEBAS_RIGHTS(true),
	CERT_REPL_VERIFICATION_FAILED(true),
	CERT_REPL_ECU_CREATION_FAILED(true),
	CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR(true),
	CERT_REPL_NOT_EXECUTED_BACKEND_ERROR(true),
	CERT_REPL_NOT_EXECUTED_IS_NOT_REQUIRED(false),
	CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT(false),
	CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_USABLE(false),
	CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT(false),
	CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_USABLE(false);
	
	/**
	 * Returned unchanged by hasFailed.
	 */
	private final boolean certReplFailed;
	
	private CertificateReplacementResultType(final boolean certReplFailed) {
		this.certReplFailed = certReplFailed;
	}
	
	@Override
	public boolean hasFailed() {
		return this.certReplFailed;
	}
	
	/**
	 * Only CERT_REPL_EXECUTION_OK is a success, so success and hasFailed are not opposites:
	 * CERT_REPL_NOT_EXECUTED_IS_NOT_REQUIRED returns false from both, while
	 * CERT_REPL_EXECUTION_SKIPPED has failed.
	 */
	@Override
	public boolean success() {
		if(this == CERT_REPL_EXECUTION_OK) {
			return true;
		}
		return false;
	}

}
