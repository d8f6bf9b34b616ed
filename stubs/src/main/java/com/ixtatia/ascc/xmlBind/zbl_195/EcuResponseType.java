/* Replacement for the ASCC client library (served by no registry): XML data class EcuResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuResponseType {

	private String cvn;
	private boolean cvnIsMissing;
	private String diogenesName;
	private List<Object> ecuParameters;
	private String hardwarePartNumber;
	private List<String> scn;
	private List<String> scnPlant;
	private String serialNumber;

	public String getCvn() {
		return cvn;
	}

	public boolean isCvnIsMissing() {
		return cvnIsMissing;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public List<Object> getEcuParameters() {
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
}
