/* Replacement for the ASCC client library (served by no registry): JSON data class ASCISCertAndChainRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.ascis.v20250701;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class ASCISCertAndChainRequestBO implements IServiceRequest {

	private Client client;
	private String csrEcuPublicKey;
	private String csrSupplierPublicKey;
	private String csrSupplierSignatureData;
	private String hardwarePartNumber;
	private String ski;
	private String vin;

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public String getCsrEcuPublicKey() {
		return csrEcuPublicKey;
	}

	public void setCsrEcuPublicKey(String csrEcuPublicKey) {
		this.csrEcuPublicKey = csrEcuPublicKey;
	}

	public String getCsrSupplierPublicKey() {
		return csrSupplierPublicKey;
	}

	public void setCsrSupplierPublicKey(String csrSupplierPublicKey) {
		this.csrSupplierPublicKey = csrSupplierPublicKey;
	}

	public String getCsrSupplierSignatureData() {
		return csrSupplierSignatureData;
	}

	public void setCsrSupplierSignatureData(String csrSupplierSignatureData) {
		this.csrSupplierSignatureData = csrSupplierSignatureData;
	}

	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}

	public void setHardwarePartNumber(String hardwarePartNumber) {
		this.hardwarePartNumber = hardwarePartNumber;
	}

	public String getSki() {
		return ski;
	}

	public void setSki(String ski) {
		this.ski = ski;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<ASCISCertAndChainResponseBO> getExpectedResponseType() {
		return ASCISCertAndChainResponseBO.class;
	}
}
