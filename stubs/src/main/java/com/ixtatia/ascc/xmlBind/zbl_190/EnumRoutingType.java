/* Replacement for the ASCC client library (served by no registry): XML data class EnumRoutingType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum EnumRoutingType {

	CAR;
}
