/*
 * Maintenance screen view: a MaintenanceContentPanel shows the header and entries, and the
 * inherited button panel carries the back and next buttons whose actions the presenter binds. The
 * presenter binds both actions when it is created, then sets the header text, pushes the view and
 * calls update.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.util.List;

public class MaintenanceView extends DefaultPanelView implements IMaintenanceView {
	private static final long serialVersionUID = -5455773117937373921L;
	private final MaintenanceContentPanel maintenanceMainViewContent;

	public MaintenanceView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, boolean saveAsScreenshot) {
		super(componentFactory, textBlockMapper, saveAsScreenshot);
		this.maintenanceMainViewContent = new MaintenanceContentPanel(this);	
		setContentPanel(this.maintenanceMainViewContent);
	}	
	
	@Override
	public void bindBackAction(BackAction backAction) {
		getButtonPanel().bindAction(ButtonPanelElement.BACK, backAction);
		// Only visibility is set here, and whether BACK is enabled is left to update and
		// setButtonEnabled.
		getButtonPanel().setButtonVisible(ButtonPanelElement.BACK, true);
	}

	@Override
	public void bindNextAction(NextAction nextAction) {
		getButtonPanel().bindAction(ButtonPanelElement.NEXT, nextAction);
		// Unlike BACK, NEXT is made both enabled and visible, and update may disable it again.
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
	}

	@Override
	public void setHeaderText(String text) {
		this.maintenanceMainViewContent.setHeaderText(text);
	}
	
	@Override
	public void update(List<MaintenanceInformation> maintenanceDataList, boolean isServiceCommunication) {
		// BACK stays enabled in both branches, so the user can always leave. NEXT is enabled only
		// when service communication is possible, as computed by the presenter.
		if(isServiceCommunication) {
			getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, true);
			getButtonPanel().setButtonEnabled(ButtonPanelElement.BACK, true);
		} else {
			getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, false);
			getButtonPanel().setButtonEnabled(ButtonPanelElement.BACK, true);
		}
		this.maintenanceMainViewContent.update(maintenanceDataList);
	}
	
	@Override
	public void setButtonEnabled(ButtonPanelElement buttonElement, boolean enabled) {
		getButtonPanel().setButtonEnabled(buttonElement, enabled);
	}	
}
