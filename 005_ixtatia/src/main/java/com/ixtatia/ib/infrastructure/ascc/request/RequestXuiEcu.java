package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

public class RequestXuiEcu {

	private String ecuName;

	private String codingBundleId;

	private String hardwarePartNumber;

	/**
	 * Null until setEcuApplications is called; toString then prints "null" for it.
	 */
	private List<EcuApplication> ecuApplications;

	/**
	 * Return ecuName.
	 * 
	 * @return ecuName
	 */
	public String getEcuName() {
		return ecuName;
	}

	/**
	 * Set ecuName.
	 * 
	 * @param ecuName the ecuName to set
	 */
	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	/**
	 * Return codingBundleId.
	 * 
	 * @return codingBundleId
	 */
	public String getCodingBundleId() {
		return codingBundleId;
	}

	/**
	 * Set codingBundleId.
	 * 
	 * @param codingBundleId the codingBundleId to set
	 */
	public void setCodingBundleId(String codingBundleId) {
		this.codingBundleId = codingBundleId;
	}

	/**
	 * Return hardwarePartNumber.
	 * 
	 * @return hardwarePartNumber
	 */
	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}

	/**
	 * Set hardwarePartNumber.
	 * 
	 * @param hardwarePartNumber the hardwarePartNumber to set
	 */
	public void setHardwarePartNumber(String hardwarePartNumber) {
		this.hardwarePartNumber = hardwarePartNumber;
	}

	/**
	 * Return ecuApplications.
	 * 
	 * @return ecuApplications
	 */
	public List<EcuApplication> getEcuApplications() {
		return ecuApplications;
	}

	/**
	 * Set ecuApplications.
	 * 
	 * @param ecuApplications the ecuApplications to set
	 */
	public void setEcuApplications(List<EcuApplication> ecuApplications) {
		// Stored as given without copying, so the caller and this object share the same list.
		this.ecuApplications = ecuApplications;
	}

	@Override
	public String toString() {
		// Prints every field, and this is what appears for each ECU inside GetXUIRequest.toString.
		return new StringBuilder("RequestXuiEcu [ecuName=").append(ecuName)
			.append(", codingBundleId=")
			.append(codingBundleId)
			.append(", hardwarePartNumber=")
			.append(hardwarePartNumber)
			.append(", ecuApplications=")
			.append(ecuApplications)
			.append("]")
			.toString();
	}
}
