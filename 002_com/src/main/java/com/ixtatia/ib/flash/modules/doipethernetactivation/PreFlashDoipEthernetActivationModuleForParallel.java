/*
 * Runs pre-flash DoIP Ethernet activation one after another for each ECU the parallel context
 * lists for flashing, and returns a map from each ECU to its outcome. For every ECU a fresh
 * per-ECU context is built and a single activation module is run on it. A RETRY_STEP outcome
 * repeats that for the same ECU, while RETRY is only logged. The overall task result is recorded
 * on the shared context once the loop ends or fails.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PreFlashDoipEthernetActivationModuleForParallel
        implements IModule<Map<IEcuBl, PreFlashDoipEthernetActivationResult>> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashDoipEthernetActivationModuleForParallel.class);
    private final PreFlashDoipEthernetActivationModuleContextForParallel moduleContext;
    
    public PreFlashDoipEthernetActivationModuleForParallel(
            PreFlashDoipEthernetActivationModuleContextForParallel modulWorkingData) {
        this.moduleContext = modulWorkingData;
    }
    
    @Override
    public Map<IEcuBl, PreFlashDoipEthernetActivationResult> run()
            throws ControlFlowException, EcuBlServiceException {
        try {
            Map<IEcuBl, PreFlashDoipEthernetActivationResult> moduleResult = runModule();
            // Success is recorded even if some ECUs came back FAILED or RETRY; per-ECU outcomes
            // live only in the returned map.
            moduleContext.addTaskResult(FlashTask.PreFlashDoipEthernetActivationModuleForParallel, new TaskResult(true));
            
            return moduleResult;
        } catch (EcuBlServiceException e) {
            moduleContext.addTaskResult(FlashTask.PreFlashDoipEthernetActivationModuleForParallel, new TaskResult(false));
            throw e;
        }
    }
    
    private Map<IEcuBl, PreFlashDoipEthernetActivationResult> runModule()
            throws ControlFlowException, EcuBlServiceException {
        
        // A HashMap keyed by ECU, so the result's iteration order does not follow the flashing
        // order; an empty ECU list yields an empty map.
        Map<IEcuBl, PreFlashDoipEthernetActivationResult> resultMap = Maps.newHashMap();
        
        List<IEcuBl> ecusToActivateForDoip = moduleContext.getEcusToFlash();
        for (IEcuBl ecuToActivateForDoip : ecusToActivateForDoip) {
            PreFlashDoipEthernetActivationResult result = doActivateSingleDoipFor(ecuToActivateForDoip);
            
            // Collect results for all flashEcus - every flashEcu require own result.
            resultMap.put(ecuToActivateForDoip, result);
        }
        
        return resultMap;
    }
    
    private PreFlashDoipEthernetActivationResult doActivateSingleDoipFor(IEcuBl ecuToActivateForDoip) throws ControlFlowException, EcuBlServiceException {
        PreFlashDoipEthernetActivationModuleContext doipEthernetActivationContextForEcu = moduleContext.build(ecuToActivateForDoip);
        PreFlashDoipEthernetActivationResult result = moduleContext.runDoipActivationModule(
                doipEthernetActivationContextForEcu);
        
        String diogenesName = doipEthernetActivationContextForEcu.getDiogenesName();
        logger.info("PreFlashDoipEthernetActivation result=" + result.name() + " for paraFlash [ecu=" + diogenesName + "]");
        
        // RETRY_STEP reruns the whole build-and-run for this ECU recursively, and the returned
        // value replaces the first one, so repetition goes on until a result other than RETRY_STEP
        // arrives; for example RETRY_STEP followed by PASSED puts PASSED in the map.
        if (PreFlashDoipEthernetActivationResult.RETRY_STEP == result) {
            logger.info("Retry Step - " + "PreFlashDoipEthernetActivation for paraFlash [ecu=" + diogenesName + "]");
            result = doActivateSingleDoipFor(ecuToActivateForDoip);
        } else if (PreFlashDoipEthernetActivationResult.RETRY == result) {
            // retry is not implemented for paraFlash
            logger.info("Retry - " + "PreFlashDoipEthernetActivation is not supported for paraFlash [ecu=" + diogenesName + "]");
        }
        return result;
    }
}
