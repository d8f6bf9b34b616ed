/* Replacement for the ASCC client library (served by no registry): XML data class SingleScnType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SingleScnType {

	private String partNumber;
	private String scn;
	private String vartab;
	private String vcdefVartab;
}
