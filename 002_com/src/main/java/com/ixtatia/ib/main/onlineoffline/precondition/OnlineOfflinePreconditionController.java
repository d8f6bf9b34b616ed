/*
 * Connects the precondition status panel to the online/offline data model and builds the two
 * actions the panel shows. The constructor first subscribes to the data model and three of its
 * sub-models, so a property change from any of them makes propertyChange redraw the whole panel.
 * It then builds the detail view and presenter from registry services, wraps the presenter in the
 * show-details action and the connection service in the refresh action, gives each action its own
 * enablement handler fed by connectionRefreshBusy events, and binds both actions to the panel.
 */
package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.ConnectionStateRefreshBusyChecker;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailPresenter;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailView;
import com.ixtatia.ib.main.onlineoffline.precondition.details.OnOffPreconditionDetailPresenter;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Controller for {@linkplain OnlineOfflinePreconditionPanel}
 * 
 *
 */
@SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
public class OnlineOfflinePreconditionController implements PropertyChangeListener {
	/**
	 * Held through its interface; it is redrawn on every event this controller receives.
	 */
	private final IOnlineOfflinePreconditionPanel preconditionPanel;
	private final OnlineOfflineDataModel dataModel;

	public OnlineOfflinePreconditionController(final IViewManager viewManager,
			final IOnlineOfflinePreconditionPanel preconditionPanel,
			final OnlineOfflineDataModel dataModel,
			final OnlineOfflineConnectionDataService connectionDataService) {
		this.preconditionPanel = preconditionPanel;
		this.dataModel = dataModel;

		// All four sources report to this same listener, so a change in connection, maintenance or
		// repair order data redraws the panel just as a change on the top-level model does.
		dataModel.addPropertyChangeListener(this);
		dataModel.getOnlineOfflineData().addPropertyChangeListener(this);
		dataModel.getMaintenanceDataModel().addPropertyChangeListener(this);
		dataModel.getRepairOrderData().addPropertyChangeListener(this);

		// Draws the panel once from the current state so it does not stay empty until the first
		// event arrives.
		preconditionPanel.update(dataModel);

		// The same text mapper is passed to both the detail view and its presenter.
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();

		// create view
		final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
		final IOnOffPreconditionDetailView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
				.createOnOffPreconditionDetailView(componentFactory, textBlockMapper);

		IOnOffPreconditionDetailPresenter preconditionDetailPresenter = new OnOffPreconditionDetailPresenter(
				viewManager, view, textBlockMapper, dataModel, connectionDataService);

		final PreconDetailViewAction showDetailsAction = new PreconDetailViewAction(viewManager,
				preconditionDetailPresenter);

		// Uses the same connection service as the detail presenter.
		final RefreshConnectionStateAction refreshAction = new RefreshConnectionStateAction(dataModel, connectionDataService);
		final ActionEnablementHandler refreshEnablementHandler = new ActionEnablementHandler(refreshAction);
		// The checker is keyed by property name, which must match the name the data model fires
		// for its busy flag.
		refreshEnablementHandler.addPropertyChecker("connectionRefreshBusy",
				ConnectionStateRefreshBusyChecker.create(dataModel));

		dataModel.addPropertyChangeListener("connectionRefreshBusy", refreshEnablementHandler);

		final ActionEnablementHandler detailEnablementHandler = new ActionEnablementHandler(showDetailsAction);
		// Each handler gets its own checker instance created over the same model.
		detailEnablementHandler.addPropertyChecker("connectionRefreshBusy",
				ConnectionStateRefreshBusyChecker.create(dataModel));

		dataModel.addPropertyChangeListener("connectionRefreshBusy", detailEnablementHandler);

		// The panel chooses the button for each action by its action command key, so the order of
		// these two calls does not matter.
		preconditionPanel.bindAction(showDetailsAction);
		preconditionPanel.bindAction(refreshAction);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		// The event content is ignored; the panel always redraws from the full model.
		this.preconditionPanel.update(dataModel);
	}
}
