/*
 * Reads the ecu serial number through its context and turns the outcome into a pass or a fail. run
 * gets the value from readEcuSerialnumber, records the result type on the context's task results
 * and returns the same type wrapped in a ModuleResult. A MissingMasterEcuException is caught and
 * logged and gives FAILED, just like an empty Optional. A ControlFlowException is not caught and
 * propagates out of run.
 */
package com.ixtatia.ib.main.modules.readecuserialnumber;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ReadEcuSerialnumberForCentralProcessModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ReadEcuSerialnumberForCentralProcessModule.class);

    private static final IndiaString INDIA_NODE = IndiaString.ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READVALUE;

    private final ReadEcuSerialnumberForCentralProcessModuleContext moduleContext;

    public ReadEcuSerialnumberForCentralProcessModule(
            final ReadEcuSerialnumberForCentralProcessModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.debug("Read service. Read ecu serial number from " + INDIA_NODE);

        ModuleResultType moduleResultType;

        String ecuSerialNumber = readEcuSerialnumber();

        if (ecuSerialNumber != null) {
            logger.info("Ecu serialnumber: " + ecuSerialNumber);
            moduleResultType = ModuleResultType.PASSED;
        } else {
            logger.warn("Ecu serialnumber could not be read from " + INDIA_NODE);
            moduleResultType = ModuleResultType.FAILED;
        }

        // The result is recorded before returning, so the task result is stored for both PASSED
        // and FAILED.
        moduleContext.addTaskResult(moduleResultType);

        return new ModuleResult(moduleResultType);
    }

    private String readEcuSerialnumber() throws ControlFlowException {
        String ecuSerialNumber = null;
        try {
            final Optional<String> optEcuSerialNumber = moduleContext.getControlTreeResult();
            // An empty Optional becomes null, which run treats the same as a read that failed with
            // an exception.
            ecuSerialNumber = optEcuSerialNumber.orElse(null);
        } catch (MissingMasterEcuException exc) {
            logger.warn("Readservice failed.", exc);
        }
        return ecuSerialNumber;
    }
}
