/* Replacement for the ASCC client library (served by no registry): XML data class SumsType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class SumsType {

	private String groupScn;
	private List<SingleScnType> singleScns;
}
