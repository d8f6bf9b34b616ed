/*
 * Holds the per-ECU values of a redocumentation request as a mutable object that extends
 * ZblRequest. Only the constructor and the package-private setters write the fields. Code outside
 * this package can read the values through the getters, but can fill them only through a helper in
 * the same package such as RedocEcuRequestBuilder. Every field except diogenesName starts as null
 * and stays null until its setter runs. toString lists every field, and passes pin through
 * ConfidentialUtil.concealValue first.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareLegacy;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Map;

public class RedocEcuRequest extends ZblRequest {
	/**
	 * This is the only field fixed at construction. It is final and has no setter, so it cannot be
	 * replaced later, although it holds null if null was passed to the constructor.
	 */
	private final String diogenesName;
	/**
	 * Three builder paths write this field: flash data, navigation data and the direct part-number
	 * call. Whichever runs last decides the value.
	 */
	private String hardwarePartNumber;
	/**
	 * The setter stores the caller's list object itself, not a copy, so changes made to that list
	 * after setting show up here and in toString.
	 */
	private List<RedocEcuSoftwareLegacy> softwares;
	private String majorNumbers;
	private String estandSwid;
	/**
	 * The builder sets this either together with pin from radio code data or on its own; the later
	 * call overwrites the earlier one.
	 */
	private String serialNumber;
	/**
	 * getPin returns the full value. Only toString routes it through concealValue.
	 */
	private String pin;
	private String manufacturerNumber;
	private String assemblyDate;
	private List<String> scn;
	private String refc;
	private String cvn;
	/**
	 * Both maps are kept by reference, like the lists, and toString prints them using each map's
	 * own toString.
	 */
	private Map<String, String> ecuParameters;
	private Map<String, String> additionalComponents;
	private String provisioningCertificateId;
	private String certificateChainId;
	private SumsData sums;
	private MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData;
	private MBOSEcuCodingRedocData mbosEcuCodingRedocData;
	private CebasEtmRedocData cebasEtmRedocData;
	private CebasEtmEcuRedocData cebasEtmEcuRedocData;

	public RedocEcuRequest(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}

	/**
	 * The lower-case n in Partnumber differs from the getter and the field, and the builder calls
	 * the setter by this spelling from three places.
	 */
	void setHardwarePartnumber(String hardwarePartNumber) {
		this.hardwarePartNumber = hardwarePartNumber;
	}

	public List<RedocEcuSoftwareLegacy> getSoftwares() {
		return softwares;
	}

	void setSoftwares(List<RedocEcuSoftwareLegacy> softwares) {
		this.softwares = softwares;
	}

	public String getMajorNumbers() {
		return majorNumbers;
	}

	void setMajorNumbers(String majorNumbers) {
		this.majorNumbers = majorNumbers;
	}

	public String getEstandSwid() {
		return estandSwid;
	}

	void setEstandSwid(String estandSwid) {
		this.estandSwid = estandSwid;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getPin() {
		return pin;
	}

	void setPin(String pin) {
		this.pin = pin;
	}

	public String getManufacturerNumber() {
		return manufacturerNumber;
	}

	void setManufacturerNumber(String manufacturerNumber) {
		this.manufacturerNumber = manufacturerNumber;
	}

	public String getAssemblyDate() {
		return assemblyDate;
	}

	void setAssemblyDate(String assemblyDate) {
		this.assemblyDate = assemblyDate;
	}

	public List<String> getScn() {
		return scn;
	}

	void setScn(List<String> scn) {
		this.scn = scn;
	}

	public String getRefc() {
		return refc;
	}

	void setRefc(String refc) {
		this.refc = refc;
	}

	public String getCvn() {
		return cvn;
	}

	void setCvn(String cvn) {
		this.cvn = cvn;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	void setProvisioningCertificateId(String provisioningCertificateId) {
		this.provisioningCertificateId = provisioningCertificateId;
	}

	public String getProvisioningCertificateId() {
		return provisioningCertificateId;
	}

	public Map<String, String> getEcuParameters() {
		return ecuParameters;
	}

	void setEcuParameters(Map<String, String> ecuParameters) {
		this.ecuParameters = ecuParameters;
	}

	public Map<String, String> getAdditionalComponents() {
		return additionalComponents;
	}

	void setAdditionalComponents(Map<String, String> additionalComponents) {
		this.additionalComponents = additionalComponents;
	}

	public String getCertificateChainId() {
		return certificateChainId;
	}

	void setCertificateChainId(String certificateChainId) {
		this.certificateChainId = certificateChainId;
	}

	public SumsData getSums() {
		return sums;
	}

	void setSums(SumsData sums) {
		this.sums = sums;
	}
	
	public CebasEtmRedocData getCebasEtmRedocData() {
		return cebasEtmRedocData;
	}

	void setCebasEtmRedocData(CebasEtmRedocData cebasEtmRedocData) {
		this.cebasEtmRedocData = cebasEtmRedocData;
	}

	public CebasEtmEcuRedocData getCebasEtmEcuRedocData() {
		return cebasEtmEcuRedocData;
	}

	void setCebasEtmEcuRedocData(CebasEtmEcuRedocData cebasEtmEcuRedocData) {
		this.cebasEtmEcuRedocData = cebasEtmEcuRedocData;
	}
	
	public MBOSEcuSoftwareRedocData getMbosEcuSoftwareRedocData() {
		return mbosEcuSoftwareRedocData;
	}

	void setMbosEcuSoftwareRedocData(MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData) {
		this.mbosEcuSoftwareRedocData = mbosEcuSoftwareRedocData;
	}

	public MBOSEcuCodingRedocData getMbosEcuCodingRedocData() {
		return mbosEcuCodingRedocData;
	}

	void setMbosEcuCodingRedocData(MBOSEcuCodingRedocData mbosEcuCodingRedocData) {
		this.mbosEcuCodingRedocData = mbosEcuCodingRedocData;
	}

	@Override
	public String toString() {
		// The concealed form is computed up front, so only it, and not the raw pin, is added to
		// the helper's output.
		String concealedPin = ConfidentialUtil.concealValue(pin);
		// Guava's helper prints the entries in the order they are added, as ClassName{super=...,
		// diogenesName=..., ...}. Because omitNullValues is not called, unset fields appear as
		// null, and the super entry nests ZblRequest's own toString.
		return MoreObjects.toStringHelper(this)
				.add("super", super.toString())
				.add("diogenesName", diogenesName)
				.add("hardwarePartNumber", hardwarePartNumber)
				.add("softwares", softwares)
				.add("majorNumbers", majorNumbers)
				.add("estandSwid", estandSwid)
				.add("serialNumber", serialNumber)
				.add("pin", concealedPin)
				.add("manufacturerNumber", manufacturerNumber)
				.add("assemblyDate", assemblyDate)
				.add("scn", scn)
				.add("refc", refc)
				.add("cvn", cvn)
				.add("ecuParameters", ecuParameters)
				.add("additionalComponents", additionalComponents)
				.add("provisioningCertificateId", provisioningCertificateId)
				.add("certificateChainId", certificateChainId)
				.add("sums", sums)
				.add("cebasEtmRedocData", cebasEtmRedocData)
				.add("cebasEtmEcuRedocData", cebasEtmEcuRedocData)
				.add("mbosEcuSoftwareRedocData", mbosEcuSoftwareRedocData)
				.add("mbosEcuCodingRedocData", mbosEcuCodingRedocData)
				.toString();
	}

}
