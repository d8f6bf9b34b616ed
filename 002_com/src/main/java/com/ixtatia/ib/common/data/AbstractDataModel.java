/*
 * Gives every subclass one PropertyChangeSupport. Listeners register either for all properties or
 * for one named property. A subclass reports a change by calling firePropertyChange with the
 * property name and both values.
 */
package com.ixtatia.ib.common.data;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the GUI data models: listeners are told about every changed property.
 */
public abstract class AbstractDataModel {

    /**
     * Created with this model as the source, so every event names the model that changed.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * A listener registered here hears only events with this property name.
     */
    public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * A listener added for a property name is removed only through this overload, with the same
     * name.
     */
    public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Tells the listeners unless old and new value are equal and not null.
     */
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
}
