/*
 * Builds and fills one varcoding domain model per VCD for the Softing ASAM access, and reads each
 * domain's coding string from the ECU. For each domain, trySetupDomain attaches the write dump
 * service, segment number, backend code string and read dump service, in that order. Each domain
 * that passes is read from the ECU, with fragments only in SCN-diff mode, and then
 * finalizeDomainModel hashes and completes it. A sticky error flag makes every domain after the
 * first ECU-unreachable failure be marked as skipped. A separate simple-check path narrows the run
 * to a single domain during post-coding on secure-coding ECUs.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderBase;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.IAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.IAsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.util.CodingStringHashCalculator;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Every Softing-specific call goes through getSoftingContext, so the context passed to the
 * constructor must be an AsamSoftingScnCodingReaderContext.
 */
class AsamSoftingScnCodingReaderBase extends AbstractAsamScnCodingReaderBase {

  /**
   * Becomes true after the first read that returns false. Once it is true the read branch is never
   * entered again, so this class never resets it for the life of the instance.
   */
  private boolean skipSegmentReadingEcuError;

  AsamSoftingScnCodingReaderBase(final IAsamScnCodingReaderContext context, final IBProtocol logger) {
    super(context, logger);
  }

  /**
   * The domain is accepted only if it is present and all four required fields could be attached;
   * the && short-circuits, so fields are not set up for an absent domain.
   */
  @Override
  protected boolean trySetupDomain(final AsamVarcodeDomainModel modelDomain) throws AsamAccessException,
  ControlFlowException {
    if (isDomainPresent(modelDomain) && tryInitializeRequiredFields(modelDomain)) {
      return true;
    }
    return false;
  }

  /**
   * In simple-check mode, collecting one domain model is enough to stop the loop. Otherwise the
   * loop stops only when the base check reports that every needed domain was found.
   */
  protected boolean canSkipDomain(final boolean shallDoSimpleCheck) {
    if (shallDoSimpleCheck && varCodeDomains.size() == 1) {
      logger.warn(logTitle, "Now we skip all remaining vcds for simple check after coding as required!",
          DioName.of(getDiogenesName()));
      return true;
    }
    // we can break here because of skip because no unneccessary addtl vcds are included
    if (checkFoundAllNeededDomains()) {
      return true;
    }
    return false;
  }


  /**
   * Reading happens only when the context requires VCDs from the ECU. Otherwise, or after an
   * earlier failure, the segment is only marked as skipped with a type giving the reason.
   */
  protected void readScnCodingStringFromEcuAndHandleResultFor(final AsamVarcodeDomainModel modelDomain,
      final boolean shallUseSimpleCheck, final ISubTacticContext subTacticContext)
          throws AsamAccessException, ControlFlowException {
    final LoadEcuVarCodeDomainsContext c = context.getLoadEcuVarCodeDomainsContext();
    if (c.isReadingVcdsFromEcuRequired()) {
      if (!skipSegmentReadingEcuError) {
        final boolean readScnCodStringOk = readScnCodingStringFromEcuFor(modelDomain, subTacticContext);
        // A false result here is what switches all later domains of this instance to the skipped
        // branch.
        skipSegmentReadingEcuError = !readScnCodStringOk;
        if (shallUseSimpleCheck && readScnCodStringOk) { // mark single vcd read with ok
          logger.info(logTitle, "SimpleCheckMode - Ok found an read single vcd=" + modelDomain.getDomainId(),
              DioName.of(getDiogenesName()));
        }
      } else {
        logger.info(logTitle, getReadingVcdSkipHeader(modelDomain) + "because of an error at former segments",
            DioName.of(getDiogenesName()));
        // SKIPPED_VCD_READING_ERROR marks domains that were never tried because an earlier segment
        // failed, unlike SKIPPED_VCD_READING_NOT_REQUIRED below.
        markSegmentAsSkipped(modelDomain, ReadSegmentResult.Type.SKIPPED_VCD_READING_ERROR);
      }
    } else {
      logger.warn(logTitle, getReadingVcdSkipMessage(modelDomain),
          DioName.of(getDiogenesName()));
      markSegmentAsSkipped(modelDomain, ReadSegmentResult.Type.SKIPPED_VCD_READING_NOT_REQUIRED);
    }
  }

