package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Business Case Hint Panel interface.
 * 
 */
public interface IOnlineOfflineBusinessCaseHintPanel {

    /**
     * Bind actions to components in the panel.
     * 
     * @param action the action
     */
    public void bindAction(final Action action);

    /**
     * Update the panel with buisness case data.
     * 
     * @param dataModel the data model
     */
    public void update(OnlineOfflineDataModel dataModel);

    /**
     * Returns the panel itself.
     * 
     * @return Panel
     */
    public JPanel castToPanel();

    /**
     * Show or hide the panel.
     * 
     * @param visible the visibility
     */
    public void setVisible(boolean visible);

}
