/*
 * Fills the VP fallback panel with content taken from a VpFallbackContext: an attribute section
 * and a scrollable ECU information table. The attribute section has a FIN row labelled from a text
 * block and a DVD-Version row. The text block mapper and the component factory used here are
 * inherited from AbstractFallbackPanel.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.panels.AbstractFallbackPanel;
import com.ixtatia.ib.common.gui.components.panels.FallbackPresentationUsecase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;

public class VpFallbackContentPanel extends AbstractFallbackPanel {
	private static final int TABLE_HIGHT = 55;
	private static final int TABLE_WIDTH = 600;

	public VpFallbackContentPanel(VpFallbackContext model) {
	    super(FallbackPresentationUsecase.VP, model.getPanelMode());
	    setName("VpFallbackPanel");
		addAtributeSection(textblockMapper, model.getAttributeSectionData());
		addEcuInfoTable(model.getEcuInfoTableModel());
	}

	private void addAtributeSection(ITextBlockMapper textblockMapper, AttributeSectionData attributeSectionData) {
		// A LinkedHashMap keeps insertion order, so the FIN row comes before DVD-Version; a
		// repeated key would overwrite the earlier value.
		Map<String, String> attributeMap = Maps.newLinkedHashMap();
		// The label is cut before its last colon, for example "FIN:" becomes "FIN"; text without a
		// colon is used whole.
		attributeMap.put(
				StringUtils.substringBeforeLast(textblockMapper.getText(TBIDs.FLASH_OFFLINE_FIN), ":"),
				attributeSectionData.getFinLoadedFromVehicle());
		attributeMap.put("DVD-Version", attributeSectionData.getSystemVersionData());
		addAttributeSection(attributeMap);
	}

	private void addEcuInfoTable(EcuTableModel ecuInfoTableModel) {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		setOpaque(false);
		
	 	JScrollPane scrollPane = new JScrollPane(createConfiguredEcuInfoTable(ecuInfoTableModel));
		// A single cell filling in both directions with weight 1 lets the scroll pane grow with
		// the panel.
		panel.add(scrollPane, new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH).setWeight(1,1));
		addCustomSection(panel);
	}

	private JTable createConfiguredEcuInfoTable(TableModel ecuInfoTabeModel) {
		JTable ecuInfoTable = componentFactory.createTable(ecuInfoTabeModel);
		ecuInfoTable.setName("VpFallbackPanelEcuTable");
		// Columns 0 to 3 are addressed directly, so the table model must supply at least four
		// columns or these lookups throw.
		ecuInfoTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		ecuInfoTable.getColumnModel().getColumn(1).setPreferredWidth(150);
		ecuInfoTable.getColumnModel().getColumn(2).setPreferredWidth(150);
		ecuInfoTable.getColumnModel().getColumn(3).setPreferredWidth(350);
		// Only the preferred viewport size is 600 by 55; rows beyond that height are reached by
		// scrolling.
		ecuInfoTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HIGHT));
		return ecuInfoTable;
	}
}
