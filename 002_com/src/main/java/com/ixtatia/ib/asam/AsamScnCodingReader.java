/*
 * Helpers for reading ASAM variant-coding domains against SCN coding data. They compare the
 * codable segments found with the segments specified in IScnData, record why single VCDs cannot be
 * coded, log summaries of both, and build progress-bar text. Found segments travel in a HashMap
 * from segment number to domain id, and failures travel in a HashMap from domain id to
 * VCDNotCodable. The caller owns both maps; the methods here only read them or add to them. Texts,
 * thesaurus names and diff modes are fetched through the injected context.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class AsamScnCodingReader {
    /// type of vcd not codable - reason
    public enum VCDnotCodableType {
	BLACKLISTDOMAIN("India domain is disabled by Author - skip vcd"),
	DOMAINNOTENABLED("India domain is not enabled - skip vcd"),
	DOMAINNOTFOUND("domain is not found - skip vcd"),
	SEGMENTNUMBERNOTFOUND("check smrd - no segment for segment number(VCD) found - skip vcd"), 
	SEGMENTNOTSPECIFIEDFORCODING("VCD is not specified for coding - skip vcd"),
	VCD_WRITEDUMPSERVICE_NOTFOUND("No WriteDump Service Found - skip vcd"),
	VCD_READDUMPSERVICE_NOTFOUND("No readDump Service Found - skip vcd");

	private final String name;

	private VCDnotCodableType(String name)
	{
	    this.name = name;
	}

	/**
	 * Returns the reason text rather than the constant name, so concatenating a type, as the
	 * per-domain summary does, prints this message.
	 */
	@Override
	public String toString() {
	    return this.name;
	}
    }

    private static final IBProtocol logger = IBProtocol.getLogger(AsamScnCodingReader.class);

    /**
     * Searched for as a substring of a found segment's domain id; a match reports the segment as
     * codable but disabled, and that segment is not counted as found.
     */
    private static final String BLACKLIST_LABEL = "BLACKLIST";

    protected final IAsamScnCodingReaderContext context;

    public AsamScnCodingReader(IAsamScnCodingReaderContext context) {
	    this.context = context;
    }

    protected static String getBlacklistLabel() {
	    return BLACKLIST_LABEL;
    }

    /**
     * Compares only the number of entries, not which segment numbers they are. With 3 specified
     * segments and found keys {1, 2, 7}, the result is true even though segment 3 is absent. An
     * empty map matches empty segment data.
     */
    protected boolean allDomainsFoundForScnCoding(final IScnData scnData,
	    final HashMap<Integer, String> foundScnSegmentsScnCodable) {

	boolean foundAllScnCodableDomains = false;

	final int sizeScnCodable = foundScnSegmentsScnCodable.size();
	final int numberOfCodingStrings = scnData.getSegments().size();

	if (sizeScnCodable == numberOfCodingStrings) {
	    foundAllScnCodableDomains = true;
	} else {
	    logger.debug("Size of segments codable not equal to number of coding strings specified!");
	}

	String logMessage = "checkAllDomainsFoundForScnCoding found scnCodable domain size= " + sizeScnCodable + " specified size=" + numberOfCodingStrings;

	logger.debug(logMessage);
	return foundAllScnCodableDomains;
    }


    /**
     * Logs whichever of message, exception and exceptionMessage are present, then records a
     * VCDNotCodable under domainId. A second call for the same domainId replaces the earlier
     * record, and the description field is left unset.
     */
    protected void addDomainIsNotScnCodable(HashMap<String, VCDNotCodable> foundDomainsNotScnCodable, String domainId, Exception e, String message, String exceptionMessage,
	    VCDnotCodableType type) {
	
	if (message != null  && !message.isEmpty()) {
	    logger.warn(message);
	}
	if (e != null) {
	    logger.warn("Exception = " , e.getMessage());
	}

	if (exceptionMessage != null  && !exceptionMessage.isEmpty()) {
	    logger.warn(exceptionMessage);
	}

	VCDNotCodable vcdNotCodable = new VCDNotCodable();
	vcdNotCodable.setDomainId(domainId);
	vcdNotCodable.setType(type);
	vcdNotCodable.setE(e);
	vcdNotCodable.setErrorMessage(exceptionMessage);
	foundDomainsNotScnCodable.put(domainId,vcdNotCodable);
    }

    /**
     * A null scnData only logs a warning and returns. Otherwise each segment is classed as
     * invalid, missing from the found map, blacklisted or found, and only the last kind raises
     * foundIndex.
     */
    protected void logStatusAllNeededDomainsFoundForCoding(final HashMap<Integer, String> foundCodableScnSegments, final IScnData scnData) {

	if (scnData == null) {
	    logger.warn("No specified ScnCoding Data available (NULL) calculate domains without data");
	    return;
	}

	logger.logSeparationLong();
	logger.info("Log summary status of found VCD Segments:");

	int foundIndex = 0;
	if (!scnData.getSegments().isEmpty()) {
	    for (IScnDataSegment segment : scnData.getSegments()) {

		if (!segment.isValid()) {
		    logger.warn("Skipping invalid coding segment. Incomplete data: " + segment);
		    continue;
		}

		// Reached only for segments that passed isValid(); get() throws NoSuchElementException if
		// the number is still absent.
		Integer segmentNumber = segment.getSegmentNumber().get();

		String foundCodableSegment = foundCodableScnSegments.get(segmentNumber);

		String blacklistLabel = getBlacklistLabel();

		if (foundCodableSegment == null) {
		    logger.error("NOK - specified Scn Coding Segment = " + segmentNumber + " was not found");
		    logger.warn(
			    "Check if some VCDs (" + context.getServerBinaryDocumentDataType() + ") has missing/broken Read/Write Dump Services if this domain should be coded");
		} else if (foundCodableSegment.contains(blacklistLabel)) {
		    logger.info("OK - specified Scn Coding domainId= " + foundCodableSegment + " Segment = " + segmentNumber + " was  found and is codable but DISABLED by Author per BlackList");
		} else {
		    foundIndex++;
		    logger.info("OK - specified Scn Coding domainId= " + foundCodableSegment + " Segment = " + segmentNumber + " was  found and is codable");
		}
	    }
	} else {
	    logger.error("OK - found no VCD Segments for coding");
	}

	// The difference counts invalid, missing and blacklisted segments alike. With 5 segments of
	// which 1 is invalid, 1 missing and 1 blacklisted, foundIndex is 2 and 3 is reported as
	// missing.
	int diff = scnData.getSegments().size() - foundIndex;
	if (diff > 0) {
	    logger.error("Misssing segments num=" + diff);
	}
    }

    /**
     * Passes null as the fragment name, so no fragment is ever shown here whatever
     * enableShowFragment is.
     */
    protected void defineProgressText(LoadEcuVarCodeDomainsProgressBarContext progressBar, String defaultText, String domainNameThesauriert, int segmentNumber, boolean enableShowFragment) {
	String textBlockDBSeg = this.context.getLoadEcuVarCodeDomainsContext().getText(TBIDs.SEGMENT);
	String progressText = calculateProgressText(textBlockDBSeg, defaultText, domainNameThesauriert, segmentNumber, null, enableShowFragment);
	progressBar.setText(progressText);
    }

    public static String calculateProgressText(String textBlockDBSeg,
	    String defaultText,
	    String domainNameThesauriert,
	    int segmentNumber, String fragmentNameThesauriert, boolean enableShowFragment) {
	String segNum = "" + segmentNumber;
	// Each placeholder made of one digit in braces, such as {0}, becomes the segment number; {10}
	// does not match. textBlockDBSeg must not be null.
	String segText = textBlockDBSeg.replaceAll("\\{\\d}", segNum);
	String segmentText = " [" + segText + "]";

	String fragmentText;
	if (fragmentNameThesauriert != null) {
	    fragmentText = " - " + fragmentNameThesauriert;
	} else {
	    fragmentText = "";
	}
	// Example: default text "Loading", domain "D1", block "Seg {0}" and segment 4 give "Loading
	// D1 [Seg 4]", with two spaces after the default text. With fragment "F" and showing enabled,
	// " - F" is appended.
	String progressText = defaultText + "  " + domainNameThesauriert + segmentText;
	if (enableShowFragment) {
	    progressText += fragmentText;
	}
	return progressText;
    }

    /**
     * Entries are numbered from 1 in the map's iteration order, which for a HashMap does not
     * follow insertion order.
     */
    protected void logReasonNotCodableDomains(HashMap<String, VCDNotCodable> foundDomainsNotScnCodable) {
	logger.logSeparationLong();
	if (!foundDomainsNotScnCodable.isEmpty()) {
	    int index = 0;
	    logger.warn("Log Summary domains not to code/codable: - perhabs defect scn domains found (see below)");
	    String domainId;
	    for (Map.Entry<String, VCDNotCodable> defectDomain : foundDomainsNotScnCodable.entrySet()) {
		domainId = defectDomain.getKey();
		VCDNotCodable value = defectDomain.getValue();
		index++;
		String header = "Index (" + index + ") VCD=" + domainId;
		logReasonNotCodableDomain(value, header);
	    }

	} else {
	    logger.info("OK - All Domains are codable - no defect scn domains found");
	}
    }

    /**
     * A null record still produces an error line with its header, so each map entry appears in the
     * summary.
     */
    private void logReasonNotCodableDomain(VCDNotCodable value, String header) {

	if (value != null) {
	    String reasonVCDNotCodedText = header + " reasonType= " + value.getType();
	    String errorMessage = value.getErrorMessage();
	    if (errorMessage != null && !errorMessage.isEmpty()) {
		reasonVCDNotCodedText += " errorMessage= " + errorMessage;
	    }
	    Exception e = value.getE();
	    if (e != null) {
		logger.warn(reasonVCDNotCodedText, e);
	    } else {
		logger.warn(reasonVCDNotCodedText);
	    }
	} else {
	    logger.error(header + " value = NULL");
	}
    }

    /**
     * container to define why different vcds are not codable
     *
     */
    public static class VCDNotCodable {
	private String domainId;
	private VCDnotCodableType type;
	private Exception e;
	private String errorMessage;
	private String description;

	/**
	 * Not public: instances are made inside this package or by subclasses, as
	 * addDomainIsNotScnCodable does.
	 */
	protected VCDNotCodable() {
	    super();
	}

	public void setDomainId(String domainId) {
	    this.domainId = domainId;
	}

	public String getDomainId() {
	    return this.domainId;
	}

	public void setType(VCDnotCodableType type) {
	    this.type = type;
	}

	public VCDnotCodableType getType() {
	    return this.type;
	}

	public void setE(Exception e) {
	    this.e = e;
	}

	public Exception getE() {
	    return this.e;
	}

	public void setErrorMessage(String errorMessage) {
	    this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
	    return this.errorMessage;
	}

	public void setDescription(String description) {
	    this.description = description;
	}

	public String getDescription() {
	    return this.description;
	}
    }

    /**
     * calculate thesauriert progress bar domain name
     */
    protected String calculateProgressDomainName(String domainId) throws AsamAccessException, ControlFlowException {
	
	    // Falls back to the raw domain id when the context has no thesaurus name, so the result is
	    // null only if domainId is null. Exceptions from the lookup are passed on to the caller.
	    String domainNameThesauriert = context.getDomainNameThesauriertFor(domainId);
	
	    if (domainNameThesauriert != null) {
	        return domainNameThesauriert;
	    } else {
	        return domainId;
	    }
    }

    protected int getDiffMode(String domainId) {
	    return context.getLoadEcuVarCodeDomainsContext().getScnDiffModeProvider().getMode(domainId);
    }

    protected String getDomainText(String domainId) {
	    return "VCD=" + domainId;
    }

    protected void checkAllDomainsFoundForScnCoding(final Optional<IScnData> scnCodingDataFromBackend, final boolean scnCodingDataBackendPresent,
	    final HashMap<Integer, String> foundScnSegmentsScnCodable, final AsamVarcodeDomainsModel varCodeDomains) {
	
	// get() is only reached when the flag is true, so the flag must agree with the Optional being
	// present, or NoSuchElementException is thrown.
	if (scnCodingDataBackendPresent) {
	    boolean checkAllDomainsFoundForScnCoding = allDomainsFoundForScnCoding(scnCodingDataFromBackend.get(), foundScnSegmentsScnCodable);
    
	    String logMessage = "checkAllDomainsFoundForScnCoding result foundAll= " + checkAllDomainsFoundForScnCoding;
	    if (checkAllDomainsFoundForScnCoding) {
	    logger.info(logMessage);
	    } else {
	        logger.error(logMessage);
	        // Only ever sets the flag to true; a later matching count does not clear an earlier
	        // difference.
	        varCodeDomains.setDomainsSizeDifferences(true);
	    }
	}
    }
}
