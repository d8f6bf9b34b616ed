/*
 * Provides the progress view as a DefaultPanelView whose content is a
 * CopyToUsbProgressContentPanel, and forwards every progress call to that panel. update passes the
 * whole view model to the panel, which applies it through invokeLaterTolerant. The single setters
 * and getters instead call the panel's methods directly.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class CopyToUsbProgressView extends DefaultPanelView implements ICopyToUsbProgressView {

    private final CopyToUsbProgressContentPanel contentPanel;

    public CopyToUsbProgressView(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(componentFactory, tbMapper, true, true, false);
        // The panel is created after the super call and is fully built, including its waiting
        // text, before setContentPanel installs it.
        contentPanel = new CopyToUsbProgressContentPanel(componentFactory, tbMapper);
        setContentPanel(contentPanel);
    }

    @Override
    public String getViewName() {
        return "CopyToUsbProgressView";
    }

    @Override
    public void update(ICopyToUsbProgressViewModel uiModel) {
        contentPanel.update(uiModel);
    }

    /**
     * Values set through these direct setters can be overwritten by the next update, which copies
     * every field from the model.
     */
    @Override
    public void setProgress(int value) {
        contentPanel.setProgress(value);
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
    public void setMax(int maxValue) {
        contentPanel.setMax(maxValue);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        contentPanel.setIndeterminate(indeterminate);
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
    public void setShowPercent(boolean showPercent) {
        contentPanel.setShowPercent(showPercent);
    }

    @Override
    public boolean isShowPercent() {
        return contentPanel.isShowPercent();
    }
}
