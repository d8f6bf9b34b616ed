package com.ixtatia.ib.updatecalculation.vp.sympflash;

/**
 * Use this listener, if you are interested in the state
 * of the {@link SymptomVp} instance, that is used to process
 * the {@link com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom}.
 */
public interface SymptomVpListener {
    /**
     * If the SymptomVp state changes the listener
     * is informed with the new state.
     *
     * @param state the new state of the SymptomVp instance.
     */
    void notifyStateChanged(SymptomVpState state);
}
