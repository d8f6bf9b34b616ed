/*
 * Mutable ECU record for MScn data, filled through setters (as MScnDataBuilderMbos.createMScnEcu
 * does) and read through IMScnEcuData. Byte arrays are cloned on the way in and on the way out, so
 * callers never share them with the object. Lists, in contrast, are stored and returned as the
 * same objects. Optional values are kept in nullable fields and are wrapped in Optional only by
 * the getters.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.CodingDemandInfo;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class MScnEcuData implements IMScnEcuData {

	private String diogenesName;
	private String hwPartNumber;
	private byte[] backendKeyIdentifier;
	private IMScnUsedCertificateData usedCertificate;
	private String groupScn;
	private byte[] signature;
	/**
	 * The three lists start empty, so their getters return empty lists rather than null until a
	 * setter replaces them; a setter given null makes the getter return null.
	 */
	private List<IMScnPartData> parts = Lists.newArrayList();
	private List<String> scnsToWriteInEcu = Lists.newArrayList();
	private String typeByte;
	/**
	 * Boxed, so an unset count shows as an empty Optional instead of 0.
	 */
	private Integer segmentsCount;
	private List<IMScnSegmentData> segments = Lists.newArrayList();
	/**
	 * Primitive, so it reads false until setCvnMandatory runs.
	 */
	private boolean isCvnMandatory;
	private CodingDemandInfo codingDemandInfo;
	/**
	 * Boxed, so both flags read as an empty Optional until setCodeable or setFlashable runs; those
	 * setters take primitives, so once a flag is set it is never null again.
	 */
	private Boolean isCodeable;
	private Boolean isFlashable;

	private String codingBundleId;
	private String codingReference;
	private String codestringHash;

	@Override
	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	@Override
	public String getHwPartNumber() {
		return hwPartNumber;
	}

	public void setHwPartNumber(String hwPartNumber) {
		this.hwPartNumber = hwPartNumber;
	}

	@Override
	public byte[] getBackendKeyIdentifier() {
		// Returns a copy, so changes to the result leave the stored identifier unchanged; null
		// stays null.
		return backendKeyIdentifier != null ? backendKeyIdentifier.clone() : null;
	}

	/**
	 * Clones the argument, so later changes to the caller's array do not reach this object.
	 */
	public void setBackendKeyIdentifier(byte[] backendKeyIdentifier) {
		if (backendKeyIdentifier != null) {
			this.backendKeyIdentifier = backendKeyIdentifier.clone();
		} else {
			this.backendKeyIdentifier = null;
		}
	}

	@Override
	public IMScnUsedCertificateData getUsedCertificate() {
		return usedCertificate;
	}

	public void setUsedCertificate(IMScnUsedCertificateData usedCertificate) {
		this.usedCertificate = usedCertificate;
	}

	@Override
	public Optional<String> getGroupScn() {
		return Optional.ofNullable(groupScn);
	}

	public void setGroupScn(String groupScn) {
		this.groupScn = groupScn;
	}

	@Override
	public byte[] getSignature() {
		// Follows the same copy rule as the key identifier, for both reading and writing.
		return signature != null ? signature.clone() : null;
	}

	public void setSignature(byte[] signature) {
		if (signature != null) {
			this.signature = signature.clone();
		} else {
			this.signature = null;
		}
	}

	@Override
	public List<IMScnPartData> getParts() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return parts;
	}

	public void setParts(List<IMScnPartData> parts) {
		this.parts = parts;
	}

	@Override
	public List<String> getScnsToWriteInEcu() {
		return scnsToWriteInEcu;
	}

	public void setScnsToWriteInEcu(List<String> scnsToWriteInEcu) {
		this.scnsToWriteInEcu = scnsToWriteInEcu;
	}

	@Override
	public Optional<String> getTypeByte() {
		return Optional.ofNullable(typeByte);
	}

	public void setTypeByte(String typeByte) {
		this.typeByte = typeByte;
	}

	@Override
	public Optional<Integer> getSegmentsCount() {
		return Optional.ofNullable(segmentsCount);
	}

	public void setSegmentsCount(Integer segmentsCount) {
		this.segmentsCount = segmentsCount;
	}

	@Override
	public List<IMScnSegmentData> getSegments() {
		return segments;
	}

	public void setSegments(List<IMScnSegmentData> segments) {
		this.segments = segments;
	}

	@Override
	public boolean isCvnMandatory() {
		return isCvnMandatory;
	}

	public void setCvnMandatory(boolean isCvnMandatory) {
		this.isCvnMandatory = isCvnMandatory;
	}

	@Override
	public Optional<CodingDemandInfo> getCodingDemandInfo() {
		return Optional.ofNullable(codingDemandInfo);
	}

	public void setCodingDemandInfo(CodingDemandInfo codingDemandInfo) {
		this.codingDemandInfo = codingDemandInfo;
	}

	/**
	 * Wraps a plain flag in an anonymous CodingDemandInfo whose hasCodingDemand returns the
	 * captured value, replacing any earlier demand info.
	 */
	public void setCodingDemandInfo(final boolean hasCodingDemandInfo) {
		this.codingDemandInfo = new CodingDemandInfo() {

			@Override
			public boolean hasCodingDemand() {
				return hasCodingDemandInfo;
			}
		};
	}

	@Override
	public String toString() {
		// Arrays.toString prints the byte arrays element by element, for example [1, 2], while the
		// certificate and the lists use their own toString.
		return "MScnEcuData [diogenesName=" + diogenesName + ", hwPartNumber=" + hwPartNumber
				+ ", backendKeyIdentifier=" + Arrays.toString(backendKeyIdentifier) + ", usedCertificate="
				+ usedCertificate + ", groupScn=" + groupScn + ", signature=" + Arrays.toString(signature) + ", parts="
				+ parts + ", scnsToWriteInEcu=" + scnsToWriteInEcu + ", typeByte=" + typeByte + ", segmentsCount="
				+ segmentsCount + ", segments=" + segments + ", isCvnMandatory=" + isCvnMandatory
				+ ", codingDemandInfo=" + codingDemandInfo + ", codingBundleId=" + codingBundleId + ", codestringHash=" + codestringHash + "]";
	}

	@Override
	public Optional<Boolean> isCodeable() {
		return Optional.ofNullable(isCodeable);
	}

	public void setCodeable(boolean val) {
		this.isCodeable = Boolean.valueOf(val);
	}

	public Optional<Boolean> isFlashable() {
		return Optional.ofNullable(isFlashable);
	}

	public void setFlashable(boolean val) {
		this.isFlashable = Boolean.valueOf(val);
	}

	public void setCodingBundleId(String val) {
		this.codingBundleId = val;
	}

	public void setCodingReference(String val) {
		this.codingReference = val;
	}

	@Override
	public Optional<String> getCodingBundleId() {
		return Optional.ofNullable(codingBundleId);
	}

	@Override
	public Optional<String> getCodingReference() {
		return Optional.ofNullable(codingReference);
	}

	@Override
	public Optional<String> getCodestringHash() {
		return Optional.ofNullable(codestringHash);
	}

	public void setCodestringHash(String val) {
		codestringHash = val;
	}
}
