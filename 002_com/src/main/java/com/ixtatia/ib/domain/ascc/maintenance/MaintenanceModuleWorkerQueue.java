/*
 * Loads and shows the user's maintenance messages and reports how the user left the view. execute
 * moves to a worker thread and fills the shared MaintenanceDataModel from MaintenanceDataService
 * only if the model is still empty. If there are no messages it reports OK at once; otherwise it
 * logs them and hands the model to a MaintenanceViewPresenter. userReactionPerformed, with this
 * object given to the presenter as its listener, turns a reaction into a module event on a worker
 * thread.
 */
package com.ixtatia.ib.domain.ascc.maintenance;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventSupportSync;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.ascc.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.domain.ascc.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.domain.ascc.maintenance.views.IMaintenanceViewPresenter;
import com.ixtatia.ib.domain.ascc.maintenance.views.MaintenancePresenterUserReaction;
import com.ixtatia.ib.domain.ascc.maintenance.views.MaintenancePresenterUserReactionListener;
import com.ixtatia.ib.domain.ascc.maintenance.views.MaintenanceViewPresenter;

import java.util.Objects;

/**
 * 
 * Maintenance module presents the maintenance messages from FBS4 AQUA.
 * <p>
 * An exception thrown while loading or presenting the maintenance messages
 * leads to a {@code ModuleEventListener#notifyException(Exception)} event.
 * </p>
 * <p>
 * A user reaction from the maintenance view leads to a
 * {@code ModuleEventListener#notifyEvent(ModuleEvent)} event with result
 * {@link MaintenanceModuleResult#OK}, {@link MaintenanceModuleResult#ABORT} or,
 * if the reaction is not mapped, {@link MaintenanceModuleResult#UNDEFINED}.
 * </p>
 * 
 * @see MaintenanceViewPresenter
 * @see MaintenancePresenterUserReaction
 */
public class MaintenanceModuleWorkerQueue
		extends ModuleEventSupportSync<MaintenanceModuleResult, MaintenanceDataModel>
		implements MaintenancePresenterUserReactionListener {

	static final IBProtocol logger = IBProtocol.getLogger(MaintenanceModuleWorkerQueue.class);

	private final IViewManager viewManager;
	private final IbBusinessCase businessCase;
	/**
	 * Shared with the presenter and passed along with every event; a model that already holds
	 * messages is shown as it is and never reloaded here.
	 */
	private final MaintenanceDataModel maintenanceDataModel;

	/**
	 * The public constructors create a fresh model, or leave the business case null, when it is
	 * not given, then delegate to the private constructor.
	 */
	public MaintenanceModuleWorkerQueue(final IViewManager viewManager) {
		this(viewManager, new MaintenanceDataModel(), null);
	}

	public MaintenanceModuleWorkerQueue(final IViewManager viewManager, final IbBusinessCase businessCase) {
		this(viewManager, new MaintenanceDataModel(), businessCase);
	}

	public MaintenanceModuleWorkerQueue(final IViewManager viewManager,
			final MaintenanceDataModel maintenanceDataModel) {
		this(viewManager, maintenanceDataModel, null);
	}

	/**
	 * Constructor
	 * 
	 * @param viewManager          The view manager used to show the maintenance
	 *                             view.
	 * @param maintenanceDataModel The maintenance data container.
	 * @param businessCase         The business case, may be null.
	 * 
	 * @throws NullPointerException If the {@link IViewManager} or the
	 *                              {@link MaintenanceDataModel} is null.
	 */
	private MaintenanceModuleWorkerQueue(final IViewManager viewManager,
			final MaintenanceDataModel maintenanceDataModel, final IbBusinessCase businessCase) {
		// Both checks run before logging, so a null argument throws NullPointerException and the
		// enter message is not logged.
		Objects.requireNonNull(viewManager);
		Objects.requireNonNull(maintenanceDataModel);
		logger.info("Enter Maintenance module.");
		this.viewManager = viewManager;
		this.maintenanceDataModel = maintenanceDataModel;
		this.businessCase = businessCase;
	}

	@Override
	public void execute() {
		ThreadUtil.ensureOnWorkerThread(() -> {
			try {
				// An empty model means nothing was loaded yet. When the model comes in already
				// filled, no service is created and the presenter receives null for it.
				if (this.maintenanceDataModel.getMaintenanceData().isEmpty()) {
					final MaintenanceDataService maintenanceDataService = new MaintenanceDataService();
					// A failed load yields an empty list, so it ends in the same OK result as
					// having no messages.
					this.maintenanceDataModel.setMaintenanceData(maintenanceDataService.getMaintenanceDataList());
					logger.info(new StringBuilder().append("Retrieved maintenance data list size: ")
							.append(this.maintenanceDataModel.getMaintenanceData().size()).toString());

					execute(maintenanceDataService, maintenanceDataModel);
				} else {
					execute(null, maintenanceDataModel);
				}
			} catch (final Exception e) {
				// Any exception while loading or presenting becomes a notifyException callback
				// instead of escaping the worker thread.
				this.notifyException(e);
			}
		});
	}

	private void execute(final MaintenanceDataService maintenanceDataService,
			final MaintenanceDataModel maintenanceDataModel) {
		// Example: with zero messages, OK is notified with the model at once and no view is
		// created. With three messages, they are logged with the business case, the view is shown,
		// and the result waits for a user reaction.
		if (maintenanceDataModel.getMaintenanceData().isEmpty()) {
			logger.info("No maintenance data available.");
			notifyEventResult(MaintenanceModuleResult.OK, maintenanceDataModel);
		} else {
			MaintenanceUtils.logMaintenanceMessageToAqua(maintenanceDataModel.getMaintenanceData(), businessCase);
			final IMaintenanceView maintenanceView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
					.createMaintenanceView(viewManager, false);

			final IMaintenanceViewPresenter viewController = new MaintenanceViewPresenter(viewManager, maintenanceView,
					maintenanceDataModel, maintenanceDataService, this);
			logger.info("Show maintenance view.");
			viewController.present();
		}
	}

	@Override
	public void userReactionPerformed(final MaintenancePresenterUserReaction reaction) {
		// NEXT maps to OK, BACK to ABORT, and any other reaction to UNDEFINED. Each event carries
		// the same model and is fired on a worker thread.
		switch (reaction) {
			case NEXT:
				ThreadUtil.ensureOnWorkerThread(new Runnable() {
					@Override
					public void run() {
						notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(
								this, MaintenanceModuleResult.OK, maintenanceDataModel));
					}
				});
				break;
			case BACK:
				ThreadUtil.ensureOnWorkerThread(new Runnable() {
					@Override
					public void run() {
						notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(
								this, MaintenanceModuleResult.ABORT, maintenanceDataModel));
					}
				});
				break;
			default:
				ThreadUtil.ensureOnWorkerThread(new Runnable() {
					@Override
					public void run() {
						notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(
								this, MaintenanceModuleResult.UNDEFINED, maintenanceDataModel));
					}
				});
				break;

		}
	}

}
