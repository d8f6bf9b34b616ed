/*
 * Attaches and detaches property-change listeners on the string variable atom that an IndiaString
 * node resolves to, looking the atom up through IndiaAccessWithAbsolutePath with default access
 * options on every call.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.PropertyChangeListener;

public final class IndiaListenerUtil {

    private IndiaListenerUtil() {}

    public static void addStringVarListener(PropertyChangeListener listener, IndiaFilepathProvider indiaFilepathProvider,
                                            IndiaString node) throws IndiaAccessException {
        // If this lookup throws, the method exits before any listener is attached.
        StringVariableAtom atom = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, 
                node, StringVariableAtom.class, AccessOptions.DEFAULT);
        atom.addPropertyChangeListener(listener);
    }
    
    public static void removeStringVarListener(PropertyChangeListener listener, IndiaFilepathProvider indiaFilepathProvider,
                                               IndiaString node) throws IndiaAccessException {
        // The atom is looked up again here rather than cached, so pass the same provider and node
        // used when adding, so the listener is removed from the atom it was registered on.
        StringVariableAtom atom = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, 
                node, StringVariableAtom.class, AccessOptions.DEFAULT);
        atom.removePropertyChangeListener(listener);
    }

}
