/*
 * Connects an IRedocumentationVedocEduPanel to OnlineOfflineData, where the checkbox shows the
 * inverse of the stored VeDoc EDU flag. The constructor copies the visibility flag and the
 * inverted EDU flag into the panel. It then registers a listener that writes the inverse of each
 * user selection back. Both directions invert, so the checkbox and the stored flag stay
 * consistent.
 */
package com.ixtatia.ib.main.onlineoffline.redocumentation;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RedocumentationVedocEduPanelController
{
	private final IRedocumentationVedocEduPanel redocVedocEduPanel;
	
	public RedocumentationVedocEduPanelController(IRedocumentationVedocEduPanel redocumentationVedocEduPanel, OnlineOfflineData onlineOfflineData)
	{
		this.redocVedocEduPanel = redocumentationVedocEduPanel;
		initRedocPanel(redocumentationVedocEduPanel, onlineOfflineData);
		ProductiveVedocSelectedStateHandler redocSelectedStateHandler = new ProductiveVedocSelectedStateHandler(this.redocVedocEduPanel, onlineOfflineData);
		this.redocVedocEduPanel.addUseProductiveVedocStateListener(redocSelectedStateHandler);
	}
	
	private void initRedocPanel(IRedocumentationVedocEduPanel redocumentationVedocEduPanel, OnlineOfflineData onlineOfflineData)
	{
		// Visibility comes from isShowVedocEdu, a separate flag from the one that drives the
		// checkbox.
		boolean vedocEduHintVisible = onlineOfflineData.isShowVedocEdu();
		redocumentationVedocEduPanel.setVisible(vedocEduHintVisible);

		// When the data says EDU is in use (true), the productive VeDoc checkbox starts unchecked
		// (false), and the reverse.
		boolean isUseProductiveVedoc = !onlineOfflineData.isUseVedocEdu();
		redocumentationVedocEduPanel.setSelectedUseProductiveVedoc(isUseProductiveVedoc);
	}
	

	
	/**
	 * This class handles the selection state of the "use productive VeDoc" Checkbox element.
	 * If the selection is changed by the user, the VeDoc EDU usage in the online/offline data is set to the opposite state.
	 */
	private static final class ProductiveVedocSelectedStateHandler implements ActionListener
	{
		private final OnlineOfflineData onlineOfflineData;
		private final IRedocumentationVedocEduPanel redocVedocEduPanel;
		
		public ProductiveVedocSelectedStateHandler(IRedocumentationVedocEduPanel redocVedocEduPanel, OnlineOfflineData onlineOfflineData)
		{
			this.redocVedocEduPanel = redocVedocEduPanel;
			this.onlineOfflineData = onlineOfflineData;
		}
		
		@Override
		public void actionPerformed(ActionEvent evt)
		{
			// Checking the productive box stores useVedocEdu as false, and unchecking it stores
			// true.
			onlineOfflineData.setUseVedocEdu(!redocVedocEduPanel.isSelectedUseProductiveVedoc());
		}
	} 
}
