/*
 * Mutable part record behind IMScnPartData; every field starts null, and each String getter wraps
 * its field in an Optional, so an unset value reads as empty. MScnDataBuilderMbos sets only the
 * part number.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

public class MScnPartData implements IMScnPartData {

	private String partNumber;
	private String scn;
	private String vartab;
	private String variant;
	private String vcdefVartab;
	private Boolean cvEqual;

	@Override
	public Optional<String> getPartNumber() {
		return Optional.ofNullable(partNumber);
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	@Override
	public Optional<String> getScn() {
		return Optional.ofNullable(scn);
	}

	public void setScn(String scn) {
		this.scn = scn;
	}

	@Override
	public Optional<String> getVartab() {
		return Optional.ofNullable(vartab);
	}

	public void setVartab(String vartab) {
		this.vartab = vartab;
	}

	@Override
	public Optional<String> getVariant() {
		return Optional.ofNullable(variant);
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	@Override
	public Optional<String> getVcdefVartab() {
		return Optional.ofNullable(vcdefVartab);
	}

	public void setVcdefVartab(String vcdefVartab) {
		this.vcdefVartab = vcdefVartab;
	}

	/**
	 * Unlike the other getters, this returns the Boolean directly, which is null until setCvEqual
	 * is called.
	 */
	@Override
	public Boolean isCvEqual() {
		return cvEqual;
	}

	public void setCvEqual(Boolean cvEqual) {
		this.cvEqual = cvEqual;
	}
}
