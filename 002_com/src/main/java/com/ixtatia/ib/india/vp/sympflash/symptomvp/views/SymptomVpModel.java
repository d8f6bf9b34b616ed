package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The model for the {@link SymptomVpView}
 *
 */
public class SymptomVpModel {
    /**
     * Events are fired with this model as their source.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private SymptomVpState state;
    private SussSymptomResult result;

    /**
     * @param state the initial state
     * @param result the initial symptom result
     */
    public SymptomVpModel(final SymptomVpState state, SussSymptomResult result) {
        this.state = state;
        this.result = result;
    }

    /**
     * Adding listeners is package-private, while removing them is public.
     */
    void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * @param symptomVpServiceState the new {@link SymptomVpState}
     */
    public void setState(final SymptomVpState symptomVpServiceState) {
        // The old value is captured before assignment so listeners receive both values.
        SymptomVpState oldValue = state;
        state = symptomVpServiceState;
        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
        pcs.firePropertyChange("state", oldValue, state);
    }

    /**
     * @param sussSymptomResult the new symptom result
     */
    public void setResult(final SussSymptomResult sussSymptomResult) {
        SussSymptomResult oldValue = result;
        result = sussSymptomResult;
        pcs.firePropertyChange("result", oldValue, result);
    }

    /** @return the currently set symptom result */
    public SussSymptomResult getResult() {
        return result;
    }

    /**
     * @return the current state
     */
    public SymptomVpState getState() {
        return state;
    }
}
