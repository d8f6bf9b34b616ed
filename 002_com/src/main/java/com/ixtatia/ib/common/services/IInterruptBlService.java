package com.ixtatia.ib.common.services;

import com.ixtatia.ib.ui.views.state.IGlobalInterruptActionListener;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

public interface IInterruptBlService extends IGlobalInterruptActionListener{

    /**
     * Property names for change events sent to the listeners registered below. The veto property
     * is meant for VetoableChangeListener, which under java.beans can reject a change by throwing
     * PropertyVetoException.
     */
    public static final String USER_INTERRUPT_PROPERTY = "UserInterruptProperty";
    public static final String USER_INTERRUPT_VETO_PROPERTY = "UserInterruptVetoProperty";
    
    /**
     * Returns the current state of the signal interrupt. It will be
     * respected by the interrupt checkpointer in the main logic.
     */
    public boolean isInterrupted();
    
    /**
     * Set the current state of the signal interrupt to FALSE. It will be
     * respected by the interrupt checkpointer in the main logic.
     */
    public void reset();
    
    /**
     * Is called after the action performed on the user interface to interrupt
     * the current driving business case. It will be respected by the interrupt
     * checkpointer in the main logic.
     */
    public void interruptActionPerformed();

    public void addPropertyChangeListener(final PropertyChangeListener listener);
    public void removePropertyChangeListener(final PropertyChangeListener listener);
    public void addVetoableChangeListener(final VetoableChangeListener listener);
    public void removeVetoableChangeListener(final VetoableChangeListener listener);

	
}
