/*
 * Produces the bytes written for one scn segment, with the layout chosen by the segment's write
 * method. Segment-number writes send the stored code string as is; SID/LID writes concatenate a
 * telegram, the code string, optionally the scn number and optionally the tester id. Number
 * conversion failures become ScnCodeWriterException with SCN_NUMBER_INVALID.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.base.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Builds a coding string for a segment. The coding string depends on the CodingType of the segment and on the
 * scn number and tester id.
 */
class CsToWriteStandardCodingBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(CsToWriteStandardCodingBuilder.class);

    private final IScnDataSegment validSegment;
    private final String scnNumber;
    private final String testerId;
    /**
     * Segment number whose payload also carries the scn number; other segments omit it.
     */
    private final int posScnNumber;
    private final String diogenesName;

    CsToWriteStandardCodingBuilder(IScnDataSegment segment, String scnNumber, String testerId, int posScnNumber,
                                   String diogenesName) {

        this.validSegment = segment;
        this.scnNumber = scnNumber;
        this.testerId = testerId;
        this.posScnNumber = posScnNumber;
        this.diogenesName = diogenesName;
    }

    /**
     * A null segment fails at once with NullPointerException; a segment-number write without a
     * code string returns null.
     */
    byte[] build() throws ScnCodeWriterException {
        Preconditions
                .checkNotNull(validSegment,
                        "Segment may not be null!");
        ScnWriteMethod codingType = validSegment.getType();
        switch (codingType) {
            case SCN_WRITE_BY_SID_LID:
                return buildCsToWriteForHexService();
            case SCN_WRITE_BY_SEGMENT_NUMBER:
                return validSegment.getCodeString().orElse(null);
            default:
                String message = "Unsupported CodingType "
                        + codingType.name();
                throw new IllegalStateException(message);
        }
    }

    private byte[] buildCsToWriteForHexService() throws ScnCodeWriterException {
        try {
            ByteArrayOutputStream outputSt = new ByteArrayOutputStream();

            logger.info("Type of CS is HEX_SERVICE. Append telegram.");
            // Bytes land in write order, so the telegram must come before the code string, and
            // both before the appended numbers.
            byte[] aTelegram = CodingUtil.getTelegramForHexService(validSegment);
            outputSt.write(aTelegram);
            logger.info("Append coding string.");
            byte[] actualCodingData = validSegment.getCodeString().orElse(null);
            outputSt.write(actualCodingData);

            // Only the segment whose number equals posScnNumber gets the scn number; with
            // posScnNumber 3, segment 3 is extended and segments 1, 2 and 4 are not, and a segment
            // without a number is skipped.
            if (validSegment.getSegmentNumber().isPresent() && validSegment.getSegmentNumber().get() == posScnNumber) {
                // Requests half the string length in bytes, e.g. 6 bytes for a 12-character scn
                // number.
                byte[] scnNumberArray = CodingUtil.convertStringToBytes(scnNumber, scnNumber.length() / 2, (byte) 0);
                outputSt.write(scnNumberArray);

            }
            // A null tester id skips this block; an empty one requests 0 bytes.
            if (testerId != null) {
                byte[] testerIdArray = CodingUtil.convertStringToBytes(testerId, testerId.length() / 2, (byte) 0);
                if (testerIdArray != null) {
                    outputSt.write(testerIdArray);
                }
            }
            return outputSt.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream.write(byte[]) inherits a throws IOException clause from
            // OutputStream, so the catch is required even though the in-memory stream does not
            // raise it.
            throw new AssertionError("ByteArrayOutputStream.write may never throw an IOException", e);
        } catch (NumberFormatException e) {
            logger.error(Title.SCN.getText(),
                    "exit coding process - scn number invalid");
            IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_NUMBER_INVALID);
            if (diogenesName != null) {
                builder = builder.withDiogenesName(diogenesName);
            }
            throw new ScnCodeWriterException("exit coding process - scn number invalid", builder
                    .build(), e);
        }

    }

}
