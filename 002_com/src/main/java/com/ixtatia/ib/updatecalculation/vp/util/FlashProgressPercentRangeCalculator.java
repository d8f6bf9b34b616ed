/*
 * Splits the range 0 to 100 percent across the given flashwares in list order. Each one gets a
 * share proportional to its flash session length, and that range is written into the flashware
 * itself.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FlashProgressPercentRangeCalculator {

   private final List<? extends IFlashWare> flashwareList;
   private static final IBProtocol logger = IBProtocol.getLogger(FlashProgressPercentRangeCalculator.class);

   public FlashProgressPercentRangeCalculator(final List<? extends IFlashWare> flashwareList) {
      this.flashwareList = flashwareList;
   }

   public void calculateInPlace() {
      // Ranges are cumulative: each starts where the previous one ended. Example: lengths 1 and 2
      // give a total of 3. The first gets 0 to 33, since 100 over 3 rounds to 33. The second gets
      // 33 to 100, because its end position equals the total.
      long currentPosition = 0;
      final long totalByteSize = calculateTotalByteSize();
      for (final IFlashWare flashware : flashwareList) {
         long singleLength = flashware.getLengthOfFlashSession();
         long currentPositionEnd = currentPosition + singleLength;
         int percentStart = percentage(currentPosition, totalByteSize);
         int percentEnd = percentage(currentPositionEnd, totalByteSize);

         logger.debug("percentStart = " + percentStart + ", percentEnd = " + percentEnd);
         flashware.setProgressPercentRange(percentStart, percentEnd);
         currentPosition = currentPositionEnd;
      }

   }

   private long calculateTotalByteSize() {
      long sum = 0;
      for (final IFlashWare flashware : flashwareList) {
         sum += flashware.getLengthOfFlashSession();
      }

      return sum;
   }

   private static final BigDecimal PERCENT_100 = new BigDecimal(100);

   private static int percentage(final long singleLength, final long totalByteSize) {
      // With a zero total, for example when every length is zero, each range becomes 0 to 0
      // instead of dividing by zero.
      if (totalByteSize == 0) {
         return 0;
      }

      // Multiplying by 100 before dividing keeps the fraction. The divide keeps the dividend's
      // scale of zero, so HALF_UP rounds to a whole percent.
      return BigDecimal.valueOf(singleLength).multiply(PERCENT_100)
         .divide(BigDecimal.valueOf(totalByteSize), RoundingMode.HALF_UP)
         .intValue();
   }

}
