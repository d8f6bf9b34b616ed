/*
 * View that installs a ProgressContentPanel as its content panel and meets IProgressView by
 * passing every progress call straight to it. setProgress and setMax use the base overloads that
 * refresh the percent text, unlike EcuInitProgressView. setUpPanel returns the view itself, which
 * already holds the content panel installed in the constructor.
 */
package com.ixtatia.ib.ui.views.progress.common;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

public class ProgressView extends DefaultPanelView implements IProgressView {

    private final ProgressContentPanel contentPanel;

    public ProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper, false, false, false);
        // Built after super returns and installed at once; the field must be set before any
        // delegating method runs, or those calls would fail on null.
        contentPanel = new ProgressContentPanel(textBlockMapper, componentFactory);
        setContentPanel(contentPanel);
    }

    @Override
    public Component setUpPanel() {
        return this;
    }

    @Override
    public String getViewName() {
        // Matches the panel name that ProgressContentPanel passes to its base class.
        return "ProgressView";
    }

    @Override
    public void setIndeterminate(boolean i) {
        contentPanel.setIndeterminate(i);
    }

    @Override
    public void setText(String text) {
        contentPanel.setText(text);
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
    public void setProgress(int value) {
        contentPanel.setProgress(value);
    }

    @Override
    public void setShowPercent(boolean b) {
        contentPanel.setShowPercent(b);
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
