/*
 * Fixed string values for the SecOc initial startup steps and the overall result, read through
 * getValue. Each value starts with a dot and ends with a semicolon, and callers receive it
 * unchanged.
 */
package com.ixtatia.ib.cebas.secoc;

enum SecOcAquaValue {

	SECOC_INITIALSTARTUP_READECUCERT(".SecOc.initialStartup.readEcuCert;"), SECOC_INITIALSTARTUP_JOB(
			".SecOc.initialStartup.Job;"), SECOC_INITIALSTARTUP_SHAREENCRYPTEDSECRET(
					".SecOc.initialStartup.shareEncryptedSecret;"), SECOC_INITIALSTARTUP_DISTRIBUTEENCRYPTEDSECRET(
							".SecOc.initialStartup.distributeEncryptedSecret;"), SECOC_INITIALSTARTUP_ENHANCEDRIGHTSCERTIFICATE(
									".SecOc.initialStartup.enhancedRightsCertificate;"), SECOC_INITIALSTARTUP_OVERALL(
											".SecOc.initialStartup.Overall;");
	private final String value;

	private SecOcAquaValue(final String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
