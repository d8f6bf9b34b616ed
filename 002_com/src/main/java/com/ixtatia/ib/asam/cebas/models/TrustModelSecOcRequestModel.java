/*
 * Carries the request values (nonce, ephemeral ECU public key and signature) as byte arrays copied
 * on every set and get, plus a certificate collection kept by reference.
 */
package com.ixtatia.ib.asam.cebas.models;

import com.google.common.collect.Lists;

import java.util.List;

public class TrustModelSecOcRequestModel {

	private byte[] nonce;
	private byte[] ephemeralECUPublicKey;
	private byte[] dataSignature;
	private TrustModelSecOcEcuCertificatesData certificates;

	public byte[] getNonce() {
		return nonce.clone();
	}

	public void setNonce(final byte[] nonce) {
		this.nonce = nonce.clone();
	}

	public byte[] getEphemeralECUPublicKey() {
		return ephemeralECUPublicKey.clone();
	}

	public void setEphemeralECUPublicKey(final byte[] ephemeralECUPublicKey) {
		this.ephemeralECUPublicKey = ephemeralECUPublicKey.clone();
	}

	public byte[] getDataSignature() {
		return dataSignature.clone();
	}

	public void setDataSignature(final byte[] dataSignature) {
		this.dataSignature = dataSignature.clone();
	}

	public void setCertificates(final TrustModelSecOcEcuCertificatesData certificates) {
		this.certificates = certificates;
	}

	/**
	 * Flattens the stored collection into a new list holding one byte array per certificate, in
	 * list order, each a fresh copy from getCertificate; setCertificates must run first, since a
	 * null collection makes the first line throw NullPointerException.
	 */
	public List<byte[]> getCertificates() {
		List<TrustModelSecOcEcuCertificate> pduDataCertificatesList = this.certificates.getPduDataCertificatesList();
		List<byte[]> certificates = Lists.newArrayList();
		for (TrustModelSecOcEcuCertificate certificate : pduDataCertificatesList) {
			certificates.add(certificate.getCertificate());
		}
		return certificates;
	}
}
