/*
 * Collects the India-enabled variant coding domains (VCDs) of the selected ECU variant, drives a
 * progress bar while they are handled, and records which domains can or cannot be SCN coded.
 * init() copies its state from the context into the protected fields, and every other method reads
 * those fields, so init() must run first. Per-domain helpers such as isDomainPresent,
 * addSegmentNumberTo and showProgressBar record failures through addDomainIsNotScnCodable into a
 * map keyed by domain id. doStandardChecksAndLogging then compares the found codable segments in
 * foundScnSegmentsScnCodable with the backend SCN segments and logs a summary. When the counts
 * differ, it flags a size difference on varCodeDomains.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class AbstractAsamScnCodingReaderBase {

  /**
   * logSegment counts a segment as codable only when its mapped value does not contain this text;
   * a matching value is logged as found but disabled per blacklist.
   */
  protected static final String BLACKLIST_LABEL = "BLACKLIST";

  protected final IBProtocol logger;
  protected final IAsamScnCodingReaderContext context;
  /**
   * Created empty by init(); doStandardChecksAndLogging logs an error if it is still empty and
   * sets its size-difference flag when the plausibility check fails.
   */
  protected AsamVarcodeDomainsModel varCodeDomains;
  /**
   * Its maximum is first set to sizeDomains in init() and later overwritten by prepareProgressBar,
   * which scales it by incProgressValue.
   */
  protected LoadEcuVarCodeDomainsProgressBarContext progressBarContext;
  protected Collection<String> indiaEnabledVarCodingDomainIds;
  /**
   * Number of India-enabled domain ids read in init(); it is the progress maximum, and a value of
   * 0 suppresses the separator line in doStandardChecksAndLogging.
   */
  protected int sizeDomains;
  protected List<String> scnBlackListDomains;
  /**
   * When empty, the plausibility checks are skipped and the status summary logs an error instead.
   */
  protected Optional<IScnData> scnCodingDataFromBackend;

  protected String logTitle;

  /**
   * Reasons a VCD is skipped. toString returns the message instead of the constant name, so a log
   * built from a type reads, for example, "reasonType= domain is not found - skip vcd".
   */
  public enum VCDnotCodableType {
    BLACKLISTDOMAIN("India domain is disabled by Author - skip vcd"),
    DOMAINNOTFOUND("domain is not found - skip vcd"),
    SEGMENTNUMBERNOTFOUND("check smrd - no segment for segment number(VCD) found - skip vcd"),
    SEGMENTNOTSPECIFIEDFORCODING("VCD is not specified for coding - skip vcd"),
    VCD_WRITEDUMPSERVICE_NOTFOUND("No WriteDump Service Found - skip vcd"),
    VCD_READDUMPSERVICE_NOTFOUND("No readDump Service Found - skip vcd");

    private final String name;

    private VCDnotCodableType(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /**
   * One recorded reason why a domain is not codable; built only in addDomainIsNotScnCodable and
   * read only by the summary log.
   */
  private static final class VCDNotCodable {
    private String domainId;

    /**
     * type of the situation why a vcd is not codable
     */
    private VCDnotCodableType type;
    private Exception e;

    private String errorMessage;

    public void setDomainId(String domainId) {
      this.domainId = domainId;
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

    @Override
    public String toString() {
      // Only the exception's simple class name is printed, not its message or stack trace.
      return "VCDNotCodable [domainId=" + domainId + ", type=" + type + ", e="
          + (e != null ? e.getClass().getSimpleName() : null) + ", errorMessage=" + errorMessage + "]";
    }
  }

  /**
   * Keyed by domain id, so a second report for the same id replaces the first and the summary
   * shows only the latest reason. HashMap order is unspecified, so summary indexes do not follow
   * processing order.
   */
  private final HashMap<String, VCDNotCodable> foundDomainsNotScnCodable = new HashMap<>();

  /**
   * Key Segment number, Value: domainId
   */
  protected final HashMap<Integer, String> foundScnSegmentsScnCodable = new HashMap<>();

  /**
   * Progress step per domain. With 1 and 10 domains at indexIndiaDomain 3, prepareProgressBar sets
   * max 10 and progress 4.
   */
  protected int incProgressValue = 1;

  /**
   * Zero-based index of the domain being processed; this class only reads it, in
   * prepareProgressBar.
   */
  protected int indexIndiaDomain;

  /**
   * Set in init() and passed to context.createDomainModel, so it stays null until init() runs.
   */
  private String selectedEcuVariantName;

  /**
   * Only stores the collaborators; the remaining state is filled by init().
   */
  protected AbstractAsamScnCodingReaderBase(IAsamScnCodingReaderContext context, IBProtocol logger) {
    this.logger = logger;
    this.context = context;
  }

  protected abstract boolean trySetupDomain(AsamVarcodeDomainModel modelDomain)
      throws AsamAccessException, ControlFlowException;

  protected abstract boolean addShallScnNumberCodedTo(AsamVarcodeDomainModel modelDomain);

  /**
   * Reads all per-run state from the context in a fixed order; an empty id collection gives
   * sizeDomains 0 and a progress maximum of 0.
   */
  protected void init() throws ControlFlowException, AsamAccessException {
    this.selectedEcuVariantName = this.context.getEcuVariantFromProvider();
    this.varCodeDomains = new AsamVarcodeDomainsModel();
    final LoadEcuVarCodeDomainsContext varCodeDomainsContext =
        this.context.getLoadEcuVarCodeDomainsContext();

    progressBarContext = varCodeDomainsContext.getLoadEcuVarCodeDomainsProgressBarContext();

    scnBlackListDomains = varCodeDomainsContext.getVcdCodingBlackListDomains();

    scnCodingDataFromBackend = varCodeDomainsContext.getTargetScnDataFromBackend();

    logTitle = varCodeDomainsContext.getLogTitleWithinDiogenesName();

    logger.debug(logTitle,
        "Load Varcode Domains contents from Ecu Variante: " + this.selectedEcuVariantName,
        DioName.of(getDiogenesName()));

    this.indiaEnabledVarCodingDomainIds = this.context.getIndiaEnabledVarCodingDomainsIds();
    this.sizeDomains = this.indiaEnabledVarCodingDomainIds.size();
    logger.info(logTitle,
        "Load Varcode Domains contents from Ecu INDIA - VarCodingDomains size=" + sizeDomains,
        DioName.of(getDiogenesName()));
    progressBarContext.setMax(sizeDomains);

    context.setSegmentNumberProcessName();

  }

  /**
   * Builds "defaultText  domainName [segment text]" and, when enabled, " - fragment". Example:
   * "Segment {0}", "Reading", "Engine", 5, "F1", true gives "Reading  Engine [Segment 5] - F1".
   */
  public static String calculateProgressText(String textBlockDBSeg, String defaultText,
      String domainNameThesauriert, int segmentNumber, String fragmentNameThesauriert,
      boolean enableShowFragment) {

    String progressText = defaultText + "  " + domainNameThesauriert;
    /** replace {n} placeholders with the segment number */
    final String segNum = "" + segmentNumber;
    // The pattern matches a single digit in braces, so {0} through {9} are replaced, while {10} is
    // left as is. The replacement is plain digits and contains no regex group references.
    final String segText = textBlockDBSeg.replaceAll("\\{\\d}", segNum);

    final String segmentText = //
        ""//
        + " [" + segText + "]"//
        ;
    final String fragmentText;

    if (fragmentNameThesauriert != null) {
      fragmentText = " - " + fragmentNameThesauriert;
    } else {
      fragmentText = "";
    }

    final String segmentAndFragmentText = segmentText;
    progressText += segmentAndFragmentText;

    // Nothing is appended when the fragment name is null, even if showing is enabled.
    if (enableShowFragment) {
      progressText += fragmentText;
    }
    return progressText;

  }

  /**
   * Resets the segment number state and checks communication before the progress update, which
   * uses the current indexIndiaDomain.
   */
  protected void tryPrepareDomain() throws ControlFlowException, AsamAccessException {
    generalPrepartions();
    prepareProgressBar(sizeDomains);
  }

  /**
   * Returns true only when backend data exists and the number of codable segments found equals the
   * number of backend segments. It compares counts, not the segment numbers themselves.
   */
  protected boolean checkFoundAllNeededDomains() {
    if (scnCodingDataFromBackend.isPresent()) {
      if (checkAllDomainsFoundForScnCoding(scnCodingDataFromBackend.get())) {
        logger.info(logTitle, "break loop of India VarCodingDomains - found all needed Domains",
            DioName.of(getDiogenesName()));
        return true;
      }
    }
    return false;
  }

  protected AsamVarcodeDomainModel createDomainModel(String domainId)
      throws AsamAccessException, ControlFlowException {
    // Uses the ECU variant captured in init().
    return context.createDomainModel(domainId, selectedEcuVariantName);
  }

  /**
   * is used to check the existence of a domain for the current ECU variant.
   * 
   * @return <code>true</code> if domain is found otherwise <code>false</code>
   */
  protected boolean isDomainPresent(final AsamVarcodeDomainModel modelDomain)
      throws AsamAccessException, ControlFlowException {
    final String domainId = modelDomain.getDomainId();

    // A missing domain is recorded as DOMAINNOTFOUND with an empty error message, so only the
    // warning is logged and no debug line is written.
    if (!context.isDomainPresent(domainId)) {
      final String message = "Error getting " + getDomainText(domainId);
      addDomainIsNotScnCodable(domainId, null, message, "",
          VCDnotCodableType.DOMAINNOTFOUND);
      return false;
    }
    return true;
  }

  /**
   * Stores the segment number both on the model and as the context's current segment number. Only
   * a missing-segment-number exception is turned into a SEGMENTNUMBERNOTFOUND record with a false
   * result.
   */
  protected boolean addSegmentNumberTo(AsamVarcodeDomainModel modelDomain)
      throws ControlFlowException {
    final String domainId = modelDomain.getDomainId();

    final int segmentNumber;
    try {
      /** get segment number from SMRD */
      segmentNumber = context.getSegmentNumberFor(modelDomain);
      modelDomain.setSegmentNumber(segmentNumber);
      context.setSegmentNumberCurrentSegmentNumber(segmentNumber);
      logger.info(logTitle, "VCD=" + domainId + " Segment number=" + segmentNumber,
          DioName.of(getDiogenesName()));
    } catch (AsamAccessMissingSegmentNumberException e) {
      final String message =
          "No valid segment number specified in smrd for " + getDomainText(domainId)
              + " (segmentNumber=?)";

      final String exceptionMessage = "Exception = " + e.getMessage();
      addDomainIsNotScnCodable(domainId, e, message, exceptionMessage,
          VCDnotCodableType.SEGMENTNUMBERNOTFOUND);
      return false;
    }
    return true;
  }

  protected void setScnDiffMode(AsamVarcodeDomainModel modelDomain) {
    // The mode comes from the context's per-domain diff mode provider.
    modelDomain.setScnDiffMode(getDiffMode(modelDomain.getDomainId()));
  }

  /**
   * The backend count includes every segment, invalid ones too. For example, 4 backend segments
   * with 3 found gives false and a debug message.
   */
  private boolean checkAllDomainsFoundForScnCoding(final IScnData scnData) {
    boolean foundAllScnCodableDomains = false;
    final int sizeScnCodable = foundScnSegmentsScnCodable.size();
    final int numberOfCodingStrings = scnData.getSegments().size();

    /** check plausibility */
    if (sizeScnCodable == numberOfCodingStrings) {
      foundAllScnCodableDomains = true;
    } else {
      logger.debug(logTitle,
          "Size of segments codable not equal to number of coding strings specified!",
          DioName.of(getDiogenesName()));
    }
    final String logMessage = "checkAllDomainsFoundForScnCoding found scnCodable domain size= "
        + sizeScnCodable + " specified size=" + numberOfCodingStrings;
    logger.debug(logTitle, logMessage, DioName.of(getDiogenesName()));
    return foundAllScnCodableDomains;
  }

  /**
   * Final, so every subclass records failures the same way: the message is logged as a warning,
   * the exception as a warning with its stack trace, and the error message at debug level; then
   * the record is stored.
   */
  protected final void addDomainIsNotScnCodable(final String domainId, final Exception e,
      final String msg, final String errorMessage, final VCDnotCodableType type) {
    if (!Strings.isNullOrEmpty(msg)) {
      logger.warn(logTitle, msg, DioName.of(getDiogenesName()));
    }
    if (e != null) {
      logger.warn(logTitle, "Exception =" + e.getMessage(), DioName.of(getDiogenesName()), e);
    }
    if (!Strings.isNullOrEmpty(errorMessage)) {
      logger.debug(logTitle, errorMessage, DioName.of(getDiogenesName()));
    }

    final VCDNotCodable vcdNotCodable = new VCDNotCodable();
    vcdNotCodable.setDomainId(domainId);
    vcdNotCodable.setType(type);
    vcdNotCodable.setE(e);
    vcdNotCodable.setErrorMessage(errorMessage);

    foundDomainsNotScnCodable.put(domainId, vcdNotCodable);
  }


  /**
   * The empty-domains error is logged for every use case, but the summaries and the plausibility
   * check run only for the three SCN coding use cases.
   */
  protected void doStandardChecksAndLogging() {

    final VcdLoadUsecase vcdLoadUsecase =
        this.context.getLoadEcuVarCodeDomainsContext().getVcdLoadUsecase();

    if (varCodeDomains.isEmpty()) {
      String errorMessage = "No domains found for usecase=" + vcdLoadUsecase;
      logger.error(logTitle, errorMessage, DioName.of(getDiogenesName()));
    }

    switch (vcdLoadUsecase) {
      case SCN_POST_CODING:
      case SCN_PRE_CODING:
      case SCN_PRE_ADDITIONAL_CODING_DEMAND:
        logStatusAllNeededDomainsFoundForCoding();
        logReasonNotCodableDomains();
        /** log seperation only if we have domains to print */
        if (sizeDomains > 0) {
          logger.logSeparationLong();
        }
        // Plausibility check with a side effect: on mismatch it sets the size-difference flag on
        // varCodeDomains.
        checkAllDomainsFoundForScnCoding();
        break;
      default:
        break;
    }
  }

  /**
   * No fragment is ever shown here, because a null fragment name and false are passed.
   */
  protected void showProgressBar(AsamVarcodeDomainModel modelDomain)
      throws AsamAccessException, ControlFlowException {
    final String domainId = modelDomain.getDomainId();
    final int segmentNumber = modelDomain.getSegmentNumber();
    String progressDomainName = calculateProgressDomainName(domainId);
    final String defaultProgressBarText = context.getDefaultProgressBarText();
    defineProgressText(progressBarContext, defaultProgressBarText, progressDomainName,
        segmentNumber, false);
  }

  /**
   * Qualified diogenes name for logging
   */
  protected String getDiogenesName() {
    return this.context.getDiogenesName();
  }

  /**
   * define text and set to progressBar
   */
  private void defineProgressText(LoadEcuVarCodeDomainsProgressBarContext progressBar,
      String defaultText, String domainNameThesauriert, int segmentNumber,
      boolean enableShowFragment) {
    // Localized segment label that may contain {n} placeholders, which calculateProgressText
    // replaces with the segment number.
    String textBlockDBSeg = context.getLoadEcuVarCodeDomainsContext().getText(TBIDs.SEGMENT);
    String progressText =
        calculateProgressText(textBlockDBSeg, defaultText, domainNameThesauriert, segmentNumber,
            null, enableShowFragment);

    progressBar.setText(progressText);
  }

  protected String getDomainText(String domainId) {
    String text = "VCD id=" + domainId;
    return text;
  }

  /**
   * Example result: "skip reading segment/fragment for VCD [id=X] because its not required for
   * useCase={U/B}".
   */
  protected String getReadingVcdSkipMessage(final AsamVarcodeDomainModel modelDomain) {
    final LoadEcuVarCodeDomainsContext contextData = this.context.getLoadEcuVarCodeDomainsContext();
    return getReadingVcdSkipHeader(modelDomain) //
        + "because its not required for useCase={" //
        + contextData.getVcdLoadUsecase() + "/" //
        + contextData.getBusinesscase() //
        + "}";
  }

  protected String getReadingVcdSkipHeader(final AsamVarcodeDomainModel modelDomain) {
    return "skip reading segment/fragment" + " for VCD [id=" + modelDomain.getDomainId() + "] ";
  }

  /**
   * Attaches a fresh result that carries only the skip type.
   */
  protected void markSegmentAsSkipped(final AsamVarcodeDomainModel modelDomain,
      final ReadSegmentResult.Type type) {
    final ReadSegmentResult result = new ReadSegmentResult();
    result.setType(type);
    modelDomain.setReadSegmentResult(result);
  }

  /**
   * method to log status of all segments and domains needed for coding.
   * 
   * This is based upon the SCN coding data from backend.
   */
  private void logStatusAllNeededDomainsFoundForCoding() {
    if (scnCodingDataFromBackend.isEmpty()) {
      logger.error(logTitle,
          "No specified ScnCoding Data available (NULL) calculate domains without data is not possible",
          DioName.of(getDiogenesName()));
      return;
    }
    final IScnData scnData = scnCodingDataFromBackend.get();

    logger.logSeparationLong();
    logger.info(logTitle, "Log summary status of found VCD Segments:", DioName.of(getDiogenesName()));
    // Counts segments that are found, codable and not blacklisted. With 5 segments, 1 invalid, 1
    // blacklisted and 3 found, diff is 2, because invalid and blacklisted segments are not
    // counted.
    int foundIndex = 0;
    if (!scnData.getSegments().isEmpty()) {
      for (IScnDataSegment segment : scnData.getSegments()) {
        if (!segment.isValid()) {
          logger.warn(logTitle, "Skipping invalid coding segment. Incomplete data: " + segment,
              DioName.of(getDiogenesName()));
          continue;
        }
        foundIndex = logSegment(foundIndex, segment);
      }
    } else {
      logger.error(logTitle, "OK - found no VCD Segments for coding", DioName.of(getDiogenesName()));
    }
    int diff = scnData.getSegments().size() - foundIndex;
    if (diff > 0) {
      logger.error(logTitle, "Misssing segments num=" + diff);
    }
  }

  private int logSegment(int foundIndex, IScnDataSegment segment) {
    // Reached only for segments that passed isValid() in the caller.
    final Integer segmentNumber = segment.getSegmentNumber().get();
    final String foundCodableSegment = foundScnSegmentsScnCodable.get(segmentNumber);

    if (foundCodableSegment == null) {
      logger.error(logTitle, "NOK - specified Scn Coding Segment = " + segmentNumber + " was not found", DioName.of(getDiogenesName()));
      logger.warn(logTitle, "Check if some VCDs (" + context.getServerBinaryDocumentDataType() + ") has missing/broken Read/Write Dump Services if this domain should be coded", DioName.of(getDiogenesName()));
    } else {
      // A substring test on the mapped domain value, not an equality check.
      if (foundCodableSegment.contains(BLACKLIST_LABEL)) {
        logger.info(logTitle, "OK - specified Scn Coding domainId= " + foundCodableSegment
            + " Segment = " + segmentNumber
            + " was  found and is codable but DISABLED by Author per BlackList", DioName.of(getDiogenesName()));
      } else {
        logger.info(logTitle,
            "OK - specified Scn Coding domainId= " + foundCodableSegment + " Segment = "
            + segmentNumber + " was  found and is codable",
          DioName.of(getDiogenesName()));
        foundIndex++;
      }
    }
    return foundIndex;
  }

  private void logReasonNotCodableDomains() {
    logger.logSeparationLong();
    if (!foundDomainsNotScnCodable.isEmpty()) {

      // Indexes in the summary are 1-based and follow the map's iteration order.
      int index = 0;
      logger.warn(logTitle,
          "Log Summary domains not to code/codable: - perhabs defect scn domains found (see below)", DioName.of(getDiogenesName()));
      for (Map.Entry<String, VCDNotCodable> defectDomain : foundDomainsNotScnCodable.entrySet()) {

        final String domainId = defectDomain.getKey();
        final VCDNotCodable value = defectDomain.getValue();
        index++;

        final String header = "Index (" + index + ") VCD=" + domainId;
        logReasonNotCodableDomain(value, header);
      }

    } else {
      logger.info(logTitle,
          "OK - All Domains are codable - no defect scn domains found", DioName.of(getDiogenesName()));
    }
  }

  /**
   * A null record is logged as an error with its header instead of a reason.
   */
  private void logReasonNotCodableDomain(VCDNotCodable value, String header) {
    if (value != null) {
      String reasonVCDNotCodedText =
          header + " reasonType= " + value.getType();

      final String errorMessage = value.getErrorMessage();
      if (errorMessage != null && !errorMessage.isEmpty()) {
        reasonVCDNotCodedText += " errorMessage= " + errorMessage;
      }

      final Exception e = value.getE();
      if (e != null) {
        logger.warn(logTitle, reasonVCDNotCodedText, DioName.of(getDiogenesName()), e);
      } else {
        logger.warn(logTitle, reasonVCDNotCodedText, DioName.of(getDiogenesName()));
      }

    } else {
      logger.error(logTitle, header + " value = NULL", DioName.of(getDiogenesName()));
    }
  }

  /**
   * Checks whether all coding segments from backend were found and flags size differences
   */
  private void checkAllDomainsFoundForScnCoding() {

    /*
     * check for all coding strings found from backend - plausibility
     */
    if (scnCodingDataFromBackend.isPresent()) {
      final boolean checkAllDomainsFoundForScnCoding =
          checkAllDomainsFoundForScnCoding(scnCodingDataFromBackend.get());

      final String logMessage = "checkAllDomainsFoundForScnCoding result foundAll= "
          + checkAllDomainsFoundForScnCoding;

      if (checkAllDomainsFoundForScnCoding) {
        logger.info(logTitle, logMessage, DioName.of(getDiogenesName()));
      } else {
        logger.error(logTitle, logMessage, DioName.of(getDiogenesName()));
        // The flag is only ever set to true here and is never cleared.
        varCodeDomains.setDomainsSizeDifferences(true);
      }
    }

  }

  /**
   * get domainNameThesauriert from VCD by domainId. If no domainNameThesauriert was found the
   * domainId itself will be returned.
   */
  private String calculateProgressDomainName(final String domainId)
      throws AsamAccessException, ControlFlowException {
    final String domainNameThesauriert = context.getDomainNameThesauriertFor(domainId);

    // Falls back to the raw domain id when no display name is available.
    return domainNameThesauriert != null ? domainNameThesauriert : domainId;
  }

  /**
   * General preparations for checking all domains of selected ECU.
   * <ul>
   *   <li>reset segment number state</li>
   *   <li>check if we have a valid communication channel</li>
   * </ul>
   * 
   * @throws AsamAccessException
   *           if any error occurred getting the necessary objects in the ASAM control.
   */
  private void generalPrepartions() throws ControlFlowException, AsamAccessException {
    // Clears the segment number state from any previous domain before checking the communication
    // channel.
    context.resetSegmentNumberSuccessful();
    context.resetSegmentNumberCurrentSegmentNumber();
    context.ensureCommunication();
  }

  /**
   * Prepare the progress bar to have the right state (max, current)
   * 
   * @param sizeDomains
   *          size of full domains (=100% progress)
   */
  private void prepareProgressBar(final int sizeDomains) {
    // Overwrites the maximum set in init() with the scaled value, so progress and maximum use the
    // same unit.
    progressBarContext.setMax(incProgressValue * sizeDomains);
    progressBarContext.setProgress((indexIndiaDomain + 1) * incProgressValue);
  }

  private int getDiffMode(String domainId) {
    // Delegates the per-domain lookup to the diff mode provider of the load context.
    return context.getLoadEcuVarCodeDomainsContext().getScnDiffModeProvider().getMode(domainId);
  }
}
