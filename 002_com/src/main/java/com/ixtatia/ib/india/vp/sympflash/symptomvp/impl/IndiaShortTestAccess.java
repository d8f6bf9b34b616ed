/*
 * Adapts a ShortTestTool to the ShortTestAccess interface. The latest result is taken from the
 * tool, falling back to its entry result, and is rejected with NoShorttestDataAvailableException
 * when its status is NOTAVAILABLE. The timestamp and the ecu list both go through that same
 * lookup, so each call reads the tool again.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ShortTestAccess;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestToolResult;

import java.util.Date;
import java.util.List;

class IndiaShortTestAccess implements ShortTestAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(IndiaShortTestAccess.class);
    private final ShortTestTool shortTest;

    IndiaShortTestAccess(ShortTestTool shortTest) {
        this.shortTest = shortTest;
    }

    @Override
    public Date getTimeStamp() throws NoShorttestDataAvailableException {
        // The result time is converted with longValue and interpreted by Date as milliseconds
        // since the epoch.
        return new Date(getLastShortTestResult().getTime().longValue());
    }

    ShortTestToolResult getLastShortTestResult() throws NoShorttestDataAvailableException {
        ShortTestToolResult shortTestResult = shortTest.getShortTestToolResult();

        if (shortTestResult == null) {
            // When the tool has no current result, its entry result is used instead.
            shortTestResult = shortTest.getEntryShortTestToolResult();
        }

        // The status check applies to whichever result was picked, so an unavailable entry result
        // also raises the exception with the NO_SHORTTEST_DATA_AVAILABLE error definition.
        if (shortTestResult.getStatus() == ShortTestToolResult.Status.NOTAVAILABLE) {
            String errorMessage = "No shorttest data found. It seems that shorttest wasn't performed yet.";
            logger.info(errorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesSymptomVp.NO_SHORTTEST_DATA_AVAILABLE).build();
            throw new NoShorttestDataAvailableException(errorMessage, ibError);
        }
        return shortTestResult;
    }

    @Override
    public List<Ecu> getEcusList() throws NoShorttestDataAvailableException {
        logger.info("Getting ecu info from shorttest.");
        // Passes this access so EcuInfoFromShortTest reads the ecus through getLastShortTestResult
        // and its availability check.
        return EcuInfoFromShortTest.get(this);
    }
}
