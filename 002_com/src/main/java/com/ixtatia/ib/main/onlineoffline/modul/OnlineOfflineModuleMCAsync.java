/*
 * Runs the online/offline module through calls that the caller makes itself. initialize builds the
 * model, the main view controller and the event result handler through the shared context, and the
 * other methods act on those objects. initialize must run first; until then mainViewController and
 * the handler are null, and every other method would throw NullPointerException.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class OnlineOfflineModuleMCAsync implements IOnlineOfflineModuleAsync
{

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineModuleMCAsync.class);
    private final OnlineOfflineModuleMCContext context;
    private OnlineOfflineMainViewControllerMC mainViewController;
    private OnlineOfflineEventResultHandler onlineOfflineEventResultHandler;


    public OnlineOfflineModuleMCAsync(final OnlineOfflineModuleMCContext context)
    {
        this.context = context;
    }


    public void initialize() throws ControlFlowException
    {
        logger.info("Enter Online-Offline-Module.");
        // Error highlighting is switched on before the controller builds its sub-panels on the
        // model. The handler is then attached to the button panel, so button clicks reach it.
        OnlineOfflineDataModel onlineOfflineDataModel = context.createOnlineOfflineModelByDataAccess();
        onlineOfflineDataModel.setHighlightErrors(true);
        mainViewController = context.createOnlineOfflineMainViewControllerMC(onlineOfflineDataModel);
        onlineOfflineEventResultHandler = context.createOnlineOfflineEventResultHandler(mainViewController);
        mainViewController.addButtonPanelListener(onlineOfflineEventResultHandler);
    }


    @Override
    public void addOnlineOfflineEventResultListener(OnlineOfflineEventListener listener)
    {
        onlineOfflineEventResultHandler.addEventResultListener(listener);
    }


    @Override
    public void present()
    {
        mainViewController.showView();
    }


    @Override
    public void removePresenter()
    {
        mainViewController.removeView();
    }


    @Override
    public void registerUserChangeListener()
    {
        // Registers the controller's single UserChangeHandler; unregisterUserChangeListener passes
        // the same instance, so the pair matches unless initialize runs again in between.
        context.registerUserInfoServiceListener(mainViewController.getUserChangeHandler());
    }


    @Override
    public void unregisterUserChangeListener()
    {
        context.unregisterUserInfoServiceListener(mainViewController.getUserChangeHandler());
    }


}
