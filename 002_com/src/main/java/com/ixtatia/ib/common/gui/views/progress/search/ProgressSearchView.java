/*
 * Wraps ProgressSearchContentPanel in a DefaultPanelView as an IProgressSearchView. The
 * constructor passes usbDrivesAvailable straight to the panel, which decides from it once whether
 * the USB hints appear, and the view offers no way to change that afterwards. Every progress
 * method forwards to the panel, so the view itself holds no progress state.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Component;

public class ProgressSearchView extends DefaultPanelView implements IProgressSearchView {

	/**
	 * Set once in the constructor, so every forwarding method uses this same panel.
	 */
	private final ProgressSearchContentPanel contentPanel;

	public ProgressSearchView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
			boolean usbDrivesAvailable) {
		super(false, false, false);
		contentPanel = new ProgressSearchContentPanel(textBlockMapper, componentFactory, usbDrivesAvailable);
		setContentPanel(contentPanel);
	}

	@Override
	public Component setUpPanel() {
		// Returns this wrapper, which already holds the content panel.
		return this;
	}

	@Override
	public String getViewName() {
		// The same name that the content panel passes to its base class.
		return "ProgressViewSearch";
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
