package com.ixtatia.ib.flash.modules.readecuserialnumber;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * {@link ReadEcuSerialnumberForCentralProcessModule} is used to read
 * the Ecu Serialnumber needed for the central process
 */
public class ReadEcuSerialnumberForCentralProcessModule {

    private static final IBProtocol logger = IBProtocol.getLogger(ReadEcuSerialnumberForCentralProcessModule.class);
    private static final IndiaString INDIA_NODE = IndiaString.ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READVALUE;

    private final ReadEcuSerialnumberForCentralProcessModuleContext moduleContext;

    /**
     * Constructor
     * @param moduleContext
     */
    public ReadEcuSerialnumberForCentralProcessModule(ReadEcuSerialnumberForCentralProcessModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Reads the ECU serialnumber via ecu communication with the given ECU BL
     * @param ecu is used to address the ECU
     * @return the ECU serialnumber read via ecu communication. Empty if not read from the ECU.
     * @throws ControlFlowException
     */
    public Optional<String> readEcuSerialnumberFor(IEcuBl ecu) throws ControlFlowException {

        // The task result is recorded before returning, whether or not a value was read. The
        // Optional is returned as received.
        Optional<String> readEcuSerialnumberFor = moduleContext.readEcuSerialnumberFor(ecu);
        // An empty Optional becomes null here, which buildTaskResult reports as FAILED.
        moduleContext.addTaskResult(ecu, buildTaskResult(readEcuSerialnumberFor.orElse(null)));
        return readEcuSerialnumberFor;
    }

    /**
     * Any non-null serial number counts as PASSED and is logged. Only null counts as FAILED and is
     * logged as a warning naming the India node.
     */
    private ModuleResultType buildTaskResult(String ecuSerialNumber) {
        ModuleResultType moduleResultType;
        if (ecuSerialNumber != null) {
            logger.info("Ecu serialnumber: " + ecuSerialNumber);
            moduleResultType = ModuleResultType.PASSED;
        } else {
            logger.warn("Ecu serialnumber could not be read from " + INDIA_NODE);
            moduleResultType = ModuleResultType.FAILED;
        }
        return moduleResultType;
    }
}
