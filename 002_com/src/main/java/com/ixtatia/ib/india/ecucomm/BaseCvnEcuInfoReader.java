package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Base class for CVN readers for various different services.
 */
abstract class BaseCvnEcuInfoReader extends BaseEcuInfoReader<String> {
    private static final IBProtocol logger = IBProtocol.getLogger(BaseCvnEcuInfoReader.class);

    protected BaseCvnEcuInfoReader(IEcuInfoReaderContext context, int stateId, String processStepId,
            PubCommErrorCheckMode pubCommErrorCheckMode) {
        super(context, stateId, processStepId, pubCommErrorCheckMode);
    }

    protected BaseCvnEcuInfoReader(IEcuInfoReaderContext context, PubCommErrorCheckMode pubCommErrorCheckMode) {
        super(context, pubCommErrorCheckMode);
    }

    /**
     * Reads the CVN-Info of the ecu.<br>
     * if readService is not present, return an empty optional<br>
     * get the service primitive from each service<br>
     * execute the service with the configured PubCommErrorCheckMode<br>
     * read the presentation and build the optional out of it. Also catch any exceptions and evaluate the return status.
     * 
     * @return a tuple of the data read and the status (CVN_OK, CVN_NOT_RELEVANT, CVN_NOK)
     * @throws ControlFlowException
     *             if this execution should be abort.
     */
    public Tuple<Optional<String>, ReadCvnStatus> readCvnInfo() throws ControlFlowException {
        // Stays empty when readInfo throws, so a CVN_NOK result always carries an empty value.
        Optional<String> value = Optional.empty();
        ReadCvnStatus retStatus;
        try {
            value = super.readInfo();
            // An empty result without an exception means the service or presentation was missing.
            // That counts as not relevant, not as an error.
            retStatus = value.isPresent() ? ReadCvnStatus.CVN_OK : ReadCvnStatus.CVN_NOT_RELEVANT;
        } catch (TacticException e) {
            // Only TacticException is mapped to CVN_NOK. A ControlFlowException passes straight
            // through to the caller.
            logger.warn("Setting return status to CVN_NOK, because there was an exception: " + e.getMessage(), e);
            retStatus = ReadCvnStatus.CVN_NOK;
        }

        logger.info(String.format("Ecu info result for ecu '%s' is: '%s'.", context.getDiogenesName(), value));
        return new Tuple<>(value, retStatus);
    }
}
