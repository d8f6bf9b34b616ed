/*
 * Mutable holder for a signature string together with its own id and two reference ids. All four
 * are plain strings that are stored without checks or lookups.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

public class CodingSignatureModel {

	private String id;
	private String signatur;
	private String codingRefId;
	private String certificateRefId;

	public String getSignatur() {
		return signatur;
	}

	public void setSignatur(String signatur) {
		this.signatur = signatur;
	}

	public String getCodingRefId() {
		return codingRefId;
	}

	public void setCodingRefId(String id) {
		this.codingRefId = id;
	}

	public String getCertificateRefId() {
		return certificateRefId;
	}

	public void setCertificateRefId(String certificateRefId) {
		this.certificateRefId = certificateRefId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
