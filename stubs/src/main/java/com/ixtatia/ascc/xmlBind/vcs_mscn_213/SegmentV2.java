/* Replacement for the ASCC client library (served by no registry): XML data class SegmentV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SegmentV2 {

	private String codestring;
	private String did;
	private String partNumber;
	private Integer segmentNumber;
	private String sid;

	public String getCodestring() {
		return codestring;
	}

	public String getDid() {
		return did;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public Integer getSegmentNumber() {
		return segmentNumber;
	}

	public String getSid() {
		return sid;
	}
}
