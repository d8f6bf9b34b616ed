package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Progress is an integer counter measured against a settable maximum. Text is either set directly
 * or resolved from a text block.
 */
public interface IProgressBar {
    void setProgress(int progress);

    int getProgress();

    void incrementProgress();

    void setMax(int maximum);

    void setIndeterminate(boolean indeterminate);

    boolean isIndeterminate();
    
    void setText(String text);
    
    String getText();
    
    void setTextId(ITextBlock tbid);
    
    /**
     * Flag that shows a percentage expression next to the progress
     * bar on completion of a progress segment.
     * 
     * @param showPercent true == show percentage, false == don't show
     */
    void setShowPercent(boolean showPercent);
    
    boolean isShowPercent();
}