  /**
   * The segment hash is built from the code string read from the ECU, so this must run after the
   * read. The complete flag is what doSimpleCheckLogging checks to judge success.
   */
  protected void finalizeDomainModel(final AsamVarcodeDomainModel modelDomain) {
    modelDomain.setSegmentHashValue(calculateSegmentHashValue(modelDomain));
    modelDomain.setComplete(true); // mark as complete, to allow in simply mode more domains
  }

  @Override
  protected boolean addShallScnNumberCodedTo(final AsamVarcodeDomainModel modelDomain) {
    final String domainId = modelDomain.getDomainId();
    final int segmentNumber = modelDomain.getSegmentNumber();
    // With no backend data the domain is still accepted (true), but neither doScnCoding nor the
    // write code string is set on it.
    if (scnCodingDataFromBackend.isEmpty()) { // not expected, but if anyone pushes a backend mock not providing a base
      // seg object which is optional we must continue otherwise
      // we'll get NPE in IF below.
      logger.debug(logTitle, "No backend present => this is not considered an error",
          DioName.of(getDiogenesName()));
      return true;
    }
    try {
      // Throws ScnDataException when the backend has no segment with this number, which is handled
      // in the catch below.
      final Optional<byte[]> optCodeString = scnCodingDataFromBackend.get()
          .getSegmentBySegmentNumber(segmentNumber).getCodeString();
      // The backend code string is stored before the blacklist test, so blacklisted models still
      // carry it; an absent string is stored as null.
      modelDomain.setCodeStringWriteToEcu(optCodeString.orElse(null));
      if (scnBlackListDomains.contains(domainId)) {
        final String domainText = getDomainText(domainId);
        logger.info(logTitle, "Ignore BlackList " + domainText, DioName.of(getDiogenesName()));
        // The "_BLACKLIST" suffix keeps the segment recorded as found while making it
        // distinguishable from a codable domain id.
        foundScnSegmentsScnCodable.put(segmentNumber, domainId + "_BLACKLIST");
        addDomainIsNotScnCodable(domainId, null, "Domain is disabled by Author - BlackListDomain", "",
            VCDnotCodableType.BLACKLISTDOMAIN);
        // Blacklisted domains are still added to the model collection, but returning false stops
        // tryInitializeRequiredFields, so no read dump service id is attached to them.
        varCodeDomains.add(segmentNumber, modelDomain);
        return false;
      }
      foundScnSegmentsScnCodable.put(segmentNumber, domainId);
      modelDomain.setDoScnCoding(true);
      return true;
    } catch (final ScnDataException e) {
      final String domainText = getDomainText(domainId);
      final String message = domainText
          + " is not specified for coding (segmentNumber=" + segmentNumber + ")";
      final String exceptionMessage = "Exception = " + e.getMessage();
      addDomainIsNotScnCodable(domainId, e, message, exceptionMessage,
          VCDnotCodableType.SEGMENTNOTSPECIFIEDFORCODING);
      return false;
    }
  }

  /**
   * One hash is computed over all collected domain models, as opposed to the per-segment hash made
   * in calculateSegmentHashValue.
   */
  protected String calculateEcuHashValue(final AsamVarcodeDomainsModel varCodeDomains) {
    final String ecuHashValue = new CodingStringHashCalculator(
        varCodeDomains.getAsamVarcodeDomainModels()).calculateCSHashValueOverall();
    logger.debug(logTitle, "EcuHashValue=" + ecuHashValue, DioName.of(getDiogenesName()));
    return ecuHashValue;
  }

  protected List<String> calculateDomainIdsToUse(final boolean isSimpleCheckRecommended) {
    final LoadEcuVarCodeDomainsContext c = context.getLoadEcuVarCodeDomainsContext();
    return c.calculateDomainIdsToUse(indiaEnabledVarCodingDomainIds, isSimpleCheckRecommended);
  }

  /**
   * The simple mode only logs whether its single domain was read, while the standard mode runs the
   * base class's full checks.
   */
  protected void doChecksAndLogging(final boolean isSimpleCheckMode) {
    if (!isSimpleCheckMode) {
      doStandardChecksAndLogging();
    } else {
      doSimpleCheckLogging();
    }
  }

