package com.ixtatia.ib.common.precondition;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Group of preconditions
 */
public enum PreconditionGroup {

    /** PRE SCN precondition group **/
    PRE_SCN(Precondition.BATTERY_VOLTAGE, Precondition.ENGINE_STATE,
                    Precondition.HV_CHARGER_STATE, Precondition.PT_READY_STATE),

    /** PRE FLASH precondition group **/
    PRE_FLASH(Precondition.BATTERY_VOLTAGE, Precondition.ENGINE_STATE,
                    Precondition.WIPER_STATE, Precondition.HV_CHARGER_STATE, 
                    Precondition.PT_READY_STATE),

    /** PRE ACTION STEPS precondition group **/
    PRE_ACTION_STEPS(Precondition.CONNECTION_TYPE, Precondition.BATTERY_VOLTAGE, Precondition.ENGINE_STATE,
                    Precondition.WIPER_STATE, Precondition.HV_CHARGER_STATE, Precondition.PT_READY_STATE,
                    Precondition.OTA_UPDATE_STATE, Precondition.CHARGER_12V_CONNECTION_STATE);

    /** preconditions of the group */
    private final List<Precondition> preconditions;

    /**
     * Creates a new Precondition Group
     * @param conditions the preconditions of the group
     */
    private PreconditionGroup(Precondition... conditions) {
        // The varargs are copied into a mutable list that keeps the declared order, duplicates
        // included.
        this.preconditions = Lists.newArrayList(conditions);
    }

    /**
     * @return the preconditions of the group
     */
    public List<Precondition> getPreconditions() {
        // Returns the list shared by this enum constant. A caller's change affects every later use
        // of the group in the running JVM.
        return preconditions;
    }

}
