/*
 * SCN CVN reader that runs with the MMI error-check mode and writes an ABNORMALITIES entry under
 * the SCN CVN documentation step in each of the three failure cases the base reader reports:
 * execution failed, no read service, no presentation. Each hook calls the base version first, so
 * the ordinary log line comes before the aqua entry.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

/**
 * SCN specific CVN reader that additionally logs abnormalities to the aqua logger.
 */
public class AquaLoggingCvnReaderScn extends CvnReaderScn {

    /**
     * No state id or process step is passed, so a tactic failure never reaches the error callback;
     * after logging, it is rethrown to the caller.
     */
    public AquaLoggingCvnReaderScn(IEcuInfoReaderContext ecuInfoReadContext) {
        super(ecuInfoReadContext, PubCommErrorCheckMode.MMI);
    }

    @Override
    protected void handleExecuteServiceFailed(ICAsam3dDiagComPrimitive diagComPrimitive, Throwable e)
            throws ControlFlowException {
        super.handleExecuteServiceFailed(diagComPrimitive, e);
        context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                context.getDiogenesName(), AquaItems.ABNORMALITIES, "CvnReadServiceFailed");
    }

    @Override
    protected void handleServiceNotPresent() throws ControlFlowException {
        super.handleServiceNotPresent();
        context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                context.getDiogenesName(), AquaItems.ABNORMALITIES,
                "CvnReadServiceNotEnabled");

    }

    @Override
    protected void handlePresentationNotPresent() throws ControlFlowException {
        super.handlePresentationNotPresent();
        context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                context.getDiogenesName(), AquaItems.ABNORMALITIES,
                "CvnPresentationNotEnabled");
    }

}
