/*
 * Gives the software update instruction module its service access. The VUI service client comes
 * from CommonVuiContext, and the common service client is held here. The backend request ECUs come
 * from the VUI client, and filterBackendRequestEcus drops those tied to a failed pre-request task.
 * The instruction request goes out through the VUI client, and its response and redoc data are
 * read and stored through that same client. Error display, per-ECU names and error-event text
 * mappings go through the common client.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.MagsErrorEventIbErrorExpander;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuForTaskErrorFilter;
import com.ixtatia.ib.common.util.ecu.EcuForTaskErrorFilterContext;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

public class GetSwUpdateInstructionModuleContext extends CommonVuiContext {
    /**
     * Used for error presenters, per-ECU clients, configured constants and the text block mapper;
     * the VUI client is inherited instead.
     */
    private final ICommonServiceClient commonServiceClient;

    public GetSwUpdateInstructionModuleContext(IVuiServiceClient vuiServiceClient,
                                               ICommonServiceClient commonServiceClient) {
        super(vuiServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Returns the list exactly as the VUI client supplies it, with no filtering; removing ECUs
     * with failed tasks is the separate filterBackendRequestEcus step.
     */
    public List<IEcuBl> getBackendRequestEcus() {
        List<IEcuBl> backendRequestEcus = vuiServiceClient.getBackendRequestEcus();
        return backendRequestEcus;
    }

    /**
     * Returns nothing, and both checked exceptions pass to the caller unchanged; the response is
     * read afterwards through getSwUpdateInstructionResponse from the same VUI client.
     */
    public void getSwUpdateInstruction(List<IEcuBl> swUpdateInstructionRequestEcus) throws ControlFlowException, IbBackendException {
        vuiServiceClient.getSwUpdateInstruction(swUpdateInstructionRequestEcus);
    }

    public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        return vuiServiceClient.getSwUpdateInstructionResponse();
    }

    public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
        return vuiServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
    }

    /**
     * Resolves the per-ECU common client anew on every call, then reads that client's Diogenes
     * name.
     */
    public String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    public void storeSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData) {
        vuiServiceClient.storeSwInstructionResponseRedocData(swInstructionResponseRedocData);
    }



    /**
     * A new presenter is built for each error, and supportRetry is passed straight through; the
     * returned WorkflowBehavior is whatever that presenter gives back.
     */
    public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
        IErrorPresenter errorPresenter = createErrorPresenter(ibError);
        return errorPresenter.showErrorAndWait(supportRetry);
    }

    private IErrorPresenter createErrorPresenter(IbError ibError) throws ControlFlowException {
        return commonServiceClient.createErrorPresenter(ibError);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }


    /**
     * Reads the configured path and loads the properties on every call, so nothing is cached and
     * each caller gets a fresh load.
     */
    public MagsErrorEventMappingProperties getMagsErrorEventMappings() {
        String magsErrorEventMappingPropertiesFilePathAndName = commonServiceClient.getConfiguredConstantsService().getMagsErrorEventTypeToRemedyMappingPropertiesPath();
        MagsErrorEventMappingProperties magsErrorEventMappingProperties = MagsErrorEventMappingPropertiesLoader.load(magsErrorEventMappingPropertiesFilePathAndName);
        return magsErrorEventMappingProperties;
    }

    /**
     * Each call creates a new expander and therefore reloads the mapping properties through
     * getMagsErrorEventMappings.
     */
    public MagsErrorEventIbErrorExpander getMagsErrorEventTextExpander() {
        return new MagsErrorEventIbErrorExpander(getMagsErrorEventMappings(), commonServiceClient.getTextBlockMapper());
    }

    /**
     * Checks if some vui task failed and filters out all backend requesting ecus, which need to be excluded because of these errors.
     */
    public List<IEcuBl> filterBackendRequestEcus(List<IEcuBl> requestEcus) {
        // The context bundles both clients, the ECUs to check and the task set, so the filter can
        // look up task errors itself; true is passed to buildEcuList unchanged.
        Set<IIbTaskDefinition> vuiTasksToCheck = getVuiTasksToCheck();
        EcuForTaskErrorFilterContext context = new EcuForTaskErrorFilterContext(commonServiceClient, vuiServiceClient, requestEcus, vuiTasksToCheck);
        return new EcuForTaskErrorFilter(context).buildEcuList(true);
    }

    private Set<IIbTaskDefinition> getVuiTasksToCheck() {
        // Set.of gives an immutable set holding exactly one task, so only failures of that target
        // state task exclude ECUs here.
        Set<IIbTaskDefinition> checkSet = Set.of(TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU);
        return checkSet;
    }
}
