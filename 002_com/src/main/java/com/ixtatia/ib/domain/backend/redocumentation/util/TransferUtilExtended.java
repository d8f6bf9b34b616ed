/*
 * Copies redocumentation values from RedocEcuRequest and RedocVehicleRequest into backend request
 * wrappers, and fills the client statistics, user data and tracking ids of any
 * ServiceRequestWrapper. addAllVehicleEcuRedocumentationData is the main ECU path: it merges task
 * steps, then runs one private helper per data group, and each helper writes only the fields whose
 * source is present. Softwares, SCNs and single SCNs are replaced as whole lists, while task steps
 * are merged without duplicates. The class holds no state besides its logger. All effects land on
 * the wrappers passed in, so the order of calls on one wrapper decides which value wins.
 */
package com.ixtatia.ib.domain.backend.redocumentation.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.asc.dbl.util.DblHelper;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationIdBasedListTreatment;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareLegacy;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareMbos;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.request.StatisticInformationBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IDoRedocVehicleExtendedInfoRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.INavigationType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.ISumsType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleEcuRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleSoftwareRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.StatisticInformation;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers that copy redocumentation data into the extended redocumentation request
 * (vehicle, its ECUs and the task steps of the service job). As in {@link TransferUtil}, a null
 * source value leaves the request unchanged.
 */
public final class TransferUtilExtended {

  private static final IBProtocol logger = IBProtocol.getLogger(TransferUtilExtended.class);

  /**
   * Shared start of the per-group log lines, so every group's attempt shows in the log even when
   * it adds nothing.
   */
  private static final String ECU_DATA_HINT_PREFIX = "try adding ecu data to request if available: ";

  /**
   * Private constructor, as the class is used only through its static methods.
   */
  private TransferUtilExtended() {
  }

  /**
   * Adds the ECU's redocumentation data to its ECU entry and the task steps and CEBAS data to the
   * request.
   */
  public static void addAllVehicleEcuRedocumentationData(RedocEcuRequest requestData,
      IVehicleEcuRequestType ecuWrapper, IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    logger.info("add addAllVehicleEcuRedocumentationData");
    logger.logSeparationLong();

    // Task steps go to the service request, not to the ECU, and are merged with any steps it
    // already holds.
    addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "cebas data");
    // Takes both wrappers because it writes the ETM public key to the ECU and the certificate
    // chain id to the service request.
    addCebasData(requestData, ecuWrapper, serviceRequestWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "hardwarePartNumber");
    String hardwarePartNumber = requestData.getHardwarePartNumber();
    if (hardwarePartNumber != null) {
      ecuWrapper.setHardwarePartNumber(hardwarePartNumber);
      logger.info("added hardwarePartNumber= " + hardwarePartNumber);
    }

