package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Calculates the progress-percent from a given list of
 * {@link com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare} entries. Flash-ware entries have the length of the
 * whole flash session as attribute. For each flash-ware item we set the absolute start-percent and the end-percent.
 */
public class FlashProgressPercentRangeCalculator {

    /**
     * The not sorted list with the flash ware entries.
     */
    private final List<? extends IFlashWare> flashwareList;

    /**
     * Constructor
     * 
     * @param flashwareList
     */
    public FlashProgressPercentRangeCalculator(List<? extends IFlashWare> flashwareList) {

        this.flashwareList = flashwareList;
    }

    /**
     * For each flash-ware in the list we set the start-percent and the end-percent within the flashwareList.
     */
    public void calculateInPlace() {

        long currentPosition = 0L;
        // The total is summed first, because every range is a share of the whole session length.
        long totalByteSize = calculateTotalByteSize();
        
        for (IFlashWare flashware : flashwareList) {
            
            long singleLength =  flashware.getLengthOfFlashSession();
            // Each end becomes the next start, so the ranges follow list order and are contiguous.
            // For example, lengths 30 and 70 give 0-30 and 30-100.
            long currentPositionEnd = (currentPosition + singleLength); 

            int percentStart = percentage(currentPosition, totalByteSize);
            // Rounding is applied to absolute positions, not to single lengths. With lengths 1, 1
            // and 6 the ranges are 0-13, 13-25 and 25-100, and the last one always ends at 100.
            int percentEnd = percentage(currentPositionEnd, totalByteSize); 

            logger.debug("percentStart = " + percentStart + ", percentEnd = " + percentEnd);
            flashware.setProgressPercentRange( percentStart, percentEnd );
            
            currentPosition = currentPositionEnd;
        }
    }

    /**
     * @return the summed up length of all flash sessions.
     */
    private long calculateTotalByteSize() {

        long sum = 0L;
        for (IFlashWare flashware : flashwareList) {
            sum += flashware.getLengthOfFlashSession();
        }
        return sum;
    }

    /** factor for the percent calculation */
    private static final BigDecimal PERCENT_100 = new BigDecimal(100);

    /**
     * Returns the percentage: part_of_total * 100 / total, rounded half up.
     * 
     * @param singleLength
     * @param totalByteSize
     * 
     * @return the percentage of a part related to the total.<br/>
     *         percentage(0, 0) == 0<br/>
     *         percentage( 50, 100) == 50 <br/>
     *         percentage(100, 100) == 100 <br/>
     */
    private static int percentage(long singleLength, long totalByteSize) {
        // With a zero total every range becomes 0-0, and no division by zero occurs.
        if ((totalByteSize == 0L) ) {
        return 0;
        }
        // divide with a RoundingMode keeps the dividend's scale of 0, so the quotient is already
        // whole; 1 of 8 gives 12.5, rounded half up to 13.
        return BigDecimal.valueOf(singleLength).multiply(PERCENT_100).divide(BigDecimal.valueOf(totalByteSize), RoundingMode.HALF_UP).intValue();
    }    
    
    private static final IBProtocol logger = IBProtocol.getLogger(FlashProgressPercentRangeCalculator.class);
}
