package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IFlashwareInstructionResponseRedocData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuFlashRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareMbos;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.EcuContextFlashwareChecker;
import com.ixtatia.ib.flash.util.EcuContextFlashwareCheckerContext;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Base class for all ECU redoc implementations.
 */
public abstract class MBOSEcuRedocBase extends RedocDataProcessorBase {
  private static final IBProtocol logger = IBProtocol.getLogger(MBOSEcuRedocBase.class);
  /**
   * The Task step for ECU Update
   */
  private static final ServiceJobTaskStep TASK_STEP = ServiceJobTaskStep.EcuUpdate;

  protected final MBOSEcuRedocContext mbosEcuRedocContext;

  public MBOSEcuRedocBase(final MBOSEcuRedocContext mbosRedocContext, final RedocUseCase mbosRedocUseCase) {
    super(mbosRedocUseCase);
    this.mbosEcuRedocContext = mbosRedocContext;
  }

  /**
   * Returns a list with ECU flash redoc data that corresponds to the flashwares of the given ECU.
   * @param ecu the ECU for which the flash comparison should be processed
   * @param diogenesNameForRedoc the Diogenes name of the ECU that will be used in the redoc
   *
   * @return a list with ECU flash redoc data that corresponds to the flashwares of the given ECU.
   *
   * @throws ControlFlowException if something goes wrong checking an ecu context flashware
   */
  protected List<RedocEcuSoftwareMbos> processFlashingComparison(final IEcuBl ecu, final String diogenesNameForRedoc) throws ControlFlowException {

    // The result is never null. It stays empty when the ECU context is missing or has no
    // flashwares, so nothing is reported for that ECU in those cases.
    List<RedocEcuSoftwareMbos> ecuFlashData = Lists.newArrayList();
    Optional<EcuContext> currentEcuContext = mbosEcuRedocContext.getCurrentEcuContext(ecu);

    if (currentEcuContext.isPresent()) {
      EcuContext ecuContext = currentEcuContext.get();
      Map<String, IEcuContextFlashware> flashWaresMap = ecuContext.getFlashWaresMap();

      if (!flashWaresMap.isEmpty()) {

        // Each map entry is keyed by software part number. An entry adds one element with empty
        // meta data, or zero or more elements taken from the instruction response.
        for (Map.Entry<String, IEcuContextFlashware> entry : flashWaresMap.entrySet()) {
          final IEcuContextFlashware ecuContextFlashware = entry.getValue();
          if (ecuContextFlashware.getSwVersionYwp().isPresent()) {
            String ctxtFwSwVersionYwp = ecuContextFlashware.getSwVersionYwp().get();
            checkVersionAndEcuContext(ecu, diogenesNameForRedoc, ecuFlashData, entry, ctxtFwSwVersionYwp);
          } else {
            logger.error("Ecu context flashware with partnumber = " + entry.getKey() + "of ecu = " + diogenesNameForRedoc + " has no ywpVersion");
            // Without a YWP version, no flashware check or target-state comparison is run. The
            // part number is reported with an empty version and empty meta data.
            handleAndAddResetFlashRedocData(entry.getKey(), "", ecuFlashData);
          }

        }
      } else {
        logger.error("Ecu context flashwares map for ecu = " + diogenesNameForRedoc + " is empty. Vedoc data will not be changed");
      }
    } else {
      logger.error("Ecu context for ecu = " + diogenesNameForRedoc + " not present. Vedoc data will not be changed");
    }

    return ecuFlashData;
  }

  /**
   * Returns true only when the application has flashware meta and its software part number equals
   * the map key exactly. An application without flashware meta never matches.
   */
  private boolean checkTargetStateEcuApplicationPartNumber(final TargetStateEcuApplication tsEcuAppl, final Map.Entry<String, IEcuContextFlashware> entry) {
    Optional<TargetStateEcuApplicationFlashwareMeta> flashwareMetaOpt = tsEcuAppl.getFlashwareMeta();
    boolean checkResult = false;
    if (flashwareMetaOpt.isPresent()) {
      TargetStateEcuApplicationFlashwareMeta flashwareMeta = flashwareMetaOpt.get();
      String targetSwPartnumber = flashwareMeta.getSoftwarePartNumber();
      String actualFlashWareId = entry.getKey();
      checkResult = actualFlashWareId.equals(targetSwPartnumber);
    }
    return checkResult;
  }

