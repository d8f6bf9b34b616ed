/*
 * Concrete SCN fallback panel shown for the M-SCN offline case. Its constructor requires a usecase
 * model and then adds, in order, the attribute section with the FIN, a one-row ECU table and the
 * caution text. The table data is read from the M-SCN request stored in the usecase, so it shows
 * exactly what the backend request holds.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

class MScnFallbackPanel extends AbstractScnFallbackPanel {
    public MScnFallbackPanel(ScnFallbackViewModel model) {
        super(model.getPanelMode(), model.getScnOfflineUsecase());
        // The check runs after the super call, so a missing usecase model fails here with a clear
        // message before any section is added.
        Preconditions.checkNotNull(usecaseModel, "GetMScnUsecaseModel should not be null");

        addAttributeSection(usecaseModel.getFin());
        addEcuInfoTable(usecaseModel);
        addCautionText();
    }

    private void addEcuInfoTable(GetScnOfflineUsecase usecaseModel) {
        List<MScnOfflineEcuTableEntry> ecuInfo = Lists.newArrayList();
        BackendRequestData.GetMScnRequestData.EcuRequestData ecuDataRequest = usecaseModel.getRequest().getGetMScnRequestData()
                .getEcuRequest();
        // The single row holds the Diogenes name, the hardware part number and the software part
        // numbers taken from the request's ECU data.
        MScnOfflineEcuTableEntry mscnOfflineEcuTableEntry = new MScnOfflineEcuTableEntry(ecuDataRequest.getDiogenesName(),
                ecuDataRequest.getHwPartNumber(),
                Collections.nullToEmpty(ecuDataRequest.getNewSwPartNumbers()));
        ecuInfo.add(mscnOfflineEcuTableEntry);
        // The model receives a fresh copy of the row list.
        TableModel ecuInfoTableModel = new MScnOfflineEcuTableModel(textblockMapper, Lists.newArrayList(ecuInfo));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        // The table sits in a scroll pane that fills its grid cell in both directions with full
        // weight, so it grows with the section.
        JScrollPane scrollPane = new JScrollPane(createConfiguredEcuInfoTable(ecuInfoTableModel));
        panel.add(scrollPane, new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
                .setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0));

        addCustomSection(panel);
    }

    private JTable createConfiguredEcuInfoTable(TableModel ecuInfoTabeModel) {
        JTable ecuInfoTable = componentFactory.createTable(ecuInfoTabeModel);
        ecuInfoTable.setName("ScnFallbackPanelEcuTable");
        // The first three columns are given preferred widths, so the model must have at least
        // three columns; the third column gets the most room.
        ecuInfoTable.getColumnModel().getColumn(0).setPreferredWidth(250);
        ecuInfoTable.getColumnModel().getColumn(1).setPreferredWidth(250);
        ecuInfoTable.getColumnModel().getColumn(2).setPreferredWidth(350);

        ecuInfoTable.setPreferredScrollableViewportSize(new Dimension(TABLE_WIDTH, TABLE_HIGHT));
        return ecuInfoTable;
    }

}
