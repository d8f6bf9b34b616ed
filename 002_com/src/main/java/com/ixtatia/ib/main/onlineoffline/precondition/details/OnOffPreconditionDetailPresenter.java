/*
 * Connects the pre-condition detail view to the online-offline data model and the view manager.
 * The constructor subscribes to every property change of the data model and binds two buttons: a
 * refresh action whose enablement follows the connectionRefreshBusy property, and a back action
 * that calls doBack. present pushes the view and fills it. After that, each model change rebuilds
 * the whole view model from the data model and hands it to the view.
 */
package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.ConnectionStateRefreshBusyChecker;
import com.ixtatia.ib.main.onlineoffline.precondition.RefreshConnectionStateAction;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Implementation of pre condition detail presenter
 *
 */
public class OnOffPreconditionDetailPresenter implements IOnOffPreconditionDetailPresenter, PropertyChangeListener {

	private final IOnOffPreconditionDetailView view;
	private final OnlineOfflineDataModel dataModel;
	private final IViewManager viewManager;

	/**
	 * @param viewManager
	 * @param view
	 * @param textBlockMapper
	 */
	public OnOffPreconditionDetailPresenter(final IViewManager viewManager, final IOnOffPreconditionDetailView view,
			final ITextBlockMapper textBlockMapper, final OnlineOfflineDataModel dataModel,
			final OnlineOfflineConnectionDataService connectionDataService) {
		this.view = view;
		this.dataModel = dataModel;
		this.viewManager = viewManager;

		// Registered for all properties, so any change, including connectionRefreshBusy, rebuilds
		// the view model. This happens from construction onwards, whether or not present has been
		// called.
		dataModel.addPropertyChangeListener(this);

		final RefreshConnectionStateAction refreshAction = new RefreshConnectionStateAction(
				StringUtils.asCenteredHtml(textBlockMapper.getText(TBIDs.REFRESH)), dataModel, connectionDataService);

		// The same wrapped instance is given to the enablement handler and to the view, so
		// enablement changes reach the bound REFRESH button.
		final ButtonPanelAction wrappedRefreshAction = ButtonPanelAction.convert(refreshAction);
        final ActionEnablementHandler refreshEnablementHandler = new ActionEnablementHandler(wrappedRefreshAction);

		refreshEnablementHandler.addPropertyChecker("connectionRefreshBusy",
                ConnectionStateRefreshBusyChecker.create(dataModel));
        // Only connectionRefreshBusy changes reach the enablement handler, which re-evaluates the
        // busy checker to enable or disable refresh.
        dataModel.addPropertyChangeListener("connectionRefreshBusy", refreshEnablementHandler);

		view.bindAction(ButtonPanelElement.REFRESH, wrappedRefreshAction);
		view.bindAction(ButtonPanelElement.BACK, new DetailViewBackAction(this));
	}

	@Override
	public void doBack() {
		viewManager.removeView(view);
	}

	@Override
	public void present() {
		// The view is pushed first and then filled with a model built from the current data model,
		// so it does not wait for the next property change.
		viewManager.pushView(view);
		view.update(OnOffPreconditionDetailViewModelBuilder.build(dataModel));
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		view.update(OnOffPreconditionDetailViewModelBuilder.build(dataModel));
	}

}