    logger.info(ECU_DATA_HINT_PREFIX + "flash-softwares data");
    // Replaces the ECU's software list only when the request carries a legacy list; null leaves it
    // untouched.
    addEcuSoftwaresData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "mbos data");
    // Comes after the legacy softwares. Present MBOS flash data clears the list first and so
    // replaces them; swapping the two calls would let the legacy list win instead.
    addMbosEcuData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "scn");
    // Also sets refc and cvn, each only when not null.
    addEcuScnData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "serial number");
    addEcuSerialNumberData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "provisioningCertificateId");
    String provisioningCertificateId = requestData.getProvisioningCertificateId();
    if (provisioningCertificateId != null) {
      ecuWrapper.setProvisioningCertificateId(provisioningCertificateId);
      logger.info("added provisioningCertificateId= " + provisioningCertificateId);
    }

    logger.info(ECU_DATA_HINT_PREFIX + "navigation");
    // The navigation block is created on the ECU only when there is a value to put in it.
    addEcuNavigationData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "radio code");
    String pin = requestData.getPin();
    if (pin != null) {
      ecuWrapper.setPin(pin);
      // Only the encrypted form is logged. The plain pin goes to the wrapper alone.
      logger.info("added pin (encrypted) = " + ConfidentialUtil.encryptValue(pin, "IbEncryptionKey"));
    }

    logger.info(ECU_DATA_HINT_PREFIX + "ecu parameter");
    // A null or empty map skips this step. Otherwise the values are handed to
    // RedocumentationIdBasedListTreatment, as are the additional components below.
    addEcuParameter(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "additional components");
    addAdditionalComponents(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "sums data");
    // The last group. It creates the SUMS block if needed and replaces its single SCNs.
    addEcuSumsData(requestData, ecuWrapper);

    logger.logSeparationLong();
  }

  /**
   * Adds the vehicle's redocumentation data (task steps and the MBOS car package release) to the
   * request.
   */
  public static void addAllVehicleRedocumentationData(RedocVehicleRequest requestData,
      IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    logger.info("add addAllVehicleRedocumentationData");
    // Uses the same merge as for an ECU, so calling both methods on one wrapper keeps the steps of
    // each without duplicates.
    addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);

    MBOSRedocData mbosRedocData = requestData.getMbosRedocData();
    if (mbosRedocData != null) {
      // getVehicle() is dereferenced directly, so the wrapper must already hold a vehicle. The
      // four release values are passed as given, even if some are null.
      serviceRequestWrapper.getVehicle().setCarPackageRelease(BackendRequestDataBuilder.createCarPackageReleaseWrapper(
          mbosRedocData.getCarPackageReleaseId(), mbosRedocData.getCarPackageReleaseName(),
          mbosRedocData.getCarPackageReleaseVersion(), mbosRedocData.getMbosRelease()));
      logger.info("added car package release= " + mbosRedocData);
    }
  }

  /**
   * Adds each task step that the request's task does not hold yet; the steps are kept as one
   * "|"-separated value in the order they were added.
   */
  public static void addTaskSteps(List<String> taskSteps, ServiceRequestWrapper serviceRequestWrapper) {
    // A null or empty list returns before touching the wrapper, so an existing step text is kept
    // exactly and not re-joined.
    if (taskSteps == null || taskSteps.isEmpty()) {
      return;
    }
    // Needs the wrapper's client and task to be present, as both are dereferenced here and again
    // when writing.
    String existingStep = serviceRequestWrapper.getClient().getTask().getStep();
    // A LinkedHashSet drops repeats but keeps first-seen order, so existing steps stay in front.
    // Example: existing "A|B" plus new ["B|C", "D"] gives A, B, C, D, written as "A|B|C|D".
    Set<String> steps = new LinkedHashSet<>();
    if (StringUtils.isNotBlank(existingStep)) {
      // omitEmptyStrings drops the gaps in inputs like "A||B|". Parts are not trimmed, so "A" and
      // " A" count as different steps.
      steps.addAll(Splitter.on('|').omitEmptyStrings().splitToList(existingStep));
    }
    for (String taskStep : taskSteps) {
      // Blank entries are skipped, and each entry may itself hold several steps separated by '|'.
      if (StringUtils.isNotBlank(taskStep)) {
        steps.addAll(Splitter.on('|').omitEmptyStrings().splitToList(taskStep));
      }
    }
    String step = Joiner.on('|').join(steps);
    logger.debug(" -Task step: " + step);
    // Always writes, so even without new steps the existing text is rewritten in normalised form,
    // e.g. "A||A" becomes "A". When every input is blank, the step becomes the empty string.
    serviceRequestWrapper.getClient().getTask().setStep(step);
  }

  /**
   * Adds one task step, or several given as "A|B"; a null step changes nothing.
   */
  public static void addTaskStep(String taskStep, ServiceRequestWrapper serviceRequestWrapper) {
    if (taskStep != null) {
      // Wraps the value in a one-element list, so splitting on '|' and duplicate removal work as
      // in addTaskSteps. A blank step still rewrites the existing text in normalised form.
      addTaskSteps(Collections.singletonList(taskStep), serviceRequestWrapper);
    }
  }

  /**
   * Passes the user's id and workshop ids to the wrapper; userData must not be null. The id is
   * handed on even when null, and the workshop list is only logged here, neither copied nor
   * filtered.
   */
  public static void addUserData(UserData userData, ServiceRequestWrapper wrapper) {
    String userId = userData.getUserId();
    logger.debug("Setting UserId: " + userId);

    List<String> workshopIds = userData.getWorkshopIds();
    if (workshopIds != null) {
      logger.debug("Adding organisation IDs: " + workshopIds);
    } else {
      logger.debug("No workshop Ids set.");
    }

    // Null workshop ids become an empty Optional rather than an empty list.
    wrapper.setUserData(userId, Optional.ofNullable(workshopIds));
  }

  /**
   * Adds additional information into the BackendCommons.Client-object: Application, Client and
   * Task-Stats
   * 
   */
  public static void addDefaultStatisticInformation(ServiceRequestWrapper wrapper) {
    logger.debug("Additional information:");

    // A fresh builder with no settings supplies the values. What each getter returns is decided
    // inside StatisticInformationBuilder; this method only maps the values onto the wrapper.
    StatisticInformation statisticInformation = new StatisticInformationBuilder().build();

    // Name, patch and version are always set and fall back to empty strings. Platform, mode, step
    // and the tracking ids are set only when present.
    String appName = Strings.nullToEmpty(statisticInformation.getName());
    String appPatch = Strings.nullToEmpty(statisticInformation.getPatch());
    String appVersion = Strings.nullToEmpty(statisticInformation.getVersion());

    logger.debug(" -Application name: " + appName);
    logger.debug(" -Application patch: " + appPatch);
    logger.debug(" -Application version: " + appVersion);

    // Overwrites any application values the wrapper already had, even with empty strings.
    wrapper.getClient().getApplication().setName(appName);
    wrapper.getClient().getApplication().setPatch(appPatch);
    wrapper.getClient().getApplication().setVersion(appVersion);

    // Platform and mode, when absent, leave whatever the wrapper held before.
    if (statisticInformation.getPlatform() != null) {
      String platform = statisticInformation.getPlatform();
      wrapper.getClient().setPlatform(platform);
      logger.debug(" -Client platform: " + platform);
    } else {
      logger.debug(" -Client platform: <not set>");
    }

    if (statisticInformation.getMode() != null) {
      String taskMode = statisticInformation.getMode();
      wrapper.getClient().getTask().setMode(taskMode);
      logger.debug(" -Task mode: " + taskMode);
    } else {
      logger.debug(" -Task mode: <not set>");
    }

    // Determine process based on current IbBusinessCase - if nothing set explicitly.
    String taskProcess;
    // An explicit process wins. Otherwise it is derived from the session's business case.
    if (statisticInformation.getProcess() != null) {
      taskProcess = statisticInformation.getProcess();
    } else {
      taskProcess = automaticallyDetermineTaskProcess();
    }

    // The process is always written, so an earlier process on the wrapper never survives this
    // call.
    wrapper.getClient().getTask().setProcess(taskProcess);
    logger.debug(" -Task process: " + taskProcess);

    // This also writes the task step, so running it after addActionCode replaces the merged action
    // codes.
    if (statisticInformation.getStep() != null) {
      String taskStep = statisticInformation.getStep();
      // setStep replaces the step rather than merging it, unlike addTaskSteps. Calling
      // addTaskSteps after this method keeps both this step and the added ones.
      wrapper.getClient().getTask().setStep(taskStep);
      logger.debug(" -Task step: " + taskStep);
    } else {
      logger.debug(" -Task step: <not set>");
    }

    // Tracking ids come last and, like platform and mode, are written only when present.
    addTrackingData(wrapper, statisticInformation);
  }


  /**
   * Copies the session and request ids into the wrapper's tracking part independently.
   * getTracking() is called only when an id is present, and a null id leaves the wrapper's current
   * value in place.
   */
  private static void addTrackingData(ServiceRequestWrapper wrapper,
      StatisticInformation statisticInformation) {
    if (statisticInformation.getSessionId() != null) {
      String sessionId = statisticInformation.getSessionId();
      wrapper.getTracking().setSessionId(sessionId);
      logger.debug(" -Tracking sessionId: " + sessionId);
    } else {
      logger.debug(" -Tracking sessionId: <not set>");
    }

    if (statisticInformation.getRequestId() != null) {
      String requestId = statisticInformation.getRequestId();
      wrapper.getTracking().setRequestId(requestId);
      logger.debug(" -Tracking requestId: " + requestId);
    } else {
      logger.debug(" -Tracking requestId: <not set>");
    }
  }

  /**
   * Returns the business case mapped by DblHelper as a decimal string, or "EXTERN" when no
   * IbSession exists.
   */
  private static String automaticallyDetermineTaskProcess() {
    String retValue;

    // getOptionalSessionInstance returns an Optional, so a missing session is a normal case here
    // rather than an error.
    Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();

    if (session.isPresent()) {
      // The session's process model and business case are read without null checks. The number
      // from DblHelper.mapDblBusinessCase is turned into decimal text, e.g. 12 becomes "12".
      IbBusinessCase businessCase = session.get().getProcessModel().getProcessBusinessCase();
      int numericalValue = DblHelper.mapDblBusinessCase(businessCase);
      retValue = Integer.toString(numericalValue);
    } else {
      logger.debug("No IbSession available, returning 'EXTERN'");
      retValue = "EXTERN";
    }
    return retValue;
  }

  /**
   * Writes the certificate chain id to the service request and the ETM public key to the ECU. The
   * plain chain id is set first and the ETM chain id second, so when both exist the request keeps
   * the ETM one.
   */
  private static void addCebasData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper,
      IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    String certificateChainId = requestData.getCertificateChainId();
    if (certificateChainId != null) {
      serviceRequestWrapper.setCertificateChainId(certificateChainId);
      logger.info("added certificateChainId= " + certificateChainId);
    }
    CebasEtmRedocData cebasEtmRedocData = requestData.getCebasEtmRedocData();
    if (cebasEtmRedocData != null) {
      // The ETM values are Optionals, and an empty one leaves the wrapper as it was.
      Optional<String> etmPublicKey = cebasEtmRedocData.getEtmPublicKey();
      if (etmPublicKey.isPresent()) {
        ecuWrapper.setEtmPublicKey(etmPublicKey.get());
        logger.info("added etmPublicKey= " + etmPublicKey.get());
      }
      Optional<String> etmCertificateChainId = cebasEtmRedocData.getEtmCertificateChainId();
      if (etmCertificateChainId.isPresent()) {
        serviceRequestWrapper.setCertificateChainId(etmCertificateChainId.get());
        logger.info("added etm certificateChainId= " + etmCertificateChainId.get());
      }
    }
  }

  /**
   * The legacy software list replaces the ECU's softwares, as existing service jobs may hold old
   * part numbers; the list is then complete, not a delta.
   */
  private static void addEcuSoftwaresData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    List<RedocEcuSoftwareLegacy> softwares = requestData.getSoftwares();
    // Only null skips. An empty list still clears the ECU's softwares and marks the list as not a
    // delta, leaving the ECU with no software.
    if (softwares == null) {
      logger.debug("no flash added data available");
      return;
    }
    logger.debug("Deleting existing software partnumbers: " + ecuWrapper.getSoftwares());
    ecuWrapper.clearSoftwares();
    for (RedocEcuSoftwareLegacy software : softwares) {
      ecuWrapper.addSoftware(BackendRequestDataBuilder.createVehicleSoftwareRequestType(
          software.getSoftwarePartnumber(), software.getZgs().orElse(null)));
      logger.info("added sw Number=" + software.getPartNumberForValidation());
    }
    // Set after the loop, so the flag changes only when a replacement list was written.
    ecuWrapper.setInstalledSoftwareDelta(Boolean.FALSE);
  }

  /**
   * The MBOS flash data replaces the ECU's softwares in the same way; the coding data sets the
   * coding bundle id and hash.
   */
  private static void addMbosEcuData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    // The software and coding parts are independent: either can be applied without the other.
    if (requestData.getMbosEcuSoftwareRedocData() != null) {
      Optional<MBOSEcuSoftwareData> softwareData = requestData.getMbosEcuSoftwareRedocData().getEcuSoftwareData();
      if (softwareData.isPresent()) {
        // Clears only when the Optional holds data. Present but empty flash data still empties the
        // software list.
        ecuWrapper.clearSoftwares();
        for (RedocEcuSoftwareMbos software : softwareData.get().getEcuFlashData()) {
          IVehicleSoftwareRequestType softwareRequest =
              BackendRequestDataBuilder.createVehicleSoftwareRequestType(software.getSoftwarePartnumber(), null);
          softwareRequest.setContainerId(software.getFlashwareApplicationId());
          softwareRequest.setContainerVersion(software.getFlashwareVersion());
          softwareRequest.setSoftwareId(software.getSoftwareId());
          softwareRequest.setVersion(software.getSoftwareVersionYWP());
          ecuWrapper.addSoftware(softwareRequest);
          logger.info("added mbos sw Number=" + software.getSoftwarePartnumber());
        }
        ecuWrapper.setInstalledSoftwareDelta(Boolean.FALSE);
      }
    }
    if (requestData.getMbosEcuCodingRedocData() != null) {
      Optional<MBOSEcuCodingData> codingData = requestData.getMbosEcuCodingRedocData().getMbosEcuCodingData();
      if (codingData.isPresent()) {
        // Each coding field is set only when present, so a missing hash leaves an earlier hash on
        // the ECU.
        codingData.get().getCodingBundleId().ifPresent(ecuWrapper::setCodingBundleId);
        codingData.get().getCodingStringHash().ifPresent(ecuWrapper::setCodingStringHash);
        logger.info("added mbos coding data= " + codingData.get());
      }
    }
  }

  /**
   * A given SCN list replaces the ECU's SCNs.
   */
  private static void addEcuScnData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    List<String> scn = requestData.getScn();
    if (scn != null) {
      logger.debug("Deleting existing scn numbers: " + ecuWrapper.getScn());
      // Works on the list returned by getScn(), so that list must be modifiable. An empty source
      // list leaves the ECU with no SCNs.
      ecuWrapper.getScn().clear();
      ecuWrapper.getScn().addAll(scn);
      logger.debug("Updated scn list: " + ecuWrapper.getScn());
    }
    String refc = requestData.getRefc();
    if (refc != null) {
      ecuWrapper.setRefC(refc);
      logger.info("added refc= " + refc);
    }
    String cvn = requestData.getCvn();
    if (cvn != null) {
      ecuWrapper.setCvn(cvn);
      logger.info("added cvn= " + cvn);
    }
  }

  private static void addEcuSerialNumberData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    String serialNumber = requestData.getSerialNumber();
    if (serialNumber != null) {
      ecuWrapper.setSerialNumber(serialNumber);
      logger.info("added serialNumber= " + serialNumber);
    }
    String manufacturerNumber = requestData.getManufacturerNumber();
    if (manufacturerNumber != null) {
      // The manufacturer number is stored in the wrapper's version field.
      ecuWrapper.setVersion(manufacturerNumber);
      logger.info("added manufacturerNumber= " + manufacturerNumber);
    }
    String assemblyDate = requestData.getAssemblyDate();
    if (assemblyDate != null) {
      ecuWrapper.setAssemblyDate(assemblyDate);
      logger.info("added assemblyDate= " + assemblyDate);
    }
  }

  private static void addEcuNavigationData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    String navigationEstandSwid = requestData.getEstandSwid();
    if (navigationEstandSwid != null) {
      getNavigation(ecuWrapper).setEStandSWId(navigationEstandSwid);
      logger.info("added estand Sw id= " + navigationEstandSwid);
    }
    String majorNumbers = requestData.getMajorNumbers();
    if (majorNumbers != null) {
      getNavigation(ecuWrapper).setMajorNumber(majorNumbers);
      logger.info("added majorNumbers= " + majorNumbers);
    }
  }

  /**
   * Returns the ECU's navigation block and creates it on first use. Both navigation values
   * therefore end up in the same block, and an ECU without navigation data gets none.
   */
  private static INavigationType getNavigation(IVehicleEcuRequestType ecuWrapper) {
    if (ecuWrapper.getNavigation() == null) {
      ecuWrapper.createNavigation();
    }
    return ecuWrapper.getNavigation();
  }

  private static void addEcuParameter(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    Map<String, String> ecuParameters = requestData.getEcuParameters();
    if (ecuParameters != null && !ecuParameters.isEmpty()) {
      // A fresh treatment object per call converts the id-to-value map into usage parameters. It
      // then hands them, with the ECU, to addIntegrateUsageParameters, which decides how they join
      // the existing ones.
      RedocumentationIdBasedListTreatment treatment = new RedocumentationIdBasedListTreatment();
      treatment.addIntegrateUsageParameters(ecuWrapper, treatment.convertToAsccUsageParameters(ecuParameters));
      logger.info("added/updated ecu parameter list: " + ecuWrapper.getEcuParameters());
    }
  }

  private static void addAdditionalComponents(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    Map<String, String> additionalComponents = requestData.getAdditionalComponents();
    if (additionalComponents != null && !additionalComponents.isEmpty()) {
      // Same pattern as addEcuParameter, with the map converted to component requests.
      RedocumentationIdBasedListTreatment treatment = new RedocumentationIdBasedListTreatment();
      treatment.addIntegrateComponentRequest(ecuWrapper,
          treatment.convertToAsccComponentRequestType(additionalComponents));
      logger.info("added/updated additional components list: " + ecuWrapper.getAdditionalComponents());
    }
  }

  /**
   * The single SCNs are replaced; a blank group SCN leaves the existing one.
   */
  private static void addEcuSumsData(RedocEcuRequest requestData, IVehicleEcuRequestType ecuWrapper) {
    SumsData sumsData = requestData.getSums();
    if (sumsData == null) {
      return;
    }
    if (ecuWrapper.getSums() == null) {
      // Creates the SUMS block only when sums data exists, so an ECU without it gets none.
      ecuWrapper.createSums();
    }
    ISumsType sumsType = ecuWrapper.getSums();
    // The single SCNs are cleared before the group SCN check, so a request with a blank group SCN
    // still drops the old single SCNs.
    sumsType.clearSingleScns();
    String groupScn = sumsData.getGroupScn();
    if (StringUtils.isNotBlank(groupScn)) {
      sumsType.setGroupScn(groupScn);
    } else {
      logger.debug("Sums data groupscn is blank");
    }
    // Each entry becomes one single SCN built from its scn, part number, vartab and VCDEF vartab.
    // An empty list leaves the SUMS block with no single SCNs.
    for (SingleScnData singleScnData : sumsData.getSingleScns()) {
      sumsType.addSingleScnType(BackendRequestDataBuilder.createSingleScnType(singleScnData.getScn(),
          singleScnData.getPartNumber(), singleScnData.getVartab(), singleScnData.getVcdefVartab()));
    }
    logger.info("added sums data = " + sumsData);
  }
}
