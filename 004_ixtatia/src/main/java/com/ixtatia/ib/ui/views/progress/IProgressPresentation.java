package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Generic progress bar dialog interface.
 * 
 */
public interface IProgressPresentation {

    /**
     * Sets progress to <code>value</code>.
     * It'll fill the progress bar up to <code>value</code> and replace/update the progress text.
     * @param value the new progress value
     */
    void setProgress(int value);

    /**
     * Returns the current Progress
     * @return the current progress value
     */
    int getProgress();

    /**
     * Increments current Progress value by one. Modifies the progress text.
     */
    void incrementProgress();

    /**
     * Sets maximum integer value.
     * @param max the maximum progress value
     */
    void setMax(int max);

    /**
     * Sets the indeterminate flag of the progress bar. If set to true the progress bar shows no concrete value,
     * only an animation indicating that work is in progress.
     * @param i the new indeterminate flag
     */

    void setIndeterminate(boolean i);

    /**
     * Returns the status of the value of the indeterminate flag.
     * @return true if the progress bar is indeterminate, false otherwise.
     */
    boolean isIndeterminate();

    /**
     * Updates the text, used in the progress bar.
     * @param text the new text
     */
    void setText(String text);

    /**
     * Return the text, used in the progress bar.
     * @return the current text
     */
    String getText();

    /**
     * Display the Text coded by the given text-bloc-id
     * @param tbid the text block to display
     */
    void setTextId(ITextBlock tbid);

    /**
     * Accessor to define if the progress percentage should be shown or hidden.
     * @param b true to show the percentage
     */
    void setShowPercent(boolean b);

    /**
     * Accessor to check if progress percentage is shown or hidden.
     * @return true if the percentage is shown
     */
    boolean isShowPercent();

}
