/*
 * Deactivates DoIP Ethernet after a parallel flash, one ECU after another in the order of the
 * context's initial flash list, and collects each ECU's outcome in a map. After the loop a
 * successful task result is recorded under this step's task id, whatever the individual outcomes
 * were.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

class PostFlashParallelDoipEthernetDeactivationModule {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashParallelDoipEthernetDeactivationModule.class);

    private final PostFlashDoipEthernetDeactivationContextForParallel moduleContext;

    PostFlashParallelDoipEthernetDeactivationModule(PostFlashDoipEthernetDeactivationContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    Map<IEcuBl, PostFlashDoipEthernetDeactivationResult> run() throws ControlFlowException, EcuBlServiceException {
        // A HashMap keeps no insertion order, and an ECU listed twice keeps only the outcome of
        // its last run.
        Map<IEcuBl, PostFlashDoipEthernetDeactivationResult> resultMap = Maps.newHashMap();

        List<IEcuBl> ecusToDeactivateForDoip = moduleContext.getInitialEcusToFlash();

        for (IEcuBl ecuForDoip : ecusToDeactivateForDoip) {
            PostFlashDoipEthernetDeactivationResult result = runModuleFor(ecuForDoip);
            resultMap.put(ecuForDoip, result);
        }

        // Set unconditionally; per-ECU failures show up only in the returned map.
        boolean success = true;
        moduleContext.addTaskResult(FlashTask.PostFlashParallelDoipEthernetDeactivationModule,
                new TaskResult(success));

        return resultMap;
    }

    /**
     * An Error_RetryStep outcome starts the whole run for the ECU again through recursion,
     * repeating until some other outcome comes back; a Retry outcome is only logged as unsupported
     * and returned as it is.
     */
    private PostFlashDoipEthernetDeactivationResult runModuleFor(IEcuBl ecuToDeactivateForDoip)
            throws ControlFlowException, EcuBlServiceException {

        String diogenesName = moduleContext.getDiogenesName(ecuToDeactivateForDoip);
        PostFlashDoipEthernetDeactivationResult result = moduleContext.runDoipDeactivationModule(ecuToDeactivateForDoip);

        logger.info("PostFlashDoipEthernetDeactivation result=" + result.name() + " for paraFlash [ecu="+diogenesName+"]");

        if (PostFlashDoipEthernetDeactivationResult.Error_RetryStep == result) {
            logger.info("Retry Step - PostFlashDoipEthernetDeactivation for paraFlash [ecu="+diogenesName+"]");
            result = runModuleFor(ecuToDeactivateForDoip);
        } else if (PostFlashDoipEthernetDeactivationResult.Retry == result) {
            logger.warn("Retry - PostFlashDoipEthernetDeactivation is not supported paraFlash [ecu="+diogenesName+"]");
        }

        return result;
    }

}
