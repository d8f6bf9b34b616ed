/*
 * Computes timing for the container it wraps. It spreads the author-defined programming time over
 * the fitting flashwares in proportion to each one's update-calculation size, and it sums the
 * per-flashware times of the download set.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class FlashDataContainerUtil {

  private final EcuFlashDataContainer ecuFlashDataContainer;

  public FlashDataContainerUtil(EcuFlashDataContainer ecuFlashDataContainer) {
    this.ecuFlashDataContainer = ecuFlashDataContainer;
  }

  public double calculateTotalTimeForDownload() throws ControlFlowException {
    
    FlashWareList flashWares = ecuFlashDataContainer.getFlashWaresForDownload();    
    double totalTimeForFlashing = 0.0;
    if (flashWares != null) {
      for (IFlashWare flashWareForDL : flashWares) {
        totalTimeForFlashing = totalTimeForFlashing + flashWareForDL.getTimeForProgramming();
      }
    }
    // A sum of exactly zero, for example when there are no download entries, falls back to the
    // author-defined total.
    if (totalTimeForFlashing == 0.0) {
      totalTimeForFlashing = ecuFlashDataContainer.getTotalTimeForProgrammingDefinedByAuthor();
    }
    return totalTimeForFlashing;
  }

  public void calculateAndSetTimeForProgramming() throws ControlFlowException {
    FlashWareList flashWares = ecuFlashDataContainer.getFittingFlashWares();

    if (flashWares != null) {
      double completeFittingFlashWareSize = getTotalFlashWareSize(flashWares);
      double totalTimeForProgramming = ecuFlashDataContainer.getTotalTimeForProgrammingDefinedByAuthor();
      for (IFlashWare fittingFlashWare : flashWares) {
        UpdateSwCalculationFlashware vpFlashWare = fittingFlashWare.getUpdateInstFlashWare();
        double flashWareTimeNeededForDownload = 0.0;

        double fittingflashWareSize = vpFlashWare.getSize();
        // Example: an author time of 10 with fitting sizes 300 and 100 gives a total size of 400
        // and per-flashware times of 7.5 and 2.5.
        flashWareTimeNeededForDownload = totalTimeForProgramming * (fittingflashWareSize / completeFittingFlashWareSize);
        fittingFlashWare.setTimeForProgramming(flashWareTimeNeededForDownload);
      }
    }
  }

  private long getTotalFlashWareSize(FlashWareList flashWares) {
    long totalSize = 0;
    for (IFlashWare flashWare : flashWares) {
      totalSize += flashWare.getUpdateInstFlashWare().getSize();
    }
    return totalSize;
  }
}
