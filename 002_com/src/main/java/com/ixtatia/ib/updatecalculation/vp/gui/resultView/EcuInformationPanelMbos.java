/*
 * Presents ECU information as one table instead of per-ECU rows. It turns the model's three ECU
 * groups into table entries, with a check mark or dash for flashing and coding and a formatted
 * duration. These go into an MbosEcuInformationTableModel shown in a JTable from the component
 * factory. The table and its header are put in a BorderLayout panel and added as a single grid
 * row.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

class EcuInformationPanelMbos extends EcuInformationPanel {

    private static final long serialVersionUID = -3247212488899914252L;

    private static final IBProtocol logger = IBProtocol.getLogger(EcuInformationPanelMbos.class);

    /**
     * Makes the total-duration block span four columns.
     */
    private static final int NUMBER_OF_COLUMNS_MBOS = 4;

    /**
     * Assigned during the superclass constructor; it has no initializer, so the assignment is not
     * overwritten when this constructor's body runs.
     */
    private JTable resultTable;

    public EcuInformationPanelMbos(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, ComponentFactory componentFactory,
            ITextBlockMapper textBlockMapper, String totalProgrammingTime) {
        super(ecuInfoModel, componentFactory, textBlockMapper, totalProgrammingTime, NUMBER_OF_COLUMNS_MBOS);
    }

    @Override
    int buildEcuPresentation(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel,
            int currentRow, String totalProgrammingTime) {

        logger.debug("rightSide -> ECU table: " + ecuInfoModel.getCount());
        final JPanel panel = new JPanel(new BorderLayout());

        int row = currentRow;

        List<MbosEcuInformationTableEntry> entries = Lists
                .newArrayList(createResultTableEntry(ecuInfoModel));
        TableModel resultTableModel = new MbosEcuInformationTableModel(entries,
                getTextBlockMapper());

        resultTable = getCompFactory().createTable(resultTableModel);

        resultTable.setName("VpResultViewEcuTableMbos");

        // Preferred widths 80, 60, 30 and 20 for the four columns; the table model must provide at
        // least four columns, or these calls fail.
        resultTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        resultTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        resultTable.getColumnModel().getColumn(2).setPreferredWidth(30);
        resultTable.getColumnModel().getColumn(3).setPreferredWidth(20);

        resultTable.setCellSelectionEnabled(false);
        resultTable.setShowHorizontalLines(false);
        resultTable.setShowVerticalLines(false);

        // The header is placed by hand because the table is not inside a JScrollPane, which would
        // otherwise show it automatically.
        panel.add(resultTable.getTableHeader(), BorderLayout.NORTH);
        panel.add(resultTable, BorderLayout.CENTER);

        // The table row takes all remaining space, with weight 1.0 in both directions and BOTH
        // fill.
        add(panel, new EcuInfoPanelGBC(0, row++).setAnchor(GridBagConstraints.WEST)
                .setSpan(1, 1).setWeight(1.0, 1.0).setFill(GridBagConstraints.BOTH)
                .setInsets(0, 0, 0, 0));

        return row;
    }

    private List<MbosEcuInformationTableEntry> createResultTableEntry(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {

        final List<MbosEcuInformationTableEntry> entries = Lists.newArrayList();

        // Entries are ordered flashed-and-coded, then flashed-only, then coded-only; an ECU found
        // in more than one group gets a row for each.
        for (VpResultViewEcuData ecu : ecuInfoModel.getEcusToBeFlashedAndCoded()) {
            entries.add(createTableEntry(ecu));
        }

        for (VpResultViewEcuData ecu : ecuInfoModel.getEcusToBeFlashedOnly()) {
            entries.add(createTableEntry(ecu));
        }

        for (VpResultViewEcuData ecu : ecuInfoModel.getEcusToBeCodedOnly()) {
            entries.add(createTableEntry(ecu));
        }

        return entries;

    }

    private MbosEcuInformationTableEntry createTableEntry(VpResultViewEcuData ecu) {
        // A PROG_RECOMMENDED, codeable ECU gives a check mark in both columns; a coding-only ECU
        // gives "-" and a check mark, with a fixed 1.0 minute duration instead of its download
        // time.
        final boolean isFlash = ecu.getVpResult() == FlashwareUpdateCalculationResult.PROG_RECOMMENDED;
        final boolean isCoded = (isFlash && !ecu.isNotCodeable())
                || ecu.isOnlyCodingDemand();
        final String name = ecu.getEcuName();
        final String strFlash = (isFlash) ? "\u2713" : "-";
        final String strCode = (isCoded) ? "\u2713" : "-";
        double flashDurationMinutes = (ecu.isOnlyCodingDemand()) ?
                1.0 : ecu.getTimeForDownload();
        final String strFlashDuration = new TimeFormatter(getTextBlockMapper())
                .formatDurationFromMinutes(flashDurationMinutes);
        return new MbosEcuInformationTableEntry(name, strFlash, strCode, strFlashDuration);
    }
}
