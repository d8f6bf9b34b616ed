/*
 * Copies redocumentation data from a RedocEcuRequest into backend request wrappers and fills the
 * common client, task and tracking fields of a service request. addAllEcuRedocumentationData is
 * the entry point for the ECU part: it merges action codes into the task step, puts the
 * certificate chain id on the top-level request and then runs one helper per data group against
 * the ECU wrapper. Each helper writes only values the request actually carries, so fields it skips
 * keep whatever the wrapper already held. Lists such as SCNs, softwares and single SCNs are
 * cleared before refilling, and the navigation and sums sub-objects are created on first use.
 * addDefaultStatisticInformation and addActionCode both write the task step, so whichever runs
 * last decides its value.
 */
package com.ixtatia.ib.domain.backend.redocumentation.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.backend.dbl.util.DblHelper;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationIdBasedListTreatment;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.request.StatisticInformationBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IAdditionalComponentType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IEcuVehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.INavigationType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.ISingleScnType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.ISoftwareRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.ISumsType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IUsageParameterType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.RedocVehicleInfoRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.StatisticInformation;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class TransferUtil {

  private static final IBProtocol logger = IBProtocol.getLogger(TransferUtil.class);

  /**
   * Prefix for the per-group progress lines that addAllEcuRedocumentationData logs before each
   * helper call.
   */
  private static final String ECU_DATA_HINT_PREFIX = "try adding ecu data to request if available: ";


  /**
   * Adds ecu specific data into request for redocumentation request.
   *
   * @param requestData extended request data for redocumentation request
   * @param ecuWrapper ecu vehicle request wrapper
   * @param serviceRequestWrapper service request wrapper with top level information .
   */
  public static void addAllEcuRedocumentationData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper, RedocVehicleInfoRequest serviceRequestWrapper) {
    logger.info("add addAllEcuRedocumentationData");

    logger.logSeparationLong();

    // The action code is merged into the top-level request's task step before any ECU field is
    // touched; a null code leaves the step as it was.
    addActionCode(requestData.getActionCode(), serviceRequestWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "cebas data");
    // The certificate chain id goes on the top-level request, not on the ECU wrapper.
    addCebasData(requestData, serviceRequestWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "hardwarePartNumber");
    addEcuHardwarePartNumber(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "flash-softwares data");
    // Replaces the wrapper's software list only when the request has one; see addEcuSoftwaresData
    // for the delta flag it also resets.
    addEcuSoftwaresData(requestData, ecuWrapper);


    logger.info(ECU_DATA_HINT_PREFIX + "scn");
    addEcuScnData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "serial number");
    addEcuSerialNumberData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "provisioningCertificateId");
    addProvisioningCertificateIdData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "navigation");
    addEcuNavigationData(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "radio code");
    addEcuRadioCodeData(requestData, ecuWrapper);



    logger.info(ECU_DATA_HINT_PREFIX + "ecu parameter");
    addEcuParameter(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "additional components");
    addAdditionalComponents(requestData, ecuWrapper);

    logger.info(ECU_DATA_HINT_PREFIX + "sums data");
    addEcuSumsData(requestData, ecuWrapper);

    logger.logSeparationLong();

  }


  /**
   * Does nothing when the request has no sums, so an existing sums block stays as it is. Otherwise
   * it gets or creates the sums object, drops its old single SCNs and rebuilds them from the
   * request in list order.
   */
  private static void addEcuSumsData(RedocEcuRequest requestData, IEcuVehicleRequestType ecuWrapper) {
    SumsData sumsData = requestData.getSums();
    if (sumsData == null) {
      return;
    }
    ISumsType sumsType = getSums(ecuWrapper);


    // Clearing first keeps single SCNs from an earlier fill from mixing with the new ones, because
    // addSingleScnType only appends.
    sumsType.clearSingleScns();

    // groupscn
    String groupScn = sumsData.getGroupScn();
    // A blank or null group SCN is not written, so a group SCN set earlier on the same sums object
    // survives.
    if (StringUtils.isNotBlank(groupScn)) {
      sumsType.setGroupScn(groupScn);
    } else {
      logger.debug("Sums data groupscn is blank");
    }

    for (SingleScnData singleScnData : sumsData.getSingleScns()) {
      ISingleScnType singleScnTypeWrapper = createSingleScnTypeWrapper(singleScnData);
      sumsType.addSingleScnType(singleScnTypeWrapper);
    }

    logger.info("added sums data = " + sumsData);

  }

  /**
   * Creates the sums object lazily. createSums returns nothing, so the sums are read again after
   * it is called.
   */
  private static ISumsType getSums(IEcuVehicleRequestType ecuWrapper) {
    ISumsType sums = ecuWrapper.getSums();

    if (sums == null) {
      ecuWrapper.createSums();

      sums = ecuWrapper.getSums();
    }

    return sums;
  }

  /**
   * Maps one SingleScnData onto a backend single-SCN entry, field by field: scn, part number,
   * vartab and vcdef vartab.
   */
  private static ISingleScnType createSingleScnTypeWrapper(SingleScnData singleScnData) {
    return BackendRequestDataBuilder.createSingleScnType(singleScnData.getScn(),
        singleScnData.getPartNumber(), singleScnData.getVartab(), singleScnData.getVcdefVartab());
  }

  /**
   * Skips a null or empty map. Otherwise the map is first converted into backend component entries
   * and then merged into the wrapper's existing list by the treatment class; the logged list is
   * the result after that merge.
   */
  private static void addAdditionalComponents(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    Map<String, String> additionalComponents = requestData.getAdditionalComponents();
    if (additionalComponents != null && !additionalComponents.isEmpty()) {

      RedocumentationIdBasedListTreatment redocumentationIdBasedListTreatment =
          new RedocumentationIdBasedListTreatment();
      List<IAdditionalComponentType> convertedComponents =
          redocumentationIdBasedListTreatment.convertToAsccAdditionalComponents(additionalComponents);
      redocumentationIdBasedListTreatment.addIntegrateAdditionalComponents(ecuWrapper, convertedComponents);

      List<IAdditionalComponentType> ecuAdditionalComponents = ecuWrapper.getAdditionalComponents();
      logger.info("added/updated additional components list: " + ecuAdditionalComponents);

    }
  }

  /**
   * Same pattern as addAdditionalComponents, applied to usage parameters. A null or empty map
   * leaves the wrapper's parameter list untouched.
   */
  private static void addEcuParameter(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    Map<String, String> ecuParameters = requestData.getEcuParameters();
    if (ecuParameters != null && !ecuParameters.isEmpty()) {
      RedocumentationIdBasedListTreatment redocumentationIdBasedListTreatment =
          new RedocumentationIdBasedListTreatment();
      List<IUsageParameterType> convertToAsccUsageParameters =
          redocumentationIdBasedListTreatment.convertToAsccUsageParameters(ecuParameters);
      redocumentationIdBasedListTreatment.addIntegrateUsageParameters(ecuWrapper,
          convertToAsccUsageParameters);

      List<IUsageParameterType> ecuWrapperParameters = ecuWrapper.getEcuParameters();
      logger.info("added/updated ecu parameter list: " + ecuWrapperParameters);

    }
  }

  /**
   * The pin goes onto the wrapper unchanged. Only the encrypted form is written to the log.
   */
  private static void addEcuRadioCodeData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    String pin = requestData.getPin();
    if (pin != null) {
      ecuWrapper.setPin(pin);

      String encryptedPin =
          ConfidentialUtil.encryptValue(pin, "IbEncryptionKey");
      logger.info("added pin (encrypted) = " + encryptedPin);
    }
  }

  /**
   * Both values are optional and independent. The navigation object is created only when at least
   * one of them is non-null, so a request without either never adds an empty navigation block.
   */
  private static void addEcuNavigationData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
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
   * Lazy getter in the same style as getSums: create the object, then read it again from the
   * wrapper.
   */
  private static INavigationType getNavigation(IEcuVehicleRequestType ecuWrapper) {
    INavigationType navigation = ecuWrapper.getNavigation();

    if (navigation == null) {
      ecuWrapper.createNavigation();

      navigation = ecuWrapper.getNavigation();
    }

    return navigation;
  }



  /**
   * A null id leaves any id already on the wrapper in place.
   */
  private static void addProvisioningCertificateIdData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    String provisioningCertificateId = requestData.getProvisioningCertificateId();
    if (provisioningCertificateId != null) {
      ecuWrapper.setProvisioningCertificateId(provisioningCertificateId);
      logger.info("added provisioningCertificateId= " + provisioningCertificateId);
    }
  }

  /**
   * Each field is written only when non-null. The manufacturer number is stored through
   * setVersion.
   */
  private static void addEcuSerialNumberData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    String serialNumber = requestData.getSerialNumber();
    if (serialNumber != null) {
      ecuWrapper.setSerialNumber(serialNumber);
      logger.info("added serialNumber= " + serialNumber);
    }
    String manufacturerNumber = requestData.getManufacturerNumber();
    if (manufacturerNumber != null) {
      ecuWrapper.setVersion(manufacturerNumber);
      logger.info("added manufacturerNumber= " + manufacturerNumber);
    }
    String assemblyDate = requestData.getAssemblyDate();
    if (assemblyDate != null) {
      ecuWrapper.setAssemblyDate(assemblyDate);
      logger.info("added assemblyDate= " + assemblyDate);
    }
  }

  /**
   * A non-null SCN list replaces the wrapper's list in place, so an empty list removes every
   * existing SCN, while a null list keeps them. Refc and cvn follow the usual rule: null means
   * leave the old value.
   */
  private static void addEcuScnData(RedocEcuRequest requestData, IEcuVehicleRequestType ecuWrapper) {
    List<String> scn = requestData.getScn();
    if (scn != null) {
      logger.debug("Deleting existing scn numbers: " + ecuWrapper.getScn());
      logger.debug(
          "clear() necessary, as existing ServiceJobs could contain old scn numbers. New ones would just be added, so the old ones have to be deleted prior to adding new ones.");
      // The live list returned by getScn is cleared and refilled, because the wrapper's SCN list
      // is only reached through its getter.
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

  /**
   * A null software list returns early and leaves both the existing softwares and the delta flag
   * untouched. An empty but non-null list still clears the softwares and sets delta to false.
   */
  private static void addEcuSoftwaresData(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    if (requestData.getSoftwares() == null) {
      logger.debug("no flash added data available");
      return;
    }

    logger.debug(
        "Deleting existing software partnumbers: " + ecuWrapper.getSoftwares());
    logger.debug(
        "clear() necessary, as existing ServiceJobs could contain old software partnumbers. New ones would just be added, so the old ones have to be deleted prior to adding new ones.");
    ecuWrapper.clearSoftwares();

    logger.debug("try adding softwares");
    for (RedocEcuSoftware software : requestData.getSoftwares()) {
      // A software with no zgs value passes null to the builder, because the Optional is unwrapped
      // here.
      ISoftwareRequestType newSoftwareInstance =
          BackendRequestDataBuilder.createSoftwareRequestType(software.getPartNumber(),
              software.getZgs().orElse(null));
      ecuWrapper.addSoftware(newSoftwareInstance);
      logger.info("added sw Number=" + software.getPartNumberForValidation());
    }

    logger.debug("Updated software list: " + ecuWrapper.getSoftwares());

    logger.debug("Set softwaresDelta=false because we have filled the Redoc Softwares List");
    // The list now holds the full set from the request, so the wrapper is marked as not carrying a
    // delta.
    ecuWrapper.setSoftwaresDelta(Boolean.FALSE);
  }

  private static void addEcuHardwarePartNumber(RedocEcuRequest requestData,
      IEcuVehicleRequestType ecuWrapper) {
    String hardwarePartNumber = requestData.getHardwarePartNumber();
    if (hardwarePartNumber != null) {
      ecuWrapper.setHardwarePartNumber(hardwarePartNumber);
      logger.info("added hardwarePartNumber= " + hardwarePartNumber);
    }
  }

  /**
   * Writes to the top-level vehicle info request, which is why this helper takes requestBO rather
   * than the ECU wrapper.
   */
  private static void addCebasData(RedocEcuRequest requestData, RedocVehicleInfoRequest requestBO) {
    String certificateChainId = requestData.getCertificateChainId();
    if (certificateChainId != null) {
      requestBO.setCertificateChainId(certificateChainId);
      logger
          .info("added certificateChainId= " + certificateChainId);
    }
  }


  /**
   * Merges '|'-separated codes into a set. The existing codes are read from the wrapper's action
   * code, but the result is written to the client task step. For example, existing "A|B" and new
   * "B|C" give the set {A,B,C}, joined with '|' in hash-set order, so the original order is not
   * kept. Duplicates collapse, and "A||B" keeps one empty element.
   */
  public static void addActionCode(String actionCodes,
      ServiceRequestWrapper serviceRequestWrapper) {
    String existingActionCode = serviceRequestWrapper.getActionCode();

    // With no new codes the task step is not written at all, even when an existing action code is
    // present.
    if (actionCodes != null) {
      Set<String> newActionCodes = Sets.newHashSet(Splitter.on('|').split(actionCodes));
      Set<String> existingActionCodes = Sets.newHashSet();
      if (existingActionCode != null) {
        existingActionCodes = Sets.newHashSet(Splitter.on('|').split(existingActionCode));
      }
      existingActionCodes.addAll(newActionCodes);
      String taskStep = Joiner.on('|').join(existingActionCodes);

      logger.debug(" -Task step: " + taskStep);
      serviceRequestWrapper.getClient().getTask().setStep(taskStep);
    }
  }

  /**
   * The user id is passed on even when it is null. Workshop ids are wrapped in an Optional, so a
   * null list reaches the wrapper as an empty Optional.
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

    wrapper.setUserData(userId, Optional.ofNullable(workshopIds));
  }

  /**
   * Adds additional information into the BackendCommons.Client-object: Application, Client and
   * Task-Stats
   * 
   */
  public static void addDefaultStatisticInformation(ServiceRequestWrapper wrapper) {
    logger.debug("Additional information:");

    // A fresh StatisticInformation is built on each call, and all the values below come from it.
    StatisticInformation statisticInformation = new StatisticInformationBuilder().build();

    // Name, patch and version are always set on the application. Null becomes an empty string, so
    // these three fields are never left unset.
    String appName = Strings.nullToEmpty(statisticInformation.getName());
    String appPatch = Strings.nullToEmpty(statisticInformation.getPatch());
    String appVersion = Strings.nullToEmpty(statisticInformation.getVersion());

    logger.debug(" -Application name: " + appName);
    logger.debug(" -Application patch: " + appPatch);
    logger.debug(" -Application version: " + appVersion);

    wrapper.getClient().getApplication().setName(appName);
    wrapper.getClient().getApplication().setPatch(appPatch);
    wrapper.getClient().getApplication().setVersion(appVersion);

    // Platform, mode and step are written only when present. A null leaves whatever the client
    // already had.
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
    // The process is always written: an explicit value wins, otherwise it is derived from the
    // current session's business case.
    if (statisticInformation.getProcess() != null) {
      taskProcess = statisticInformation.getProcess();
    } else {
      taskProcess = automaticallyDetermineTaskProcess();
    }

    wrapper.getClient().getTask().setProcess(taskProcess);
    logger.debug(" -Task process: " + taskProcess);

    // This step write can overwrite, or be overwritten by, the step that addActionCode writes to
    // the same task.
    if (statisticInformation.getStep() != null) {
      String taskStep = statisticInformation.getStep();
      wrapper.getClient().getTask().setStep(taskStep);
      logger.debug(" -Task step: " + taskStep);
    } else {
      logger.debug(" -Task step: <not set>");
    }

    addTrackingData(wrapper, statisticInformation);
  }


  /**
   * Session id and request id are each set on the tracking object only when present.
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
   * With a session, the process business case is mapped to a number by DblHelper and returned as
   * its decimal string. Without a session, the literal "EXTERN" is returned.
   */
  private static String automaticallyDetermineTaskProcess() {
    String retValue;

    Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();

    if (session.isPresent()) {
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
   * Prevents instantiation of this static utility class.
   */
  private TransferUtil() {

  }
}
