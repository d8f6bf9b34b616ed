/*
 * Collects the raw coding outcome of one ECU into a CodingResult. It includes an SCN result only
 * when the ECU is SCN codeable, and the manual coding result in every case. Along the way it logs
 * both results and stores the SCN result through the context. It only gathers; turning the outcome
 * into pass or fail is done by ScnRunnerResultCalculator.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.datacontainer.CodingResult;
import com.ixtatia.ib.scn.datacontainer.IsScnResult;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.entrytactic.interfaces.ICodingResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnCodingResultCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnCodingResultCalculator.class);

    private final ScnCodingCalculatorContext scnCodingCalculatorContext;

    ScnCodingResultCalculator(ScnCodingCalculatorContext scnCodingCalculatorContext) {
        super();
        this.scnCodingCalculatorContext = scnCodingCalculatorContext;
    }

    ICodingResult calculate() throws ControlFlowException {
        // For an ECU that is not SCN codeable, the SCN result keeps whatever value a new
        // CodingResult starts with.
        final ICodingResult codingResult = new CodingResult();

        if (scnCodingCalculatorContext.isEcuUsesSCN()) {
            final IsScnResultEcu scnResultEcu = scnCodingCalculatorContext.getScnResult();

            final String resultDescription = scnResultEcu.getScnResult().getDescription();
            logger.info("SCN process result: " + resultDescription);
            logger.info(Title.SCN.getText(), "Result " + resultDescription);

            codingResult.setScnResult(IsScnResult.fromScnResultEcu(scnResultEcu));

            // A failure to store the SCN result is logged as a warning and does not stop the
            // calculation; the SCN result is already set on codingResult.
            try {
                scnCodingCalculatorContext.setCodingResult(scnResultEcu);
            } catch (DataAccessException e) {
                logger.warn(e.getMessage(), e);
            }
        }
        // Read for every ECU, whether or not it is SCN codeable.
        final ManualCodingResultType manualCodingResult = scnCodingCalculatorContext.getManualCodingResult();
        logger.info("Manual coding process result: " + manualCodingResult.toString());
        logger.info(Title.CODING_MANUAL.getText(), "Result " + manualCodingResult.toString());
        codingResult.setManualCodingResult(manualCodingResult);

        return codingResult;
    }

}
