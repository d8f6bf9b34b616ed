/*
 * Serves the VUI flavour of the update-software calculation result display for a single ECU fixed
 * at construction. It delegates to common, SCN and VUI service clients. The result presenter is
 * built from three view models produced by one UpdateSwCalcResultViewDataModelBuilder. Outcomes
 * are written back through the VUI client: a PASSED result once the presenter was shown, the
 * user-abort process result, and a per-ECU flashware calculation task result. Here the symptoms
 * logger is always absent and protocol finalization does nothing.
 */
package com.ixtatia.ib.vui.modules.vuiresult;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.vp.modules.vpresult.FlashUserChoiceAquaLogger;
import com.ixtatia.ib.vp.modules.vpresult.IShowUpdateSwCalculationResultModuleContext;
import com.ixtatia.ib.vp.modules.vpresult.SymptomsPresentationAquaLogger;
import com.ixtatia.ib.vp.modules.vpresult.UpdateSwCalcResultViewDataModelBuilder;
import com.ixtatia.ib.vp.modules.vpresult.UserFlashWorkflowLogger;
import com.ixtatia.ib.vp.modules.vpresult.UserFlashWorkflowLoggerBuilder;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.ixtatia.ib.vui.serviceclient.IVuiEcuServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class ShowVuiResultModuleContext implements IShowUpdateSwCalculationResultModuleContext {

    //#region members

    private final IEcuBl ecu;
    /**
     * Supplies the per-ECU clients, vehicle data, business case and the Aqua logger.
     */
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IVuiServiceClient vuiServiceClient;

    //#endregion

    ShowVuiResultModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient, IVuiServiceClient vuiServiceClient) {
        this.ecu = ecu;
        this.vuiServiceClient = vuiServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    @Override
    public String getDiogenesName() {
        // Always uses the ECU bound at construction, not any ECU from the calculation result list.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    @Override
    public UserFlashWorkflowLogger getUserFlashWorkflowLogger() {
        // A new logger is built on every call, so callers should keep the one they use rather than
        // calling repeatedly.
        return new UserFlashWorkflowLoggerBuilder(commonServiceClient).build();
    }

    public IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    @Override
    public Optional<SymptomsPresentationAquaLogger> getSymptomsPresentationAquaLogger() {
        // Always empty for VUI, so callers must handle the absent case.
        return Optional.empty();
    }

    @Override
    public boolean checkHasFailedTaskErrors() {
        // Checks every VuiTask constant, not a chosen subset, so any failed VUI task counts.
        Set<? extends IIbTaskDefinition> vuiTasks = EnumSet.allOf(VuiTask.class);
        return vuiServiceClient.checkHasFailedTaskErrors(vuiTasks);
    }

    @Override
    public List<IEcuBl> getEcusWithUpdateCalculationResult() {
        // Same VUI client call as getEcusWithFlashwareUpdateCalculationResponse in the instruction
        // module context.
        return vuiServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
    }

    @Override
    public boolean hasFlashwareCalculationError(IEcuBl vpRequestedEcu) {
        IVuiEcuServiceClient vpEcuServiceClientsFor = vuiServiceClient.getVuiEcuServiceClientFor(vpRequestedEcu);

        // Only a flagged error whose result is not NO_FITTING_SW counts: error with NO_FITTING_SW
        // gives false, error with any other result gives true, no error flag gives false.
        if (vpEcuServiceClientsFor.hasFlashwareCalculationError() && vpEcuServiceClientsFor.getFlashwareUpdateCalculationResult() != FlashwareUpdateCalculationResult.NO_FITTING_SW) {
            return true;
        }

        return false;
    }

    @Override
    public IUpdateSwCalculationResultPresenter createSwInstructionResultPresenter() throws ControlFlowException {
        // The VUI client fills two of the builder's parameters; all three view models come from
        // this one builder instance.
        UpdateSwCalcResultViewDataModelBuilder updateSwCalcResultViewDataModelBuilder = new UpdateSwCalcResultViewDataModelBuilder(commonServiceClient, scnServiceClient, vuiServiceClient, vuiServiceClient);
        UpdateSwCalcResultViewCommonModel commonModel = updateSwCalcResultViewDataModelBuilder.buildCommonModel();
        UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel = updateSwCalcResultViewDataModelBuilder.buildInstructionInfoModel();
        UpdateSwCalcResultViewEcuInfoModel ecuInfoModel = updateSwCalcResultViewDataModelBuilder.buildEcuInfoModel();

        return vuiServiceClient.createUpdateSwCalculationResultPresenterVui(commonModel, instructionInfoModel, ecuInfoModel);
    }

    @Override
    public void finalizeProtocolIfRequired() {
    }

    public ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    public IVuiServiceClient getVuiServiceClient() {
        return vuiServiceClient;
    }

    @Override
    public FlashUserChoiceAquaLogger getFlashUserChoiceAquaLogger() {
        // Each call wraps the common client's Aqua logger in a new FlashUserChoiceAquaLogger.
        return new FlashUserChoiceAquaLogger(commonServiceClient.getAquaLogger());
    }

    @Override
    public void addUpdateSwCalcResultPresenterWasShown() {
        // Records PASSED under VUI_POST_SHOW_VUI_RESULT to mark that the presenter was shown.
        addResult(VuiTask.VUI_POST_SHOW_VUI_RESULT, new ModuleResult(ModuleResultType.PASSED));
    }

    @Override
    public void setUserAbortResult() {
        // Sets the overall VUI process result, not a task result.
        vuiServiceClient.setVuiResult(VuiProcessResult.VUI_USER_ABORT);
    }

    /**
     * Although the parameter name points to one task, any VuiTask is passed on to the VUI client
     * as given.
     */
    private void addResult(VuiTask vuiPostShowVuiResult, ModuleResult moduleResult) {
        vuiServiceClient.addTaskResult(vuiPostShowVuiResult, moduleResult);
    }

    @Override
    public void addFlashwareCalculationErrorResult(IEcuBl ecu, boolean isTaskResultOk) {
        // The parameter ecu shadows the field, so the result goes to the given ECU's client under
        // FlashwareCalculationWithoutError, not to the bound ECU.
        vuiServiceClient.getVuiEcuServiceClientFor(ecu).addTaskResult(VuiTask.FlashwareCalculationWithoutError, isTaskResultOk);
    }
}
