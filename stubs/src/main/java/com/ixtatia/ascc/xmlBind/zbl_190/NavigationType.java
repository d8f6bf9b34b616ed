/* Replacement for the ASCC client library (served by no registry): XML data class NavigationType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NavigationType {

	private String EStandSWId;
	private String majorNumber;
}
