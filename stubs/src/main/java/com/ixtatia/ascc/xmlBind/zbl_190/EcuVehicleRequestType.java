/* Replacement for the ASCC client library (served by no registry): XML data class EcuVehicleRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuVehicleRequestType {

	private List<AdditionalComponentType> additionalComponents;
	private String assemblyDate;
	private String cvn;
	private String diogenesName;
	private List<UsageParameterType> ecuParameters;
	private String hardwarePartNumber;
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
}
