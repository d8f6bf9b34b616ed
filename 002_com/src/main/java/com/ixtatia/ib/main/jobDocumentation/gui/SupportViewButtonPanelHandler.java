/*
 * Listens to a button panel. When the BACK element is pressed, it asks the job documentation view
 * to re-enable its buttons and ignores every other element. The view is kept in a separate mutable
 * holder object.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEventListener;

public class SupportViewButtonPanelHandler implements ButtonPanelEventListener {

	private final SupportViewButtonPanelHandlerData data = new SupportViewButtonPanelHandlerData();

	public SupportViewButtonPanelHandler(IJobDocuView jobDocumentation) {
		data.jobDocumentation = jobDocumentation;
	}

	@Override
	public void buttonPressed(ButtonPanelEvent event) {
		ButtonPanelElement actionCommand = event.getElement();
		if (ButtonPanelElement.BACK == actionCommand) {
			data.jobDocumentation.reEnableButtons();
		}
	}
}
