/*
 * REFC reader over redoc, built on BaseCvnEcuInfoReader. The constructor fixes the process step id
 * and the MMI error-check mode. The two overrides log an attempt and then return the read service
 * and the presentation value straight from the context's IbIndiaData, empty Optionals included.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * Get the refc via redoc.
 */
public class RefcReaderRedoc extends BaseCvnEcuInfoReader {

    private static final IBProtocol logger = IBProtocol.getLogger(RefcReaderRedoc.class);

    private static final String PROESS_STEP_ID = "IB.Central.REFCRedoc";

    /**
     * The stateId is passed to the base reader unchanged.
     */
    public RefcReaderRedoc(final IEcuInfoReaderContext ecuInfoReadContext, final int stateId){
        super(ecuInfoReadContext,stateId,PROESS_STEP_ID, PubCommErrorCheckMode.MMI);
    }

    @Override
    public Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
        logger.info("Try to get REFC read service.");
        return context.getIbIndiaData().getRefcReadServiceRedoc();
    }

    @Override
    public Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
        logger.info("Try to get presentation for REFC.");
        return context.getIbIndiaData().getRefcPresentationValueRedoc();
    }
}
