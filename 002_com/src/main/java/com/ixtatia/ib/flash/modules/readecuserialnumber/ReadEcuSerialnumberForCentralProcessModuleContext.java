/*
 * Supplies the serial-number read and the task-result recording for the central-process module,
 * routing both through the common and flash service clients. A read builds an ECU info read
 * context from the ECU, the common client, that ECU's flash ECU client and the READ_SERIALNUMBER
 * task. It then asks the India business-layer service for the serial number, passing the stored
 * state id. Task results go to the same per-ECU flash client under the separate
 * ReadEcuSerialnumberForCentralProcess key.
 */
package com.ixtatia.ib.flash.modules.readecuserialnumber;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.india.ecucomm.IEcuInfoReaderContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * {@link ReadEcuSerialnumberForCentralProcessModuleContext} is used to give access
 * to the context needed for the {@link ReadEcuSerialnumberForCentralProcessModule}
 */
public class ReadEcuSerialnumberForCentralProcessModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    /**
     * Passed unchanged to every serial-number read; this context never alters it.
     */
    private final int stateId;

    /**
     * Constructor
     * @param commonServiceClient
     * @param flashServiceClient
     * @param stateId
     */
    public ReadEcuSerialnumberForCentralProcessModuleContext(ICommonServiceClient commonServiceClient,
        IFlashServiceClient flashServiceClient, int stateId) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.stateId = stateId;

    }

    Optional<String> readEcuSerialnumberFor(IEcuBl ecu) throws ControlFlowException {
        IndiaBusinessLayerService indiaBlService = getIndiaBlService();
        IEcuInfoReaderContext context = createIndiaReadServiceContextFor(ecu);
        // Empty when the service yields no serial number, which the module turns into a FAILED
        // task result.
        Optional<String> ecuSerialNumber = indiaBlService.readEcuSerialNumberForCentralProcess(context, stateId);

        return ecuSerialNumber;
    }

    void addTaskResult(IEcuBl ecu, ModuleResultType taskResult) {
        getFlashEcuServiceClientFor(ecu).addTaskResult(FlashTask.ReadEcuSerialnumberForCentralProcess, taskResult);
    }

    private IEcuInfoReaderContext createIndiaReadServiceContextFor(IEcuBl ecu) {
        EcuInfoReadContext<FlashTask, IFlashEcuServiceClient> ecuInfoReadContext = new EcuInfoReadContext<>(ecu, commonServiceClient,
            getFlashEcuServiceClientFor(ecu), FlashTask.READ_SERIALNUMBER);
        return ecuInfoReadContext;
    }

    /**
     * Looked up on every call rather than cached, so the read and the task recording each fetch
     * the client for that ECU.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClientFor(IEcuBl ecu) {
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }

    private IndiaBusinessLayerService getIndiaBlService() {
        return commonServiceClient.getIndiaBlService();
    }
}
