/*
 * Keeps a single interrupted flag and publishes its changes through java.beans listeners.
 * interruptActionPerformed sets it to true and reset sets it to false. Both go through
 * setInterrupted, which first asks the vetoable listeners and, only if none vetoes, notifies the
 * plain property listeners and then stores the new value.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

class InterruptBlService implements IInterruptBlService {

    private static final IBProtocol logger = IBProtocol.getLogger(InterruptBlService.class);
    private static final String title = InterruptBlService.class.getSimpleName();

    private final VetoableChangeSupport vcs = new VetoableChangeSupport(this);
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean interrupted;

    public InterruptBlService() {
    }

    @Override
    public boolean isInterrupted() {
        return this.interrupted;
    }

    /**
     * The field is assigned last, so listeners still read the old value from isInterrupted during
     * their callbacks; a veto skips both the property event and the assignment.
     */
    private void setInterrupted(boolean interrupted) {
        logger.info(title, "interruption requested: " + interrupted);
        boolean lastInterruptState = this.interrupted;
        try {
            logger.info(title, "Notify veto able listeners of the state change");
            // The java.beans support classes fire nothing when the old and new values are equal,
            // so reset on an uninterrupted service notifies no listener. On a veto, listeners that
            // were already asked receive a reverting event before the exception arrives here.
            vcs.fireVetoableChange("UserInterruptVetoProperty", lastInterruptState, interrupted);
            logger.info(title, "interruption state changes from " + this.interrupted
                    + " to " + interrupted + " was accepted");
            logger.info(title, "Notify non veto able listeners of the state change");
            pcs.firePropertyChange("UserInterruptProperty", lastInterruptState, interrupted);
            this.interrupted = interrupted;
        } catch (PropertyVetoException e) {
            // A veto is only logged; the caller gets no signal that the state stayed unchanged.
            logger.info(title, "There is at least one veto to the state change. Keep state "
                    + this.interrupted);
        }
    }

    @Override
    public void reset() {
        logger.info(title, "Reset InterruptBlService");
        setInterrupted(false);
    }

    @Override
    public void interruptActionPerformed() {
        logger.info(title, "Interrupt action event received");
        setInterrupted(true);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        logger.info(title, "Add property change listener: " + listener);
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        logger.info(title, "Remove property change listener: " + listener);
        pcs.removePropertyChangeListener(listener);

    }

    @Override
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        logger.info(title, "Add veto able property change listener: " + listener);
        vcs.addVetoableChangeListener(listener);

    }

    @Override
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        logger.info(title, "Remove veto able property change listener: " + listener);
        vcs.removeVetoableChangeListener(listener);
    }

}
