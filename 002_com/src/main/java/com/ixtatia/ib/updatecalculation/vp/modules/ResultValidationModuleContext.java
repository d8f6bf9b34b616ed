/*
 * Gives a result-validation module what it needs through two service clients. It forwards the
 * model range, the software-combination blacklist properties and task results to the VP client,
 * and builds the per-ECU validation data from both clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultValidatorEcuData;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultValidatorEcuDataBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * The constructor is package-private, so instances come from ResultValidationModuleContextBuilder
 * or other code in this package.
 */
public class ResultValidationModuleContext {
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * @param vpServiceClient
     * @param commonServiceClient
     */
    ResultValidationModuleContext(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * see {@link IVpServiceClient}
     * 
     * @return the model range
     */
    public String getModel() {
        return this.vpServiceClient.getModelRange();
    }

    /**
     * see {@link IVpServiceClient}
     * 
     * @return the software combination blacklist properties
     */
    public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
        return vpServiceClient.getSwCombinationBlacklistProperties();
    }


    /**
     * see {@link IVpServiceClient}
     * 
     * @return the ECU data for the result validation
     */
    public List<VpResultValidatorEcuData> getVpResultValidatorEcus() throws ControlFlowException {
        // Each call creates a new VpResultValidatorEcuDataBuilder and rebuilds the list, so
        // callers that need the data repeatedly should keep the returned list;
        // ControlFlowException from the build passes through.
        return new VpResultValidatorEcuDataBuilder(vpServiceClient, commonServiceClient).build();
    }

    /**
     * see {@link IVpServiceClient}
     */
    public void addTaskResult(VpTask task, ModuleResult moduleResult) {
        // Stores the module's outcome under the given task in the VP service client.
        this.vpServiceClient.addTaskResult(task, moduleResult);
    }
}
