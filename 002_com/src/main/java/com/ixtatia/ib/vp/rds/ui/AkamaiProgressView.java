/*
 * Wraps AkamaiProgressContentPanel in a DefaultPanelView. The constructor looks up the text block
 * mapper and component factory in ServiceRegistry.INSTANCE, builds the panel with them and
 * installs it as the content panel. Every progress and bandwidth method forwards unchanged to that
 * panel. bindAction is the only method that works on the inherited button panel instead.
 */
package com.ixtatia.ib.vp.rds.ui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Color;

public class AkamaiProgressView extends DefaultPanelView implements IAkamaiProgressView {

	/**
	 * Assigned once in the constructor; every progress and bandwidth call goes through it.
	 */
	private final AkamaiProgressContentPanel contentPanel;

	public AkamaiProgressView() {
		super(false);

		// Both services must be available from ServiceRegistry.INSTANCE before this view is
		// constructed, because the constructor calls methods on the looked-up services straight
		// away.
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		contentPanel = new AkamaiProgressContentPanel(textBlockMapper, componentFactory);
		// Gives the component the same name that this view's and the panel's getViewName return.
		contentPanel.setName("AkamaiToRdsProgressView");
		setContentPanel(contentPanel);
	}

	@Override
	public String getViewName() {
		return "AkamaiToRdsProgressView";
	}

	@Override
	public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
		getButtonPanel().bindAction(element, action);
		getButtonPanel().setButtonEnabledAndVisible(element, true);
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
	 * These bandwidth and file counter methods come from IAkamaiProgressView; the panel queues the
	 * setters through its Swing helper, while the getters answer from the current component state.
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
	public void setBandwidthWarningText(String bandwidthWarningText) {
		contentPanel.setBandwidthWarningText(bandwidthWarningText);
	}

	@Override
	public void setBandwidthWarningVisible(boolean visible) {
		contentPanel.setBandwidthWarningVisible(visible);
	}

	@Override
	public void setBandwidthText(String bandwidthText) {
		contentPanel.setBandwidthText(bandwidthText);
	}

	@Override
	public void setFileXofYText(String fileXofY) {
		contentPanel.setFileXofYText(fileXofY);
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
