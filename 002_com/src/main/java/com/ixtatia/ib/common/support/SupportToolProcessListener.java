/*
 * Reacts to the end of an external support-tool process. On a non-zero exit code or a reported
 * ProcessException, it logs the problem and rewrites the support panel's texts into an error
 * message. Both callbacks raise the dialog parent window and re-enable the button panel. The view
 * manager, content panel and button panel come from the constructor, while the text mapper is
 * looked up from the service registry.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanel;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.support.packageservice.ProcessException;
import com.ixtatia.ib.common.support.packageservice.ProcessListener;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.awt.Window;

import javax.swing.JDialog;

class SupportToolProcessListener implements ProcessListener {

	private static final IBProtocol logger = IBProtocol.getLogger(SupportToolProcessListener.class);

	/**
	 * Looked up once in the constructor, so the TextBlockMapperServiceAccess service must already
	 * be registered when this listener is created.
	 */
	private final ITextBlockMapper textBlockMapper;
	private final SupportViewContentPanel supportViewContentPanel;
	private final IViewManager viewManager;
	private final ButtonPanel buttonPanel;
	/**
	 * Constructor.
	 * @param viewManager - Manager of the active Views
	 * @param supportViewContentPanel - Panel that shows the error texts
	 * @param buttonPanel - Panel with buttons for the views
	 */
	SupportToolProcessListener(IViewManager viewManager, SupportViewContentPanel supportViewContentPanel,
			ButtonPanel buttonPanel) {
		this.viewManager = viewManager;
		this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		this.supportViewContentPanel = supportViewContentPanel;
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void processFinished(int exitValue) {
		setMainWindowAlwaysOnTop();
		// Exit code 0 leaves the panel texts as they are; any other value, for example 2, is
		// logged and shown as a message ending in "status code: 2".
		if (exitValue != 0) {
			String errorMessage = "Can not create support package from initial startup Plug-In, while Support-Tool "
					+ "programm exit with non-zero status code: " + exitValue;
			logger.error(errorMessage);
			setErrorMessageText(this.supportViewContentPanel, errorMessage);
		}
		// Both callbacks end by enabling the SUPPORT_DATA button and then calling enableAll on the
		// panel.
		buttonPanel.setButtonEnabled(ButtonPanelElement.SUPPORT_DATA, true);
		buttonPanel.enableAll();
	}

	@Override
	public void processException(ProcessException processException) {
		setMainWindowAlwaysOnTop();
		logger.error(processException);
		setErrorMessageText(this.supportViewContentPanel, processException.getMessage());
		buttonPanel.setButtonEnabled(ButtonPanelElement.SUPPORT_DATA, true);
		buttonPanel.enableAll();
	}

	private void setErrorMessageText(SupportViewContentPanel supportViewPanel, String errorMessage) {
		String errortext1 = this.textBlockMapper.getText(TBIDs.SUPPORT_TOOL_ERROR);
		String errortext2 = this.textBlockMapper.getText(TBIDs.SUPPORT_TOOL_PACKAGE_ERROR);
		// The two text blocks are wrapped in <html> with a <br> between them so the Swing label
		// renders them as two lines; the hint text and icon are then cleared so the support-tool
		// button hint no longer shows.
		supportViewPanel.setSupportDataCreateText("<html>" + errortext1 + "<br>" + errortext2 + "</html>");
		supportViewPanel.setSupportDataSettingText(errorMessage);
		supportViewPanel.setSupportToolButtonHintText("");
		supportViewPanel.setSupportToolButtonHintIcon(null);
	}


	/**
	 * Sets the dialog parent window always in front.
	 */
	public void setMainWindowAlwaysOnTop() {
		if (viewManager.getParentComponentForDialogs() instanceof JDialog) {
			Window w = (Window) viewManager.getParentComponentForDialogs();
			if (w == null) {
				return;
			}
			// Window.setAlwaysOnTop only acts when the value changes, so the flag is cleared first
			// to make the following true call take effect on a window that is already on top.
			if (w.isAlwaysOnTop()) {
				w.setAlwaysOnTop(false);
			}
			w.setAlwaysOnTop(true);
		}
	}

}
