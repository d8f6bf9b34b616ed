/*
 * Panel view for the maintenance notices: it installs a MaintenanceContentPanel as its content,
 * binds the BACK and NEXT buttons to the presenter's doBack and doNext, and shows or hides itself
 * through the view manager. setPresenter must run before either button is pressed, because both
 * actions call the presenter directly.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IMaintenanceResponse.IMaintenanceInformation;

import java.util.List;

public class MaintenanceView extends DefaultPanelView implements IMaintenanceView {

	private static final long serialVersionUID = -5455773117937373921L;

	private final IViewManager viewManager;

	private IMaintenanceViewPresenter presenter;

	private final MaintenanceContentPanel maintenanceMainViewContent;

	public MaintenanceView(IViewManager viewManager, boolean saveAsScreenshot) {
		super(saveAsScreenshot);
		this.viewManager = viewManager;
		this.maintenanceMainViewContent = new MaintenanceContentPanel(this);

		setContentPanel(maintenanceMainViewContent);
		initBackAction();
		initNextAction();
	}

	private class BackAction extends ButtonPanelAction {

		@Override
		public void buttonPressed(ButtonPanelEvent buttonEvent) {
			presenter.doBack();
		}
	}

	private class NextAction extends ButtonPanelAction {

		@Override
		public void buttonPressed(ButtonPanelEvent buttonEvent) {
			presenter.doNext();
		}
	}

	/**
	 * Only visibility is set for BACK; its enabled state is left to the button panel until update
	 * or setButtonEnabled changes it.
	 */
	private void initBackAction() {
		getButtonPanel().bindAction(ButtonPanelElement.BACK, new BackAction());
		getButtonPanel().setButtonVisible(ButtonPanelElement.BACK, true);
	}

	private void initNextAction() {
		getButtonPanel().bindAction(ButtonPanelElement.NEXT, new NextAction());
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
	}

	@Override
	public void setHeaderText(String header) {
		maintenanceMainViewContent.setHeaderText(header);
	}

	@Override
	public void update(List<IMaintenanceInformation> maintenanceDataList, boolean isServiceCommunication) {
		if (isServiceCommunication) {
			getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, true);
			getButtonPanel().setButtonEnabled(ButtonPanelElement.BACK, true);
		} else {
			getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, false);
			getButtonPanel().setButtonEnabled(ButtonPanelElement.BACK, true);
		}

		maintenanceMainViewContent.update(maintenanceDataList);
	}

	@Override
	public void setPresenter(IMaintenanceViewPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showView() {
		this.viewManager.pushView(this);
	}

	@Override
	public void hideView() {
		this.viewManager.removeView(this);
	}

	@Override
	public void setButtonEnabled(ButtonPanelElement buttonElement, boolean enabled) {
		getButtonPanel().setButtonEnabled(buttonElement, enabled);
	}
}
