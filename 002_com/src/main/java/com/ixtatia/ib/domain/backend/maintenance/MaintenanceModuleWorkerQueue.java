/*
 * Runs the maintenance step of a module flow on a worker thread. It fills the shared
 * MaintenanceDataModel from MaintenanceDataService when the model has no messages. When there is
 * still nothing to show it reports OK at once; otherwise it logs the messages to Aqua and presents
 * a maintenance view. The view's presenter gets this module as its user-reaction listener, and
 * userReactionPerformed turns NEXT, BACK or any other reaction into an OK, ABORT or UNDEFINED
 * event. Every event carries the same model instance, and runtime failures during execute go to
 * notifyException.
 */
package com.ixtatia.ib.domain.backend.maintenance;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventSupportSync;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceViewPresenter;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenancePresenterUserReaction;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenancePresenterUserReactionListener;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceViewPresenter;

import java.util.Objects;

/**
 * The maintenance module is responsible for showing no connection or partly no
 * connection information.
 */
// CHECKSTYLE:OFF
public class MaintenanceModuleWorkerQueue
        extends ModuleEventSupportSync<MaintenanceModuleResult, MaintenanceDataModel>
        implements MaintenancePresenterUserReactionListener {
    // CHECKSTYLE:ON

    private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceModuleWorkerQueue.class);
    private final IViewManager viewManager;
    private final IbBusinessCase businessCase;
    /**
     * Shared with the presenter and sent as the result data with every event.
     */
    private final MaintenanceDataModel maintenanceDataModel;

    // """""""""""""""" constructors """"""""""""

    /**
     * Creates the maintenance module instance with default data.
     * 
     * @param viewManager
     *            - The current view manager.
     */
    public MaintenanceModuleWorkerQueue(final IViewManager viewManager) {
        // Starts from a fresh model, so execute loads from the backend if its message list is
        // empty.
        this(viewManager, new MaintenanceDataModel(), null);
    }

    public MaintenanceModuleWorkerQueue(final IViewManager viewManager,
            final MaintenanceDataModel maintenanceDataModel) {
        // Both public constructors pass a null business case; the private one is the only place
        // the fields are set.
        this(viewManager, maintenanceDataModel, null);
    }

    /**
     * Creates the maintenance module instance.
     * 
     * @param viewManager
     *            - The current view manager.
     * @param maintenanceDataModel
     *            - The data object for the maintenance data.
     * @param businessCase
     *            - An optional business case object. May be null.
     */
    private MaintenanceModuleWorkerQueue(final IViewManager viewManager,
            final MaintenanceDataModel maintenanceDataModel, final IbBusinessCase businessCase) {
        // A null view manager or model fails here with a NullPointerException, before anything is
        // logged or stored.
        Objects.requireNonNull(viewManager);
        Objects.requireNonNull(maintenanceDataModel);

        logger.info("Enter Maintenance module.");
        this.viewManager = viewManager;
        this.maintenanceDataModel = maintenanceDataModel;
        this.businessCase = businessCase;
    }

    @Override
    public void execute() {
        // Backend loading and view creation run on a worker thread, as ensured by ThreadUtil, not
        // on the caller's thread.
        ThreadUtil.ensureOnWorkerThread(() -> {
            try {
                MaintenanceDataService maintenanceDataService = new MaintenanceDataService();
                // A model that already holds messages is used as given, with no backend call.
                if (maintenanceDataModel.getMaintenanceData().isEmpty()) {
                    // Load failures arrive as an empty list, not an exception: for example, a
                    // backend error gives size 0, and the helper below then reports OK without
                    // showing a view.
                    maintenanceDataModel.setMaintenanceData(maintenanceDataService.getMaintenanceDataList());
                    logger.info("Retrieved maintenance data list size: " + maintenanceDataModel.getMaintenanceData()
                            .size());
                    execute(maintenanceDataService, maintenanceDataModel);
                } else {
                    execute(maintenanceDataService, maintenanceDataModel);
                }
            } catch (RuntimeException e) {
                // Any runtime exception from loading or presenting is reported through
                // notifyException instead of as an event result.
                notifyException(e);
            }
        });
    }

    private void execute(final MaintenanceDataService maintenanceDataService,
            final MaintenanceDataModel maintenanceDataModel) {
        // No messages? Skip view and finish module.
        if (maintenanceDataModel.getMaintenanceData().isEmpty()) {
            logger.info("No maintenance data available.");
            // With nothing to display, the module finishes right away with OK and the unchanged
            // model.
            notifyEventResult(MaintenanceModuleResult.OK, maintenanceDataModel);
        } else {
            // Show view with messages.
            MaintenanceUtils.logMaintenanceMessageToAqua(maintenanceDataModel.getMaintenanceData(), businessCase);

            // The view is built by the GUI provider service with the data service's component
            // factory and text block mapper.
            IMaintenanceView maintenanceView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                    .createMaintenanceView(maintenanceDataService.getComponentFactory(),
                            maintenanceDataService.getTextBlockMapper(), false);
            // This module is handed over as the reaction listener, so the module's result is sent
            // later from userReactionPerformed, not here.
            IMaintenanceViewPresenter viewController = new MaintenanceViewPresenter(viewManager, maintenanceView,
                    maintenanceDataModel, maintenanceDataService, this);

            logger.info("Show maintenance view.");
            viewController.present();
        }
    }

    @Override
    public void userReactionPerformed(MaintenancePresenterUserReaction reaction) {
        switch (reaction) {
            case NEXT:
                // Events are sent on a worker thread, whatever thread the reaction arrives on.
                ThreadUtil.ensureOnWorkerThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Inside the anonymous Runnable, this is the Runnable itself, so
                                // it, not the module, is the event source.
                                notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(this,
                                        MaintenanceModuleResult.OK, maintenanceDataModel));
                            }
                        });
                break;
            case BACK:
                ThreadUtil.ensureOnWorkerThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // BACK ends the module with ABORT and the same model.
                                notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(this,
                                        MaintenanceModuleResult.ABORT, maintenanceDataModel));
                            }
                        });
                break;
            default:
                ThreadUtil.ensureOnWorkerThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Any other reaction yields UNDEFINED.
                                notifyEvent(new ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel>(this,
                                        MaintenanceModuleResult.UNDEFINED, maintenanceDataModel));
                            }
                        });
                break;
        }
    }
}
