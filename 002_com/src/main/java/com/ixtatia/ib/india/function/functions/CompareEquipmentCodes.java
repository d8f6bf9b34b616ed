/*
 * Reads a vehicle identification number (vin) from an input folder and starts an asynchronous
 * vehicle-information module for it. When the module reports back, the equipment codes it returned
 * are checked against the added and deleted codes stored in the same folder. The nested result
 * handler turns the module result into a success, abort or error on the outer listener. A failed
 * comparison or a stolen vehicle instead opens an error popup, and the second nested handler maps
 * the user's choice back to that listener. Retry paths from both the module and the popup call
 * process again, which re-reads the vin into the shared field and starts a fresh module.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesNRCCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventSupport;
import com.ixtatia.ib.common.module.ModuleStateAdapter;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationModuleWorkerQueue;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationResult;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Module for comparing of worker queue equipment and valid vedoc code list
 *
 */
public class CompareEquipmentCodes extends ModuleEventSupport<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> {

  private static final IBProtocol logger = IBProtocol.getLogger(CompareEquipmentCodes.class);

  private final IViewManager viewManager;
  private final SimpleInternalFolder inputFolder;
  private final String diogenesName = null;

/**
 * Receives the final success, abort or error of a run; both nested handlers report to this same
 * instance.
 */
private final FunctionListener<Void, Exception> outerListener;

  /**
   * Overwritten at the start of every process call, including retries, and then passed to the
   * module constructor.
   */
  private String vin;

  /**
   * @param inputFolder contains the information needed from history and workerqueue
   * @param viewManager need for try again by error pop up
   * @param outerListener functionListener for main platform
   */
  public CompareEquipmentCodes(SimpleInternalFolder inputFolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
    this.inputFolder = inputFolder;
    this.viewManager = viewManager;
    this.outerListener = outerListener;
  }

  /**
   * Can run several times for one object. Each call builds a new module with a new result handler,
   * so nothing from an earlier run is reused.
   */
  public void process() {

    try {
      // If reading the vin fails, no module is started and the exception goes straight to the
      // outer listener.
      vin = getVin();
    } catch (IndiaAccessException e) {
      outerListener.functionError(e);
      return;
    }

    VehicleInformationModuleWorkerQueue asyncModule = new VehicleInformationModuleWorkerQueue(viewManager, vin, diogenesName);
    // The handler is registered before execute, so it is already attached when the module starts.
    asyncModule.addModuleListener(new VehicleResponseModuleResultHandler());
    asyncModule.execute();
  }

  /**
   * A failed read is passed on to the caller, which reports it and does not go on.
   */
  public String getVin() throws IndiaAccessException {
    return getIndiaStringValue(inputFolder, "vin");
  }

  /**
   * Reads one string entry from the folder by its relative name; a failed read surfaces as
   * IndiaAccessException.
   */
  private String getIndiaStringValue(SimpleInternalFolder inputFolder, String request) throws IndiaAccessException {
    return IndiaAccessWithRelativePath.readString(inputFolder, request);
  }

  /**
   * Handler for module results from the vehicle information module.
   */
  public final class VehicleResponseModuleResultHandler extends ModuleStateAdapter<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> {

