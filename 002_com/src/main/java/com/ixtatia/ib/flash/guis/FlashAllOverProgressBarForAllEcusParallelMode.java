/*
 * Shows a single progress bar for several ECUs flashing in parallel, whose value is the integer
 * average of each ECU's overall progress. Listeners registered through the two add methods are
 * wrapped, so every setProgress on one ECU's bar also recomputes the average and queues a repaint
 * of the result table. Apart from setProgress, the progress bar methods pass straight through to
 * the browser progress bar. Neither that bar nor the table is null-checked, so both setters must
 * be called before the first progress update.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewEcuData;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.util.List;

import javax.swing.JTable;

public class FlashAllOverProgressBarForAllEcusParallelMode implements IProgressBar {

  /**
   * Each entry's overall listener is read for the average, and the list size is the divisor.
   */
  private final List<FlashProgrammingViewEcuData> ecuDatas;
  private IbBrowserProgressBar allOverprogressBar;
  private JTable resultTable;

  public FlashAllOverProgressBarForAllEcusParallelMode(
      final List<FlashProgrammingViewEcuData> ecuDatas) {
    this.ecuDatas = ecuDatas;
  }

  public void addOverallProgressListener(
      final FlashProgrammingViewEcuData ecuToFlashData,
      final IProgressBar overallProgressListener) {
    ecuToFlashData.addOverallProgressListener(
        new FlashAllOverProgressBarForAllEcusParallelMode.WrappedProgressListener(
            overallProgressListener));
  }

  public void addSingleProgressListener(
      final FlashProgrammingViewEcuData ecuToFlashData,
      final IProgressBar singleProgressListener) {
    ecuToFlashData.addSingleProgressListener(
        new FlashAllOverProgressBarForAllEcusParallelMode.WrappedProgressListener(
            singleProgressListener));
  }

  @Override
  public void setProgress(int value) {
    // The argument is ignored; the bar always shows the computed average, and the wrapper passes
    // -1.
    final int allOverValue = calculateAllOverProgressForAllEcus();
    allOverprogressBar.setProgress(allOverValue);
    repaintProgressTable();
  }

  @Override
  public int getProgress() {
    return allOverprogressBar.getProgress();
  }

  @Override
  public void incrementProgress() {
    allOverprogressBar.incrementProgress();
  }

  @Override
  public void setMax(int maxValue) {
    allOverprogressBar.setMax(maxValue);
  }

  @Override
  public void setIndeterminate(boolean indeterminate) {
    allOverprogressBar.setIndeterminate(indeterminate);
  }

  @Override
  public boolean isIndeterminate() {
    return allOverprogressBar.isIndeterminate();
  }

  @Override
  public void setText(String text) {
    allOverprogressBar.setText(text);
  }

  @Override
  public String getText() {
    return allOverprogressBar.getText();
  }

  @Override
  public void setTextId(ITextBlock tbid) {
    allOverprogressBar.setTextId(tbid);
  }

  @Override
  public void setShowPercent(boolean showPercent) {
    allOverprogressBar.setShowPercent(showPercent);
  }

  @Override
  public boolean isShowPercent() {
    return allOverprogressBar.isShowPercent();
  }

  public void setOverallProgressBar(final IbBrowserProgressBar progressBarListenerGesamt) {
    this.allOverprogressBar = progressBarListenerGesamt;
  }

  public void setTable(final JTable resultTable) {
    this.resultTable = resultTable;
  }

  private void repaintProgressTable() {
    // The repaint is queued on the Swing thread rather than run on the caller's thread.
    IbSwingUtilitiesWithLogging.invokeLater(
        new Runnable() {
          @Override
          public void run() {
            resultTable.repaint();
          }
        });
  }

  /**
   * Example: three ECUs at 100, 50 and 0 give 150 / 3 = 50; integer division truncates, so 100, 50
   * and 50 give 66. An empty list divides by zero and throws ArithmeticException.
   */
  private int calculateAllOverProgressForAllEcus() {
    final int ecuSize = ecuDatas.size();
    int sumEcusPercent = 0;
    for (final FlashProgrammingViewEcuData ecuData : ecuDatas) {
      sumEcusPercent += ecuData.getOverallProgressListener().getProgress();
    }
    return sumEcusPercent / ecuSize;
  }

  /**
   * Forwards every call to the given bar; only setProgress adds the refresh of the overall value.
   */
  private class WrappedProgressListener implements IProgressBar {
    private final IProgressBar progressListener;

    public WrappedProgressListener(final IProgressBar progressListener) {
      this.progressListener = progressListener;
    }

    @Override
    public void setTextId(ITextBlock tbid) {
      progressListener.setTextId(tbid);
    }

    @Override
    public void setText(String text) {
      progressListener.setText(text);
    }

    @Override
    public void setShowPercent(boolean showPercent) {
      progressListener.setShowPercent(showPercent);
    }

    @Override
    public void setProgress(int value) {
      progressListener.setProgress(value);
      // refresh the overall progress of all ECUs
      FlashAllOverProgressBarForAllEcusParallelMode.this.setProgress(-1);
    }

    @Override
    public void setMax(int maxValue) {
      progressListener.setMax(maxValue);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
      progressListener.setIndeterminate(indeterminate);
    }

    @Override
    public boolean isShowPercent() {
      return progressListener.isShowPercent();
    }

    @Override
    public boolean isIndeterminate() {
      return progressListener.isIndeterminate();
    }

    @Override
    public void incrementProgress() {
      progressListener.incrementProgress();
    }

    @Override
    public String getText() {
      return progressListener.getText();
    }

    @Override
    public int getProgress() {
      return progressListener.getProgress();
    }
  }
}
