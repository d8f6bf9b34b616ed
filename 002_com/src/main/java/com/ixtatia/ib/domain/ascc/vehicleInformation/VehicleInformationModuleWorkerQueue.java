/*
 * Fetches vehicle information for one VIN through a Runnable handed to
 * ThreadUtil.ensureOnWorkerThread, and reports the outcome to listeners as a
 * VehicleInformationResult event, never as a return value. On success, processResponse first
 * validates the equipment codes and the TTZ, sending invalid values to the Aqua logger. It then
 * picks VEHICLE_STOLEN or OK from the locked flag. An IbAsccException opens an error view, and the
 * nested listener turns the user's choice into RETRY_STATE or FAILED. Any other runtime failure
 * reports FAILED directly.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorViewMvp;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventSupport;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataTTZData;
import com.ixtatia.ib.domain.ascc.vehicleInformation.utils.VehicleDataProvider;
import com.ixtatia.ib.domain.ascc.vehicleInformation.utils.VehicleDataResponseKey;
import com.ixtatia.ib.domain.ascc.vehicleInformation.utils.VehicleDataValidationDataContainer;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetVehicleInfoResponse;

public class VehicleInformationModuleWorkerQueue extends
        ModuleEventSupport<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse> {

    private final static IBProtocol logger = IBProtocol.getLogger(VehicleInformationModuleWorkerQueue.class);   

    /**
     * Used only on the error path, to create and show the error view.
     */
    private final IViewManager viewManager;

    /**
     * Vehicle identifier sent with the backend request and given to the error presenter.
     */
    private final String vin;

    /**
     * Passed unchanged to each Aqua log entry written for invalid vehicle data.
     */
    private final String diogenesName;

    public VehicleInformationModuleWorkerQueue(final IViewManager viewManager, final String vin, final String diogenesName) {
        logger.info("Enter async vehicle information module.");

        this.viewManager = viewManager;
        this.vin = vin;
        this.diogenesName = diogenesName;
    }

    /**
     * Gives no result itself; the outcome reaches listeners only through the events notified from
     * the runnable.
     */
    public void execute() {
        final Runnable createRunnable = createRunnable();
        ThreadUtil.ensureOnWorkerThread(createRunnable);
    }

    /**
     * Builds the work unit: success, an IbAsccException and other runtime failures each lead to a
     * result event, the exception case only after the user answers the error dialog.
     */
    private Runnable createRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    logger.info("Execute vehicle information request.");
                    GetVehicleInfoConvenience getVehicleInfoConvenience = new GetVehicleInfoConvenience(vin);
                    final IGetVehicleInfoResponse responseData = getVehicleInfoConvenience.execute();
                    // processResponse runs inside the try, so a runtime failure there, such as a
                    // null response, is also reported as FAILED.
                    processResponse(responseData);
                } catch (final IbAsccException e) {
                    logger.error(e);

                    // No event is sent here; the result follows from UserActionOnAsccErrorHandler
                    // once the user picks an action.
                    handleIbAsccException(viewManager, vin, e);
                } catch (final RuntimeException e) {
                    logger.error(e);

                    // No response exists on this path, so listeners get FAILED with a null
                    // payload.
                    notifyEventResult(VehicleInformationResult.FAILED, (IGetVehicleInfoResponse) null);
                }
            }
        };
    }

    /**
     * Validation only logs: invalid equipment codes or an invalid TTZ never change the result,
     * which depends solely on isVehicleMarkedAsLocked. One VehicleDataProvider serves both checks.
     */
    private void processResponse(final IGetVehicleInfoResponse vehicleInfoData) {
        VehicleDataProvider vehicleDataProvider = new VehicleDataProvider();
        this.validateAndLogEquipmentCodes(vehicleInfoData, vehicleDataProvider);
        this.validateAndLogTTZ(vehicleInfoData, vehicleDataProvider);

        boolean vehicleMarkedAsLocked = vehicleInfoData.isVehicleMarkedAsLocked();
        logger.info("Vehicle is marked as locked: <b>" + vehicleMarkedAsLocked + "</b>");
        if (  vehicleMarkedAsLocked )
        {
            notifyEventResult(VehicleInformationResult.VEHICLE_STOLEN, vehicleInfoData);
        }
        else
        {
            notifyEventResult(VehicleInformationResult.OK, vehicleInfoData);
        }
    }

    /**
     * Creates an error view through the GUI provider service and wraps the exception in an
     * AsccErrorDefinition. It shows the error with a listener bound to this module, so the user's
     * answer comes back through this module's events.
     */
    private void handleIbAsccException(final IViewManager viewManager, final String vin,
                                       final IbAsccException e) {

        final IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                .createErrorView(viewManager);
        final IErrorPresenter errorPresenter = new ErrorPresenter(viewManager, vin, errorView);
        IbError error = IbErrorBuilder.withDefinition(new AsccErrorDefinition(e)).build();
        IUserActionOnErrorListener resultListener = new UserActionOnAsccErrorHandler(this);
        ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        errorPresenter.showError(resultListener, error, errorSessionInfo, true, true);

    }

    /**
     * Maps the user's answer to a result event without response data: RETRY becomes RETRY_STATE,
     * and any other WorkflowBehavior becomes FAILED. The handler itself, not the module, is given
     * as the event source.
     */
    private static class UserActionOnAsccErrorHandler implements IUserActionOnErrorListener {

        private final ModuleEventSupport<VehicleInformationResult, IGetVehicleInfoResponse> moduleSupport;

        public UserActionOnAsccErrorHandler(
                final ModuleEventSupport<VehicleInformationResult, IGetVehicleInfoResponse> module) {
            this.moduleSupport = module;
        }

        @Override
        public void selectedAction(final WorkflowBehavior selected) {
            switch (selected) {
                case RETRY:
                    logger.info("User selected retry.");
                    moduleSupport.notifyEvent(new ModuleEvent<VehicleInformationResult, IGetVehicleInfoResponse>(this,
                            VehicleInformationResult.RETRY_STATE, (IGetVehicleInfoResponse) null));
                    break;
                default:
                    logger.error("Definite fail, no retry selected by user.");
                    moduleSupport.notifyEvent(new ModuleEvent<VehicleInformationResult, IGetVehicleInfoResponse>(this,
                            VehicleInformationResult.FAILED, (IGetVehicleInfoResponse) null));
                    break;
            }
        }
    }
    
    /**
     * Converts the response's equipment-code objects to strings and validates them. If validation
     * fails, each invalid value is written to the Aqua logger under EQUIPMENTCODES; nothing is
     * returned or thrown for invalid data.
     */
    private void validateAndLogEquipmentCodes( IGetVehicleInfoResponse vehicleInfoData, VehicleDataProvider vehicleDataProvider )
    {
        VehicleDataEquipmentCodesData equipmentCodesData = vehicleDataProvider.buildVehicleDataEquipmentCodesData(vehicleInfoData.getEquipmentCodes());
        VehicleDataValidationDataContainer res = vehicleDataProvider.validate(equipmentCodesData);
        if ( !res.isValid() )
        {
            res.doAqualogInvalidData4RequestKey(VehicleDataResponseKey.EQUIPMENTCODES, AquaDiagFunction.ASC, AquaProcessStep.ASC_GETVEHICLEDATA, diogenesName);
        }
    }
    /**
     * Same pattern as for equipment codes, applied to the single TTZ string under the TTZ key.
     */
    private void validateAndLogTTZ( IGetVehicleInfoResponse vehicleInfoData, VehicleDataProvider vehicleDataProvider )
    {
        VehicleDataTTZData ttzData = vehicleDataProvider.buildVehicleDataTTZData(vehicleInfoData.getTtz());
        VehicleDataValidationDataContainer res = vehicleDataProvider.validate(ttzData);
        if ( !res.isValid() )
        {
            res.doAqualogInvalidData4RequestKey(VehicleDataResponseKey.TTZ, AquaDiagFunction.ASC, AquaProcessStep.ASC_GETVEHICLEDATA, diogenesName);
        }
    }    
}
