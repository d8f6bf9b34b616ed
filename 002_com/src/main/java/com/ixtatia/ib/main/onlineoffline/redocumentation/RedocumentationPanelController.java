/*
 * Connects an IRedocumentationPanel to OnlineOfflineData in the constructor and needs no further
 * calls. It first copies the visibility flag and the enabled flag from the data into the panel. It
 * then registers a listener that writes each user change of the checkbox back to the same data
 * object. The controller keeps the panel reference but holds no state of its own.
 */
package com.ixtatia.ib.main.onlineoffline.redocumentation;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RedocumentationPanelController
{
	private final IRedocumentationPanel redocPanel;
	
	public RedocumentationPanelController(IRedocumentationPanel redocumentationPanel, OnlineOfflineData onlineOfflineData)
	{
		this.redocPanel = redocumentationPanel;
		// The panel is set from the data before the listener exists, so the data is the starting
		// point. Only later user clicks write back.
		initRedocPanel(redocPanel, onlineOfflineData);
		RedocumentationSelectedStateHandler redocSelectedStateHandler = new RedocumentationSelectedStateHandler(this.redocPanel, onlineOfflineData);
		this.redocPanel.addRedocumentationStateListener(redocSelectedStateHandler);
	}
	
	private void initRedocPanel(IRedocumentationPanel redocPanel, OnlineOfflineData onlineOfflineData)
	{
		boolean redocumentationVisible = onlineOfflineData.isRedocumentationVisible();
		redocPanel.setVisible(redocumentationVisible);

		boolean isRedocumentationEnabled = onlineOfflineData.isRedocumentationEnabled();
		redocPanel.setReDocumentationSelected(isRedocumentationEnabled);
	}
	

	
	/**
	 * This class handles the selection state of the ReDocumentation Checkbox element.
	 * If the selection is changed by the user, the new state is stored in the online/offline data.
	 */
	private static final class RedocumentationSelectedStateHandler implements ActionListener
	{
		private final OnlineOfflineData onlineOfflineData;
		private final IRedocumentationPanel redocPanel;
		
		public RedocumentationSelectedStateHandler(IRedocumentationPanel redocPanel, OnlineOfflineData onlineOfflineData)
		{
			this.redocPanel = redocPanel;
			this.onlineOfflineData = onlineOfflineData;
		}
		
		@Override
		public void actionPerformed(ActionEvent evt)
		{
			// Read after the click, so the stored value is the new selection: unchecking the box
			// stores false.
			boolean isRedocEnabled = redocPanel.isReDocumentationSelected();
			onlineOfflineData.setRedocumentationEnabled(isRedocEnabled);
		}
	} 
}
