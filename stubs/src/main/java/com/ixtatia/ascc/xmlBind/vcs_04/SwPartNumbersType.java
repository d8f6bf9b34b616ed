/* Replacement for the ASCC client library (served by no registry): XML data class SwPartNumbersType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class SwPartNumbersType {

	private List<String> swPartNumber;

	public List<String> getSwPartNumber() {
		if (swPartNumber == null) {
			swPartNumber = new ArrayList<>();
		}
		return swPartNumber;
	}
}
