/*
 * Gives coding writers shared access to the preparator context for protocol logging, error
 * building and the Aqua logger, and leaves the limit on coding rounds to each subclass.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * Provides base functionality for coding writers.
 */
abstract class AbstractCodingWriter implements IScnCodingWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractCodingWriter.class);
    protected final ScnCodingVcdPreparatorContext ecuContext;

    /**
     * Upper bound on coding rounds, supplied by each concrete writer.
     */
    abstract int getMaxCodingRounds();

    public AbstractCodingWriter(ScnCodingVcdPreparatorContext ecuContext) {
        this.ecuContext = ecuContext;
    }

    protected void logFinishedCodingProcess(int tryIndex) {
        String header = "finished coding process - no more vcds to code";
        // A finish on the first try logs the header alone; tryIndex 3 appends "[needed complete
        // tries=3]" directly after the header, with no separating space.
        String logMessage = tryIndex == 1? header : header.concat("[needed complete tries=" +tryIndex + "]");

        logger.info(Title.SCN.getText(), logMessage);
    }

    /**
     * Builds an SCN_WRITE_CS error tagged with the ECU's Diogenes name, fetched from the context
     * at call time.
     */
    protected IbError createIbError() {
        return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_WRITE_CS)
                .withDiogenesName(
                        ecuContext.getDiogenesName())
                .build();
    }

    public AquaLoggerInterface getAquaLogger() {
        return ecuContext.getAquaLogger();
    }
}