  /**
   * Add to the given list of {@link RedocEcuSoftwareMbos}s, a new object filled with data from the given list of {@link IFlashwareInstructionResponseRedocData}s, according to the given flash ware softwarePartNumber.
   *
   * @param softwarePartNumber the flash ware softwarePartNumber (which will serve as filter for the given list of {@link IFlashwareInstructionResponseRedocData}s)
   * @param flashRedocDataList given list of {@link IFlashwareInstructionResponseRedocData}s
   * @param ecuFlashData list of {@link RedocEcuSoftwareMbos}s
   */
  protected void handleAndAddFlashRedocData(final String softwarePartNumber, final List<IFlashwareInstructionResponseRedocData> flashRedocDataList, final List<RedocEcuSoftwareMbos> ecuFlashData) {
    // The emptiness check is only a shortcut. Matching on part number is exact. Every matching
    // entry adds its own element, and if none matches, nothing is added for this flashware.
    if (!flashRedocDataList.isEmpty()) {
      for (IFlashwareInstructionResponseRedocData flashRedocData : flashRedocDataList) {
        Optional<String> softwarePartNumberOpt = flashRedocData.getSoftwarePartNumber();
        if (softwarePartNumberOpt.isPresent() && softwarePartNumberOpt.get().equals(softwarePartNumber)) {
          RedocEcuSoftwareMbos mbosEcuFlashRedocData = createMBOSEcuFlashRedocData(flashRedocData);
          ecuFlashData.add(mbosEcuFlashRedocData);
        }
      }
    }
  }

  /**
   * Add to the given list of {@link RedocEcuSoftwareMbos}s, a new object filled with the given part number and YWP version and empty meta data.
   *
   * @param softwarePartNumber the flash ware software part number
   * @param softwareVersionYWP the YWP software version
   * @param ecuFlashData list of {@link RedocEcuSoftwareMbos}s
   */
  protected void handleAndAddResetFlashRedocData(final String softwarePartNumber, final String softwareVersionYWP, final List<RedocEcuSoftwareMbos> ecuFlashData) {
    // Argument order is part number, YWP version, then application ID, application ID version and
    // software ID. The last three are left empty.
    RedocEcuSoftwareMbos mbosEcuFlashRedocData = new MBOSEcuFlashRedocData(softwarePartNumber, softwareVersionYWP, "", "","");
    ecuFlashData.add(mbosEcuFlashRedocData);

  }

  /**
   * Creates and returns a new {@link RedocEcuSoftwareMbos} filled with data from the given {@link IFlashwareInstructionResponseRedocData}.
   * @param flashRedocData flash instruction response redoc data
   * @return a new {@link RedocEcuSoftwareMbos} filled with data from the given {@link IFlashwareInstructionResponseRedocData}
   */
  private RedocEcuSoftwareMbos createMBOSEcuFlashRedocData(final IFlashwareInstructionResponseRedocData flashRedocData) {
    // Precondition: the part number is present. The only caller filters on presence first;
    // otherwise get() would throw NoSuchElementException.
    String softwarePartNumber = flashRedocData.getSoftwarePartNumber().get();
    String flashwareApplicationID = flashRedocData.getFlashwareApplicationID();
    String flashwareApplicationIDVersion = flashRedocData.getFlashwareApplicationIDVersion();
    String softwareId = flashRedocData.getSoftwareID();
    String softwareVersionYWP = flashRedocData.getSoftwareVersionYWP();
    return new MBOSEcuFlashRedocData(softwarePartNumber, softwareVersionYWP, flashwareApplicationID, flashwareApplicationIDVersion, softwareId);
  }

  /**
   * Does checks on the ecu context flashware.
   *
   * @param ecuBl the ecu for whom the check has to be made
   * @param ctxtFw the ecu context flashware
   * @throws FlashCheckException if checking the ecu context flashware fails
   * @throws ControlFlowException
   */
  public void checkEcuContextFlashware(final IEcuBl ecuBl, final IEcuContextFlashware ctxtFw) throws ControlFlowException, FlashCheckException {
    // A new checker context is built for every call. A failed check surfaces as
    // FlashCheckException, which checkVersionAndEcuContext turns into an element with empty meta
    // data.
    EcuContextFlashwareCheckerContext checkerContext = mbosEcuRedocContext.createEcuContextFlashwareCheckerContext(ecuBl, ctxtFw);
    new EcuContextFlashwareChecker(checkerContext).checkFlashware();
  }