  /**
   * Three conditions must all hold: the ECU supports secure coding, the use case is
   * SCN_POST_CODING, and the simple check is active in the Softing configuration. For example, a
   * secure-coding ECU in post-coding with the switch off gives false plus a warning.
   */
  protected boolean isSimpleSecureCodingCheckRecommended() throws ControlFlowException {
    final String messageHeader = " SecureCoding Simple Check is ";
    final LoadEcuVarCodeDomainsContext c = context.getLoadEcuVarCodeDomainsContext();
    final boolean isSupportingSecureCoding = c.isSupportingSecureCoding();
    if (!isSupportingSecureCoding) {
      logger.info(logTitle, messageHeader + "NOT recommended: ECU is not supporting Secure Coding Mode.",
          DioName.of(getDiogenesName()));
      return false;
    }
    // SUPPORTING at this point => now is the question of usecase: simple check is only used for postcoding
    final VcdLoadUsecase usecase = c.getVcdLoadUsecase();
    final boolean isRecommended = usecase == VcdLoadUsecase.SCN_POST_CODING;
    if (isRecommended) {
      logger.info(logTitle, messageHeader + "is recommended: SecureCoding usecase = " + usecase.name(),
          DioName.of(getDiogenesName()));
    } else {
      logger.info(logTitle, messageHeader + "is NOT recommended: SecureCoding, but usecase = " + usecase.name());
    }
    if (isRecommended && !getSoftingContext().isSimpleSecureCodingCheckActive()) {
      logger.warn(logTitle, ":" + messageHeader + "is recommended, but currently deactivated via configuration.",
          DioName.of(getDiogenesName()));
      return false;
    }
    return isRecommended;
  }

  /**
   * Simple check is used only if it is recommended and the domain list is a different list object
   * from the enabled list.
   */
  protected boolean shallUseSimpleCheck(final Collection<String> varCodingDomainIdsToUse,
      final boolean isSimpleCheckRecommended) {
    if (!isSimpleCheckRecommended) {
      logger.debug(logTitle, "Simple Coding Check is not used: recommendation is false.",
          DioName.of(getDiogenesName()));
      return false;
    }
    // This compares references, not contents: the answer depends on whether
    // calculateDomainIdsToUse returned the very same enabled-ids object.
    final boolean useSimpleCheck = varCodingDomainIdsToUse != indiaEnabledVarCodingDomainIds;
    if (useSimpleCheck) {
      logger.info(logTitle, "Using Simple Coding Check: preconditions fulfilled.",
          DioName.of(getDiogenesName()));
    } else {
      logger.info(logTitle, "Not using Simple Coding Check: preconditions (No different segments "
          + "between backend and ECU found - (one-to-one coding)) not fulfilled.",
          DioName.of(getDiogenesName()));
    }
    return useSimpleCheck;
  }

  /**
   * The order matters. The segment number must be set before the backend lookup and the model is
   * added to varCodeDomains under it, and the write service id is needed by the read service
   * fallback in retryWithWriteService.
   */
  private boolean tryInitializeRequiredFields(final AsamVarcodeDomainModel modelDomain) throws ControlFlowException {
    if (addWriteDumpServiceIdTo(modelDomain) && super.addSegmentNumberTo(modelDomain) &&
        addShallScnNumberCodedTo(modelDomain) && addReadDumpServiceIdTo(modelDomain)) {
      return true;
    }
    return false;
  }

