/*
 * Wraps RdsDownloadProgressContentPanel in a DefaultPanelView built with three false flags. The
 * constructor looks up the text block mapper and component factory in ServiceRegistry.INSTANCE,
 * creates the panel and installs it as content. Every IRdsDownloadProgressView method then
 * forwards unchanged to that panel. Unlike AkamaiProgressView, this view offers no button binding.
 */
package com.ixtatia.ib.vp.rds.ui;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Color;

public class RdsDownloadProgressView extends DefaultPanelView implements IRdsDownloadProgressView {

	/**
	 * Set once in the constructor; all progress, bandwidth and counter calls rely on it.
	 */
	private final RdsDownloadProgressContentPanel contentPanel;

	public RdsDownloadProgressView() {
		super(false, false, false);

		// Both services have to be available from ServiceRegistry.INSTANCE when this view is
		// created, since their accessor methods are called immediately.
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		contentPanel = new RdsDownloadProgressContentPanel(textBlockMapper, componentFactory);
		// Matches the name passed to the panel's superclass and returned by both getViewName
		// methods.
		contentPanel.setName("ProgressBar View");
		setContentPanel(contentPanel);
	}

	@Override
	public String getViewName() {
		return "ProgressBar View";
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

	/**
	 * Answers from the panel's current warning foreground, while setWarningColors reaches the
	 * components through the panel's helper.
	 */
	@Override
	public Color getBandwidthWarningColor() {
		return contentPanel.getBandwidthWarningColor();
	}

	@Override
	public void setWarningColors(Color color) {
		contentPanel.setWarningColors(color);
	}

	@Override
	public boolean isBandwidthWarningEmpty() {
		return contentPanel.isBandwidthWarningEmpty();
	}

	@Override
	public void setBandwidthWarningText(String text) {
		contentPanel.setBandwidthWarningText(text);
	}

	@Override
	public void setBandwidthWarningVisible(boolean visible) {
		contentPanel.setBandwidthWarningVisible(visible);
	}

	@Override
	public void setBandwidthText(String text) {
		contentPanel.setBandwidthText(text);
	}

	@Override
	public void setFileXofYText(String fileXofY) {
		contentPanel.setFileXofYText(fileXofY);
	}

	/**
	 * The megabyte counter belongs only to the download view contract; like the other counter
	 * setter, it passes through to the panel, which queues the label update through its Swing
	 * helper.
	 */
	@Override
	public void setXMegabyteOfY(String xMegabyteOfY) {
		contentPanel.setXMegabyteOfY(xMegabyteOfY);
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
