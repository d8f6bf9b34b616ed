package com.ixtatia.ib.ui.action;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Help class for binding actions to specific keys on a component.
 */
public final class ComponentActionKeyBinding {

    /**
     * Hidden default constructor. 
     */
    private ComponentActionKeyBinding() {
//    	Hidden default constructor. 
    }

    /**
     * This method will associate the provided actions with specific keyboard commands (using 
     * the key-code of each action).
     * 
     * @param  comp      The component on which the actions should be bound
     * @param  condition The condition to be used for the binding
     * @param  actions   An arbitrary number of actions. All of these actions must not be <code>null</code> and must 
     * implement the key values <code>Action.ACTION_COMMAND_KEY and Action.ACCELERATOR_KEY</code>
     */
    public static void configureKeyBindings(JComponent comp, int condition, Action...actions) {
        // A null action, or a null actions array, throws a NullPointerException here.
        for (Action action : actions) {
            // The accelerator must be a KeyStroke. Any other type throws a ClassCastException
            // before either map is changed for that action.
            comp.getInputMap(condition).put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), 
                                             action.getValue(Action.ACTION_COMMAND_KEY));
            // The command key links the input map entry to the action map entry. If two actions
            // share a command key, the later one wins and both keystrokes fire it.
            comp.getActionMap().put(action.getValue(Action.ACTION_COMMAND_KEY), action);
        }
    }       
}
