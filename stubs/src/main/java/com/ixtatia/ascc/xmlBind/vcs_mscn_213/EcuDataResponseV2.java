/* Replacement for the ASCC client library (served by no registry): XML data class EcuDataResponseV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuDataResponseV2 {

	private String groupScn;
	private boolean isCvnMandatory;
	private PartsListV2 parts;
	private ScnsToWriteInEcu scnsToWriteInEcu;
	private SegmentsListV2 segments;
	private int segmentsCount;
	private byte[] signature;
	private String typeByte;

	public String getGroupScn() {
		return groupScn;
	}

	public boolean isIsCvnMandatory() {
		return isCvnMandatory;
	}

	public PartsListV2 getParts() {
		return parts;
	}

	public ScnsToWriteInEcu getScnsToWriteInEcu() {
		return scnsToWriteInEcu;
	}

	public SegmentsListV2 getSegments() {
		return segments;
	}

	public int getSegmentsCount() {
		return segmentsCount;
	}

	public byte[] getSignature() {
		return signature;
	}

	public String getTypeByte() {
		return typeByte;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ScnsToWriteInEcu {

		private List<String> scnToWriteInEcu;

		public List<String> getScnToWriteInEcu() {
			if (scnToWriteInEcu == null) {
				scnToWriteInEcu = new ArrayList<>();
			}
			return scnToWriteInEcu;
		}
	}
}