  /**
   * EcuUpdate is added only when the request has no task steps (null or empty), so an existing
   * step list is left untouched.
   */
  protected void checkAndSetActionCode(final ZblRequest request) {
    if (checkActionCodeEmpty(request)) {
      logger.debug("Setting task step as: " + TASK_STEP);
      request.addTaskStep(TASK_STEP);
    }
  }

  private boolean checkActionCodeEmpty(final ZblRequest request) {
    return Check.isNullOrEmpty(request.getTaskSteps());
  }

  /**
   * The order matters. The flashware check runs first, and a FlashCheckException skips the
   * target-state lookup entirely. A ControlFlowException propagates and aborts the whole
   * comparison, discarding elements gathered so far. Backend meta data is used only when the
   * versions match and instruction data is present. Every other outcome adds an element with the
   * ECU's own version and empty meta data.
   */
  private void checkVersionAndEcuContext(final IEcuBl ecu, final String diogenesNameForRedoc, final List<RedocEcuSoftwareMbos> ecuFlashData,
      final Map.Entry<String, IEcuContextFlashware> entry, final String ctxtFwSwVersionYwp) throws ControlFlowException {
    String contextFlashwareKey = entry.getKey();
    IEcuContextFlashware ctxtFw = entry.getValue();
    try {
      checkEcuContextFlashware(ecu, ctxtFw);
      List<TargetStateEcuApplication> fittingSws = mbosEcuRedocContext.getFittingSws(ecu);

      // Fitting softwares are fetched again for each flashware. If several share the part number,
      // only the first in list order is compared.
      Optional<TargetStateEcuApplication> tsEcuApplicationOpt = fittingSws.stream().filter(x -> checkTargetStateEcuApplicationPartNumber(x, entry)).findFirst();
      if (tsEcuApplicationOpt.isPresent()) {
        TargetStateEcuApplication targetStateEcuApplication = tsEcuApplicationOpt.get();
        // The ECU version comes from a present Optional, so this call has a non-null receiver. A
        // null target version simply counts as a mismatch.
        if (ctxtFwSwVersionYwp.equals(targetStateEcuApplication.getYwpVersion())) {
          Optional<IEcuInstructionResponseRedocData> ecuInstructionResponseRedocDataOpt = mbosEcuRedocContext.getEcuInstructionResponseRedocData(ecu);
          if (ecuInstructionResponseRedocDataOpt.isPresent()) {
            IEcuInstructionResponseRedocData ecuInstructionResponseRedocData = ecuInstructionResponseRedocDataOpt.get();
            List<IFlashwareInstructionResponseRedocData> flashRedocDataList = ecuInstructionResponseRedocData.getFlashwareRedocData();
            handleAndAddFlashRedocData(contextFlashwareKey, flashRedocDataList, ecuFlashData);
          } else {
            logger.error("Instruction response redoc data for ecu = " + diogenesNameForRedoc + " not present. Could not set meta data for SwPartNumber = " + contextFlashwareKey);
            handleAndAddResetFlashRedocData(contextFlashwareKey, ctxtFwSwVersionYwp, ecuFlashData);
          }
        } else {
          String description = "SwPartNumber: " + contextFlashwareKey + ", TargetVersion = " + targetStateEcuApplication.getYwpVersion() + ", EcuVersion = " + ctxtFwSwVersionYwp;
          logger.error(description);
          handleAndAddResetFlashRedocData(contextFlashwareKey, ctxtFwSwVersionYwp, ecuFlashData);
        }
      } else {
        logger.warn("No targetstate ecuapplication found in fitting softwares for ecu = " + diogenesNameForRedoc + " and SwPartNumber = " + contextFlashwareKey);
        handleAndAddResetFlashRedocData(entry.getKey(), ctxtFwSwVersionYwp, ecuFlashData);
      }
    } catch (FlashCheckException e) {
      String description = "CheckEcuContextFlashware failed for SwPartNumber = " + contextFlashwareKey + ": " + e.getMessage();
      logger.error(description);
      handleAndAddResetFlashRedocData(contextFlashwareKey, ctxtFwSwVersionYwp, ecuFlashData);
    }
  }
}
