/*
 * Panel view that sets the code list panel as its content and forwards each URL to it, where the
 * page is loaded. The back action is the only button it binds, and binding it also makes that
 * button enabled and visible.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.net.URL;

public class NrcMaskeCodeListView extends DefaultPanelView implements INrcMaskeCodeListView {

	/**
	 * serial VersionID
	 */
	private static final long serialVersionUID = 1L;

	private final NrcMaskeCodeListContenPanel contentPanel;

	public NrcMaskeCodeListView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, true);

		contentPanel = new NrcMaskeCodeListContenPanel(componentFactory);
		setContentPanel(contentPanel);
		getButtonPanel().setAutoDisableButtonsOnClick(false);
	}

	@Override
	public void setBackAction(ButtonPanelAction action) {
		// Binding alone does not show the button; the next call enables and shows it.
		getButtonPanel().bindAction(ButtonPanelElement.BACK, action);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
	}

	@Override
	public void update(final URL url) {
		contentPanel.update(url);
	}

}
