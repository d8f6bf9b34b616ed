/*
 * Builds the body of the fallback screen from the view model. The base panel is set up for the VP
 * use case with the model's panel mode and boolean flag. Then come an attribute section holding
 * the vehicle FIN and the system version, and a scrollable ECU table. Header texts come from the
 * text block mapper and line up with EcuTableModel's column indexes, which also select each
 * column's preferred width. The constructor adds the attributes first and the table second.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.AbstractFallbackPanel;
import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPresentationUsecase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;

class VpFallbackContentPanel extends AbstractFallbackPanel {

	private static final int TABLE_HIGHT = 55;
	private static final int TABLE_WIDTH = 600;

	VpFallbackContentPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, VpFallbackViewModel model) {
		super(componentFactory, textBlockMapper, FallbackPresentationUsecase.VP, model.getPanelMode(), model.isXentryConnect());
		// This reads the inherited field textblockMapper, not the constructor parameter
		// textBlockMapper, whose name differs only in case.
		addAtributeSection(textblockMapper, model.getAttributeSectionData());
		addEcuInfoTable(model.getEcuTableEntries());
	}

	private void addAtributeSection(final ITextBlockMapper textblockMapper, AttributeSectionData attributeSectionData) {
		// A linked map keeps insertion order, so the entries reach addAttributeSection with the
		// FIN first and the version second.
		Map<String, String> attributeMap = Maps.newLinkedHashMap();
		// The label is the FIN text with everything from its last colon cut off, so a text "FIN:"
		// gives "FIN"; a text without a colon is kept whole.
		attributeMap.put(StringUtils.substringBeforeLast(textblockMapper.getText(TBIDs.FLASH_OFFLINE_FIN), ":"),
				attributeSectionData.getFinLoadedFromVehicle());
		// This label is a fixed literal and is not looked up through the text block mapper.
		attributeMap.put("DVD-Version", attributeSectionData.getSystemVersionData());
		addAttributeSection(attributeMap);
	}

	private void addEcuInfoTable(List<EcuTableModelEntry> ecuTabelModelEntries) {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		// This call makes the content panel itself non-opaque, not the new inner panel.
		setOpaque(false);
		final EcuTableModel ecuTableModel = new EcuTableModel(getColumnNames(),
				ecuTabelModelEntries);
		JScrollPane scrollPane = new JScrollPane(createConfiguredEcuInfoTable(ecuTableModel));
		// Fill BOTH with a weight of 1.0 in each direction lets the scroll pane take all the space
		// the inner panel receives.
		panel.add(scrollPane, new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
				.setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0));
		addCustomSection(panel);
	} 

	private String[] getColumnNames() {
		// The order must match the column constants: ECU, PARTNUMBER, CRC and MB_PARTNUMBER at
		// indexes 0 to 3.
		return new String[] { textblockMapper.getText(TBIDs.FLASH_OFFLINE_ECU),
				textblockMapper.getText(TBIDs.FLASH__OFFLINE_SCN_NR_COLUMN),
				textblockMapper.getText(TBIDs.FLASH_OFFLINE_CRC), textblockMapper.getText(TBIDs.FLASH_OFFLINE_MB_PARTNUMBER) };
	}

	private JTable createConfiguredEcuInfoTable(TableModel ecuInfoTabeModel) {
		JTable ecuInfoTable = componentFactory.createTable(ecuInfoTabeModel);
		ecuInfoTable.setName("VpFallbackPanelEcuTable");
		ecuInfoTable.getColumnModel().getColumn(EcuTableModel.ECU).setPreferredWidth(EcuTableModel.ECU_PREF_COLUMN_WIDTH);
		ecuInfoTable.getColumnModel().getColumn(EcuTableModel.PARTNUMBER).setPreferredWidth(EcuTableModel.PARTNUMBER_PREF_COLUMN_WIDTH);
		ecuInfoTable.getColumnModel().getColumn(EcuTableModel.CRC).setPreferredWidth(EcuTableModel.CRC_PREF_COLUMN_WIDTH);
		ecuInfoTable.getColumnModel().getColumn(EcuTableModel.MB_PARTNUMBER).setPreferredWidth(EcuTableModel.MB_PARTNUMBER_PREF_COLUMN_WIDTH);
		// The viewport asks for 600 by 55 pixels; rows below that height are reached by scrolling.
		ecuInfoTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HIGHT));
		return ecuInfoTable;
	}

}
