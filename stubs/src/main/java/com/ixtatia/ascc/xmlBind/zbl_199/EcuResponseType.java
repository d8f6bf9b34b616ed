/* Replacement for the ASCC client library (served by no registry): XML data class EcuResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuResponseType {

	private List<ComponentResponseType> additionalComponents;
	private String cvn;
	private boolean cvnIsMissing;
	private String diogenesName;
	private List<UsageParameterType> ecuParameters;
	private String hardwarePartNumber;
	private List<String> scn;
	private List<String> scnPlant;
	private String serialNumber;
	private List<SoftwareResponseType> softwares;

	public List<ComponentResponseType> getAdditionalComponents() {
		if (additionalComponents == null) {
			additionalComponents = new ArrayList<>();
		}
		return additionalComponents;
	}

	public String getCvn() {
		return cvn;
	}

	public boolean isCvnIsMissing() {
		return cvnIsMissing;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public List<UsageParameterType> getEcuParameters() {
		if (ecuParameters == null) {
			ecuParameters = new ArrayList<>();
		}
		return ecuParameters;
	}

	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}

	public List<String> getScn() {
		if (scn == null) {
			scn = new ArrayList<>();
		}
		return scn;
	}

	public List<String> getScnPlant() {
		if (scnPlant == null) {
			scnPlant = new ArrayList<>();
		}
		return scnPlant;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public List<SoftwareResponseType> getSoftwares() {
		if (softwares == null) {
			softwares = new ArrayList<>();
		}
		return softwares;
	}
}
