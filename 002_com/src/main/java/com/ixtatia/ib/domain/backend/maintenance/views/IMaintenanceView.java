package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.util.List;

/**
 * View of the backend maintenance messages.
 */
public interface IMaintenanceView extends IView {

	void bindBackAction(BackAction backAction);

	void bindNextAction(NextAction nextAction);

	void setHeaderText(String text);

	/**
	 * Shows the messages; Next is enabled only when service communication is possible.
	 */
	void update(List<MaintenanceInformation> maintenanceDataList, boolean isServiceCommunication);

	void setButtonEnabled(ButtonPanelElement buttonElement, boolean enabled);
}
