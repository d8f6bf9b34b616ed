package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

/**
 * Result of {@link CompareTargetStateWithCurrentStateModuleBase}, declares a compare result by Enum OK and NOK.
 *
 */
public enum CompareResult {
    /** Entry is OK */
    OK, 
    /** Entry is NOK */
    NOK
}
