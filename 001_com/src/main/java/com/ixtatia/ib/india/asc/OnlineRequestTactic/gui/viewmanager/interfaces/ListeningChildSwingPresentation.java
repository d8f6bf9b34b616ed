/*
 * Turns changes to a child presentation's content and presenter stack into one
 * indiaPresentationActive property event. addContent and removeContent recompute whether the
 * presentation pane holds any component. A listener on presenterCount records the topmost
 * SwingPresenter. Both paths then call processUpdate under the same lock. processUpdate compares
 * the previous snapshot with the current one, copies current into previous, and fires only when
 * the displayed flag or the presenter reference differs; the presenter is reported as null while
 * nothing is displayed.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.ChildSwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;

import java.awt.Component;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A ChildSwingPresentation which fires the property PROPERTY_INDIA_PRESENTATION_ACTIVE
 * whenever the displayed state or the active swing presenter changes.
 * 
 */
public class ListeningChildSwingPresentation extends ChildSwingPresentation {

    public static final String PROPERTY_INDIA_PRESENTATION_ACTIVE = "indiaPresentationActive";

    /**
     * Guards the four snapshot fields, which are written both from the presenterCount listener and
     * from the content overrides.
     */
    private final Object sync = new Object();

    // init not needed
    private boolean anythingDisplayedCurrent;
    // init not needed
    private boolean anythingDisplayedOld;

    // init not needed
    private SwingPresenter activeSwingPresenterCurrent;
    // init not needed
    private SwingPresenter activeSwingPresenterOld;


    public ListeningChildSwingPresentation(SwingPresentation parent) {
        super(parent);

        this.addPropertyChangeListener("presenterCount", listenerPresenterCount());
    }

    private PropertyChangeListener listenerPresenterCount() {
        return new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                synchronized (sync) {
                    activeSwingPresenterCurrent = getActiveSwingPresenter();
                    processUpdate();
                }
            }


        };
    }

    /**
     * Callers must hold sync. Example: the pane goes from 0 to 1 component while presenter P is
     * topmost, so old is (false, null), current is (true, P), and an event fires; a later
     * presenterCount change that leaves P on top builds matching snapshots and fires nothing.
     */
    private void processUpdate() {
        IndiaPresentationActiveInformation oldValue = new IndiaPresentationActiveInformation(anythingDisplayedOld,
                nullIfNothingDisplayed(anythingDisplayedOld, activeSwingPresenterOld));
        IndiaPresentationActiveInformation currentValue = new IndiaPresentationActiveInformation(anythingDisplayedCurrent,
                nullIfNothingDisplayed(anythingDisplayedCurrent, activeSwingPresenterCurrent));

        // Current is copied into old before firing, so each event's old value is the current
        // snapshot from the previous call.
        activeSwingPresenterOld = activeSwingPresenterCurrent;
        anythingDisplayedOld = anythingDisplayedCurrent;

        if (oldValue.isIndiaPresentationActive() != currentValue.isIndiaPresentationActive()
                || oldValue.getActiveSwingPresenter() != currentValue.getActiveSwingPresenter()) {
            propertySupport.firePropertyChange(PROPERTY_INDIA_PRESENTATION_ACTIVE, oldValue, currentValue);
        }
    }


    private SwingPresenter nullIfNothingDisplayed(boolean active, SwingPresenter swingPresenter) {
        if (active) {
            return swingPresenter;
        }

        return null;
    }

    @Override
    protected void addContent(MessageModel title, Image image, Component content, int index) {
        // The superclass call runs outside the lock; only the recount and the comparison are
        // synchronized.
        super.addContent(title, image, content, index);
        synchronized (sync) {
            anythingDisplayedCurrent = getPresentationPane().getComponentCount() != 0;
            processUpdate();
        }
    }

    @Override
    public void removeContent(Component content) {
        super.removeContent(content);
        synchronized (sync) {
            anythingDisplayedCurrent = getPresentationPane().getComponentCount() != 0;
            processUpdate();
        }
    }

    /**
     * Takes the last element of getPresenters as the topmost presenter; returns null when the list
     * is empty or that element is not a SwingPresenter.
     */
    private SwingPresenter getActiveSwingPresenter() {
        List<?> presenters = getPresenters();
        if (presenters.isEmpty()) {
            return null;
        }

        Object topMostPresenter = presenters.get(presenters.size() - 1);
        if (topMostPresenter instanceof SwingPresenter) {
            return (SwingPresenter) topMostPresenter;
        }

        return null;
    }

    /**
     * Immutable snapshot carried as the old and new value of the event; its constructor is
     * private, so only the enclosing class can create one.
     */
    public static class IndiaPresentationActiveInformation {
        private final boolean indiaPresentationActive;
        private final SwingPresenter activeSwingPresenter;

        private IndiaPresentationActiveInformation(boolean indiaPresentationActive, SwingPresenter activeSwingPresenter) {
            this.indiaPresentationActive = indiaPresentationActive;
            this.activeSwingPresenter = activeSwingPresenter;
        }

        public boolean isIndiaPresentationActive() {
            return indiaPresentationActive;
        }

        public SwingPresenter getActiveSwingPresenter() {
            return activeSwingPresenter;
        }
    }
}
