/*
 * Wraps RdsXusDownloadProgressContentPanel in a DefaultPanelView and exposes it through
 * IRdsXusDownloadProgressView. The panel is created in the constructor, set as the view's content
 * and kept in a typed field, so every progress, bandwidth, file count and megabyte method forwards
 * to it unchanged. Unlike AkamaiProgressView, this view offers no method to bind button actions.
 */
package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Color;
import java.awt.Component;

/**
 * View that shows progress of copy module with more details than 'normal'
 * progress ui ({@link IProgressView}).
 *
 */
public class RdsXusDownloadProgressView extends DefaultPanelView implements IRdsXusDownloadProgressView {

    private final RdsXusDownloadProgressContentPanel contentPanel;

    public RdsXusDownloadProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(false, false, false);
        contentPanel = new RdsXusDownloadProgressContentPanel(textBlockMapper, componentFactory);
        // After this the content panel holds all progress state; the view adds none of its own.
        setContentPanel(contentPanel);
    }

    @Override
    public String getViewName() {
        // Must stay equal to the name the content panel passes to its base constructor.
        return "ProgressBar View";
    }

    @Override
    public Component setUpPanel() {
        // Returns the whole view, not only the content panel.
        return this;
    }

    @Override
    public void setIndeterminate(boolean inDet) {
        // Progress bar methods such as this one are implemented by ProgressBarViewContentBase, the
        // content panel's base class.
        contentPanel.setIndeterminate(inDet);
    }

    @Override
    public void setText(final String progressText) {
        contentPanel.setText(progressText);
    }

    @Override
    public boolean isIndeterminate() {
        return contentPanel.isIndeterminate();
    }

    @Override
    public void setMax(int max) {
        contentPanel.setMax(max);
    }

    @Override
    public void setProgress(int prog) {
        contentPanel.setProgress(prog);
    }

    @Override
    public void setShowPercent(boolean showProc) {
        contentPanel.setShowPercent(showProc);
    }

    @Override
    public Color getBandwidthWarningColor() {
        return contentPanel.getBandwidthWarningColor();
    }

    @Override
    public void setWarningColors(Color color) {
        // Colors and texts go through the content panel's setters, which hand the change to
        // invokeLaterTolerant.
        contentPanel.setWarningColors(color);
    }

    @Override
    public boolean isBandwidthWarningEmpty() {
        return contentPanel.isBandwidthWarningEmpty();
    }

    @Override
    public void setBandwidthWarningText(final String bandwidthWarningText) {
        contentPanel.setBandwidthWarningText(bandwidthWarningText);
    }

    @Override
    public void setBandwidthWarningVisible(final boolean visible) {
        contentPanel.setBandwidthWarningVisible(visible);
    }

    @Override
    public void setBandwidthText(final String bandwidthText) {
        contentPanel.setBandwidthText(bandwidthText);
    }

    @Override
    public void setFileXofYText(final String fileXofY) {
        contentPanel.setFileXofYText(fileXofY);
    }

    @Override
    public void setXMegabyteOfY(String xMegabyteOfY) {
        // The only method this view adds beyond the set shared with the Akamai view.
        contentPanel.setXMegabyteOfY(xMegabyteOfY);
    }

    @Override
    public int getProgress() {
        // Getters read the panel directly and can lag behind a setter whose task has not run yet.
        return contentPanel.getProgress();
    }

    @Override
    public void incrementProgress() {
        contentPanel.incrementProgress();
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
    public boolean isShowPercent() {
        return contentPanel.isShowPercent();
    }
}
