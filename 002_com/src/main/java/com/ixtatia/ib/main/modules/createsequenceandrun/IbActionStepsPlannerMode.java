package com.ixtatia.ib.main.modules.createsequenceandrun;

/**
 * Chosen once in CreateSequenceAndRunModuleContextBuilder; only MBOS_UPDATE_VIA_VUM switches
 * planning to VUM.
 */
public enum IbActionStepsPlannerMode {
    /**
     * Standard planning, used when the update is not an MBOS update or no debug ini is available.
     */
    STANDARD_UPDATE,

    /**
     * MBOS update planned with the standard planning.
     */
    MBOS_UPDATE_VIA_STANDARD,

    /**
     * MBOS update where the VUM transfer is enabled in the debug ini; the steps are planned for VUM mode.
     */
    MBOS_UPDATE_VIA_VUM
}