  /**
   * Returns false only when the ECU cannot be reached (AsamAccessRefreshEcuException). Other ASAM
   * or control-flow exceptions propagate to the caller.
   */
  private final boolean readScnCodingStringFromEcuFor(final AsamVarcodeDomainModel modelDomain,
      final ISubTacticContext subTacticContext) throws AsamAccessException, ControlFlowException {
    final String domainId = modelDomain.getDomainId();
    ReadSegmentResult readSegmentResult = getSoftingContext().readScnCodingStringFromEcuForDomainId(modelDomain,
        subTacticContext, true);
    try {
      // handleReadResult is where an unreachable ECU is reported as AsamAccessRefreshEcuException.
      getSoftingContext().handleReadResult(readSegmentResult);

      // Fragments are read only for diff mode 2 or higher; for example, mode 1 reads just the
      // segment and mode 2 adds the detailed fragments.
      final boolean shallReadFragments = modelDomain.getScnDiffMode() >= 2;
      if (shallReadFragments) {
        logger.info("SCNDiff is ON / loading detailed fragments", DioName.of(getDiogenesName()));
        final ReadFragmentResult readFragmentResult = context.readFragmentsFromEcu(domainId, indexIndiaDomain,
            modelDomain, subTacticContext, incProgressValue);
        // The fragment result replaces the segment result, so the model ends up holding the
        // fragment result whenever this stage is reached.
        readSegmentResult = readFragmentResult;
        getSoftingContext().handleReadResult(readSegmentResult);
        // The progress counter is carried forward from the fragment reader so the next domain
        // continues from the updated value.
        incProgressValue = readFragmentResult.getIncProgressValue();
      } else {
        logger.info(logTitle, "SCNDiff is OFF / fragments not loaded", DioName.of(getDiogenesName()));
      }
    } catch (final AsamAccessRefreshEcuException e) {
      logger.warn(logTitle, "Could not read segment/fragment for VCD (id=" + domainId
          + "). ECU not reachable. Skipping further segments.", DioName.of(getDiogenesName()), e);
      return false;
    } finally {
      // Runs on both success and failure, so the model always keeps the last read result, even the
      // one that failed.
      modelDomain.setReadSegmentResult(readSegmentResult);
    }
    return true;
  }

  /**
   * If the authoring data lacks a read dump service, the id is looked up via the write service.
   * Only if that also fails is the domain marked not codable and added to varCodeDomains.
   */
  private final boolean addReadDumpServiceIdTo(final AsamVarcodeDomainModel modelDomain)
      throws ControlFlowException {
    final String domainId = modelDomain.getDomainId();
    try {
      final String readServiceID = getSoftingContext().getReadDumpServiceIdentifier(domainId);
      modelDomain.setReadDumpServiceId(readServiceID);
      return true;
    } catch (final AsamAccessException e) {
      final String message = "No valid ReadDumpService specified in authoring system for VCD id=" + domainId;
      logger.warn(logTitle, message,
          DioName.of(getDiogenesName()), e);
      // Workaround: look up the read service via the data primitives related to the write service.
      String readServiceID = retryWithWriteService(modelDomain);
      // The retry returns null on every failure path, which Check.isNotEmpty treats as no result.
      if (Check.isNotEmpty(readServiceID)) {
        modelDomain.setReadDumpServiceId(readServiceID);
        return true;
      } else {
        final String exceptionMessage = "Exception = " + e.getMessage();
        addDomainIsNotScnCodable(domainId, e, message, exceptionMessage,
            VCDnotCodableType.VCD_READDUMPSERVICE_NOTFOUND);
        varCodeDomains.add(modelDomain.getSegmentNumber(), modelDomain);
        return false;
      }
    }
  }

  /**
   * Returns the short name of the first primitive related to the write service by READBEFOREWRITE,
   * or null. Success and failure are each logged to the Softing context before returning.
   */
  private String retryWithWriteService(AsamVarcodeDomainModel modelDomain) throws ControlFlowException {
    String ecuVariant = modelDomain.getEcuVariant();
    logger.debug("Workaround: Try to get ReadDumpService ID via WriteDumpService (SMRD). Ecu variant: " + ecuVariant,
        DioName.of(getDiogenesName()));
    try {
      // A support package creation event is raised before the lookup is attempted, whatever the
      // outcome.
      getSoftingContext().createSupportPackageCreationEvent();
      final AsamSoftingImpl asamAccess = getSoftingContext().getAsamAccess();

      // By using the WriteService "SMRD" (securityMemoryReadDirect)
      // we can solve the missing ReadDumpService SMRD.
      String writeServiceID = modelDomain.getWriteDumpServiceId();
      // The lookup is tied to the ECU variant of this model, so the same write service id can
      // resolve differently for other variants.
      final MCDDbDataPrimitive writeService = asamAccess
          .getMCDDbDataPrimitiveByIdBySelectedVariant(writeServiceID, ecuVariant);

      final String CODING_SEMANTIC_RELATION = "READBEFOREWRITE";
      final MCDDbDataPrimitives primitives = writeService.getRelatedDataPrimitives(CODING_SEMANTIC_RELATION);
      long primitivesSize = primitives.getCount();
      // A count of 0 fails the workaround. A count above 1 is only warned about, and the first
      // item (index 0) is still used.
      if (primitivesSize > 0) {
        if (1 != primitivesSize) {
          logger.warn("Unexpected amount of MCDDbDataPrimitives: " + primitivesSize,
              DioName.of(getDiogenesName()));
        }

        String identifier = primitives.getItemByIndex(0L).getShortName();
        if (Check.isNotEmpty(identifier)) {
          getSoftingContext().aquaLogWorkaroundSuccess();
          logger.info("Workaround succeeded. Use as ReadServiceId: " + identifier, DioName.of(getDiogenesName()));
          return identifier;
        } else {
          logger.warn("ReadServiceId null or empty: " + identifier, DioName.of(getDiogenesName()));
        }
      } else {
        logger.warn("workaround failed. No MCDDbDataPrimitives received.", DioName.of(getDiogenesName()));
      }
    } catch (AsamAccessException | MCDException e) {
      logger.warn("Workaround failed. Could not get ID for ReadDumpService via WriteDumpService.",
          DioName.of(getDiogenesName()), e);
    }
    // Reached by every path that does not return an identifier: no primitives, an empty short
    // name, or a caught exception.
    getSoftingContext().aquaLogWorkaroundFailure();
    return null;
  }

