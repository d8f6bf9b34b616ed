/*
 * Wraps the two per-ECU service clients so the post flash check retry step gets only what it
 * needs: the ECU's flashwares, its flash process data, two configuration flags, its context, and a
 * way to record task results. Each method forwards directly to one of the two clients and keeps no
 * copy, so every call returns whatever the client gives at that moment. The builder in this
 * package creates instances and binds both clients to the same ECU.
 */
package com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Module context for the module
 */
public class PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext {

    private final ICommonEcuServiceClient commonEcuServiceClient;
    private final IFlashEcuServiceClient flashEcuServiceClient;

    /**
     * Package-private, so code outside this package cannot create a context; it must go through
     * the builder.
     */
    PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext(ICommonEcuServiceClient commonEcuServiceClient,
                                                              IFlashEcuServiceClient flashEcuServiceClient) {
        this.commonEcuServiceClient = commonEcuServiceClient;
        this.flashEcuServiceClient = flashEcuServiceClient;
    }

    public List<IFlashWare> getAllFlashwares() {
        return flashEcuServiceClient.getAllFlashwares();
    }

    public EcuFlashProcessData getEcuFlashProcessData() {
        return flashEcuServiceClient.getEcuFlashProcessData();
    }

    /**
     * The flag is read from the ECU data that getIbIndiaData returns, and a ControlFlowException
     * from that lookup reaches the caller.
     */
    public boolean isEcuUseZgsForSearch() throws ControlFlowException {
        return commonEcuServiceClient.getIbIndiaData().isUseZgsForSearch();
    }

    public boolean isEcuFingerprintActivated() throws ControlFlowException {
        return commonEcuServiceClient.isFingerprintActivated();
    }

    public EcuContext getEcuContext() throws EcuContextException {
        return commonEcuServiceClient.getContext();
    }

    /**
     * Package-private, so only classes in this package record task results through the context.
     */
    void addTaskResult(FlashTask task, TaskResult taskResult) {
        flashEcuServiceClient.addTaskResult(task, taskResult);
    }
}
