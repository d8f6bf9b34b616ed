/*
 * Collects certificate objects in insertion order in one mutable list. The getter hands out that
 * same list and not a copy, so changes made through it show up here, and
 * TrustModelSecOcRequestModel reads it to build its list of byte arrays.
 */
package com.ixtatia.ib.asam.cebas.models;

import java.util.ArrayList;
import java.util.List;

public class TrustModelSecOcEcuCertificatesData {

	private final List<TrustModelSecOcEcuCertificate> pduDataCertificatesList = new ArrayList<>();

	public void add(final TrustModelSecOcEcuCertificate pduDataCertificate) {
		this.pduDataCertificatesList.add(pduDataCertificate);
	}

	public List<TrustModelSecOcEcuCertificate> getPduDataCertificatesList() {
		return this.pduDataCertificatesList;
	}

	@Override
	public String toString() {
		return "TrustModelSecOcEcuCertificatesData = " + this.pduDataCertificatesList.toString();
	}
}
