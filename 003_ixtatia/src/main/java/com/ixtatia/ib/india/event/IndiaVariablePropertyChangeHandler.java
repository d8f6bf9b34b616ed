/*
 * Keeps a cached copy of the value of each registered variable atom and refreshes it from property
 * change events. findAtomAndAddListener looks up a VariableAtom for a file and node. It stores one
 * PropertyVariableData under two keys, the atom and the absolute URL string of file and node, and
 * subscribes to the atom's value property. propertyChange finds the data by atom and overwrites
 * its value, while getValue, setValue and atomHasAListener find the same data by URL. reset
 * unsubscribes from each registered atom and empties both maps.
 */
package com.ixtatia.ib.india.event;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.LogLevel;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.AbsoluteUrlBuilder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.VariableAtom;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * @see GrAtom
 */
public enum IndiaVariablePropertyChangeHandler implements PropertyChangeListener {

    /**
     * This is the sole instance, so every registration and lookup in the program shares these two
     * maps.
     */
    INSTANCE;

    private static final IBProtocol logger;

    private final Map<GrAtom, PropertyVariableData> atomPropertyVariableDataMap;
    /**
     * Keyed by the absolute URL string from buildkey, this map holds the same data objects as the
     * atom-keyed map. A value set through one key is therefore visible through the other.
     */
    private final Map<String, PropertyVariableData> shadowMap;

    static {
        logger = IBProtocol.getLogger(IndiaVariablePropertyChangeHandler.class);
    }

    private IndiaVariablePropertyChangeHandler() {
        atomPropertyVariableDataMap = new HashMap<>();
        shadowMap = new HashMap<>();
    }

    public boolean atomHasAListener(final IndiaFilepathProvider indiaFile, final IndiaElement node) {
        final String key = buildkey(indiaFile, node);
        return shadowMap.containsKey(key);
    }

    /**
     * Returns the cached value that is kept up to date via {@link PropertyChangeEvent}; the atom itself is not re-read.
     */
    public Optional<Object> getValue(final IndiaFilepathProvider indiaFile, final IndiaElement node) {
        final String key = buildkey(indiaFile, node);
        // The entry is dereferenced directly, so this expects findAtomAndAddListener to have
        // registered this file and node first. A cached null value gives an empty Optional.
        return Optional.ofNullable(shadowMap.get(key).getValue());
    }

    public void setValue(final IndiaFilepathProvider indiaFile, final IndiaElement node, final Object valueToWrite) {
        final String key = buildkey(indiaFile, node);
        final PropertyVariableData propertyVariableData = shadowMap.get(key);
        // An unregistered file and node is ignored. Only the cache changes; the atom itself is not
        // written.
        if (propertyVariableData != null) {
            propertyVariableData.setValue(valueToWrite);
        }
    }

