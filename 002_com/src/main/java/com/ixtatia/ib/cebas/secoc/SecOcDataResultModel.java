/*
 * Collects the outcome of each SecOc teach-in step (certificate read, job execution, sharing and
 * distributing the encrypted secret, enhancing access rights), plus a CSR creation error flag and
 * an optional exception. Each step result is an Optional that stays empty until its setter runs,
 * so empty means nothing was recorded for that step, while true or false is its reported outcome.
 */
package com.ixtatia.ib.cebas.secoc;

import java.util.Optional;

public class SecOcDataResultModel {

	private Optional<Boolean> ecuCertificateRead = Optional.empty();

	private Optional<Boolean> secOCJobExecution = Optional.empty();

	private Optional<Boolean> secOcShareEncryptedSecret = Optional.empty();

	private Optional<Boolean> secOcDistributeEncryptedSecret = Optional.empty();

	private Optional<Boolean> secOcEnhanceAccessRights = Optional.empty();

	private boolean csrCreatedError;

	private SecOcIbTeachInException secOcIbTeachInException;

	Optional<Boolean> isEcuCertificateRead() {
		return ecuCertificateRead;
	}

	void setEcuCertificateRead(boolean val) {
		// The boolean is boxed before wrapping, so the result is always a present Optional; no
		// setter resets a step to empty.
		this.ecuCertificateRead = Optional.ofNullable(val);
	}

	Optional<Boolean> isSecOCJobExecution() {
		return secOCJobExecution;
	}

	void setSecOCJobExecution(boolean val) {
		this.secOCJobExecution = Optional.ofNullable(val);
	}

	Optional<Boolean> isSecOcShareEncryptedSecret() {
		return secOcShareEncryptedSecret;
	}

	void setSecOcShareEncryptedSecret(boolean val) {
		this.secOcShareEncryptedSecret = Optional.ofNullable(val);
	}

	Optional<Boolean> isSecOcDistributeEncryptedSecret() {
		return secOcDistributeEncryptedSecret;
	}

	void setSecOcDistributeEncryptedSecret(boolean val) {
		this.secOcDistributeEncryptedSecret = Optional.ofNullable(val);
	}

	Optional<Boolean> isSecOcEnhanceAccessRights() {
		return secOcEnhanceAccessRights;
	}

	void setSecOcEnhanceAccessRights(boolean val) {
		this.secOcEnhanceAccessRights = Optional.ofNullable(val);
	}

	boolean isCsrCreatedError() {
		return csrCreatedError;
	}

	void setCsrCreatedError(boolean val) {
		this.csrCreatedError = val;
	}

	Optional<SecOcIbTeachInException> getSecOcIbTeachInException() {
		return Optional.ofNullable(secOcIbTeachInException);
	}

	void setSecOcIbTeachInException(SecOcIbTeachInException val) {
		this.secOcIbTeachInException = val;
	}

}
