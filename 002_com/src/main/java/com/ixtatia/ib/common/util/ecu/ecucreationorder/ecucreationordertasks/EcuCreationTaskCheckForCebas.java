/*
 * Checks, before an ECU is created, whether Cebas functions can be used through the vehicle master
 * ecu or its gateway, and stops creation with an EcuUtilityException when a repair is needed
 * first. When the context holds an EcuUtilityCebasUtil, apply asks it whether the vsm is usable.
 * When it holds none, apply loads VsmData itself and derives a VsmMode to look for a gateway in
 * bootloader mode. Both failure paths build an IbError through helpers that add text blocks from
 * the context's ITextBlockMapper. Every path that does not throw returns PASSED.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmDataLoaderContextBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmModeCalculator;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtil;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Class for checking the vehicle master and its gateway for Cebas compatibility.
 *
 */
public class EcuCreationTaskCheckForCebas extends AbstractEcuCreationTask {

  /** Logger. */
  private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckForCebas.class);

  /** Class title. */
  private final String title = getClass().getSimpleName();

  /**
   * Constructor.
   *
   * @param task    Creation task.
   * @param context Ecu creation context.
   */
  public EcuCreationTaskCheckForCebas(final EcuInitTask task,
      final EcuCreationOrderContext context) {
    super(task, context);
  }

  /**
   * Failures are reported only by throwing EcuUtilityException, so a caller sees PASSED or an
   * exception and never FAILED from this task.
   */
  @Override
  public ModuleResultType apply() throws ControlFlowException, EcuUtilityException {

    final Optional<EcuUtilityCebasUtil> optCebasUtil = getContext().getCebasUtil();
    if (optCebasUtil.isPresent()) {
      final EcuUtilityCebasUtil ecuUtilityCebasUtil = optCebasUtil.get();
      // The vsm name is fetched only in the unusable case, where it goes into the message for the
      // exception or the warning.
      if (!ecuUtilityCebasUtil.checkVsmCebasUsability()) {
        final String vsmDiogenesName = ecuUtilityCebasUtil.getVsmDiogenesName();
        final String message = "the vehicle master ecu [" + vsmDiogenesName
            + "] is not available/useable for Cebas functions!";
        // The exception is thrown only when the unusable vsm differs from the entry master ecu.
        // When they are the same ecu, creation goes on with a warning, because the logged text
        // says that very master ecu has to be repaired.
        if (!ecuUtilityCebasUtil.isVsmEqualEntryMasterEcu()) {
          throw createRepairVsmException(message);
        }
        logger.warn(title, message + " the master ecu is equal to the "
            + "vehicle master ecu/vsm which is not cebas compatible / smrd SDG Cebas=No - First master ecu "
            + "== vehicle master has to be repaired with the aim to become cebas compatible \"");
      }
    } // else Ecu is not part of a Cebas vehicle
    else {
      // A builder with no settings gives the default loader context. If load returns an empty
      // Optional, the gateway check is skipped and the task passes.
      final VsmDataLoaderContext vsmDataLoaderContext = new VsmDataLoaderContextBuilder().build();
      final Optional<VsmData> optVsmData = new VsmDataLoader(vsmDataLoaderContext).load();
      if (optVsmData.isPresent()) {
        final VsmData vsmData = optVsmData.get();
        checkForGatewayInBootloader(getContext().getDiogenesName(), vsmData);
      }
    }

    return ModuleResultType.PASSED;

  }

  /**
   * The IbError and the message both name the context's diogenes name, the ecu being created. The
   * message passed in becomes the prefix of the exception text.
   */
  private EcuUtilityException createRepairVsmException(String messagePrefix) {

    final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_MASTER_ECU_DEFECT)
        .withDiogenesName(getContext().getDiogenesName()).build();

    final String message =
        messagePrefix + " - no initialStartup for master ecu= " + getContext().getDiogenesName()
            + " possible - please first repair the vehicleMaster. "
            + "Vsm is not cebas compatible / smrd SDG Cebas=No";
    return new EcuUtilityException(message, ibError);
  }

  /**
   * Checks if the Gateway is in bootloader mode.
   */
  private void checkForGatewayInBootloader(final String masterEcuDiogenesName,
      final VsmData vsmData) throws EcuUtilityException {
    final VsmModeCalculator calculator = new VsmModeCalculator(vsmData);
    final VsmMode mode = calculator.calculate();

    // Only CASE6 (vsm not ok, has Cebas, gateway not ok) leads to any action; every other mode
    // returns with no effect.
    if (mode == VsmMode.CASE6_VSM_IS_NOT_OK_HAS_CEBAS_GW_IS_NOK) {
      String gwEcuName = vsmData.getGwDiogenesName();
      // The task throws only when the gateway is a different ecu from the master being created and
      // the context is not Mbos. A null gateway name never equals the master name, so it counts as
      // different.
      if (!masterEcuDiogenesName.equals(gwEcuName) && !getContext().isMbos()) {
        throw createRepairGatewayException(masterEcuDiogenesName,
            "The vehicle master ecu is not available/useable for Cebas functions. Its gateway is in bootloader mode. ",
            gwEcuName);
      } else {
        logger.debug(
            "The vehicle master ecu is not available/useable for Cebas functions. Its gateway is in bootloader mode. Continuing without cebas functions.");
      }

    }
  }

  /**
   * The warning is logged here, before the error is built, so it appears even if the caller
   * handles the exception quietly.
   */
  private EcuUtilityException createRepairGatewayException(final String masterEcuDiogenesName,
      final String message, String gwEcuName) {
    logger.warn(title, message);
    // This IbError is built with the gateway's name, unlike the vsm case, which uses the master
    // ecu's name.
    final IbError ibError = IbErrorBuilder
        .withDefinition(IbErrorCodesCentral.INTERNAL_ERROR_GATEWAY_IN_BOOTLOADER)
        .withDiogenesName(gwEcuName).build();

    String submessage = " - no initialStartup for master ecu= " + masterEcuDiogenesName
        + " possible - please first repair the vehicleMaster gateway.";
    // The ERROR text is added before the REMEDY text, so the error definition holds both kinds of
    // message in that order.
    addErrorMessage(ibError, TBIDs.CENTRAL_GATEWAY_COMMUNICATION_DYSFUNCTION);
    // The remedy text gets the gateway name as its parameter, so it points at the gateway ecu
    // rather than the master.
    String remedyText = getText(TBIDs.DO_INITIAL_STARTUP_OF_ECU, gwEcuName);
    ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText);

    return new EcuUtilityException(message + submessage, ibError);
  }

  private void addErrorMessage(final IbError ibError, final TBIDs tbid) {
    final ITextBlockMapper textBlockMapper = getContext().getTextBlockMapper();
    final String errorText = textBlockMapper.getText(tbid);
    ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText);
  }

  /**
   * With a name, the text block is resolved with that name as its single parameter. With a null or
   * empty name, each ''{n}'' placeholder with a one-digit index is removed instead. For example,
   * "start ''{0}'' first" becomes "start  first", while ''{10}'' stays, because \d matches only
   * one digit.
   */
  private String getText(final TBIDs tbid, final String diogenesOrEcuName) {
    final String errorText;
    final ITextBlockMapper textBlockMapper = getContext().getTextBlockMapper();
    if (null == diogenesOrEcuName || diogenesOrEcuName.isEmpty()) {
      final String text = textBlockMapper.getText(tbid);
      errorText = text.replaceAll("''\\{\\d}''", "");
    } else {
      errorText = textBlockMapper.getText(tbid, new String[] {diogenesOrEcuName});
    }
    return errorText;
  }

}
