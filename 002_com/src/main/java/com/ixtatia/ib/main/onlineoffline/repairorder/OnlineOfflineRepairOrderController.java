package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OnlineOfflineRepairOrderController implements PropertyChangeListener {

    private final IOnlineOfflineRepairOrderPanel repairOrderPanel;

    private final OnlineOfflineRepairOrderData dataModel;

    public OnlineOfflineRepairOrderController(final IOnlineOfflineRepairOrderPanel repairOrderPanel,
            final OnlineOfflineRepairOrderData dataModel) {
        this.repairOrderPanel = repairOrderPanel;
        this.dataModel = dataModel;
        // Only property events from this model drive validity updates. The panel itself never
        // reads the model on its own.
        this.dataModel.addPropertyChangeListener(this);
        repairOrderPanel.init(dataModel);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        // The name must match the property name the data model fires. Events with any other name
        // are ignored.
        if (event.getPropertyName().equals("repairOrderNumber")) {
            repairOrderPanel.updateInputValidity(dataModel);
        }
    }
}
