package com.ixtatia.ib.india.util.edgecase;

import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.timer.DelayTactic;
import com.teradyne.ds.gradex.tactic.timer.DelayTacticNucleus;

/**
 * This class reads the Stop/Start Comm Delay of an ECU.
 */
public final class StopStartCommDelayReader {

    /**
     * Prevents instantiation.
     */
    private StopStartCommDelayReader() {
    }

    /**
     * Read the waiting time after stopping or starting comm for the ECU.
     *
     * @param ecuFilepathProvider The filepath provider for this ECU.
     * @return waiting time in milliseconds
     * @throws IndiaAccessException if the atom cannot be accessed
     */
    public static long get(IndiaFilepathProvider ecuFilepathProvider) throws IndiaAccessException {

        QuantityValueObject quantity = IndiaAccessWithAbsolutePath.getAtom(
                ecuFilepathProvider,
                IndiaNode.DELAY_STOP_START_COMM,
                QuantityValueObject.class,
                AccessOptions.ENABLED_REQUIRED);

        // The tactic is never executed here. It only converts the quantity to milliseconds. The
        // cast throws ClassCastException if its nucleus is not a DelayTacticNucleus.
        DelayTactic tactic = new DelayTactic();
        ((DelayTacticNucleus) tactic.getNucleus()).setQuantityTime(quantity);
        return tactic.getTimeMillis();
    }
}