    public void findAtomAndAddListener(final IndiaFilepathProvider ecuFilepathProvider, final IndiaElement node,
            final String diogenesName, final LogLevel logLevel) throws IndiaAccessException {

        final AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
        // A null result from the lookup becomes an empty Optional and takes the skip branch below.
        final Optional<VariableAtom> optVariableAtom = getVariableAtom(ecuFilepathProvider, node, accessOptions);

        if (optVariableAtom.isPresent()) {
            final VariableAtom variableAtom = optVariableAtom.get();
            final PropertyVariableData data = new PropertyVariableData(diogenesName, logLevel, variableAtom);
            // Both maps receive the same data object, which captured the atom's current value, so
            // getValue works before any event arrives. A second call for the same node replaces
            // both entries and adds the listener once more.
            atomPropertyVariableDataMap.put((GrAtom) variableAtom, data);

            final String key = buildkey(ecuFilepathProvider, node);
            shadowMap.put(key, data);
            addAtomPropertyVariableListener(variableAtom, diogenesName);
        } else {
            // missing or non-variable atoms are skipped
            logger.debug(diogenesName, "Node is not of type VariableAtom; therefore irrelevant. node=" + node);
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        final Object source = event.getSource();
        // Events whose source is not an atom are logged and dropped before any map access.
        if (source == null || !(source instanceof GrAtom)) {
            logger.warn("Object " + source + " is not of type GrAtom!");
            return;
        }

        // Unchanged values return before the map lookup, so events carrying equal values leave
        // both the cache and the log untouched.
        final boolean isValueChanged = isValueChanged(event);
        if (!isValueChanged) {
            return;
        }

        final GrAtom grAtom = (GrAtom) source;
        if (!atomPropertyVariableDataMap.containsKey(grAtom)) {
            logger.debug("GrAtom-Object with ID = " + grAtom.getIdentifier()
                    + " not found in property variable map!");
            return;
        }

        final String propertyName = event.getPropertyName();
        // Only the value property updates the cache, and the comparison ignores case, so VALUE
        // also matches.
        if ("value".equalsIgnoreCase(propertyName)) {
            final PropertyVariableData data = atomPropertyVariableDataMap.get(grAtom);
            data.setValue(event.getNewValue());
            logPropertyChange(event, grAtom, data);
        }
    }

    public void reset() {
        // Each atom is unsubscribed before the maps are cleared; clearing first would leave this
        // listener attached to atoms that are no longer tracked.
        final Set<GrAtom> keys = atomPropertyVariableDataMap.keySet();
        final Iterator<GrAtom> iter = keys.iterator();
        GrAtom grAtom = null;
        while (iter.hasNext()) {
            grAtom = iter.next();
            grAtom.removePropertyChangeListener(this);
        }

        atomPropertyVariableDataMap.clear();
        shadowMap.clear();
    }

    private void addAtomPropertyVariableListener(final VariableAtom variableAtom,
            final String diogenesName) {
        variableAtom.addPropertyChangeListener("value", this);
        logger.debug("Variable added for observing " 
                + "- DiogenesName: " + diogenesName
                + ", VariableIdentifier: " + variableAtom.getIdentifier()
                + ", InitValue: '" + variableAtom.getValue() + "' (URL: '" + variableAtom.getUrlString() + "')");
    }

    private Optional<VariableAtom> getVariableAtom(
            final IndiaFilepathProvider ecuFilepathProvider,
            final IndiaElement node, final AccessOptions accessOptions) throws IndiaAccessException {

        final VariableAtom variableAtom = IndiaAccessWithAbsolutePath.getAtom(ecuFilepathProvider, node,
                VariableAtom.class, accessOptions);
        // A null atom from the access call becomes an empty Optional, while an
        // IndiaAccessException from that call propagates to the caller of findAtomAndAddListener.
        return Optional.ofNullable(variableAtom);
    }

    /**
     * Checks if old value and new value are not equal.
     * Note about handling NULL-values:
     * <table><tr><td>Old Value</td><td>New Value</td><td>Changed?</td></tr>
     * <tr><td>NULL</td><td>NULL</td><td>false</td></tr>
     * <tr><td>NULL</td><td>not NULL</td><td>true</td></tr>
     * <tr><td>not NULL</td><td>NULL</td><td>true</td></tr></table>
     *
     * @return true: value changed; false: no change
     */
    private boolean isValueChanged(final PropertyChangeEvent event) {
        final Object oldValue = event.getOldValue();
        final Object newValue = event.getNewValue();
        if (oldValue == null) {
            if (newValue == null) {
                return false; // no change from NULL to NULL
            } else {
                return true; // change from NULL to something non-NULL
            }
        } else {
            // Note that equals can handle newValue NULL:
            return !oldValue.equals(newValue);
        }
    }

    private void logPropertyChange(final PropertyChangeEvent event,
            final GrAtom grAtom, final PropertyVariableData data) {
        final String diogenesName = data.getDiogenesName();
        final LogLevel logLevel = data.getLogLevel();
        // The level stored at registration is used, so each variable can log its changes at its
        // own level.
        logger.log(logLevel, "Variable changed its value "
                + "- DiogenesName: " + diogenesName
                + ", VariableIdentifier: " + grAtom.getIdentifier()
                + ", PropertyName: " + event.getPropertyName()
                + ", OldValue: '" + event.getOldValue()
                + "', NewValue: '" + event.getNewValue()
                + "', URL: " + grAtom.getUrlString());
    }

    private static String buildkey(final IndiaFilepathProvider indiaFile, final IndiaElement node) {
        // Registration and every lookup build the key the same way, so a lookup matches only when
        // its file and node yield the same absolute URL.
        return new AbsoluteUrlBuilder(indiaFile, node).build();
    }
}
