/*
 * White panel on a two-column grid that warns about new addon firmware. Row 0 holds a warning icon
 * beside a heading, row 1 holds a single message spanning both columns, and an empty filler comes
 * last. Texts come from the text block mapper fetched from the service registry during
 * construction. The text areas use the presenter background colour.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

final class AddonNotificationPanel extends JPanel {
	private static final long serialVersionUID = -8919175694345625975L;

	public AddonNotificationPanel() {
		super();

		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();

		setBackground(java.awt.Color.WHITE);
		setLayout(new GridBagLayout());
		setName("VpResultViewAddonNotificationPanel");
		// currentRow is post-incremented on the last cell of each row. So the icon and heading
		// share row 0, the message sits in row 1 and the filler in row 2.
		int currentRow = 0;

		Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();

		final JLabel lblWarningImg = new JLabel(IbIcons.getWarning());
		add(lblWarningImg, new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1, 0));

		final IbBrowserTextArea txtWarningHeading = new IbBrowserTextArea(
				textBlockMapper.getText(VP_RESULT_TBIDs.WARNING), presBGColor);
		txtWarningHeading.setFontHeading();
		add(txtWarningHeading, new FlashwareInfoPanelGBC(1, currentRow++).setSpan(1, 1).setWeight(1, 0));

		// Three text blocks are joined with single spaces into one paragraph.
		String strTemp = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFWONADDON) + ' '
				+ textBlockMapper.getText(VP_RESULT_TBIDs.INSTALLRECOMMENDATION) + ' '
				+ textBlockMapper.getText(VP_RESULT_TBIDs.REBOOTREQUEST);

		JTextArea txtWarningMsg = new IbBrowserTextArea(strTemp, presBGColor);
		add(txtWarningMsg, new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1, 0));

		// The empty label is the only cell with vertical weight, so GridBagLayout gives it all
		// spare height and the content above stays at the top.
		add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(2, 1).setWeight(1, 0.1));
	}
}
