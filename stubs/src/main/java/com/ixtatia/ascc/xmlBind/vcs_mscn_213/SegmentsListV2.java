/* Replacement for the ASCC client library (served by no registry): XML data class SegmentsListV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class SegmentsListV2 {

	private List<SegmentV2> segment;

	public List<SegmentV2> getSegment() {
		if (segment == null) {
			segment = new ArrayList<>();
		}
		return segment;
	}
}
