/*
 * Holds the outcome of comparing a source varcode domain with a compare domain. It records both
 * domains, the domain names, the segment number fixed at construction, a binary-equality flag and
 * an optional fragment-level diff. Package-private setters fill it in; public getters and
 * hasDifferences read it.
 */
package com.ixtatia.ib.asam.varcoding;

public class AsamVarcodeDomainDiffModel {

	/**
	 * The compared Domain
	 */
	private AsamVarcodeDomainModel compareVarcodeDomain;
	private AsamVarcodeDomainModel srcVarcodeDomain;
	private String varcodeDomainName;
	private String varcodeDomainNameThesauriert;
	/**
	 * Set once from the constructor argument; there is no setter.
	 */
	private final int varcodeDomainSegmentNumber;
	/**
	 * Defaults to false, so the model reports a binary difference until setBinaryEqual(true) is
	 * called.
	 */
	private boolean isVarcodeDomainBinaryEqual;

	/**
	 * Stays null when no fragment comparison was made; hasDifferences treats null as "no fragment
	 * differences".
	 */
	private AsamVarcodeFragmentsDiffModel varcodeDomainFragmentsDiffModel;
	
	AsamVarcodeDomainDiffModel( final int segNumber) {
		varcodeDomainSegmentNumber = segNumber;
	}

	/**
	 * Example: binary equal with null fragments gives false. Binary equal with a fragments diff
	 * that has differences gives true. Not binary equal gives true whatever the fragments say.
	 */
	public boolean hasDifferences() {
		if (!hasBinaryDiff() && (varcodeDomainFragmentsDiffModel == null || !varcodeDomainFragmentsDiffModel.hasDifferences())) {
			return false;
		}
		else {
			return true;
		}

	}

	void setDomainName(final String domainName) {
		this.varcodeDomainName = domainName;
	}
	
	public String getDomainName() {
		return varcodeDomainName;
	}
	
	void setDomainNameThesauriert( final String domainNameThesauriert ) {
		this.varcodeDomainNameThesauriert = domainNameThesauriert;
	}
	
	public String getDomainNameThesauriert() {
		return varcodeDomainNameThesauriert;
	}
	
	int getSegmentNumber() {
		return varcodeDomainSegmentNumber;
	}
	
	void setVarcodeFragmentsDiffModel(final AsamVarcodeFragmentsDiffModel fragmentsDiffModel) {
		this.varcodeDomainFragmentsDiffModel = fragmentsDiffModel;
	}

	public AsamVarcodeFragmentsDiffModel getVarcodeFragmentsDiffModel() {
		return varcodeDomainFragmentsDiffModel;
	}

	void setCompareDomain(final AsamVarcodeDomainModel cmpDomain) {
		this.compareVarcodeDomain = cmpDomain;
	}

	public AsamVarcodeDomainModel getCompareDomain() {
		return compareVarcodeDomain;
	}

	void setSrcDomain(final AsamVarcodeDomainModel srcDomain) {
		this.srcVarcodeDomain = srcDomain;
	}
	
	public AsamVarcodeDomainModel getSrcDomain() {
		return srcVarcodeDomain;
	}
	
	void setBinaryEqual(final boolean isBinaryEqual) {
		this.isVarcodeDomainBinaryEqual = isBinaryEqual;
	}
	
	private boolean hasBinaryDiff() {
		return !isVarcodeDomainBinaryEqual;
	}
}
