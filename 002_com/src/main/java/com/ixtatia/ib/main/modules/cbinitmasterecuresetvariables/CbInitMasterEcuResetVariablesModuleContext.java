/*
 * Gives the reset-variables module two operations: running the master ECU init tree through a
 * master ECU initializer, and recording task results through the main service client. The common
 * service client supplies both the master ECU and the services the initializer uses.
 */
package com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbInitMasterEcuResetVariablesModuleContext {

    private final IMainServiceClient mainServiceClient;
    private final ICommonServiceClient commonServiceClient;

    CbInitMasterEcuResetVariablesModuleContext(ICommonServiceClient commonServiceClient,
    		IMainServiceClient mainServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
    }

    ModuleResult initCbMiscInitTree() throws ControlFlowException, MissingMasterEcuException {
        // A new initializer is built on every call around the master ECU fetched at that moment,
        // so no ECU is kept between calls. The declared MissingMasterEcuException comes from this
        // lookup or from the initializer.
        MasterEcuInitializer masterEcuInitializer =
                new MasterEcuInitializer(new MasterEcuInitializerContext(commonServiceClient.getMasterEcu(), commonServiceClient));
        return masterEcuInitializer.initCbMiscInitTree();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

}
