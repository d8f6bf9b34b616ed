/*
 * Splits 0 to 100 percent over a flashware list in list order, giving each item a start and end
 * percent in proportion to its flash session length. The list is walked twice: once to sum all
 * lengths, then again to set each range in place.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashProgressPercentRangeCalculator {
    private final List<? extends IFlashWare> flashwareList;
    
    private static final Logger logger = LogManager.getLogger(FlashProgressPercentRangeCalculator.class);

    public FlashProgressPercentRangeCalculator(List<? extends IFlashWare> flashwareList) {
        this.flashwareList = flashwareList;
    }


    public void calculateInPlace() {
        long currentPosition = 0L;
        long singleLength;
		int percentStart;
        
		long totalByteSize = calculateTotalByteSize();
        for (IFlashWare flashware : flashwareList) {
            singleLength = flashware.getLengthOfFlashSession();
            // Start and end come from cumulative positions, so each start equals the previous end,
            // and the last end is 100 whenever the total is non-zero.
            long currentPositionEnd = currentPosition + singleLength;
            percentStart = percentage(currentPosition, totalByteSize);
            int percentEnd = percentage(currentPositionEnd, totalByteSize);
            logger.debug("percentStart = " + percentStart + ", percentEnd = " + percentEnd);
            flashware.setProgressPercentRange(percentStart, percentEnd);
            currentPosition = currentPositionEnd;
        }
	}

    private long calculateTotalByteSize() {
        long sum = 0L;
        for (IFlashWare flashware: flashwareList) {
            sum += flashware.getLengthOfFlashSession();
        }
        return sum;
    }

	private static final BigDecimal PERCENT_100 = new BigDecimal(100);

	/**
	 * The dividend has scale zero, so HALF_UP rounds to a whole percent: position 1 of 3 gives 33,
	 * 2 of 3 gives 67. A zero total gives 0 for every item.
	 */
	private static int percentage(long singleLength, long totalByteSize) {
	    if (totalByteSize == 0) {
            return 0;
        }
		return BigDecimal.valueOf(singleLength)
                .multiply(PERCENT_100)
                .divide(BigDecimal.valueOf(totalByteSize), RoundingMode.HALF_UP)
                .intValue();
	}
}
