/*
 * Builds a white warning panel about new flashware on an addon. It fetches the text-block mapper
 * from the service registry and fills a GridBagLayout with a warning icon, a heading, a combined
 * message and an empty filler. Each text is resolved once, in the constructor.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Panel showing a warning that new flashware for an addon is available.
 */
final class AddonNotificationPanel extends JPanel {
	private static final long serialVersionUID = -8919175694345625975L;

	/**
	 * The constructor.
	 * 
	 */
	public AddonNotificationPanel() {

		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

		setBackground(Color.WHITE);
		 setLayout(new GridBagLayout());
		 setName("VpResultViewAddonNotificationPanel");
		Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
		int currentRow = 0;
		add(new JLabel(IbIcons.getWarning()), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1.0, 0.0));
		IbBrowserTextArea txtWarningHeading = new IbBrowserTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.WARNING), presBGColor);
		txtWarningHeading.setFontHeading();
		// Row 0 holds the icon in column 0 and the heading in column 1. The post-increment here
		// moves currentRow to 1.
		add(txtWarningHeading, new FlashwareInfoPanelGBC(1, currentRow++).setSpan(1, 1).setWeight(1.0, 0.0));
		// Three text blocks joined with single spaces into one paragraph.
		String strTemp = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFWONADDON) + " " + textBlockMapper.getText(VP_RESULT_TBIDs.INSTALLRECOMMENDATION) + " "
				+ textBlockMapper.getText(VP_RESULT_TBIDs.REBOOTREQUEST);
		JTextArea txtWarningMsg = new IbBrowserTextArea(strTemp, presBGColor);
		// The message sits in row 1 across both columns, and currentRow then becomes 2.
		add(txtWarningMsg, new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.0));
		// The empty label in row 2 has the only nonzero vertical weight, so it takes spare height
		// and keeps the rows above it at the top.
		add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(2, 1).setWeight(1.0, 0.1));
	 }


	
}