  /**
   * A missing write dump service makes the domain not codable. Because it is the first step of
   * tryInitializeRequiredFields, no other field is set and the model is not collected.
   */
  private boolean addWriteDumpServiceIdTo(final AsamVarcodeDomainModel modelDomain)
      throws ControlFlowException {
    final String domainId = modelDomain.getDomainId();
    try {
      final String writeDumpServiceID = getSoftingContext().getWriteDumpServiceIdentifier(domainId);
      modelDomain.setWriteDumpServiceId(writeDumpServiceID);
      return true;
    } catch (final AsamAccessException e) {
      final String message = "No valid WriteDumpService specified in authoring system for VCD id=" + domainId;
      final String exceptionMessage = "Exception = " + e.getMessage();
      addDomainIsNotScnCodable(domainId, e, message, exceptionMessage,
          VCDnotCodableType.VCD_WRITEDUMPSERVICE_NOTFOUND);
      return false;
    }
  }

  /**
   * The hash is taken over the hex form of the code string read from the ECU, not over the backend
   * code string.
   */
  private String calculateSegmentHashValue(final IAsamVarcodeDomainModel modelDomain) {
    String segmentHashValue = CodingStringHashCalculator
        .calculateCSHashValueFor(modelDomain.getCodeStringFromEcuAsHexString());
    final int segmentNumber = modelDomain.getSegmentNumber();
    logger.debug(logTitle, "SegmentNumber=" + segmentNumber
        + ", HashValue=" + segmentHashValue, DioName.of(getDiogenesName()));
    return segmentHashValue;
  }

  /**
   * Success means exactly one collected model and that model is complete. Zero models, or several,
   * are logged as a failure.
   */
  private void doSimpleCheckLogging() {
    if (varCodeDomains.getAsamVarcodeDomainModels().size() == 1
        && varCodeDomains.getAsamVarcodeDomainModels().get(0).isComplete()) {
      logger.info(logTitle, "Simple SecureCoding vcd could be read succesfully — at least one VCD was found.",
          DioName.of(getDiogenesName()));
    } else {
      logger.error(logTitle,
          "Simple SecureCoding check after coding was required but failed to read "
              + "the vcd - read single check vcd failed",
          DioName.of(getDiogenesName()));
    }

    // Enabled domains with no collected model are listed as skipped; for example, enabled [A, B,
    // C] with only B processed logs [A, C].
    final List<String> processedDomains = varCodeDomains.getAsamVarcodeDomainModels().stream()
        .map(AsamVarcodeDomainModel::getDomainId).toList();
    final List<String> skippedDomains = indiaEnabledVarCodingDomainIds.stream()
        .filter(domain -> !processedDomains.contains(domain)).toList();
    if (!skippedDomains.isEmpty()) {
      logger.warn(logTitle, "The following domains were skipped for the simple check: " + skippedDomains,
          DioName.of(getDiogenesName()));
    }
  }

  /**
   * Throws ClassCastException if the context is not the Softing implementation.
   */
  private AsamSoftingScnCodingReaderContext getSoftingContext() {
    return (AsamSoftingScnCodingReaderContext) context;
  }

}
