/*
 * Reads the ECU serial number for the central process as a plain string, using the base reader
 * with the MMI error-check mode. A TacticException from the base readInfo is logged and turned
 * into an empty Optional. So is a RuntimeException thrown while fetching the service or the
 * presentation value from IbIndiaData. ControlFlowException still propagates.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public class SerialNumberForCentralProcessReader extends BaseEcuInfoReader<String>{

    private static final IBProtocol logger = IBProtocol.getLogger(SerialNumberForCentralProcessReader.class);

    private static final String PROCESS_STEP_ID = "IB.Central.SerialNumberForCentralProcess";

    public SerialNumberForCentralProcessReader(final IEcuInfoReaderContext ecuInfoReadContext, final int stateId){
        super(ecuInfoReadContext,stateId,PROCESS_STEP_ID, PubCommErrorCheckMode.MMI);
    }

    /**
     * Narrows the base readInfo: a TacticException is logged at error level and reported as no
     * value, so to the caller a failed read looks the same as a missing serial number.
     */
    public Optional<String> readInfo() throws ControlFlowException{
        try {
            return super.readInfo();
        } catch (TacticException e) {
            logger.error("Error reading SerialNumber",e);
            return Optional.empty();
        }
    }

    @Override
    protected Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
        logger.info("Try to get serialnumber read service.");
        // Lookup failures on IbIndiaData are caught here, so a missing service gives an empty
        // Optional instead of an exception.
        try {
            return context.getIbIndiaData().getSerialNumberReadServiceForCentralProcess();
        }catch(RuntimeException e){
            logger.warn("Failed to read ecu serial number.",e);
            return Optional.empty();
        }
    }

    @Override
    protected Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
        final IbIndiaData ibIndiaData = context.getIbIndiaData();
        logger.info("Try to read presentation for serialnumber");
        // Same handling as for the service: a RuntimeException becomes an empty Optional after a
        // warning.
        try {
            final Optional<String> optSerialNumber = ibIndiaData.getSerialNumberPresentationValueForCentralProcess();
            return optSerialNumber;
        }catch(RuntimeException e){
            logger.warn("Failed to read ecu serial number.",e);
            return Optional.empty();
        }

    }
}
