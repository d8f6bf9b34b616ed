/*
 * Mutable state of one varcode domain (segment): ids, dump service ids, the code bytes to write
 * and those read from the ECU, SCN data, status flags and fragment lists. Byte arrays pass through
 * NullSafeClone in both setters and getters. Fragment lists and the ReadSegmentResult are created
 * lazily on first access. compare first checks binary equality of the read code strings and only
 * then falls back to a fragment comparison, packing the result into an AsamVarcodeDomainDiffModel.
 * copy duplicates the scalar state through getters and setters.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.NullSafeClone;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;

public class AsamVarcodeDomainModel implements IAsamVarcodeDomainModel{
	
	/**
	 * Keeps only the low 8 bits of a char in convertStringToByteArray.
	 */
	private static final int _0X_FF = 0xff;
	private static final IBProtocol logger = IBProtocol.getLogger( AsamVarcodeDomainModel.class );

	private String domainId;
	private String domainNameThesauriert;
	private int segmentNumber;
	private String writeDumpServiceId;
	private String readDumpServiceId;
	private ScnWriteMethod codingType;

	private byte[] codeStringToWrite;

	private byte[] codeStringReadEcu;
	/**
	 * Never null. The setter wraps null into an empty Optional.
	 */
	private Optional<String> scnNumber = Optional.empty();
	/**
	 * Starts true; the constructor sets the same value again.
	 */
	private boolean isEnabled = true;
	
	private boolean isDomainWrittenCorrectly;
	private boolean isComplete;
	private AsamVarcodeFragmentsModel fragments;

	private Collection<ExtendedFragment> extendedFragmentList;
	/**
	 * Stored and copied here but not interpreted by this class.
	 */
	private int scnDiffMode;
	/**
	 * segment data calculated using masks, <code>null</code> if the segment was not modified using a mask
	 */
	private ScnCodingData maskedSegmentData;
	/**
	 * hash value of the segment, <code>null</code> if not set
	 */
	private String segmentHashValue;
	private boolean doScnCoding;
	
	/**
	 * Filled lazily by getReadSegmentResult, so the getter never returns null.
	 */
	private ReadSegmentResult readSegmentResult;
	private boolean simpleCheckAfterCodingOk;
	private String ecuVariant;
	private boolean setupFailed;
	
	public AsamVarcodeDomainModel() {
		isEnabled = true;
	}

	/**
	 * Fragments and extended fragments are not transferred, so the copy starts without any until
	 * some are added.
	 */
	final AsamVarcodeDomainModel copy() {
		final AsamVarcodeDomainModel asamVarcodeDomainModelCopy = new AsamVarcodeDomainModel();
		
		asamVarcodeDomainModelCopy.setByteCodeStringReadFromEcu( getByteCodeStringReadFromEcu() );
		asamVarcodeDomainModelCopy.setCodeStringWriteToEcu( getByteCodeStringWriteToEcu() );
		
		asamVarcodeDomainModelCopy.setCodingType( getCodingType() );
		asamVarcodeDomainModelCopy.setComplete( isComplete() );
		asamVarcodeDomainModelCopy.setDomainId( getDomainId() );
		asamVarcodeDomainModelCopy.setDomainNameThesauriert( getDomainNameThesauriert() );
		asamVarcodeDomainModelCopy.setDomainWrittenCorrectly(isDomainWrittenCorrectly() );
		asamVarcodeDomainModelCopy.setDoScnCoding( isDoScnCodingEnabled() );
		asamVarcodeDomainModelCopy.setEnabled( isEnabled() );
		
		asamVarcodeDomainModelCopy.setMaskedSegmentData( getMaskedSegmentData() );
		asamVarcodeDomainModelCopy.setReadDumpServiceId( getReadDumpServiceId() );
		
		asamVarcodeDomainModelCopy.setScnDiffMode( getScnDiffMode() );
		// Unwrapped to null because the setter takes a String and wraps it again.
		asamVarcodeDomainModelCopy.setScnNumber( getScnNumber().orElse( null ) );
		asamVarcodeDomainModelCopy.setSegmentNumber( getSegmentNumber() );
		asamVarcodeDomainModelCopy.setWriteDumpServiceId( getWriteDumpServiceId() );
		
		asamVarcodeDomainModelCopy.setSegmentHashValue( getSegmentHashValue().orElse( null ) );
		// The getter creates a ReadSegmentResult on this object if none exists. Source and copy
		// then hold the same instance.
		asamVarcodeDomainModelCopy.setReadSegmentResult( getReadSegmentResult() );
		
		asamVarcodeDomainModelCopy.setSimpleCheckAfterCodingOk( simpleCheckAfterCodingOk );
		asamVarcodeDomainModelCopy.setEcuVariant( ecuVariant );
		asamVarcodeDomainModelCopy.setSetupFailed( setupFailed );
		
		return asamVarcodeDomainModelCopy;
	}
	
	/**
	 * Is this domain SCN coded.
	 * @return <code>true</code> the domain has SCN coding logic.
	 */
	public boolean isDoScnCodingEnabled() {
		return this.doScnCoding;
	}
	
	/**
	 * Sets if this domain is SCN coded
	 * @param doScnCoding determines if this domain is scn coded
	 */
	public void setDoScnCoding(final boolean doScnCoding) {
		this.doScnCoding = doScnCoding;
	}
	
	
	public Optional<String> getScnNumber() {
		return scnNumber;
	}

	public void setScnNumber(final String scnNumber) {
		this.scnNumber = Optional.ofNullable( scnNumber );
	}	
	
	public Optional<byte[]> getScnNumberAsByteArray() {
	    // Empty when no SCN number is set; otherwise one byte per character.
	    return scnNumber.map( AsamVarcodeDomainModel::convertStringToByteArray );
	}
	
	private static byte[] convertStringToByteArray(final String input) {
		final char[] charArray = input.toCharArray();
		final int length = charArray.length;
		final byte[] byteArray = new byte[length];
		for(int i = 0; i < length; i++) {
			// Values from 0x80 to 0xFF become negative Java bytes after the cast; for example,
			// 0xE4 is stored as -28.
			byteArray[i] = (byte) ( charArray[i] & _0X_FF );
		}
		return byteArray;
	}	
	
	public ScnWriteMethod getCodingType() {
		return codingType;
	}

	public void setCodingType(final ScnWriteMethod scnWriteMethod) {
		this.codingType = scnWriteMethod;
	}

	public byte[] getByteCodeStringWriteToEcu() {
		return NullSafeClone.clone( codeStringToWrite );
	}

	public void setCodeStringWriteToEcu(final byte[] codeString) {
		this.codeStringToWrite = NullSafeClone.clone( codeString );
	}
	
	/**
	 * Reads the field directly, so no array is cloned just to learn its length; null counts as 0.
	 */
	public int getLengthCodeStringWriteToEcu() {
		int len = 0;
		if( this.codeStringToWrite != null ) {
			len = this.codeStringToWrite.length;
		}
		return len;
	}
		
	/**
	 * Passes the field itself to CodingUtil, unlike the read-side variant, which goes through the
	 * cloning getter.
	 */
	public String getStringCodeStringWriteToEcu() {
		return CodingUtil.toString( codeStringToWrite ).toUpperCase();
	}
	
	public void setByteCodeStringReadFromEcu(final byte[] codeString) {
		this.codeStringReadEcu = NullSafeClone.clone( codeString );
	}

	public byte[] getByteCodeStringReadFromEcu() {
		return NullSafeClone.clone( codeStringReadEcu );
	}
	
	public String getCodeStringFromEcuAsString() {
		return CodingUtil.toString( getByteCodeStringReadFromEcu() ).toUpperCase();
	}
	
	
	@Override
	public String getCodeStringFromEcuAsHexString() {
		return CodingUtil.toHexString( getByteCodeStringReadFromEcu() ).toUpperCase();
	}	

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(final String domainId) {
		this.domainId = domainId;
	}

	public void setDomainNameThesauriert( final String domainNameThesauriert ) {
		this.domainNameThesauriert = domainNameThesauriert;
	}
	
	public String getDomainNameThesauriert() {
		return domainNameThesauriert;
	}
	
	@Override
	public int getSegmentNumber() {
		return segmentNumber;
	}

	public void setSegmentNumber(final int segNumber) {
		this.segmentNumber = segNumber;
	}

	public String getWriteDumpServiceId() {
		return writeDumpServiceId;
	}

	public void setWriteDumpServiceId(final String serviceId) {
		this.writeDumpServiceId = serviceId;
	}
	
	public String getReadDumpServiceId() {
		return readDumpServiceId;
	}

	public void setReadDumpServiceId( final String readDumpServiceId ) {
		this.readDumpServiceId = readDumpServiceId;
	}
	
	public final void addFragment(final AsamVarcodeFragmentModel fragmentModel) {
		// The fragments container is created on first use, so adding never needs a prior setup
		// call.
		loadFragments().add(fragmentModel);
	}
	
	public final void addExtendedFragment( final ExtendedFragment ef ) {
		getExtendedFragments().add( ef );
	}
	
	public AsamVarcodeFragmentsModel getFragments() {
		return loadFragments();
	}
	
	/**
	 * Returns the live list, so additions made by the caller are kept by this model.
	 */
	public Collection<ExtendedFragment> getExtendedFragments() {
		if( extendedFragmentList == null ) {
			extendedFragmentList = Lists.newArrayList();
		}
		return extendedFragmentList;
		
	}
	
	private AsamVarcodeFragmentsModel loadFragments() {
		if (fragments == null) {
			fragments = new AsamVarcodeFragmentsModel();
		}
		return fragments;
	}
	
	public void setEnabled(final boolean enabled) {
		this.isEnabled = enabled;
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Returns false for a null compare model or different domain ids. Otherwise it compares the
	 * read code strings, ignoring case. Example: "0A1F" and "0a1f" count as equal.
	 */
	private boolean compareScnCsBinary(final AsamVarcodeDomainModel compareDomainModel) throws ScnDataException {
		if (compareDomainModel == null) {
			logger.error("Compare Domain is Null");
			return false;
		}

		boolean domainsEqual = (getDomainId().equals( compareDomainModel.getDomainId()));
		
		if (!domainsEqual ) {
			logger.warn("Compare Domains are not equal src=" + getDomainId() + "compare=" + compareDomainModel.getDomainId());
			return false;
		}
		
		final String codeStringFromEcu = getCodeStringFromEcuAsString();
		final String compareCodeStringFromEcu = compareDomainModel.getCodeStringFromEcuAsString();
		
		// Throws if either string is null, so the equalsIgnoreCase below only runs on two non-null
		// strings.
		checkCsStringsAreValid(codeStringFromEcu, compareCodeStringFromEcu);

		domainsEqual = domainsEqual && codeStringFromEcu != null && codeStringFromEcu.equalsIgnoreCase(compareCodeStringFromEcu);
		
		return domainsEqual;
	}

	private void checkCsStringsAreValid(final String srcCodeStringFromEcu, final String compareCodeStringFromEcu)
			throws ScnDataException {
		// Both nulls are logged before throwing, so one call can report both sides.
		final boolean isSourceCSFromEcuNull = srcCodeStringFromEcu == null;
		final boolean isCompareCsFromEcuNull = compareCodeStringFromEcu == null;
		if (isSourceCSFromEcuNull) {
			logger.warn("Source CS From Ecu is Null - No ScnDiff for Domain (id=" + domainId + ") possible!");
		}
		if (isCompareCsFromEcuNull) {
			logger.warn("Compare CS to Ecu is Null - No Diff Scn for Domain (id=" + domainId + ") possible!");
		}
		final boolean csStringsInvalid = isSourceCSFromEcuNull || isCompareCsFromEcuNull;
		if (csStringsInvalid) {
			throw new ScnDataException("minimum one cs String is not Valid");
		}
	}
	
	final AsamVarcodeDomainDiffModel compare(final AsamVarcodeDomainModel compareDomainModel) {
		// The diff carries this domain's segment number, not the compare domain's.
		final AsamVarcodeDomainDiffModel diffDomainModel = new AsamVarcodeDomainDiffModel( getSegmentNumber() );
		
		final AsamVarcodeDomainModel domainModel2Compare;
		if (compareDomainModel != null) {
			domainModel2Compare = compareDomainModel;
		} else {
			// A missing compare model is replaced by a blank one, so fragment comparison still
			// gets a non-null target.
			domainModel2Compare = new AsamVarcodeDomainModel();
			logger.warn("compare domain model == null => created an empty AsamVarcodeDomainModel()");
		}
		
		diffDomainModel.setSrcDomain( this );
		diffDomainModel.setCompareDomain( domainModel2Compare );
		diffDomainModel.setDomainName( getDomainId() );
		diffDomainModel.setDomainNameThesauriert( getDomainNameThesauriert() );
		boolean domainsToCompareCsBinaryEqual = false;
		try {
			// A ScnDataException (a null code string) is logged at debug level and leaves the flag
			// false. The domains then count as not binary equal.
			domainsToCompareCsBinaryEqual = compareScnCsBinary( domainModel2Compare );
		} catch (final ScnDataException e) {
			logger.debug("Ignoring exception.", e);
		}
		
		diffDomainModel.setBinaryEqual( domainsToCompareCsBinaryEqual );

		// The fragment diff is built only when the binary check failed; for equal domains it stays
		// null in the diff model.
		if (!domainsToCompareCsBinaryEqual) {
			final AsamVarcodeFragmentsModel myFragments = getFragments();
			final AsamVarcodeFragmentsModel cmpFragments = domainModel2Compare.getFragments();
			final AsamVarcodeFragmentsDiffModel fragmentsDiffModel = myFragments.compare(cmpFragments);
			diffDomainModel.setVarcodeFragmentsDiffModel( fragmentsDiffModel );
		}
						
		return diffDomainModel;
	}
	
	
	public void setDomainWrittenCorrectly(final boolean isDomainWrittenCorrectly) {
		this.isDomainWrittenCorrectly = isDomainWrittenCorrectly;
	}
	
	public boolean isDomainWrittenCorrectly() {
		return isDomainWrittenCorrectly;
	}
	
	public void setComplete(final boolean isComplete) {
		this.isComplete = isComplete;
	}
	
	public boolean isComplete() {
		return isComplete;
	}

	public int getScnDiffMode() {
		return scnDiffMode;
	}

	public void setScnDiffMode(final int scnDiffMode) {
		this.scnDiffMode = scnDiffMode;
	}
	
	public void setMaskedSegmentData(final ScnCodingData maskedSegmentData) {
		this.maskedSegmentData = maskedSegmentData;
	}

	public ScnCodingData getMaskedSegmentData() {
		return maskedSegmentData;
	}

	/**
	 * Was the value of the segment calculated using masks.
	 * @return <code>true</code> masked segment data is set.
	 */
	public final boolean wasSegmentModifiedUsingMask() {
		// Derived from maskedSegmentData alone; the hash value and coding type are not considered.
		boolean wasModified = false;
		if( maskedSegmentData != null ){
			wasModified = true;
		}
		return wasModified;
	}
	
	public Optional<String> getSegmentHashValue() {
		return Optional.ofNullable( this.segmentHashValue );
	}

	public void setSegmentHashValue(final String segmentHashValue) {
		this.segmentHashValue = segmentHashValue;
	}

	public void setReadSegmentResult(final ReadSegmentResult readSegmentResult) {
		this.readSegmentResult = readSegmentResult;
	}

	public ReadSegmentResult getReadSegmentResult() {
		// Creates the result on first access and keeps it, so later calls return the same object.
		if( readSegmentResult == null ) {
			final ReadSegmentResult newReadSegmentResult = new ReadSegmentResult();
			readSegmentResult = newReadSegmentResult;
		}
		return readSegmentResult;
	}
	
	public boolean isSimpleCheckAfterCodingOk() {
		return this.simpleCheckAfterCodingOk;
	}
	
	public void setSimpleCheckAfterCodingOk(final boolean simpleCheckAfterCodingOk) {
		this.simpleCheckAfterCodingOk = simpleCheckAfterCodingOk;
	}

	public String getEcuVariant() {
		return ecuVariant;
	}

	public void setEcuVariant( final String variant) {
		this.ecuVariant = variant;
	}	
	
	public boolean isSetupFailed() {
		return setupFailed;
	}

	public void setSetupFailed( final boolean setupFailed) {
		this.setupFailed = setupFailed;
	}		
	
	@Override
	public String toString() {
		
		// Byte arrays are printed by Arrays.toString as signed decimal values, not as hex.
		return "AsamVarcodeDomainModel [domainId=" + domainId + ", codeStringToWrite=" + Arrays.toString(codeStringToWrite)
				+ ", codeStringReadEcu=" + Arrays.toString(codeStringReadEcu) + ", scnNumber="
				+ scnNumber + ", isDomainWrittenCorrectly=" + isDomainWrittenCorrectly + ", isComplete="
				+ isComplete + ", fragments=" + fragments + isComplete
				+ ", segmentHashValue=" + segmentHashValue + isComplete + ", simpleCheckAfterCodingOk=" + simpleCheckAfterCodingOk 
				+ ", ecuVariant=" + ecuVariant + "]";
	}
}
