/*
 * Panel view for the support screen that creates one SupportViewContentPanel, installs it as its
 * content and returns it typed from getContentPanel, so callers reach its setters without a cast;
 * any content panel set here is made non-opaque first.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;

import javax.swing.JPanel;

public class SupportView extends DefaultPanelView {

	/** Serial version UID */
	private static final long serialVersionUID = 2508521652128008919L;

	private final SupportViewContentPanel supportViewContentPanel;

	/**
	 * Constructor.
	 */
	public SupportView(boolean saveAsScreenshot) {
		super(saveAsScreenshot);

		this.setName("SupportView");
		this.supportViewContentPanel = new SupportViewContentPanel();
		this.setContentPanel(supportViewContentPanel);
	}

	@Override
	public void setContentPanel(JPanel contentPanel) {
		contentPanel.setOpaque(false);
		super.setContentPanel(contentPanel);
	}

	@Override
	public SupportViewContentPanel getContentPanel() {
		return supportViewContentPanel;
	}

	@Override
	public String getViewName() {
		return "SupportView";
	}

}
