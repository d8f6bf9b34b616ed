/*
 * Base panel that pairs a text area with a progress bar in a GridBagLayout, and subclasses decide
 * where both go. Setters store progress, indeterminate and show-percent state in fields at once,
 * then queue the Swing changes through IbSwingUtilitiesWithLogging.invokeLaterTolerant, so those
 * getters report the latest request even before the queued task runs. After a change to the value,
 * the maximum or show-percent, the bar's painted string is recomputed as a whole percentage unless
 * the caller suppresses it. setProgressbarText writes a custom string instead.
 */
package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public abstract class ProgressBarViewContentBase extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Only the initial maximum; setMax can replace it later, so the percentage math reads the
     * bar's current bounds rather than this constant.
     */
    private static final int PROGRESS_MAX = 100;

    private static final int PREFERRED_WIDTH = 200;
    private static final int PREFERRED_HEIGHT = 20;

    protected final JProgressBar progressBar;

    protected final JTextArea progressText;
    
    /**
     * Kept apart from the bar's value so getProgress and incrementProgress use the caller's count
     * without waiting for queued GUI updates.
     */
    private int currentProgress;

    private boolean showPercent;
    
    private boolean isIndeterminate;

    private final ITextBlockMapper textBlockMapper;

    protected ProgressBarViewContentBase(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory,
            String panelName) {

        this.textBlockMapper = textBlockMapper;
        currentProgress = 0;

        GridBagLayout gblControlPane = new GridBagLayout();
        setBackground(Color.WHITE);
        setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(gblControlPane);
        setName(panelName);

        // Create Status Textlabel
        progressText = componentFactory.createTextArea("", true);
        progressText.setName("ProgressBarViewBaseProgressTextLabel");

        progressBar = componentFactory.createProgressBar(0, PROGRESS_MAX);
        // defaults between 0 and 100
        progressBar.setValue(0);
        // String painting starts on but empty, so the bar shows no text until updateTextPercent or
        // setProgressbarText writes one.
        progressBar.setStringPainted(true);
        progressBar.setString("");
        progressBar.setVisible(true);
        progressBar.setBorderPainted(true);
        progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
        progressBar.setBackground(Color.white);
        progressBar.setSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);
        progressBar.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        progressBar.setIndeterminate(false);
        progressBar.setName("ProgressBarViewBaseProgressbar");
    }

    /**
     * Sets the text, which is associated with the progress bar.
     * @param text the new text to be displayed together with the progress bar.
     */
    public final void setText(final String text) {

        // The text changes only when the queued task runs, so getText may still return the old
        // text right after this call.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            progressText.setText(text);
        });
    }

    public final String getText() {
        return progressText.getText();
    }

    public final void setProgress(final int value) {
        currentProgress = value;
        updateProgressOnGui(value);
    }

    /**
     * With suppressPercentage true the bar's painted string is left alone, so a string set by
     * setProgressbarText survives the update.
     */
    public final void setProgress(final int value, final boolean suppressPercentage) {
        currentProgress = value;
        updateProgressOnGui(value, suppressPercentage);
    }

    private void updateProgressOnGui(int value) {
        updateProgressOnGui(value, false);
    }

    private void updateProgressOnGui(final int value, final boolean suppressTextPercent) {

        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            progressBar.setValue(value);
            if (!suppressTextPercent) {
                updateTextPercent();
            }
        });
    }

    public final int getProgress() {
        return currentProgress;
    }

    /**
     * Counts from the stored value, not the bar's value, so rapid calls each count before queued
     * updates run; the percent text is always refreshed.
     */
    public final void incrementProgress() {
        currentProgress += 1;
        updateProgressOnGui(currentProgress);
    }

    public final void setMax(int max) {
        setMax(max, false);
    }

    public final void setMax(final int max, final boolean suppressTextPercent) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            progressBar.setMaximum(max);
            if (!suppressTextPercent) {
                updateTextPercent();
            }
        });
    }

    public final void setIndeterminate(boolean i) {
        // A GUI change is queued only when the flag actually changes, but the field is updated
        // either way, so isIndeterminate answers immediately.
        if (i != isIndeterminate) {
            IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
                progressBar.setIndeterminate(i);
            });
        }
        isIndeterminate = i;
    }

    public final boolean isIndeterminate() {
        return isIndeterminate;
    }

    public final void setTextId(final ITextBlock tbid) {
        String resolvedText;
        // Without a mapper the block's default text is shown with a marker prefix, so the missing
        // mapper is visible on screen instead of failing.
        if (textBlockMapper != null) {
            resolvedText = textBlockMapper.getText(tbid);
        } else {
            resolvedText = "TextBlockMapper null! " + tbid.getDefaultText();
        }

        setText(resolvedText);
    }

    public final void setShowPercent(final boolean b) {
        this.showPercent = b;
        // The percent string is recomputed whether painting is turned on or off, so any custom
        // text from setProgressbarText is overwritten here.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            progressBar.setStringPainted(b);
            updateTextPercent();
        });
    }

    public final boolean isShowPercent() {
        return showPercent;
    }

    public void setProgressbarText(final String text) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            progressBar.setString(text);
        });
    }

    private void updateTextPercent() {

        int range = progressBar.getMaximum() - progressBar.getMinimum();
        int correctedValue = progressBar.getValue() - progressBar.getMinimum();

        String text;
        // Empty or negative ranges and values outside the range give an empty string instead of a
        // percentage below 0 or above 100.
        if (range == 0 || range < 0 || correctedValue < 0 || correctedValue > range) {
            text = "";
        } else {
            // Truncates toward zero: value 2 with maximum 3 gives 66.66, shown as "66 %"; value
            // 100 of 100 gives "100 %".
            double percentage = 100 * (double) correctedValue / (double) range;
            text = Integer.toString((int) percentage) + " %";
        }

        progressBar.setString(text);
    }
}
