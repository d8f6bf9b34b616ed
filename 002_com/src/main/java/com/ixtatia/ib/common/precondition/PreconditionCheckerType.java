package com.ixtatia.ib.common.precondition;

/**
 * Kind of precondition checker
 */
enum PreconditionCheckerType {
    /**
     * Declaration order fixes ordinal() and compareTo between the two kinds.
     */
    IB,
    INDIA
}
