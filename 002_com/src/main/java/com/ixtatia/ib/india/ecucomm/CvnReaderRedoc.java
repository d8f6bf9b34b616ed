package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * Redoc specific CVN reader.
 */
class CvnReaderRedoc extends BaseCvnEcuInfoReader {
    private static final IBProtocol logger = IBProtocol.getLogger(CvnReaderRedoc.class);
    /**
     * Together with a state id of 0 or more, this enables the error-author callback for failed CVN
     * reads.
     */
    private static final String PROCESS_STEP_ID = "IB.Central.CVNRedoc";

    protected CvnReaderRedoc(IEcuInfoReaderContext ecuInfoReadContext, int stateId, PubCommErrorCheckMode pubCommErrorCheckMode) {
        super(ecuInfoReadContext, stateId, PROCESS_STEP_ID, pubCommErrorCheckMode);
    }

    /**
     * First get the IbIndiaData, then get the cvn read service <br>
     * and the service primitive and return it. If anything is missing then the Optional will be empty.
     * 
     * @return the ecu service or empty optional
     */
    @Override
    public Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {

        logger.info("Try to get CVN read service.");

        try {
            // Both a missing entry and a DataAccessException give an empty result, which readInfo
            // treats as "service not present".
            Optional<Asam3dCallServiceTactic> cvnReadServiceOpt = context.getIbIndiaData().getCvnReadService();

            if (cvnReadServiceOpt.isPresent()) {
                // ofNullable makes a tactic without a service count as a missing service too.
                return Optional.ofNullable(cvnReadServiceOpt.get().getService());
            }

        } catch (DataAccessException e) {
            logger.warn("CvnReadService is optional!", e.getMessage());
        }
        return Optional.empty();
    }

    /**
     * Get the read presentation and return it. If the presentation is not present return an empty Optional => error could happen during the Reading.
     * 
     * @return the data if present or empty optional
     */
    @Override
    public Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
        logger.info("Try to get presentation for CVN.");
        // Read after the service call. No CVN bytes means the presentation is missing, so
        // readCvnInfo reports CVN_NOT_RELEVANT.
        Optional<byte[]> cvnOpt = context.getIbIndiaData().getCvn();
        if (cvnOpt.isPresent()) {
            // The raw CVN bytes are turned into text by CodingUtil's hex-dump conversion.
            return Optional.of(CodingUtil.convertHexdumpToString(cvnOpt.get()));
        }
        return Optional.empty();
    }

}
