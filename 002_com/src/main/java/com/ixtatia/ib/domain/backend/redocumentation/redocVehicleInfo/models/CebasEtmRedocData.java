/*
 * Immutable request value that extends ZblRequest and carries a diogenes name plus an ETM public
 * key and certificate chain id. The key and the chain id may be null, and their getters wrap them
 * in Optional.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.Optional;

@SuppressWarnings("PMD.DataClass")
public class CebasEtmRedocData extends ZblRequest {
	
	private final String diogenesName;
	private final String etmPublicKey;
	private final String etmCertificateChainId;

	/**
	 * The argument order is name, chain id, key, which is not the field declaration order.
	 * Swapping the last two still compiles because both are strings.
	 */
	public CebasEtmRedocData(String diogenesName, String etmCertificateChainId, String etmPublicKey) {
		super();
		this.diogenesName = diogenesName;
		this.etmCertificateChainId = etmCertificateChainId;
		this.etmPublicKey = etmPublicKey;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * Returns Optional.empty() when null was passed for the key; the chain id getter below behaves
	 * the same way.
	 */
	public Optional<String> getEtmPublicKey() {
		return Optional.ofNullable(etmPublicKey);
	}

	public Optional<String> getEtmCertificateChainId() {
		return Optional.ofNullable(etmCertificateChainId);
	}

	@Override
	public String toString() {
		return "CebasEtmRedocData [diogenesName=" + diogenesName + ", etmPublicKey=" + etmPublicKey
				+ ", etmCertificateChainId=" + etmCertificateChainId + "]";

	}

}
