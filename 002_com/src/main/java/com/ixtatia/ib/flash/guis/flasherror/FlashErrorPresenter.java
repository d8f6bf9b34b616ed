/*
 * Shows the flash error view and turns the user's Yes/No choice into a FlashErrorGuiReaction. The
 * reaction is read back through getReaction, which also tears down the view and the global status
 * text. present must run before getReaction. When the view model asks for it, a one-second timer
 * counts down from the configured pause, and at zero it answers Yes automatically. The button
 * actions and the timer both end in callNotifyResult, and only the first call there sets the
 * reaction.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public class FlashErrorPresenter extends AbortSupportPresenter<FlashErrorGuiReaction> implements
        IFlashErrorPresenter {
    private static final IBProtocol logger =
            IBProtocol.getLogger(FlashErrorPresenter.class);
    /**
     * Seconds left before the automatic Yes. It is changed only on the Swing event thread and
     * under lock.
     */
    private int iCounter;
    private final Object lock = new Object();
    private static final long TIMER_DELAY = 0;
    private static final long TIMER_PERIOD = 1000;
    private final IFlashErrorView view;
    private final FlashErrorUiContext uiContext;
    private Timer timer;
    /**
     * One-shot gate cleared by the first callNotifyResult. Later button presses or timer ticks are
     * only logged.
     */
    private boolean notifyGuiActivated = true;

    public FlashErrorPresenter(FlashErrorUiContext uiContext, IFlashErrorView flashErrorView) {
        this.uiContext = uiContext;
        this.view = flashErrorView;
        // The countdown starts from the context's configured pause. For example, 3 gives ticks
        // that show 2, 1 and 0, and the fourth tick answers Yes.
        this.iCounter = uiContext
                .getDefaultPauseSecondsForAutomaticFlashErrorRetry();
        // bind the action to the buttons
        view.bindAction(ButtonPanelElement.YES, new FlashErrorViewYesAction(this));
        view.bindAction(ButtonPanelElement.NO, new FlashErrorViewNoAction(this));
        view.setYesButtonVisible(true);
        view.enableYesButton(true);
        view.setNoButtonVisible(true);
        view.enableNoButton(true);
    }

    @Override
    public void doYes() {
        callNotifyResult(FlashErrorGuiReaction.ReactionType.YES_BUTTON);
    }

    @Override
    public void doNo() {
        callNotifyResult(FlashErrorGuiReaction.ReactionType.NO_BUTTON);
    }

    /**
     * The view is filled and the status text set before the view is pushed, and the timer starts
     * only after the view is shown.
     */
    @Override
    public void present() {
        view.update(uiContext.getViewModel());
        createAndPushGlobalStatePanelMessage();
        uiContext.getViewManager().pushView(view);
        if (uiContext.getViewModel().isRunCounter()) {
            startTimerAndAddViewToAbortService();
        }
    }

    /**
     * The finally block clears the status text and removes the view even when reading the reaction
     * throws.
     */
    @Override
    public FlashErrorGuiReaction getReaction() throws ControlFlowException {
        try {
            FlashErrorGuiReaction vpResultGuiReaction = guiReaction.get();
            return vpResultGuiReaction;
        } finally {
            removeGlobalStatePanelMessage();
            uiContext.getViewManager().removeView(view);
        }
    }

    /**
     * Called from the timer thread and handed to the Swing event thread. At or below zero it stops
     * the timer and answers Yes; otherwise it decrements and shows the new value.
     */
    private void notifyProgress() {
        SwingUtilities.invokeLater(() -> {
            synchronized (lock) {
                if (this.iCounter <= 0) {
                    logger.info("Timer finished.");
                    logger.info("call notify using Button yes" + view.getViewName());
                    stopTimerAndDeleteFromAbortService();
                    callNotifyResult(FlashErrorGuiReaction.ReactionType.YES_BUTTON);
                } else {
                    this.iCounter--;
                    view.updateCounter(iCounter);
                }
            }
        });
    }

    /**
     * Synchronized, so the check and clear of notifyGuiActivated happen as one step even if a
     * button event and a timer tick race. Both buttons are disabled and the timer is stopped right
     * after the reaction is set.
     */
    private synchronized void callNotifyResult(FlashErrorGuiReaction.ReactionType reactionType) {
        if (notifyGuiActivated) {
            notifyGuiActivated = false;
            view.enableYesButton(false);
            view.enableNoButton(false);
            FlashErrorGuiReaction reaction = new FlashErrorGuiReaction();
            reaction.setReactionType(reactionType);
            guiReaction.set(reaction);
            // never forget to stop the Timer
            stopTimerAndDeleteFromAbortService();
            logger.info("callNotify called first - We forward this buttonEvent");
        } else {
            logger.info("callNotify called twice - We ignore/block this buttonEvent");
        }
    }

    /**
     * Starts the countdown timer that ticks once per second.
     */
    private void startTimerAndAddViewToAbortService() {

        // The timer thread is named after this class and the view model's diogenes name.
        timer = new Timer(ThreadUtil.createIbTimerThreadName(
                getClass().getSimpleName()
                , uiContext.getViewModel().getDiogenesName()));
        // A zero delay makes the first tick fire at once, then once every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(
                new FlashErrorTimerTask(),
                TIMER_DELAY,
                TIMER_PERIOD);
        logger.info("add Observer to abortService name= " + view.getViewName());
    }

    /**
     * Stops and discards the countdown timer, if it is running.
     */
    private void stopTimerAndDeleteFromAbortService() {
        // Nulling the field makes repeat calls harmless, because only the first one cancels.
        if (timer != null) {
            logger.info("stop Timer and delete view [name=" + view.getViewName() + "] from observation of AbortService");
            timer.cancel();
            timer = null;
        }
    }

    private final class FlashErrorTimerTask extends TimerTask {

        @Override
        public void run() {
            FlashErrorPresenter.this.notifyProgress();
        }
    }

    /**
     * Builds text of the form "<ERROR> / <OPERATION_NR> <session id or UNKNOW> - dd.MM.yyyy -
     * HH:mm:ss". The timestamp comes from the error session and is formatted in the default time
     * zone.
     */
    private void createAndPushGlobalStatePanelMessage() {
        ErrorSessionInfo errorSessionInfo = this.uiContext.getErrorSessionInfo();
        ITextBlockMapper tbMapper = this.uiContext.getTextBlockMapper();
        StringBuilder sb = new StringBuilder();
        sb.append(tbMapper.getText(TBIDs.ERROR));
        sb.append(" / ");
        sb.append(tbMapper.getText(TBIDs.OPERATION_NR));
        sb.append(" ");
        // orElse looks up the UNKNOW text even when a session id is present.
        sb.append(errorSessionInfo.getSessionId().orElse(tbMapper.getText(TBIDs.UNKNOW)));
        sb.append(" - ");
        SimpleDateFormat timestampFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        Date timestamp = new Date(errorSessionInfo.getCurrentTimeMillis());
        sb.append(timestampFormat.format(timestamp));
        this.uiContext.setGlobalStatePanelText(sb.toString());
    }

    private void removeGlobalStatePanelMessage() {
        this.uiContext.clearGlobalStatePanelText();
    }
}
