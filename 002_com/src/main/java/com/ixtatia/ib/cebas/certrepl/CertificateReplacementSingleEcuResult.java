/*
 * Pairs an ECU name with its certificate replacement result type in final fields and exposes both
 * through the single-ECU result interface. getType returns the type as an ICebasResultType.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.secoc.ICebasResultType;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;

public class CertificateReplacementSingleEcuResult implements ICebasSingleEcuResult {
	private final String diogensName;
	private final CertificateReplacementResultType type;
	
	public CertificateReplacementSingleEcuResult(String diogensName, CertificateReplacementResultType type) {
		this.diogensName = diogensName;
		this.type = type;
	}

	@Override
	public String getDiogensName() {
		return diogensName;
	}

	@Override
	public ICebasResultType getType() {
		return type;
	}
}
