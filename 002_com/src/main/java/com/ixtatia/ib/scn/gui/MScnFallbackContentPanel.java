/*
 * Builds the body of the SCN fallback screen from a view model on top of the shared fallback panel
 * base. The constructor hands the SCN usecase, the panel mode and the XentryConnect flag to the
 * base and then adds three sections in order: an attribute section, a scrollable ECU table and a
 * caution section. All labels come from the text block mapper except one literal attribute key.
 * The table's column names, column widths and values depend on the same column order, which
 * MScnOfflineEcuTableModel fixes as ECU, HW part number and SW part number.
 */
package com.ixtatia.ib.scn.gui;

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

class MScnFallbackContentPanel extends AbstractFallbackPanel {

    /**
     * Preferred viewport is 600 by 55 pixels, so the table opens as a short area and any further
     * rows must be reached by scrolling.
     */
    private final static int TABLE_HIGHT = 55;
    private final static int TABLE_WIDTH = 600;

    MScnFallbackContentPanel(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper,
            final ScnFallbackViewModel model) {
        super(componentFactory, textBlockMapper, FallbackPresentationUsecase.SCN, model.getPanelMode(),
                model.isXentryConnect());

        addAttributeSection(model.getAttributeSectionData());
        addEcuInfoTable(model.getEcuTableEntries());
        addCautionText();
    }

    private void addAttributeSection(final AttributeSectionData attributeSectionData) {
        // A linked map keeps insertion order, so the vehicle row always comes before the version
        // row in the section.
        final Map<String, String> data = Maps.newLinkedHashMap();
        // The label drops everything from its last colon on, so a text "Label:" becomes "Label"; a
        // text with no colon is used whole.
        data.put(StringUtils.substringBeforeLast(textblockMapper.getText(TBIDs.SCN_OFFLINE_FIN), ":"),
                attributeSectionData.getFinLoadedFromVehicle());
        // This key is a fixed literal and is not taken from the text block mapper.
        data.put("DVD-Version", attributeSectionData.getSystemVersionData());

        addAttributeSection(data);
    }

    private void addEcuInfoTable(final List<MScnOfflineEcuTableEntry> ecuInfoList) {
        final JPanel ecuInfoPanel = new JPanel();
        ecuInfoPanel.setLayout(new GridBagLayout());

        // Not opaque, so the background of the surrounding panel shows through around the scroll
        // pane.
        ecuInfoPanel.setOpaque(false);

        // The names must stay in the model's column order, index 0 ECU, 1 HW and 2 SW, or headers
        // and values will not match.
        final TableModel ecuInfoTableModel = new MScnOfflineEcuTableModel(getColumnNames(), ecuInfoList);
        final JScrollPane scrollPane = new JScrollPane(createConfiguredEcuInfoTable(ecuInfoTableModel));
        ecuInfoPanel.add(scrollPane,
                new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
                        .setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0));
        addCustomSection(ecuInfoPanel);
    }

    private String[] getColumnNames() {
        return new String[] { textblockMapper.getText(TBIDs.ECU),
                textblockMapper.getText(TBIDs.SCN_OFFLINE_SCN_NR_HW_COLUMN),
                textblockMapper.getText(TBIDs.SCN_OFFLINE_SW_SNR_COLUMN) };
    }

    private JTable createConfiguredEcuInfoTable(final TableModel ecuInfoTabeModel) {
        final JTable ecuInfoTable = componentFactory.createTable(ecuInfoTabeModel);
        ecuInfoTable.setName("ScnFallbackPanelEcuTable");

        // Columns 0 to 2 must exist; getColumnNames always supplies exactly three names, so the
        // model has three columns.
        ecuInfoTable.getColumnModel().getColumn(0)
                .setPreferredWidth(MScnOfflineEcuTableModel.ECU_PREF_COLUMN_WIDTH);
        ecuInfoTable.getColumnModel().getColumn(1)
                .setPreferredWidth(MScnOfflineEcuTableModel.HW_PARTNUMBER_PREF_COLUMN_WIDTH);
        ecuInfoTable.getColumnModel().getColumn(2)
                .setPreferredWidth(MScnOfflineEcuTableModel.SW_PARTNUMBER_PREF_COLUMN_WIDTH);

        ecuInfoTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HIGHT));
        return ecuInfoTable;
    }

    private void addCautionText() {
        // Both hints go into one caution section, the ECU hint before the hint about deleting the
        // offline file.
        addCautionSection(textblockMapper.getText(TBIDs.SCN_OFFLINE_HINT_ECU),
                textblockMapper.getText(TBIDs.SCN_OFFLINE_HINT_DELETE_OFFLINE_FILE));
    }

}
