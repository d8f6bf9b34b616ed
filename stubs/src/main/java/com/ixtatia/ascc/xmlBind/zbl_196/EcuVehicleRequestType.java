/* Replacement for the ASCC client library (served by no registry): XML data class EcuVehicleRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_196;

import com.ixtatia.ascc.xmlBind.zbl_199.AdditionalComponentType;
import com.ixtatia.ascc.xmlBind.zbl_199.NavigationType;
import com.ixtatia.ascc.xmlBind.zbl_199.SoftwareRequestType;
import com.ixtatia.ascc.xmlBind.zbl_199.SumsType;
import com.ixtatia.ascc.xmlBind.zbl_199.UsageParameterType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuVehicleRequestType {

	private List<AdditionalComponentType> additionalComponents;
	private boolean additionalComponentsDelta;
	private String assemblyDate;
	private boolean createEcuWithoutProductionData;
	private String cvn;
	private String diogenesName;
	private List<UsageParameterType> ecuParameters;
	private String etmPublicKey;
	private String hardwarePartNumber;
	private String hardwareZgs;
	private NavigationType navigation;
	private String pin;
	private String provisioningCertificateId;
	private String refC;
	private List<String> scn;
	private String serialNumber;
	private List<SoftwareRequestType> softwares;
	private Boolean softwaresDelta;
	private SumsType sums;
	private String version;

	public List<AdditionalComponentType> getAdditionalComponents() {
		if (additionalComponents == null) {
			additionalComponents = new ArrayList<>();
		}
		return additionalComponents;
	}

	public boolean isAdditionalComponentsDelta() {
		return additionalComponentsDelta;
	}

	public void setAdditionalComponentsDelta(boolean additionalComponentsDelta) {
		this.additionalComponentsDelta = additionalComponentsDelta;
	}

	public String getAssemblyDate() {
		return assemblyDate;
	}

	public void setAssemblyDate(String assemblyDate) {
		this.assemblyDate = assemblyDate;
	}

	public boolean isCreateEcuWithoutProductionData() {
		return createEcuWithoutProductionData;
	}

	public void setCreateEcuWithoutProductionData(boolean createEcuWithoutProductionData) {
		this.createEcuWithoutProductionData = createEcuWithoutProductionData;
	}

	public String getCvn() {
		return cvn;
	}

	public void setCvn(String cvn) {
		this.cvn = cvn;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public List<UsageParameterType> getEcuParameters() {
		if (ecuParameters == null) {
			ecuParameters = new ArrayList<>();
		}
		return ecuParameters;
	}

	public String getEtmPublicKey() {
		return etmPublicKey;
	}

	public void setEtmPublicKey(String etmPublicKey) {
		this.etmPublicKey = etmPublicKey;
	}

	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}

	public void setHardwarePartNumber(String hardwarePartNumber) {
		this.hardwarePartNumber = hardwarePartNumber;
	}

	public String getHardwareZgs() {
		return hardwareZgs;
	}

	public void setHardwareZgs(String hardwareZgs) {
		this.hardwareZgs = hardwareZgs;
	}

	public NavigationType getNavigation() {
		return navigation;
	}

	public void setNavigation(NavigationType navigation) {
		this.navigation = navigation;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getProvisioningCertificateId() {
		return provisioningCertificateId;
	}

	public void setProvisioningCertificateId(String provisioningCertificateId) {
		this.provisioningCertificateId = provisioningCertificateId;
	}

	public String getRefC() {
		return refC;
	}

	public void setRefC(String refC) {
		this.refC = refC;
	}

	public List<String> getScn() {
		if (scn == null) {
			scn = new ArrayList<>();
		}
		return scn;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public List<SoftwareRequestType> getSoftwares() {
		if (softwares == null) {
			softwares = new ArrayList<>();
		}
		return softwares;
	}

	public Boolean isSoftwaresDelta() {
		return softwaresDelta;
	}

	public void setSoftwaresDelta(Boolean softwaresDelta) {
		this.softwaresDelta = softwaresDelta;
	}

	public SumsType getSums() {
		return sums;
	}

	public void setSums(SumsType sums) {
		this.sums = sums;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
