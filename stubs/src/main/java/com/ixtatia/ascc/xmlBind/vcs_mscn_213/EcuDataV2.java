/* Replacement for the ASCC client library (served by no registry): XML data class EcuDataV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuDataV2 {

	private SwrPartNumbersListV2 swPartNumbers;

	public SwrPartNumbersListV2 getSwPartNumbers() {
		return swPartNumbers;
	}

	public void setSwPartNumbers(SwrPartNumbersListV2 swPartNumbers) {
		this.swPartNumbers = swPartNumbers;
	}
}
