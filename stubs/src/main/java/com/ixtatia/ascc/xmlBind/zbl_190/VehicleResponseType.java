/* Replacement for the ASCC client library (served by no registry): XML data class VehicleResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import com.ixtatia.ascc.xmlBind.zbl_199.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_199.EquipmentCodeType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleResponseType {

	private List<EcuResponseType> ecus;
	private List<EquipmentCodeType> equipmentCodes;
	private String fin;
	private List<EquipmentCodeType> interiorEquipments;
	private List<String> paintCodes;
	private String plant;
	private List<EquipmentCodeType> salesCountries;
	private String series;
	private String ttz;
	private String vin;
}
