package com.ixtatia.ib.updatecalculation.vp.modules;

/**
 *
 * The VpControllerResult enumeration defines the exit conditions of the VP controller.
 *
 */
public enum VpControllerResult {

    /** The process vp status.
     *
     */
    PROCESS_VP_STATUS,

    /** The failed aborted retries.
     *
     */
    FAILED_ABORTED_RETRIES,

    /** The failed ignore error.
     *
     */
    FAILED_IGNORE_ERROR,

    /** The aborted fallback.
     *
     */
    ABORTED_FALLBACK,

    /** The missing process vp status.
     *
     */
    MISSING_PROCESS_VP_STATUS,

    /** The failed execution.
     *
     */
    FAILED_EXECUTION,

    /** The do vp error.
     *
     */
    DO_VP_ERROR
}
