/*
 * Serves the module that shows the VP result to the user, bound to one ECU and four service
 * clients handed in by ShowVpResultModuleContextBuilder. It supplies names, loggers, the ECUs that
 * have calculation results and a ready-built result presenter. It also writes outcomes back
 * through the VP client: task results, a per-ECU flashware calculation result and the user-abort
 * state of the VP result container. Loggers and presenter are built anew on every call, so each
 * call reads the clients' current data.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.IShowUpdateSwCalculationResultModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

public class ShowVpResultModuleContext implements IShowUpdateSwCalculationResultModuleContext {

    /**
     * Read only by getDiogenesName; every other per-ECU method takes its ECU as an argument.
     */
    private final IEcuBl ecuBl;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IVpServiceClient vpServiceClient;
    private final ITsServiceClient tsServiceClient;

    /**
     * Package-private; instances come from ShowVpResultModuleContextBuilder.
     */
    ShowVpResultModuleContext(
            final IEcuBl ecuBl, final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient, final IVpServiceClient vpServiceClient,
            final ITsServiceClient tsServiceClient) {

        this.ecuBl = ecuBl;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.vpServiceClient = vpServiceClient;
        this.tsServiceClient = tsServiceClient;
    }

    @Override
    public String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
    }

    @Override
    public UserFlashWorkflowLogger getUserFlashWorkflowLogger() {
        final UserFlashWorkflowLoggerBuilder builder = new UserFlashWorkflowLoggerBuilder(commonServiceClient);
        return builder.build();
    }

    public IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    @Override
    public Optional<SymptomsPresentationAquaLogger> getSymptomsPresentationAquaLogger() {
        final SymptomsPresentationAquaLoggerContext aquaContext =
            new SymptomsPresentationAquaLoggerContext(vpServiceClient, commonServiceClient);
        final SymptomsPresentationAquaLogger aquaLogger = new SymptomsPresentationAquaLogger(aquaContext);
        return Optional.of(aquaLogger);
    }

    @Override
    public boolean checkHasFailedTaskErrors() {
        return vpServiceClient.checkHasFailedTaskErrors(EnumSet.allOf(VpTask.class));
    }

    @Override
    public List<IEcuBl> getEcusWithUpdateCalculationResult() {
        return vpServiceClient.getEcusWithUpdateCalculationResponse();
    }

    @Override
    public boolean hasFlashwareCalculationError(final IEcuBl vpRequestedEcu) {
        final IVpEcuServiceClient vpEcuServiceClientsFor = vpServiceClient.getVpEcuServiceClientFor(vpRequestedEcu);
        if (vpEcuServiceClientsFor.hasFlashwareCalculationError()
                && vpEcuServiceClientsFor.getFlashwareUpdateCalculationResult() != FlashwareUpdateCalculationResult.NO_FITTING_SW) {
            return true;
        }
        return false;
    }

    @Override
    public IUpdateSwCalculationResultPresenter createSwInstructionResultPresenter()
            throws ControlFlowException {
        final UpdateSwCalcResultViewDataModelBuilder updateSwCalcResultViewDataModelBuilder =
            new UpdateSwCalcResultViewDataModelBuilder(
                commonServiceClient, scnServiceClient, vpServiceClient, tsServiceClient);

        final UpdateSwCalcResultViewCommonModel commonModel = updateSwCalcResultViewDataModelBuilder.buildCommonModel();
        final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel = updateSwCalcResultViewDataModelBuilder
            .buildInstructionInfoModel();
        final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel = updateSwCalcResultViewDataModelBuilder.buildEcuInfoModel();

        return vpServiceClient.createUpdateSwCalculationResultPresenter(commonModel, instructionInfoModel, ecuInfoModel);
    }

    public ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    public IVpServiceClient getVpServiceClient() {
        return vpServiceClient;
    }

    @Override
    public FlashUserChoiceAquaLogger getFlashUserChoiceAquaLogger() {
        return new FlashUserChoiceAquaLogger(commonServiceClient.getAquaLogger());
    }

    @Override
    public void addUpdateSwCalcResultPresenterWasShown() {
        addResult(VpTask.VP_POST_SHOW_VP_RESULT, new ModuleResult(ModuleResultType.PASSED));
    }

    @Override
    public void setUserAbortResult() {
        final VpResultContainer vpResultContainer = getVpResultContainer();
        vpResultContainer.setVpResult(VpResultContainer.VpProcessResult.VP_USER_ABORT);
    }

    private void addResult(final VpTask task, final ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(task, moduleResult);
    }

    @Override
    public void addFlashwareCalculationErrorResult(final IEcuBl ecu, final boolean isTaskREsultOk) {
        vpServiceClient.getVpEcuServiceClientFor(ecu)
            .addTaskResult(VpTask.FlashwareCalculationWithoutError, isTaskREsultOk);
    }

    private VpResultContainer getVpResultContainer() {
        return vpServiceClient.getVpResultContainer();
    }

    @Override
    public void finalizeProtocolIfRequired() {
        IBProtocolManager.getManagerInstance().finalizeProtocol();
    }
}
