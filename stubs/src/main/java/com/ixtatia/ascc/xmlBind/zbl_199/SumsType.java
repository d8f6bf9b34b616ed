/* Replacement for the ASCC client library (served by no registry): XML data class SumsType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class SumsType {

	private String groupScn;
	private List<SingleScnType> singleScns;

	public String getGroupScn() {
		return groupScn;
	}

	public void setGroupScn(String groupScn) {
		this.groupScn = groupScn;
	}

	public List<SingleScnType> getSingleScns() {
		if (singleScns == null) {
			singleScns = new ArrayList<>();
		}
		return singleScns;
	}
}
