/*
 * Fetches extended vehicle information for the identifier read from the vehicle and turns the
 * backend outcome into this module's result. run sets the task description, then executes a
 * VehicleInformationModuleSync built from the view manager and that identifier, and hands the
 * returned event to processEvent. Only an OK outcome writes anything: the ECU Diogenes names go
 * into the session, the response is saved into the DataModel, and its car package release id and
 * version are logged to Aqua. Whatever the outcome, the mapped result's ModuleResult is recorded
 * as the task result before run returns.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetfdok;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationModuleSync;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationResult;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class OnlineOfflineGetFdokModule implements IModule<OnlineOfflineGetFdokModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineGetFdokModule.class);
    /**
     * All session, data model, GUI and logging access goes through this context, so the module
     * holds no other state.
     */
    private final OnlineOfflineGetFdokModuleContext moduleContext;

    public OnlineOfflineGetFdokModule(OnlineOfflineGetFdokModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * The description is set before the backend call, and the task result is added for every
     * outcome, failures included.
     */
    @Override
    public OnlineOfflineGetFdokModuleResult run() throws ControlFlowException {

        moduleContext.setDescription_TBIDs_EXECUTING_REQUEST();

        final VehicleInformationModuleSync module = new VehicleInformationModuleSync(moduleContext.getViewManager()
                , moduleContext.getFinLoadedFromVehicle());
        final ModuleEvent<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> moduleEvent = module.execute();

        final OnlineOfflineGetFdokModuleResult moduleResult = processEvent(moduleEvent, moduleContext.getDataModel());

        moduleContext.addTaskResult(MainTask.OnlineOfflineGetFdokModule, moduleResult.getModuleResult());
        return moduleResult;
    }

    /**
     * Maps each VehicleInformationResult to a module result: OK to OK, VEHICLE_STOLEN to
     * VEHICLE_STOLEN, RETRY_STATE to RETRY_STATE, and ABORT, FAILED and any other value to FAILED.
     * The response data is read only in the OK branch.
     */
    private OnlineOfflineGetFdokModuleResult processEvent(ModuleEvent<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> moduleEvent, DataModel dataModel)
            throws ControlFlowException {

        final VehicleInformationResult vehicleInformationResult = moduleEvent.getResult();
        logger.info("Vehicle-Information-Module-Result: <b>" + vehicleInformationResult + "</b>");

        final OnlineOfflineGetFdokModuleResult result;

        switch (vehicleInformationResult) {
            case OK: {
                final BackendResponseData.GetExtendedVehicleInfoResponse data = moduleEvent.getData();

                // The names are stored in the session before the response is saved, so they
                // reflect the ECU list as the backend delivered it at session start.
                setVedocNamesFromStartOfSession(data);
                FdokDataHelper.saveVehicleInformationData(dataModel, data);
                moduleContext.logCarPackageReleaseIdToAqua_VeDoc(data.getCarPackageReleaseId());
                moduleContext.logCarPackageReleaseVersionToAqua_VeDoc(data.getCarPackageReleaseVersion());

                result = OnlineOfflineGetFdokModuleResult.OK;
                break;
            }
            case VEHICLE_STOLEN:
                logger.error("Vehicle was markes as stolen");
                result = OnlineOfflineGetFdokModuleResult.VEHICLE_STOLEN;
                break;
            case RETRY_STATE:
                logger.info("User selected retry.");
                result = OnlineOfflineGetFdokModuleResult.RETRY_STATE;
                break;
            // An abort is reported as FAILED, so a caller cannot tell it apart from a backend
            // failure by the result alone.
            case ABORT:
                logger.warn("User selected abort.");
                result = OnlineOfflineGetFdokModuleResult.FAILED;
                break;
            case FAILED:
            default:
                result = OnlineOfflineGetFdokModuleResult.FAILED;
                break;
        }

        return result;
    }

    /**
     * Collects the Diogenes name of every ECU in the response into a set. Duplicate names collapse
     * to one entry and order is not kept; an empty ECU list stores an empty set.
     */
    private void setVedocNamesFromStartOfSession(BackendResponseData.GetExtendedVehicleInfoResponse data) {

        final List<BackendCommons.IEcuResponseType> ecus = data.getEcus();
        final Set<String> diogenesNames = ecus.stream()
                .map(ecu -> ecu.getDiogenesName())
                .collect(Collectors.toSet());

        logger.info("VeDoc diogenes Names at IbSession start: " + diogenesNames);
        moduleContext.setVedocDiogenesNamesFromStartOfSession( diogenesNames );
    }

}
