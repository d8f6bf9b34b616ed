package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;

import javax.swing.JPanel;

/**
 * Contains functionality for online offline repair order panels. Updating, Initialising ..
 */
public interface IOnlineOfflineRepairOrderPanel {


    /**
     * Initialises the panel
     *
     * @param repairOrderData
     *            Needed for initialising
     */
    void init(OnlineOfflineRepairOrderData repairOrderData);

    /**
     * Updates the View if the RepairOrderNr is valid
     *
     * @param repairOrderData
     *            the repair order data
     */
    void updateInputValidity(OnlineOfflineRepairOrderData repairOrderData);

    /**
     * Cast the Implementation to a {@link JPanel}
     *
     * @return the panel
     */
    JPanel castToPanel();

}