    @Override
    public void processEvent(ModuleEvent<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> moduleEvent) {
      final VehicleInformationResult result = moduleEvent.getResult();
      // Switching on a null enum throws NullPointerException, so a missing result does not reach
      // the default branch.
      switch (result) {
        case OK:
          final BackendResponseData.GetExtendedVehicleInfoResponse asccResponseGetVehicleInfo = moduleEvent.getData();
          try {
            // The code lists are read only after an OK result. A read failure here is reported as
            // a function error, not as a failed comparison.
            final String addedCodes = getIndiaStringValue(inputFolder, "addedCodes");
            final String deletedCodes = getIndiaStringValue(inputFolder, "deletedCodes");

            // A passing check reports success without any popup. A failing one opens the popup,
            // and the user's choice then decides the outcome.
            if (checkAddCodesAndDelCodesVedoc(asccResponseGetVehicleInfo, addedCodes, deletedCodes)) {
              logger.debug("Vedoc equipment code list contains all expected codes");
              outerListener.functionSuccessful(null);
            } else {
              IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesNRCCodes.COMPARE_VEDOC_FAILED).build();
              showError(ibError);
            }
          } catch (IndiaAccessException e) {
            outerListener.functionError(e);
          }
          break;
        case ABORT:
          outerListener.functionAborted(new IbAbortCauseFromGui("Abbruch durch User!"));
          break;
        case VEHICLE_STOLEN:
          IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_VEHICLE_STOLEN).build();
          showError(ibError);
          break;
        case RETRY_STATE:
          // Re-runs the whole function, which also re-reads the vin.
          process();
          break;
        default:
          // Any other result ends with a plain Exception that carries no message.
          outerListener.functionError(new Exception());
      }
    }

    @Override
    public void processException(Exception e) {
      // Module exceptions skip the popup and go directly to the outer listener.
      outerListener.functionError(e);
    }

    /**
     * Returns true only when every added code is present in the backend list and no deleted code
     * is. Example: backend codes [A1, B2], added "A1|B2" and deleted "C3" gives true, but deleted
     * "B2" gives false. Both checks always run before the result is combined, so both debug
     * messages can appear.
     */
    boolean checkAddCodesAndDelCodesVedoc(BackendResponseData.GetExtendedVehicleInfoResponse data, String addedCodes, String deletedCodes){
      logger.debug("check code consistency in Vedoc for added codes '" + addedCodes + "' and " + "deleted codes '" + deletedCodes + "'");
      final List<String> vedocCodeList = getVedocCodeList(data.getEquipmentCodes());
      final List<String> requiredAddedEquipmentCodes = convertRequiredCodesToList(addedCodes);
      final List<String> requiredDeletedEquipmentCodes = convertRequiredCodesToList(deletedCodes);

      final boolean codesSuccessfullyAddedToVedoc = checkCodesAddedToVedoc(vedocCodeList, requiredAddedEquipmentCodes);
      final boolean codesSuccessfullyDeletedFromVedoc = checkCodesDeletedFromVedoc(vedocCodeList, requiredDeletedEquipmentCodes);
      if (codesSuccessfullyAddedToVedoc && codesSuccessfullyDeletedFromVedoc) {
        return true;
      }
    return false;
    }

    private List<String> convertRequiredCodesToList(String codes){
      // Splits on the pipe character, trims each piece and drops empty pieces; null is treated as
      // the empty string. Example: " X1 || Y2 " becomes [X1, Y2]. An empty list passes both
      // checks, because containsAll of nothing and noneMatch over nothing are both true.
      return Lists.newArrayList(Splitter.on("|").trimResults().omitEmptyStrings().split(Objects.requireNonNullElse(codes,"")));
    }

    private boolean checkCodesDeletedFromVedoc(final List<String> vedocCodeList, final List<String> requiredDeletedEquipmentCodes) {
      // A null list counts as a failed check rather than a pass.
      if (vedocCodeList == null || requiredDeletedEquipmentCodes == null) {
        logger.debug("failed checking codes deleted from Vedoc: Vedoc code list or list of deleted codes is null");
        return false;
      }
      // Matching uses String equality through contains, so it is exact and case-sensitive.
      final boolean codesSuccessfullyDeleted = requiredDeletedEquipmentCodes.stream().noneMatch(vedocCodeList::contains);
      if (!codesSuccessfullyDeleted) {
        logger.debug("Vedoc equipment code list still contains at least one of the deleted codes");
      }
      return codesSuccessfullyDeleted;
    }

    private boolean checkCodesAddedToVedoc(final List<String> vedocCodeList, final List<String> requiredAddedEquipmentCodes) {
      if (vedocCodeList == null || requiredAddedEquipmentCodes == null) {
        logger.debug("failed checking codes added to Vedoc: Vedoc code list or list of added codes is null");
        return false;
      }
      // containsAll ignores order and duplicates, so "A1|A1" needs A1 to appear only once.
      final boolean codesSuccessfullyAdded = vedocCodeList.containsAll(requiredAddedEquipmentCodes);
      if (!codesSuccessfullyAdded) {
        logger.debug("Vedoc equipment code list does not contain all of the added codes");
      }
      return codesSuccessfullyAdded;
    }

    private List<String> getVedocCodeList(List<BackendResponseData.EquipmentCode> vedocEquipmentcodes) {
      // A null or empty backend list becomes an empty list. Any required added code then fails,
      // while the deleted check passes.
      if (vedocEquipmentcodes == null || vedocEquipmentcodes.isEmpty()) {
        logger.debug("Vedoc equipment code list does not exist or is empty!");
        return Lists.newArrayList();
      }
      // Drops null entries and entries whose code is null or empty. Backend codes are not trimmed,
      // so " A1" would not match the trimmed required code "A1".
      return vedocEquipmentcodes.stream().filter(Objects::nonNull).map(BackendResponseData.EquipmentCode::getCode).filter(code -> code != null && !code.isEmpty()).collect(Collectors.toList());
    }
  }

  /**
   * @param ibError object with that saved error
   * error pop up was opened
   */
  private void showError(IbError ibError) {
    // Builds the UI context from the view manager and the error. It then gets an error presenter
    // from the global business-layer service and gives it a listener that maps the user's choice
    // to the outer listener.
    final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError)
        .build();
    final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE
        .getService(GlobalBusinessLayerService.class).getGuiBlService()
        .createErrorPresenter(uiContext);

    IUserActionOnErrorListener resultListener = new CompareEquipmentCodesUserActionErrorHandler(outerListener);
    errorPresenter.showError(resultListener, true, true);
  }

  /**
   * error handler for the compare equipment codes function (user action by throwing an error)
   */
  private class CompareEquipmentCodesUserActionErrorHandler implements IUserActionOnErrorListener {
    /** was created at the start of function
     * allow to send the results to the listener in the main platform
     */

    private final FunctionListener<Void, Exception> outerListener;

    /**
     *
     * @param outerListener local result are send to the listener in the main platform
     */
    public CompareEquipmentCodesUserActionErrorHandler(final FunctionListener<Void, Exception> outerListener) {
      this.outerListener = outerListener;
    }

    @Override
    public void selectedAction(final WorkflowBehavior selected) {
      // CONTINUE_DESPITE_ERROR reports success even though the comparison failed or the vehicle
      // was reported stolen.
      switch (selected) {
        case CONTINUE_DESPITE_ERROR:
          logger.info("Process is okay.");
          outerListener.functionSuccessful(null);
          break;
        case RETRY:
          logger.info("User selected retry.");
          // Calls the outer class's process, which starts a new module run and a new comparison.
          process();
          break;
        case STOP_PROCESS:
          logger.info("Process is stoped.");
          outerListener.functionAborted(new IbAbortCauseFromGui("Abbruch durch User!"));
          break;
        default:
          logger.error("Definite fail, no retry selected by user.");
          // Any other choice ends with a plain Exception that carries no message.
          outerListener.functionError(new Exception());
      }
    }
  }
}
