/*
 * Builds the body of the VP fallback view from a VpFallbackViewModel: a key/value attribute
 * section with the vehicle's FIN and the system version, followed by a scrollable table with one
 * row per ECU entry. The shared fallback panel base receives the VP use case, the panel mode and
 * the connect flag. The two sections are then added in that order through its addAttributeSection
 * and addCustomSection. Column titles are looked up through the text block mapper in the same
 * order as the EcuTableModel column indices.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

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

    /*
     * Static fields.
     */

    private static final int TABLE_HIGHT = 55;
    /**
     * Preferred viewport size of the table's scroll pane, together with TABLE_HIGHT; the 850
     * pixels of preferred column widths exceed this width.
     */
    private static final int TABLE_WIDTH = 600;

    /*
     * Construction.
     */

    VpFallbackContentPanel(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper,
            final VpFallbackViewModel model) {
        super(componentFactory, textBlockMapper, FallbackPresentationUsecase.VP, model.getPanelMode(),
                model.isXentryConnect());

        addAtributeSection(textblockMapper, model.getAttributeSectionData());
        addEcuInfoTable(model.getEcuTableEntries());
    }

    /*
     * Private helper methods.
     */

    private void addAtributeSection(final ITextBlockMapper textblockMapper,
            final AttributeSectionData attributeSectionData) {
        // A linked map keeps insertion order, so the FIN row is shown above DVD-Version.
        final Map<String, String> attributeMap = Maps.newLinkedHashMap();
        // Only the FIN label text before its last colon is used, so a text like "X:" becomes "X";
        // a text without a colon is kept whole.
        attributeMap.put(StringUtils.substringBeforeLast(textblockMapper.getText(TBIDs.FLASH_OFFLINE_FIN), ":"),
                attributeSectionData.getFinLoadedFromVehicle());
        attributeMap.put("DVD-Version", attributeSectionData.getSystemVersionData());
        addAttributeSection(attributeMap);
    }

    private void addEcuInfoTable(final List<EcuTableModelEntry> ecuTabelModelEntries) {
        final JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        setOpaque(false);

        final EcuTableModel ecuTableModel = new EcuTableModel(getColumnNames(), ecuTabelModelEntries);
        final JScrollPane scrollPane = new JScrollPane(createConfiguredEcuInfoTable(ecuTableModel));

        // The scroll pane fills its grid cell and, with weights of 1.0, takes all extra space in
        // both directions.
        panel.add(scrollPane,
                new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 0)
                        .setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0));

        addCustomSection(panel);
    }

    private String[] getColumnNames() {
        // The title order must match EcuTableModel.ECU, PARTNUMBER, CRC and MB_PARTNUMBER, since
        // the model returns titles by that index.
        return new String[] { textblockMapper.getText(TBIDs.ECU),
                textblockMapper.getText(TBIDs.FLASH__OFFLINE_SCN_NR_COLUMN),
                textblockMapper.getText(TBIDs.FLASH_OFFLINE_CRC),
                textblockMapper.getText(TBIDs.FLASH_OFFLINE_MB_PARTNUMBER) };
    }

    private JTable createConfiguredEcuInfoTable(final TableModel ecuInfoTabeModel) {
        final JTable ecuInfoTable = componentFactory.createTable(ecuInfoTabeModel);
        ecuInfoTable.setName("VpFallbackPanelEcuTable");
        ecuInfoTable.getColumnModel().getColumn(EcuTableModel.ECU)
                .setPreferredWidth(EcuTableModel.ECU_PREF_COLUMN_WIDTH);
        ecuInfoTable.getColumnModel().getColumn(EcuTableModel.PARTNUMBER)
                .setPreferredWidth(EcuTableModel.PARTNUMBER_PREF_COLUMN_WIDTH);
        ecuInfoTable.getColumnModel().getColumn(EcuTableModel.CRC)
                .setPreferredWidth(EcuTableModel.CRC_PREF_COLUMN_WIDTH);
        ecuInfoTable.getColumnModel().getColumn(EcuTableModel.MB_PARTNUMBER)
                .setPreferredWidth(EcuTableModel.MB_PARTNUMBER_PREF_COLUMN_WIDTH);
        ecuInfoTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HIGHT));

        return ecuInfoTable;
    }
}
