/*
 * Wraps an RdsDownloadProgressContentPanel in a DefaultPanelView and implements
 * IXusDownloadProgressView by passing each interface call except getViewName straight to that
 * panel. Each construction looks up the text block mapper and the component factory through the
 * ServiceRegistry before building the panel. The progress calls (indeterminate mode, text,
 * maximum, progress and percent display) go to methods the panel inherits from
 * ProgressBarViewBase, while the bandwidth, warning, file and megabyte calls reach the panel's own
 * setters.
 */
package com.ixtatia.ib.vp.xus.ui;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Color;

public class RdsDownloadProgressView extends DefaultPanelView implements IXusDownloadProgressView {
	private final RdsDownloadProgressContentPanel contentPanel;


	public RdsDownloadProgressView() {
		super(false, false, false);

		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
		final ComponentFactory componentFactory = ServiceRegistry.INSTANCE
                .getService(GuiComponentService.class).getComponentFactory();
		contentPanel = new RdsDownloadProgressContentPanel(textBlockMapper, componentFactory);
		// The panel carries the same name that getViewName returns.
		contentPanel.setName("ProgressBar View");
		// Registers the panel as the view's content.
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
	public void setText(String progressText) {
		contentPanel.setText(progressText);
	}

	@Override
	public boolean isIndeterminate() {
		// Returns the panel's current mode, read on the calling thread.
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
	public Color getBandwidthWarningColor() {
		// Returns whatever foreground the warning has when called; a colour that has not yet been
		// applied is not visible here.
		return this.contentPanel.getBandwidthWarningColor();
	}

	@Override
	public void setWarningColors(Color color) {
		this.contentPanel.setWarningColors(color);
	}

	@Override
	public boolean isBandwidthWarningEmpty() {
		// Empty means no warning text at all, whether or not the warning is visible.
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

	@Override
	public void setXMegabyteOfY(String xMegabyteOfY) {
		contentPanel.setXMegabyteOfY(xMegabyteOfY);
	}
}
