package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.util.List;

/**
 * View interface of the maintenance view.
 *
 */
public interface IMaintenanceView extends IView {

    /**
     * Bind the back action to the back button.
     * 
     * @param backAction The back action.
     */
    void bindBackAction(BackAction backAction);

    /**
     * Bind the next action to the next button.
     * 
     * @param nextAction The next action.
     */
    void bindNextAction(NextAction nextAction);

    /**
     * Update the view values
     * 
     * @param maintenanceData The data to update.
     * @param scrollToFirstToShow the indicator to view the first data to show.
     */
    void update(List<MaintenanceInformation> maintenanceData, boolean scrollToFirstToShow);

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
