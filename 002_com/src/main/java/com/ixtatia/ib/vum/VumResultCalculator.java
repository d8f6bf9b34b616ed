/*
 * Combines the SCN and manual coding outcomes read from a VumCalculatorAdapter into one coding
 * result. The SCN part is filled in, logged and written back through the adapter only when the
 * adapter reports that the ECU uses SCN. The manual coding result is read, logged and set on every
 * call.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.datacontainer.CodingResult;
import com.ixtatia.ib.scn.datacontainer.IsScnResult;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.entrytactic.interfaces.ICodingResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VumResultCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(VumResultCalculator.class);
    private final VumCalculatorAdapter context;

    VumResultCalculator(VumCalculatorAdapter context) {
        this.context = context;
    }

    /**
     * If isEcuUsesSCN is false, the result carries only the manual coding result, and its SCN
     * field keeps whatever a new CodingResult starts with.
     */
    public ICodingResult calculate() throws ControlFlowException {
        ICodingResult codingResult = new CodingResult();
        if (context.isEcuUsesSCN()) {
            IsScnResultEcu scnResult = context.getScnResult();
            logger.info("SCN process result: " + scnResult.getScnResult().getDescription());
            logger.info(Title.SCN.getText(), "Result " + scnResult.getScnResult().getDescription());
            codingResult.setScnResult(IsScnResult.fromScnResultEcu(scnResult));
            try {
                context.setCodingResult(scnResult);
            } catch (DataAccessException e) {
                logger.warn(e.getMessage(), e);
            }
        }
        ManualCodingResultType manualCodingResult = context.getManualCodingResult();
        logger.info("Manual coding process result: " + manualCodingResult.toString());
        logger.info(Title.CODING_MANUAL.getText(), "Result " + manualCodingResult.toString());
        codingResult.setManualCodingResult(manualCodingResult);
        return codingResult;
    }

}
