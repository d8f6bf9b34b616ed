/*
 * Lays out one row of the code mask: on the left, a label built from the SACODE text block with
 * the variant in parentheses; on the right, an input-array panel. Every public method after the
 * constructor hands its work straight to that array panel, so reading codes, filling them, moving
 * focus and the focus listener are all handled there, and this panel keeps no code state of its
 * own.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

class NrcMaskeInputPanel extends JPanel {

	private static final long serialVersionUID = -7878358302934354998L;
	private static final Insets DEFAULT_INPUTPANEL_INSETS = new Insets(5, 5, 5, 5);
	private final TBIDs saCode = TBIDs.SACODE;
	private final ITextBlockMapper tbMapper;
	private final NrcMaskeInputArrayPanel inputArrayPanel;

	/**
	 * The prefix and document listener go unchanged to the array panel; the variant only feeds the
	 * label text.
	 */
	NrcMaskeInputPanel(String inputPrefix, String variant, DocumentListener warningDocumentListener) {

		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
		// Must be assigned before createSaString runs below, because that method reads tbMapper.
		tbMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

		this.setLayout(new GridBagLayout());

		JLabel saString = componentFactory.createLabel(createSaString(saCode, variant));
		this.add(saString,
				new ExtGridBagConstraints(0, 0).setInsets(DEFAULT_INPUTPANEL_INSETS).setAnchor(GridBagConstraints.WEST));

		inputArrayPanel = new NrcMaskeInputArrayPanel(inputPrefix, warningDocumentListener);
		// Only this cell is given a weight here, so the input array takes the spare space while
		// the label keeps its size.
		this.add(inputArrayPanel, new ExtGridBagConstraints(1, 0).setInsets(DEFAULT_INPUTPANEL_INSETS).setWeight(1, 1)
				.setAnchor(GridBagConstraints.EAST));
	}

	/**
	 * For example, a text block "Code" with mode "plus" gives "Code (plus)".
	 */
	private String createSaString(TBIDs tbId, String mode) {
		return new StringBuilder().append(tbMapper.getText(tbId)).append(" (").append(mode).append(")").toString();
	}

	public List<String> getCodes() {

		return inputArrayPanel.getCodes();

	}

	public void update(List<String> saCodes) {
		inputArrayPanel.update(saCodes);

	}

	public void setFocusOnFirstField() {
		inputArrayPanel.setFocusOnFirstField();

	}

	public void changeFocus(int fieldId) {
		inputArrayPanel.changeFocus(fieldId);

	}

	public void setCodeInputListener(NrcMaskeInputListener inputListener) {
		inputArrayPanel.setCodeInputListener(inputListener);
		
	}

}
