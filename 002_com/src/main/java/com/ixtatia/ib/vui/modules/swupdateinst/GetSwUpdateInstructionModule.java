/*
 * Requests software update instructions from the backend for a filtered set of ECUs and logs the
 * flash applications returned for each ECU due for flashing. It then builds redoc data from the
 * response and stores it in the context. run records the outcome under the update-instruction
 * request task. A backend exception becomes an error shown to the user: RETRY repeats the whole
 * request from the start, and any other choice gives FAILED_USER_ABORT. While logging,
 * applications flagged as not hardware compatible are grouped by ECU name in an instance map that
 * lives as long as the module.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.MagsErrorEventIbErrorExpander;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.services.backend.RedocDataFromSwUpdateInstructionResponseBuilder;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfoType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class GetSwUpdateInstructionModule implements IModule<ModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(GetSwUpdateInstructionModule.class);
    private final GetSwUpdateInstructionModuleContext context;
    /**
     * Keyed by ECU name. Each list gains one wrapper per hardware-incompatible application, and
     * nothing here removes entries, so entries from earlier passes through doRun remain.
     */
    private final Map<String, List<InCompatibleApplication>> hwIncompatibleMap = Maps.newHashMap();
   
    public GetSwUpdateInstructionModule(GetSwUpdateInstructionModuleContext moduleContext) {
        this.context = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult = doRun();
        // Runs after doRun returns normally, so PASSED and FAILED_USER_ABORT are both recorded,
        // but a ControlFlowException skips it.
        context.addResult(TargetStateTask.TS_DO_SWUPDATEINSTRUCTION_REQUEST, moduleResult);
        return moduleResult;
    }

    private ModuleResult doRun() throws ControlFlowException {
        try {
            List<IEcuBl> requestEcus = context.getBackendRequestEcus();
            // The request uses only the ECUs that pass the context's filter, not the full backend
            // request list.
            List<IEcuBl> filteredRequestEcus = context.filterBackendRequestEcus(requestEcus);

            context.getSwUpdateInstruction(filteredRequestEcus);

            // The response is not returned by the request call but read back from the context, so
            // this read must follow getSwUpdateInstruction.
            ISwUpdateInstructionResponse swUpdateInstructionResponse = context.getSwUpdateInstructionResponse();
            
            // Logging covers the ECUs the context reports as having a flashware update calculation
            // response. That set is taken from the context separately from the filtered request
            // list.
            checkAndLogFlashInstructionResponse(swUpdateInstructionResponse.getFlashInstResp()); 

            RedocDataFromSwUpdateInstructionResponseBuilder redocDataBuilder = new RedocDataFromSwUpdateInstructionResponseBuilder(swUpdateInstructionResponse);
            IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData = redocDataBuilder.build();
            
            // PASSED is returned only after the redoc data is stored, so a stored result of PASSED
            // implies the data is in the context.
            context.storeSwInstructionResponseRedocData(swInstructionResponseRedocData);
            
            return new ModuleResult(ModuleResultType.PASSED);
        } catch (IbBackendException e) {
            logger.error("Failed to get the TargetState response from backend.", e);

            // The backend exception becomes the error definition. If it carries extra info, that
            // info is attached to the error as remedy text before the dialog is shown.
            IbError ibError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(e)).build();
            if(e.hasAdditionalErrorInfo()) {
                MagsErrorEventIbErrorExpander magsErrorEventTextExpander = context.getMagsErrorEventTextExpander();
                magsErrorEventTextExpander.addAdditionalErrorInfo(ibError, e.getAdditionalErrorInfo(), BackendAdditionalErrorInfoType.REMEDY);
            }
            // Blocks until the user answers and returns their choice as a workflow behaviour.
            WorkflowBehavior behaviour = context.showErrorAndWait(ibError, true);

            if (behaviour == WorkflowBehavior.RETRY) {
                // RETRY recurses into doRun. The ECU list is re-read, the request resent and the
                // redoc data rebuilt, and each further retry adds one stack frame.
                return doRun();
            } else {
                return new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
            }
        }
    }

    private void checkAndLogFlashInstructionResponse(IFlashInstructionResponse flashInstructionResponse) {
        List<IEcuBl> ecusToFlash = context.getEcusWithFlashwareUpdateCalculationResponse();
        for (IEcuBl ecu : ecusToFlash) {
            String diogenesName = context.getDiogenesName(ecu);
            // Applications are looked up by the ECU's name, the same key the incompatibility map
            // uses.
            List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> updateApplications = flashInstructionResponse.getUpdateApplicationFor(diogenesName);

            checkAndLogUpdateApplications(diogenesName, updateApplications);
        }
    }

    private void checkAndLogUpdateApplications(String diogenesName, List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> updateApplications) {
        logger.debug("Applications for ecu=" + diogenesName);
        for (BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updAppl : updateApplications) {
            logUpdateApplication(updAppl);

            if (!updAppl.isHwCompatible()) {
                InCompatibleApplication inCompatibleApplication = new InCompatibleApplication(updAppl); 
                // The first incompatible application for a name creates a mutable list, and later
                // ones are appended to it. For example, two incompatible applications for one ECU
                // give one key holding a list of two.
                if (!hwIncompatibleMap.containsKey(diogenesName)) {
                    hwIncompatibleMap.put(diogenesName, Lists.newArrayList(inCompatibleApplication));
                } else {
                    List<InCompatibleApplication> incompatibleApplications = hwIncompatibleMap.get(diogenesName);
                    incompatibleApplications.add(inCompatibleApplication);
                }
            }
        }
    }

    private void logUpdateApplication(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updAppl) {
        // Values are read only to build the debug line below. Nothing is checked or changed here.
        final String ecuApplicationId = updAppl.getFlashwareApplicationId();
        final boolean isHwCompatible = updAppl.isHwCompatible();
        final String version = updAppl.getVersion();
       
        logger.debug("Application [ecuApplicationId=" + ecuApplicationId + ", version=" + version + ", hwCompatible=" + isHwCompatible + "]");
    }
    
    /**
     * Wraps one incompatible application and renders its id and version as text. It defines no
     * equality, so two wrappers of the same application are separate list entries.
     */
    private static class InCompatibleApplication {
        private final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updApplication;
        
        public InCompatibleApplication(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updApplication) {
            this.updApplication = updApplication;
        }

        @Override
        public String toString() {
            return "InCompatibleApplication [ecuApplicationId=" + updApplication.getFlashwareApplicationId() + ", version=" + updApplication.getVersion() + "]";
        }
    }
}
