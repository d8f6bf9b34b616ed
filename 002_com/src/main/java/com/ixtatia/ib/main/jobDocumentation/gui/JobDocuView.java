/*
 * Builds the job documentation view: the constructor creates one JobDocuPanel with a white
 * background and installs it as the content, and the workshop id and user name getters read that
 * panel's text fields. Showing and hiding go through the context's view stack. A printed flag is
 * kept here so that other code, such as the printer adapter, can set it and callers can read it.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewContext;
import com.ixtatia.ib.ui.views.base.ButtonPanel;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.SwingUtilities;

public class JobDocuView extends DefaultPanelView implements IJobDocuView {

	private final JobDocuViewContext context;
	private final JobDocuPanel contentPanel;
	/**
	 * Starts false and changes only through setPrinted.
	 */
	private boolean printed;
	
	public JobDocuView(JobDocuViewContext context) {
		super(context.getComponentFactory(), context.getTextBlockMapper(), true);

		setName("JobDocumentationView");
		this.context = context;
		contentPanel = createMainPanel();
		setContentPanel(contentPanel);
	}
	
	private JobDocuPanel createMainPanel() {
		JobDocuPanel jobDocuPanel = new JobDocuPanel(context);
		jobDocuPanel.setName("panelContent");
		addWhiteBackground(jobDocuPanel);
		return jobDocuPanel;
	}

	@Override
	public boolean isPrinted() {
		return printed;
	}

	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	@Override
	public void setVisible(boolean b) {
		// Visibility is routed through the context instead of being toggled directly: true pushes
		// this view onto it, false removes it.
		if (b) {
			context.pushView(this);
		} else {
			context.removeView(this);
		}
	}

	@Override
	public String getWorkshopIdText() {
		return contentPanel.getWorkshopIdTextfield().getText();
	}

	@Override
	public String getUserNameText() {
		return contentPanel.getUserNameTextfield().getText();
	}

	@Override
	public String getViewName() {
		return getName();
	}
	
	@Override
	public void reEnableButtons() {
		// Deferred to the Swing event thread with invokeLater, so callers on other threads may
		// request it.
		SwingUtilities.invokeLater(() -> getButtonPanel().enableAll());
	}

	@Override
	public void cleanUp() {
		context.clean();
	}

	@Override
	public void bindNextAction(ButtonPanelAction actionNext) {
		ButtonPanel buttonPanel = getButtonPanel();
		buttonPanel.bindAction(ButtonPanelElement.NEXT, actionNext);
		// Binding alone does not show the button; this call makes NEXT enabled and visible.
		buttonPanel.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
	}
}
