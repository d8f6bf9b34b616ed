/*
 * Wraps a ProgressContentPanel in a panel view and exposes it as an IProgressView. Each progress
 * method forwards straight to that content panel, so stored state, the percent string and the
 * queued Swing updates behave exactly as in ProgressBarViewContentBase. The view itself adds only
 * its name and returns itself from setUpPanel.
 */
package com.ixtatia.ib.common.gui.views.progress.common;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Component;

public class ProgressView extends DefaultPanelView implements IProgressView {

	private final ProgressContentPanel contentPanel;

	public ProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(false, false, false);
		contentPanel = new ProgressContentPanel(textBlockMapper, componentFactory);
		setContentPanel(contentPanel);
	}

	/**
	 * Returns the view itself, which already holds the content panel set in the constructor, so
	 * nothing more is built here.
	 */
	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public String getViewName() {
		// Same string the content panel receives as its component name.
		return "ProgressView";
	}

	@Override
	public void setIndeterminate(boolean indeterminate) {
		contentPanel.setIndeterminate(indeterminate);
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
	public void setMax(int maxProgress) {
		contentPanel.setMax(maxProgress);
	}

	@Override
	public void setProgress(int currentProgress) {
		contentPanel.setProgress(currentProgress);
	}

	@Override
	public void setShowPercent(boolean showPercent) {
		contentPanel.setShowPercent(showPercent);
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
