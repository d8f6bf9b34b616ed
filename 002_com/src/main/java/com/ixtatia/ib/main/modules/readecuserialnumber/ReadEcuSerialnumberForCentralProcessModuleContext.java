/*
 * Supplies what a serial-number read needs and records its outcome. getControlTreeResult fetches
 * the business layer service and the master ECU from the common service client. It pairs the ECU
 * with a main ECU service client and the READ_SERIALNUMBER task in an EcuInfoReadContext, then
 * asks the service to read with the stored state id. addTaskResult reports under
 * ReadEcuSerialnumberForCentralProcess through the injected main service client.
 */
package com.ixtatia.ib.main.modules.readecuserialnumber;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.india.ecucomm.IEcuInfoReaderContext;
import com.ixtatia.ib.main.serviceclient.IMainEcuServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ReadEcuSerialnumberForCentralProcessModuleContext {

    private final ICommonServiceClient commonServiceClient;

    private final MainServiceClient mainServiceClient;

    /**
     * State id passed to the read service; the builder takes it from StateData.
     */
    private final int stateId;

    public ReadEcuSerialnumberForCentralProcessModuleContext(
            final ICommonServiceClient commonServiceClient,
            final MainServiceClient mainServiceClient, final int stateId) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.stateId = stateId;
    }

    public Optional<String> getControlTreeResult() throws ControlFlowException, MissingMasterEcuException {
        final IndiaBusinessLayerService indiaBlService = getIndiaBlService();
        // The context is built again on each call, so the master ECU is looked up each time. A
        // MissingMasterEcuException thrown here stops the call before any read is attempted.
        final IEcuInfoReaderContext context = createIndiaReadServiceContext();
        final Optional<String> ecuSerialNumber =
                indiaBlService.readEcuSerialNumberForCentralProcess(context, stateId);
        return ecuSerialNumber;
    }

    private IEcuInfoReaderContext createIndiaReadServiceContext() throws MissingMasterEcuException {
        final IEcuBl masterEcu = getMasterEcu();
        // This creates a new MainServiceClient instead of using the injected field; only
        // addTaskResult goes through mainServiceClient.
        final IMainEcuServiceClient mainEcuServiceClient = new MainServiceClient().getMainEcuServiceClientFor(masterEcu);
        final EcuInfoReadContext<MainTask, IMainEcuServiceClient> ecuInfoReadContext =
                new EcuInfoReadContext<>(
                        masterEcu,
                        commonServiceClient,
                        mainEcuServiceClient,
                        MainTask.READ_SERIALNUMBER);
        return ecuInfoReadContext;
    }

    private IEcuBl getMasterEcu() throws MissingMasterEcuException {
        return commonServiceClient.getMasterEcu();
    }

    private IndiaBusinessLayerService getIndiaBlService() {
        return commonServiceClient.getIndiaBlService();
    }

    public void addTaskResult(ModuleResultType moduleResultType) {
        mainServiceClient.addTaskResult(
                MainTask.ReadEcuSerialnumberForCentralProcess,
                moduleResultType);
    }

}
