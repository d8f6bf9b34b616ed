/*
 * Groups the SCN data for one ECU: a group SCN, a type byte, a segment count, a CVN flag, three
 * lists and a signature. Every field except the signature can be replaced through a setter, and
 * the lists are held by reference. The signature is final and is cloned both when stored and when
 * read, so no caller can change the bytes this object holds.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

import com.google.common.collect.Lists;

import java.util.List;

public class DasEcuScnData {

	private String groupScn;
	private String typeByte;
	/**
	 * Stored as given; nothing ties this count to the size of mScnSegments.
	 */
	private int segmentsCount;
	private boolean isCvnMandatory;
	
	/**
	 * These empty lists are only defaults, since the constructor overwrites all three with
	 * whatever it receives, null included.
	 */
	private List<DasMScnPart> mScnParts = Lists.newArrayList();
	private List<DasMScnSegment> mScnSegments = Lists.newArrayList();
	private List<String> scnsToWriteInEcu = Lists.newArrayList();

	private final byte[] signature;

	public DasEcuScnData(String groupScn, String typeByte, int segmentsCount,
			boolean isCvnMandatory, List<DasMScnPart> mScnParts,
			List<DasMScnSegment> mScnSegments, List<String> smartScnsToWriteInEcu, byte[] signature) {
		super();
		this.groupScn = groupScn;
		this.typeByte = typeByte;
		this.segmentsCount = segmentsCount;
		this.isCvnMandatory = isCvnMandatory;
		this.mScnParts = mScnParts;
		this.mScnSegments = mScnSegments;
		this.scnsToWriteInEcu = smartScnsToWriteInEcu;
		// A null signature stays null; otherwise the array is cloned, so later writes to the
		// caller's array do not reach this object.
		this.signature = signature == null ? null : signature.clone();
	}
	
	public String getGroupScn() {
		return groupScn;
	}
	public void setGroupScn(String groupScn) {
		this.groupScn = groupScn;
	}
	public String getTypeByte() {
		return typeByte;
	}
	public void setTypeByte(String typeByte) {
		this.typeByte = typeByte;
	}
	public int getSegmentsCount() {
		return segmentsCount;
	}
	public void setSegmentsCount(int segmentsCount) {
		this.segmentsCount = segmentsCount;
	}
	public boolean isCvnMandatory() {
		return isCvnMandatory;
	}
	public void setCvnMandatory(boolean isCvnMandatory) {
		this.isCvnMandatory = isCvnMandatory;
	}
	public List<DasMScnPart> getmScnParts() {
		return mScnParts;
	}
	public void setmScnParts(List<DasMScnPart> mScnParts) {
		this.mScnParts = mScnParts;
	}
	public List<DasMScnSegment> getmScnSegments() {
		return mScnSegments;
	}
	public void setmScnSegments(List<DasMScnSegment> mScnSegments) {
		this.mScnSegments = mScnSegments;
	}
	public List<String> getScnsToWriteInEcu() {
		return scnsToWriteInEcu;
	}
	public void setScnsToWriteInEcu(List<String> smartScnsToWriteInEcu) {
		this.scnsToWriteInEcu = smartScnsToWriteInEcu;
	}
	public byte[] getSignature() {
		// Returns a fresh copy on each call, so writing into the result leaves the held bytes
		// unchanged; null stays null.
		return signature == null ? null : signature.clone();
	}

	@Override
	public String toString() {
		// The signature is left out of this text.
		return "EcuScnData [groupScn=" + groupScn + ", typeByte=" + typeByte
				+ ", segmentsCount=" + segmentsCount + ", isCvnMandatory="
				+ isCvnMandatory + ", mScnParts=" + mScnParts
				+ ", mScnSegments=" + mScnSegments + ", scnsToWriteInEcu="
				+ scnsToWriteInEcu + "]";
	}
	

}
