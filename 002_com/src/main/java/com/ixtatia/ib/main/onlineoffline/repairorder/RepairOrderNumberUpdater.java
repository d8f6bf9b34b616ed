package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.ixtatia.ib.ui.components.config.DocumentListenerAdapter;
import com.google.common.base.Strings;

import javax.swing.text.JTextComponent;

class RepairOrderNumberUpdater extends DocumentListenerAdapter {

    private final OnlineOfflineRepairOrderData dataModel;

    RepairOrderNumberUpdater(final JTextComponent textComponent, final OnlineOfflineRepairOrderData dataModel) {
        super(textComponent);
        this.dataModel = dataModel;
        textComponent.getDocument().addDocumentListener(this);
    }

    @Override
    protected void textUpdated() {
        // Null becomes empty and surrounding whitespace is trimmed, so "  42 " is stored as "42".
        // Every document edit writes to the model.
        final String changedRepairOrderNumber = Strings.nullToEmpty(super.getTextComponent().getText()).trim();
        dataModel.setRepairOrderNumber(changedRepairOrderNumber);
    }
}
