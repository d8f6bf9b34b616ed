/*
 * Redoc CVN reader that runs its service with the MMI error-check mode and, when execution fails,
 * writes an ABNORMALITIES entry to the aqua logger after the base warning. A non-negative state id
 * lets such a failure also reach the error callback.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

public class AquaLoggingCvnReaderRedoc extends CvnReaderRedoc {

    public AquaLoggingCvnReaderRedoc(IEcuInfoReaderContext ecuInfoReadContext, int stateId) {
        super(ecuInfoReadContext, stateId, PubCommErrorCheckMode.MMI);
    }

    @Override
    protected void handleExecuteServiceFailed(ICAsam3dDiagComPrimitive diagComPrimitive, Throwable e) throws ControlFlowException {
        // The base warning comes first. The entry is written for both tactic and control-flow
        // failures, before the base reader rethrows or starts the callback.
        super.handleExecuteServiceFailed(diagComPrimitive, e);
        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                context.getDiogenesName(), AquaItems.ABNORMALITIES, "CvnReadServiceFailed");
    }

}
