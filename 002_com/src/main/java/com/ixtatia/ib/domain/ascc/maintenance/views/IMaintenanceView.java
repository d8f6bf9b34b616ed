package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IMaintenanceResponse.IMaintenanceInformation;

import java.util.List;

/**
 * View interface of the maintenance view.
 *
 */
public interface IMaintenanceView {

    /**
     * Set the view presenter.
     * 
     * @param presenter The view presenter.
     */
    void setPresenter(IMaintenanceViewPresenter presenter);

    /**
     * Update the view values
     * 
     * @param maintenanceData The data to update.
     * @param scrollToFirstToShow the indicator to view the first data to show.
     */
    void update(List<IMaintenanceInformation> maintenanceData, boolean scrollToFirstToShow);

    /**
     * Show the view.
     */
    void showView();

    /**
     * Hide view.
     */
    void hideView();

    /**
     * Set the header text of the view.
     * 
     * @param maintenanceHeaderText The header text.
     */
    void setHeaderText(String maintenanceHeaderText);

    /**
     * Set the enable state of the given button.
     * 
     * @param btn The button.
     * @param enabled The enable state.
     */
    void setButtonEnabled(ButtonPanelElement btn, boolean enabled);
}
