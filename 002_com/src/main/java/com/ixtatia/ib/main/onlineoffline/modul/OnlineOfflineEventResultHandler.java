/*
 * Turns presses on the main online/offline view's buttons into one result event. BACK fires ABORT
 * at once. Each NEXT works through a stack of warning checks, REDOC first and then
 * REDOC_VEDOC_EDU. A check shows a warning presenter when its condition holds and otherwise moves
 * straight to the next entry. A shown warning resumes the chain when it reports the user's
 * reaction. Once the stack is empty, UNLOCK, ONLINE or OFFLINE goes to every registered listener.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventResult;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewId;
import com.ixtatia.ib.main.onlineoffline.warnings.WarnViewUserReaction;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationVedocEduWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContextBuilder;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContextBuilder;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;
import com.ixtatia.ib.ui.views.base.ButtonPanelEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

class OnlineOfflineEventResultHandler implements ButtonPanelEventListener, IOnlineOfflineWarnViewReactionListener {

    private static final IBProtocol Log = IBProtocol.getLogger(OnlineOfflineEventResultHandler.class);

    private final IViewManager viewManager;
    private final OnlineOfflineMainViewControllerMC mainViewController;
    private final OnlineOfflineDataModel mainDataModel;
    /**
     * Filled only in the constructor, so once both entries are popped, every further NEXT fires
     * the result without showing warnings again.
     */
    private final Stack<OnlineOfflineWarnViewId> prePostWarnViewStack = new Stack<>();

    /**
     * Kept in registration order; duplicates are kept, so a listener added twice is notified
     * twice.
     */
    private final List<OnlineOfflineEventListener> resultListeners = new ArrayList<>();

    /**
     * @param viewManager View manager.
     * @param mainViewController Main view controller.
     */
    OnlineOfflineEventResultHandler(final IViewManager viewManager,
        final OnlineOfflineMainViewControllerMC mainViewController) {
        this.viewManager = viewManager;
        this.mainViewController = mainViewController;
        // Read once, so every fired event carries this same model instance.
        this.mainDataModel = this.mainViewController.getModel();

        preparePrePostWarnViewStack();
    }

    private void preparePrePostWarnViewStack() {
        // Clearing first keeps the stack at exactly two entries if it is prepared again.
        prePostWarnViewStack.clear();
        // prepare in reverse order, because of pop!
        prePostWarnViewStack.push(OnlineOfflineWarnViewId.REDOC_VEDOC_EDU);
        // REDOC is pushed last and so lies on top: pop returns REDOC first, then REDOC_VEDOC_EDU.
        prePostWarnViewStack.push(OnlineOfflineWarnViewId.REDOC);
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        // BACK fires ABORT without touching the stack, so checks not yet popped stay pending for a
        // later NEXT.
        switch (buttonEvent.getElement()) {
            case NEXT:
                processWarnViewStack();
                break;

            case BACK:
                fireProcessEvent(OnlineOfflineEventResult.ABORT, mainDataModel);
                break;

            default:
                // ignore
        }

    }

    private void processWarnViewStack() {
        // Each call pops one entry at most, but a skipped check calls back here. Example: if
        // neither condition holds, REDOC is popped and skipped, REDOC_VEDOC_EDU is popped and
        // skipped, the stack is empty, and the result fires, all within one NEXT.
        if (prePostWarnViewStack.size() > 0) {
            // take next warn view from stack
            final OnlineOfflineWarnViewId currentWarnId = prePostWarnViewStack.pop();
            final OnlineOfflineData onlineOfflineData = mainDataModel.getOnlineOfflineData();
            processPrePostOnlineOfflineDataCheck(currentWarnId, onlineOfflineData);
        } else {
            // no more warning -> fire result event
            processOnlineOfflineEventResult(mainDataModel);
        }
    }

    private void processPrePostOnlineOfflineDataCheck(OnlineOfflineWarnViewId currentWarnId,
        OnlineOfflineData onlineOfflineData) {

        // The default branch skips an id that has no handler instead of stopping the chain.
        switch (currentWarnId) {
            case REDOC_VEDOC_EDU:
                handleRedocumentationVedocEduWarnView(onlineOfflineData);
                break;
            case REDOC:
                handleRedocumentationWarnView(onlineOfflineData);
                break;
            default:
                processWarnViewStack();
                break;
        }
    }

    private void handleRedocumentationWarnView(OnlineOfflineData onlineOfflineData) {
        // The warning appears only when redocumentation is both visible and enabled; otherwise the
        // next check runs at once.
        final boolean redocumentationEnabledDespiteAuthoringSystem =
            (onlineOfflineData.isRedocumentationVisible() && onlineOfflineData.isRedocumentationEnabled());
        if (redocumentationEnabledDespiteAuthoringSystem) {
            Log.warn("Authoring-System detected.");
            
            final RedocumentationWarnViewUiContext uiContext = 
                 new RedocumentationWarnViewUiContextBuilder(viewManager, onlineOfflineData, this).build();
            final IRedocumentationWarnPresenter redocumentationWarnPresenter =
                 ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                     .getGuiBlService().createRedocumentationWarnPresenter(uiContext);
            // Nothing follows here; the chain resumes only through onlineOfflineWarnViewEvent, and
            // this handler is given to the builder as its reaction listener.
            redocumentationWarnPresenter.showView();

        } else {
            processWarnViewStack();
        }
    }

    private void handleRedocumentationVedocEduWarnView(OnlineOfflineData onlineOfflineData) {
        // Shown when VedocEdu is shown but not in use; if it is hidden or already used, the check
        // is skipped.
        if (onlineOfflineData.isShowVedocEdu() && !onlineOfflineData.isUseVedocEdu()) {
            Log.warn("Authoring-System detected and user has VeDoc-EDU role.");
            
            final RedocumentationVedocEduWarnViewUiContext uiContext =
                 new RedocumentationVedocEduWarnViewUiContextBuilder(
                     viewManager, onlineOfflineData, this).build();
            final IRedocumentationVedocEduWarnPresenter redocumentationVedocEduWarnPresenter =
                 ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                     .getGuiBlService().createRedocumentationVedocEduWarnPresenter(uiContext);
            redocumentationVedocEduWarnPresenter.showView();
        } else {
            processWarnViewStack();
        }
    }

    @Override
    public void onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId onlineOfflineWarnViewId,
            WarnViewUserReaction warnViewUserReaction) {
        // All branches do the same: the reaction is not examined, and any reaction moves on to the
        // next stack entry.
        switch (onlineOfflineWarnViewId) {
            case REDOC_VEDOC_EDU:
                processWarnViewStack();
                break;
            case REDOC:
                processWarnViewStack();
                break;
            default:
                processWarnViewStack();
                break;
        }
    }

    private void processOnlineOfflineEventResult(final OnlineOfflineDataModel mainDataModel) {
        final OnlineOfflineData onlineOfflineData = mainDataModel.getOnlineOfflineData();
        // The lock flag wins: a locked model fires UNLOCK whatever its online flag. Example:
        // locked false and online true gives ONLINE.
        final boolean shouldUnlock = onlineOfflineData.isLocked();
        final boolean isOnline = onlineOfflineData.isOnline();

        if (shouldUnlock) {
            fireProcessEvent(OnlineOfflineEventResult.UNLOCK, mainDataModel);
        } else {
            if (isOnline) {
                fireProcessEvent(OnlineOfflineEventResult.ONLINE, mainDataModel);
            } else {
                fireProcessEvent(OnlineOfflineEventResult.OFFLINE, mainDataModel);
            }
        }
    }
    /**
     * @param l OnlineOfflineEventListener
     */
    public void addEventResultListener(final OnlineOfflineEventListener l) {
        // A null listener is ignored.
        if (l != null) {
            resultListeners.add(l);
        }
    }

    /**
     * @param result OnlineOfflineEventResult
     * @param model OnlineOfflineDataModel
     */
    private void fireProcessEvent(final OnlineOfflineEventResult result, final OnlineOfflineDataModel model) {
        fireProcessEvent(new OnlineOfflineEvent(this, result, model));
    }
    /**
     * @param evt OnlineOfflineEvent
     */
    private void fireProcessEvent(final OnlineOfflineEvent evt) {
        // Listeners run in order on the calling thread; an exception from one stops the rest from
        // being notified.
        for (final OnlineOfflineEventListener l : resultListeners) {
            l.processResult(evt);
        }
    }
}
