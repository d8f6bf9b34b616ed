/*
 * Connects one child Swing presentation to a view manager so that the child's content appears as a
 * view. It listens for indiaPresentationActive events from a ListeningChildSwingPresentation. Each
 * transition becomes pushView, removeView or metaInformationForViewChanged, always for a single
 * IndiaPresentationView built over the child's presentation pane. It also exposes the child's
 * tactic context, plus a device context and observer attributes derived from that context and the
 * parent tactic model. close disposes the child presentation and then unsubscribes.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.GuiNames;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SubTacticContextViewManager implements ISubTacticContext, PropertyChangeListener {

    private static final Logger logger = LogManager.getLogger(SubTacticContextViewManager.class);

    private final IViewManager viewManager;
    private final TacticModel parentTacticModel;
    private final ListeningChildSwingPresentation childPresentation;
    /**
     * The one view this context pushes onto and removes from the view manager; it is built once,
     * so reference comparisons against the active view stay valid.
     */
    private final GuiNames.IndiaPresentationView childPresentationView;

    public SubTacticContextViewManager(IViewManager viewManager, TacticModel parentTacticModel,
            ListeningChildSwingPresentation childPresentation) {
        this.viewManager = viewManager;
        this.parentTacticModel = parentTacticModel;
        this.childPresentation = childPresentation;

        this.childPresentationView = new GuiNames.IndiaPresentationView(childPresentation.getPresentationPane());

        // Subscribes only to indiaPresentationActive; close removes this listener again.
        this.childPresentation.addPropertyChangeListener(ListeningChildSwingPresentation.PROPERTY_INDIA_PRESENTATION_ACTIVE, this);
    }

    @Override
    public void close() {
        childPresentation.dispose();

        childPresentation.removePropertyChangeListener(ListeningChildSwingPresentation.PROPERTY_INDIA_PRESENTATION_ACTIVE, this);
    }

    @Override
    public TacticContext getTacticContext() {
        return childPresentation.getTacticContext();
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        ListeningChildSwingPresentation.IndiaPresentationActiveInformation previous = (ListeningChildSwingPresentation.IndiaPresentationActiveInformation)propertyChangeEvent.getOldValue();
        ListeningChildSwingPresentation.IndiaPresentationActiveInformation current = (ListeningChildSwingPresentation.IndiaPresentationActiveInformation)propertyChangeEvent.getNewValue();

        // Inactive to active pushes the view, active to inactive removes it, and active to active
        // (a new topmost presenter) refreshes its meta-information. Inactive to inactive cannot
        // arrive, because both snapshots then carry a null presenter and the source does not fire.
        if (!previous.isIndiaPresentationActive() && current.isIndiaPresentationActive()) {
            eventNowDisplayed();
        } else if (previous.isIndiaPresentationActive() && !current.isIndiaPresentationActive()) {
            eventNowHidden();
        } else if (previous.isIndiaPresentationActive() && current.isIndiaPresentationActive()) {
            eventStillDisplayedMetaInfoChanged();
        }
    }

    private GrAtom extractMetaInformationGrAtom(SwingPresenter activeSwingPresenter) {
        if (activeSwingPresenter != null) {
            if (activeSwingPresenter.getModel() instanceof GrAtom) {
                return (GrAtom) activeSwingPresenter.getModel();
            }
        }
        return null;
    }

    private void eventStillDisplayedMetaInfoChanged() {
        viewManager.metaInformationForViewChanged(childPresentationView);
    }

    private void eventNowHidden() {
        IView topmostView = viewManager.getActiveView();
        // Compared by reference; a mismatch only logs a warning, and the child view is removed
        // whatever is on top.
        if (topmostView != childPresentationView) {
            String topmostViewInfo;
            if (topmostView == null) {
                topmostViewInfo = "null";
            } else {
                topmostViewInfo = topmostView.getClass().getName();
            }
            logger.warn("ViewManager -- popDefaultIndiaView called but topmost view was: " + topmostViewInfo + ". Removing the 'correct' one anyway.");
        }

        viewManager.removeView(childPresentationView);

        logger.debug("DefaultIndiaView removed");
    }

    private void eventNowDisplayed() {
        viewManager.pushView(childPresentationView);

        logger.debug("DefaultIndiaView added");
    }

    @Override
    public SwingPresentation getSwingPresentation() {
        return childPresentation;
    }

    @Override
    public Runnable getCloseRunnable() {
        // Each call returns a new Runnable that closes this context when run.
        return new Runnable() {

            @Override
            public void run() {
                close();
            }
        };
    }

    @Override
    public TacticModel getParentTacticModel() {
        return parentTacticModel;
    }

    @Override
    public ObserverAttributes createObserverAttributes() {
        // Both this method and getDeviceContext cast the parent tactic model to GrAtom, so they
        // throw ClassCastException when it is not one.
        return new DefaultObserverAttributes(getTacticContext(), (GrAtom) getParentTacticModel());
    }

    @Override
    public DeviceContext getDeviceContext() {
        return getTacticContext().getDeviceContext((GrAtom) getParentTacticModel());
    }

}
