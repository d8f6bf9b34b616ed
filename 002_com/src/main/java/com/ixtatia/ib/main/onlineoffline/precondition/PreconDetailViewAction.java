package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailPresenter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to show {@link IOnOffPreconditionDetailView}
 *
 */
class PreconDetailViewAction extends AbstractAction {

	/**
	 * Generated
	 */
	private static final long serialVersionUID = 5480157252803259807L;

	private final IOnOffPreconditionDetailPresenter preconditionDetailPresenter;

	/**
	 * @param viewManager view manager to use for showing the precondition detail view
	 * @param preconditionDetailPresenter The presenter for the details of the preconditions
	 */
	PreconDetailViewAction(final IViewManager viewManager,
			final IOnOffPreconditionDetailPresenter preconditionDetailPresenter) {
		// The label is the PRECONDITION text followed by " ...". It is resolved once, when the
		// action is constructed.
		super(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper()
				.getText(OnlineOfflineTBID.PRECONDITION) + " ...");

		this.preconditionDetailPresenter = preconditionDetailPresenter;

		// This key must equal the "btnOnOffPreConShowDetail" case in
		// OnlineOfflinePreconditionPanel.bindAction, or the detail button never gets this action.
		putValue(ACTION_COMMAND_KEY, "btnOnOffPreConShowDetail");
	}

	@Override
	public void actionPerformed(final ActionEvent paramActionEvent) {
		// show the view
		preconditionDetailPresenter.present();
	}
}
