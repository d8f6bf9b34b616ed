/*
 * View for ECU initialisation progress that installs an EcuInitProgressContentPanel and forwards
 * the IEcuInitProgressView calls to it. setProgress and setMax pass true to suppress the percent
 * text, so a string set through setEcuProgressBarText stays on the bar across those updates.
 * incrementProgress and setShowPercent still recompute the percent string and so replace any
 * custom bar text.
 */
package com.ixtatia.ib.ui.views.progress.ecuinit;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

public class EcuInitProgressView extends DefaultPanelView implements IEcuInitProgressView {

    private final EcuInitProgressContentPanel contentPanel;

    public EcuInitProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper, false);
        contentPanel = new EcuInitProgressContentPanel(textBlockMapper, componentFactory);
        setContentPanel(contentPanel);
    }

    @Override
    public String getViewName() {
        return "EcuInitProgressView";
    }

    @Override
    public Component setUpPanel() {
        return this;
    }

    @Override
    public void setProgress(int value) {
        // Passing true updates the bar's value but leaves its painted string untouched.
        contentPanel.setProgress(value, true);
    }

    @Override
    public int getProgress() {
        return contentPanel.getProgress();
    }

    @Override
    public void incrementProgress() {
        contentPanel.incrementProgress();
    }

    @Override
    public void setMax(int max) {
        contentPanel.setMax(max, true);
    }

    @Override
    public void setIndeterminate(boolean i) {
        contentPanel.setIndeterminate(i);
    }

    @Override
    public boolean isIndeterminate() {
        return contentPanel.isIndeterminate();
    }

    @Override
    public void setText(String text) {
        contentPanel.setText(text);
    }

    @Override
    public String getText() {
        return contentPanel.getText();
    }

    @Override
    public void setTextId(ITextBlock tbid) {
        contentPanel.setTextId(tbid);
    }

    @Override
    public void setShowPercent(boolean b) {
        contentPanel.setShowPercent(b);
    }

    @Override
    public boolean isShowPercent() {
        return contentPanel.isShowPercent();
    }

    @Override
    public void setEcuNameInfo(String ecuNameInfo) {
        // Goes to the label below the bar, not to the text area above it.
        contentPanel.setEcuInfoText(ecuNameInfo);
    }

    @Override
    public void setEcuProgressBarText(String progressBarText) {
        // Writes the bar's painted string directly; it is visible only while string painting is
        // on, which the base panel enables at construction.
        contentPanel.setProgressbarText(progressBarText);
    }

}
