/* Replacement for the ASCC client library (served by no registry): XML data class EcuResponseV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuResponseV2 {

	private byte[] backendKeyIdentifier;
	private String diogenesName;
	private String hwPartNumber;
	private EcuDataResponseV2 _new;
	private UsedCertificateV2 usedCertificate;

	public byte[] getBackendKeyIdentifier() {
		return backendKeyIdentifier;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getHwPartNumber() {
		return hwPartNumber;
	}

	public EcuDataResponseV2 getNew() {
		return _new;
	}

	public UsedCertificateV2 getUsedCertificate() {
		return usedCertificate;
	}
}
