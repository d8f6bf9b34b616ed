/* Replacement for the ASCC client library (served by no registry): XML data class EnumMaintenanceType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import jakarta.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum EnumMaintenanceType {

	I,
	M,
	IN;
}
