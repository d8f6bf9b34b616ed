/*
 * Performs the extended vehicle information backend call on a worker thread and reports the
 * outcome as a module event to registered listeners. The task calls the backend use case,
 * validates the equipment codes and TTZ of the response, writing Aqualog entries for invalid data,
 * and reports VEHICLE_STOLEN or OK from the response's lock flag. An IbBackendException opens an
 * error dialog instead, and the event follows only once the user chooses: RETRY_STATE for retry,
 * FAILED otherwise. Any other runtime exception reports FAILED at once with no response.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventSupport;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataTTZData;
import com.ixtatia.ib.domain.backend.vehicleInformation.utils.VehicleDataProvider;
import com.ixtatia.ib.domain.backend.vehicleInformation.utils.VehicleDataResponseKey;
import com.ixtatia.ib.domain.backend.vehicleInformation.utils.VehicleDataValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetExtendedVehicleInfoResponse;

public class VehicleInformationModuleWorkerQueue extends ModuleEventSupport<VehicleInformationResult, GetExtendedVehicleInfoResponse> {

   private static final IBProtocol logger = IBProtocol.getLogger(VehicleInformationModuleWorkerQueue.class);
   private final IViewManager viewManager;
   private final String vin;
   /**
    * Handed to the Aqualog entries written for invalid equipment codes or TTZ. It may be null, as
    * the synchronous caller passes null.
    */
   private final String diogenesName;

   public VehicleInformationModuleWorkerQueue(IViewManager viewManager, String vin, String diogenesName) {
	   logger.info("Enter async vehicle information module.");
	   this.viewManager = viewManager;
	   this.vin = vin;
	   this.diogenesName = diogenesName;
   }

   public void execute() {
	   final Runnable doAfterBackgroundTask = createRunnable();
	   // The backend call, validation and event reporting all happen inside the task given to
	   // ThreadUtil, and listeners learn the outcome only through events.
	   ThreadUtil.ensureOnWorkerThread(doAfterBackgroundTask);
   }

   private Runnable createRunnable() {
	   return new Runnable() {
		   @Override
		   public void run() {
			   // Only IbBackendException leads to the error dialog. Any other runtime exception
			   // ends the request with FAILED.
			   try {
				   logger.info("Execute vehicle information request.");
				   // The response is processed only when the call returns normally. A null
				   // response would throw in processResponse and end as FAILED through the runtime
				   // catch.
				   GetExtendedVehicleInfoResponse responseData = executeBackendUsecase(vin);
				   processResponse(responseData);
			   } catch (IbBackendException ibAsccException) {
				   logger.error(ibAsccException.getMessage(), ibAsccException);
				   // No event is sent here. The FAILED or RETRY_STATE event comes from the
				   // dialog's listener once the user responds.
				   handleIbAsccException(viewManager, ibAsccException);
			   } catch (RuntimeException e) {
				   logger.error(e.getMessage(), e);
				   // Also catches failures raised while validating the response, such as a null
				   // equipment code list, so a bad response ends as FAILED with null data.
				   notifyEventResult(VehicleInformationResult.FAILED, null);
			   }
		   }

		   private GetExtendedVehicleInfoResponse executeBackendUsecase(final String fin) throws IbBackendException {
			   final GetExtendedVehicleInfoConvenience getExtendedVehicleInfoConvenience = new GetExtendedVehicleInfoConvenience(fin);
			   return getExtendedVehicleInfoConvenience.execute();
		   }
	   };
}

   /**
    * Both validations only write log and Aqualog entries. Their outcome does not change the
    * reported result, which depends on the lock flag alone.
    */
   private void processResponse(GetExtendedVehicleInfoResponse vehicleInfoData) {
      final VehicleDataProvider vehicleDataProvider = new VehicleDataProvider();
      validateAndLogEquipmentCodes(vehicleInfoData, vehicleDataProvider);
      validateAndLogTTZ(vehicleInfoData, vehicleDataProvider);
      final boolean vehicleMarkedAsLocked = vehicleInfoData.isVehicleMarkedAsLocked();
      logger.info("Vehicle is marked as locked: <b>" + vehicleMarkedAsLocked + "</b>");
      // A locked vehicle is reported as VEHICLE_STOLEN with the full response still attached, so
      // listeners receive the data in both cases.
      if (vehicleMarkedAsLocked) {
         notifyEventResult(VehicleInformationResult.VEHICLE_STOLEN, vehicleInfoData);
      } else {
         notifyEventResult(VehicleInformationResult.OK, vehicleInfoData);
      }
   }

   private void handleIbAsccException(final IViewManager viewManager, final IbBackendException ibAsccException) {
      // Builds the error from the backend exception, attaches a retry listener bound to this
      // queue, and shows it through the error presenter of the global business layer service.
      final IbError ibError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(ibAsccException)).build();
      final IUserActionOnErrorListener resultListener = new UserActionOnAsccErrorHandler(this);
      final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();

      final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
              .getGuiBlService().createErrorPresenter(uiContext);
      errorPresenter.showError(resultListener, true, true);
   }

   /**
    * Sends its events straight through the queue's notifyEvent with itself as source and null
    * data, unlike the worker path, which uses notifyEventResult.
    */
   private static class UserActionOnAsccErrorHandler implements IUserActionOnErrorListener {

      private final ModuleEventSupport<VehicleInformationResult, GetExtendedVehicleInfoResponse> moduleSupport;

      public UserActionOnAsccErrorHandler(ModuleEventSupport<VehicleInformationResult, GetExtendedVehicleInfoResponse> moduleSupport) {
         this.moduleSupport = moduleSupport;
      }

      @Override
      public void selectedAction(WorkflowBehavior guiReaction) {
         // Only RETRY counts as retry. Every other WorkflowBehavior value, including null, ends
         // the request as FAILED.
         if (guiReaction == WorkflowBehavior.RETRY) {
            logger.info("User selected retry.");
            moduleSupport.notifyEvent(new ModuleEvent<>(this, VehicleInformationResult.RETRY_STATE, null));
         } else {
            logger.error("Definite fail, no retry selected by user.");
            moduleSupport.notifyEvent(new ModuleEvent<>(this, VehicleInformationResult.FAILED, null));
         }
      }
   }
   
   /**
    * Converts the response's equipment codes to strings and validates them. An Aqualog entry is
    * written only when the EQUIPMENTCODES entry is invalid.
    */
   private void validateAndLogEquipmentCodes(GetExtendedVehicleInfoResponse vehicleInfoData, VehicleDataProvider vehicleDataProvider) {
      VehicleDataEquipmentCodesData equipmentCodesData = vehicleDataProvider.buildVehicleDataEquipmentCodesData(vehicleInfoData.getEquipmentCodes());
      VehicleDataValidationDataContainer validatedEquipmentCodesData = vehicleDataProvider.validate(equipmentCodesData);
      if (!validatedEquipmentCodesData.isValid()) {
    	  validatedEquipmentCodesData.doAqualogInvalidData4RequestKey(VehicleDataResponseKey.EQUIPMENTCODES, AquaDiagFunction.ASC, AquaProcessStep.ASC_GETVEHICLEDATA, diogenesName);
      }
   }
   
   /**
    * Same pattern for the single TTZ string. A null TTZ reaches the key's string validator
    * unchanged.
    */
   private void validateAndLogTTZ(GetExtendedVehicleInfoResponse vehicleInfoData, VehicleDataProvider vehicleDataProvider) {
      VehicleDataTTZData ttzData = vehicleDataProvider.buildVehicleDataTTZData(vehicleInfoData.getTtz());
      VehicleDataValidationDataContainer validatedTTZData = vehicleDataProvider.validate(ttzData);
      if (!validatedTTZData.isValid()) {
    	  validatedTTZData.doAqualogInvalidData4RequestKey(VehicleDataResponseKey.TTZ, AquaDiagFunction.ASC, AquaProcessStep.ASC_GETVEHICLEDATA, diogenesName);
      }
   }
}
