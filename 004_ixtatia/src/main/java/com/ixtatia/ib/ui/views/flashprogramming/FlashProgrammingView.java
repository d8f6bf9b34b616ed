/*
 * Builds the flash-programming screen as a DefaultPanelView whose content is one of two panels,
 * picked once in the constructor from the model's single-mode flag: a single-ECU panel or a
 * parallel-ECUs panel. Every display call on the view (remaining time, default or voltage warning,
 * and the battery warning text with its show and hide) is passed on unchanged to that one panel.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

public class FlashProgrammingView extends DefaultPanelView implements IFlashProgrammingView {

	private final IFlashProgrammingViewData model;
	private final BaseFlashMainContentPanel contentPanel;
	private final ITextBlockMapper textBlockMapper;
	private final ComponentFactory componentFactory;

	public FlashProgrammingView(IFlashProgrammingViewData model, ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, true, true, false);

		this.componentFactory = componentFactory;
		this.textBlockMapper = textBlockMapper;

		setName("FlashProgrammingView");

		this.model = model;
		// getMainContentPanel reads model, componentFactory and textBlockMapper from fields, so it
		// must run after all three are assigned; called earlier, it would hand nulls to the panel
		// constructors.
		this.contentPanel = getMainContentPanel();

		setContentPanel(this.contentPanel);
	}

	private BaseFlashMainContentPanel getMainContentPanel() {

		BaseFlashMainContentPanel res;

		if (this.model.isSingleMode()) {
			res = new FlashMainSingleEcuModeContentPanel(model, componentFactory, textBlockMapper);
		} else {
			res = new FlashMainParallelEcusModeContentPanel(model, componentFactory, textBlockMapper);
		}
		return res;
	}

	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public String getViewName() {
		return "FlashProgrammingView";
	}

	@Override
	public void updateRemainingTime(String remainingTime) {
		this.contentPanel.updateRemainingTime(remainingTime);
	}

	@Override
	public boolean isSingleMode() {
		// Reads the model on each call, while the panel type was fixed in the constructor from
		// this same flag.
		return model.isSingleMode();
	}

	@Override
	public void switchToDefaultWarningView() {
		this.contentPanel.switchToDefaultWarningView();
	}

	@Override
	public void switchToVoltageWarningView() {
		this.contentPanel.switchToVoltageWarningView();
	}

	@Override
	public void setBatteryWarningText(String text) {
		this.contentPanel.setBatteryWarningText(text);
	}

	@Override
	public void showBatteryWarningText() {
		this.contentPanel.showBatteryWarningText();
	}

	@Override
	public void hideBatteryWarningText() {
		this.contentPanel.hideBatteryWarningText();
	}
}
