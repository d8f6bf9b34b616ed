/*
 * Holds the ECU and the three service clients needed by the post-flash single reset module, and
 * turns them into a PostFlashCbSingleResetModuleContext whose local callback is always
 * CB_PROGRAMMING_RESET_AFTER_PROGRAMMING. It also forwards task results to the ECU-specific flash
 * client that the flash service client hands out for the held ECU. All state sits in final fields
 * set once by the constructor, so build can be called more than once and each call returns a new
 * context.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

/**
 * @see PostFlashCbSingleResetModuleContext
 */
public class PostFlashCbSingleResetModuleContextBuilder implements IBuilder<PostFlashCbSingleResetModuleContext> {

    /**
     * Used twice: passed into the built context, and used as the key when resolving the
     * ECU-specific flash client.
     */
    private final IEcuBl ecuBl;
    private final IFlashServiceClient flashServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
    
    /**
     * 
     * @see PostFlashCbSingleResetModuleContext
     * @param ecuBl the affected ECU
     * @param flashServiceClient see {@link PostFlashCbSingleResetModuleContext#flashServiceClient}
     * @param commonServiceClient see {@link PostFlashCbSingleResetModuleContext#commonServiceClient}
     * @param errorStatisticsServiceClient see {@link PostFlashCbSingleResetModuleContext#errorStatisticsServiceClient}
     */
    public PostFlashCbSingleResetModuleContextBuilder(IEcuBl ecuBl,
            IFlashServiceClient flashServiceClient,
            ICommonServiceClient commonServiceClient,
            IErrorStatisticsServiceClient errorStatisticsServiceClient) {
        this.ecuBl = ecuBl;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
    }
    
    /**
     * @see PostFlashCbSingleResetModuleContext
     */
    @Override
    public PostFlashCbSingleResetModuleContext build() {
        // The callback is not a constructor parameter, so every context built here gets the
        // programming-reset-after-programming callback.
        return new PostFlashCbSingleResetModuleContext(ecuBl,
                flashServiceClient,
                commonServiceClient,
                errorStatisticsServiceClient,
                IsLocalCallbacks.CB_PROGRAMMING_RESET_AFTER_PROGRAMMING);
    }

    /**
     * See {@link IFlashEcuServiceClient#addTaskResult(FlashTask, ModuleResult)}
     * @param task see {@link IFlashEcuServiceClient#addTaskResult(FlashTask, ModuleResult)}
     * @param moduleResult see {@link IFlashEcuServiceClient#addTaskResult(FlashTask, ModuleResult)}
     */
    public void addTaskResult(FlashTask task, ModuleResult moduleResult) {
        // The ECU client is resolved again on every call rather than stored, so results always go
        // to whatever client the flash service client currently returns for this ECU.
        getFlashEcuServiceClient().addTaskResult(task, moduleResult);
    }
    
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        // Delegates the per-ECU lookup to the shared flash service client.
        return this.flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
    }

}
