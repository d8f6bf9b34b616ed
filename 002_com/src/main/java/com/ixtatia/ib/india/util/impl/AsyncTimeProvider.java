/*
 * Converts a time quantity to milliseconds by loading it into the nucleus of a throwaway delay
 * tactic and reading the tactic's millisecond value back; the tactic is never run.
 */
package com.ixtatia.ib.india.util.impl;

import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.timer.DelayTactic;
import com.teradyne.ds.gradex.tactic.timer.DelayTacticNucleus;

class AsyncTimeProvider {
    long convertTimeQuantityToMillis(QuantityValueObject quantityIndiaSide) {
        DelayTactic helperTactic = new DelayTactic();
        // The cast expects a new DelayTactic's nucleus to be a DelayTacticNucleus.
        DelayTacticNucleus nucleus = (DelayTacticNucleus) helperTactic.getNucleus();
        nucleus.setQuantityTime(quantityIndiaSide);
        return helperTactic.getTimeMillis();
    }
}
