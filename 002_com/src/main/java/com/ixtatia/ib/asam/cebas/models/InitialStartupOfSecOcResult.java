/*
 * Pairs the SecOC startup status with the PKI code infos returned alongside it.
 */
package com.ixtatia.ib.asam.cebas.models;

import java.util.List;

public class InitialStartupOfSecOcResult {

	private final InitialStartupOfSecOcStatus secOcStatus;
	private final List<PkiCodeInfo> pkiCodeInfos;

	public InitialStartupOfSecOcResult(InitialStartupOfSecOcStatus secOcStatus, List<PkiCodeInfo> pkiCodeInfos) {
		this.secOcStatus = secOcStatus;
		// Stores the list reference as given, without a copy or a null check.
		this.pkiCodeInfos = pkiCodeInfos;
	}

	public InitialStartupOfSecOcStatus getStatus() {
		return secOcStatus;
	}

	public List<PkiCodeInfo> getPkiCodeInfos() {
		return pkiCodeInfos;
	}
}
