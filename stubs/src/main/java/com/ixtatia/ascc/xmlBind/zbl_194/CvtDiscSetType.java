/* Replacement for the ASCC client library (served by no registry): XML data class CvtDiscSetType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CvtDiscSetType {

	private String diskSet1;
	private String diskSet2;

	public String getDiskSet1() {
		return diskSet1;
	}

	public void setDiskSet1(String diskSet1) {
		this.diskSet1 = diskSet1;
	}

	public String getDiskSet2() {
		return diskSet2;
	}

	public void setDiskSet2(String diskSet2) {
		this.diskSet2 = diskSet2;
	}
}
