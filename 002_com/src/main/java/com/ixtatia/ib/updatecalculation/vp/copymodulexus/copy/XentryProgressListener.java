/*
 * A ProgressListener that shows copy progress in a Swing progress presentation. The text and
 * percentage are built on the calling thread, and all widget changes are posted to the Swing event
 * thread with invokeLater. pauseProgress switches the bar to indeterminate mode and saves the
 * text, which it restores on resume. progress() always returns the bar to determinate percent mode
 * before it updates.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.views.progress.IProgressPresentation;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;

import javax.swing.SwingUtilities;

class XentryProgressListener implements ProgressListener {

    public static final int PROGRESS_MAX_VALUE = 100;

    private final IProgressPresentation progressPresenter;
    private final ITextBlockMapper tbm;

    /**
     * Saved when a pause starts and restored when it ends; it is only read or written inside
     * event-thread runnables.
     */
    private String previousProgressBarText = "";

    XentryProgressListener(IProgressPresentation progressPresenter, ITextBlockMapper tbm) {
        this.progressPresenter = progressPresenter;
        this.tbm = tbm;
    }

    @Override
    public void progress(ProgressEvent progressEvent) {

        final String currentFilename = progressEvent.getCurrentFilename();
        // 1-based number of the current file: with 5 total, 3 remaining and not finished, 5 - 3 +
        // 1 = 3.
        final String xOf = String.valueOf(progressEvent.xOf());
        final String ofY = String.valueOf(progressEvent.getTotalFiles());

        // Bytes to binary megabytes, e.g. 1572864 bytes shows as 1.500 MB.
        final double copiedMb = progressEvent.getCopiedSize() / (1024d * 1024d);
        final double totalMb = progressEvent.getTotalSize() / (1024d * 1024d);

        final StringBuilder guiText = new StringBuilder(128);
        guiText.append(currentFilename);
        guiText.append(" - ");
        guiText.append(tbm.getText(TBIDs_CopyModule.FILE_X_FROM_Y, new String[]{xOf, ofY}));
        guiText.append(" (");
        guiText.append(String.format("%.3f MB / %.3f MB", copiedMb, totalMb));
        guiText.append(")");

        // 0 when the total size is 0. Computed before posting, so the runnable uses only captured
        // values.
        int currentProgress = progressEvent.calculateProgressInPercent();

        SwingUtilities.invokeLater(() -> {
            prepareProgressBar();
            progressPresenter.setText(guiText.toString());
            progressPresenter.setProgress(currentProgress);
        });
    }

    @Override
    public void pauseProgress(boolean indetermined, String text) {
        SwingUtilities.invokeLater(() -> {
            progressPresenter.setIndeterminate(indetermined);
            if (indetermined) {
                // Resuming without an earlier pause restores the initial empty text.
                previousProgressBarText = progressPresenter.getText();
                progressPresenter.setText(text);
                progressPresenter.setShowPercent(false);
            }
            else {
                progressPresenter.setText(previousProgressBarText);
                progressPresenter.setShowPercent(true);
            }
        });
    }

    /**
     * The max of 100 is set only when percent display was off, i.e. on first use and after each
     * pause.
     */
    private void prepareProgressBar() {
        if (progressPresenter.isIndeterminate()) {
            progressPresenter.setIndeterminate(false);
        }

        if (!progressPresenter.isShowPercent()) {
            progressPresenter.setShowPercent(true);
            progressPresenter.setMax(PROGRESS_MAX_VALUE);
        }
    }

}
