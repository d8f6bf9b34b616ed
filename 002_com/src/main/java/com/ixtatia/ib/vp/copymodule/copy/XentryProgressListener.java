/*
 * Shows copy progress on a progress bar. progress builds a line of file name, the FILE_X_FROM_Y
 * text filled with x and y, and copied and total megabytes, plus a percentage. It hands both to
 * the Swing event thread, where the bar is first switched back to a determinate, percent-showing
 * state. pauseProgress toggles an indeterminate mode: turning it on saves the current bar text and
 * shows a message, and turning it off restores the saved text.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.IProgressBar;

import javax.swing.SwingUtilities;

class XentryProgressListener implements ProgressListener {

    public static final int PROGRESS_MAX_VALUE = 100;
    private final IProgressBar progressBar;
    private final ITextBlockMapper tbm;
    /**
     * Written when a pause starts and read when it ends. It is only touched inside invokeLater,
     * that is, on the event thread.
     */
    private String previousProgressBarText = "";

    XentryProgressListener(IProgressBar progressBar, ITextBlockMapper tbm) {
        this.progressBar = progressBar;
        this.tbm = tbm;
    }

    /** {@inheritDoc} */
    @Override
    public void progress(ProgressEvent progressEvent) {
        String currentFilename = progressEvent.getCurrentFilename();
        String xOf = String.valueOf(progressEvent.xOf());
        String ofY = String.valueOf(progressEvent.getTotalFiles());
        // Integer division truncates, so 1,572,864 bytes (1.5 MiB) shows as 1 MB.
        long copiedMb = progressEvent.getCopiedSize() / 1024 / 1024;
        long totalMb = progressEvent.getTotalSize() / 1024 / 1024;
        StringBuilder guiText = new StringBuilder(128);
        guiText.append(currentFilename);
        guiText.append(" - ");
        guiText.append(this.tbm.getText(TBIDs.FILE_X_FROM_Y, xOf, ofY));
        guiText.append(" (");
        guiText.append(String.format("%d MB / %d MB", copiedMb, totalMb));
        guiText.append(")");
        // Computed before invokeLater so that the lambda captures only finished values.
        int currentProgress = progressEvent.calculateProgressInPercent();

        // the progress bar is updated on the Swing event thread
        SwingUtilities.invokeLater(() -> {
            this.prepareProgressBar();
            this.progressBar.setText(guiText.toString());
            this.progressBar.setProgress(currentProgress);
        });

    }

    /** {@inheritDoc} */
    @Override
    public void pauseProgress(boolean indetermined, String text) {
        SwingUtilities.invokeLater(() -> {
            this.progressBar.setIndeterminate(indetermined);
            if (indetermined) {
                previousProgressBarText = this.progressBar.getText();
                this.progressBar.setText(text);
                this.progressBar.setShowPercent(false);
            } else {
                // Ending a pause that was never started writes the initial empty string.
                this.progressBar.setText(previousProgressBarText);
                this.progressBar.setShowPercent(true);
            }
        });
    }

    private void prepareProgressBar() {
        if (this.progressBar.isIndeterminate()) {
            this.progressBar.setIndeterminate(false);
        }
        if (!this.progressBar.isShowPercent()) {
            this.progressBar.setShowPercent(true);
            // The maximum is set to 100 only when percent display is off, for example when a
            // progress event arrives during a pause.
            this.progressBar.setMax(PROGRESS_MAX_VALUE);
        }
    }
}
