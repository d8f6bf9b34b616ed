package com.ixtatia.ib.common.util.ecu;

/**
 * Thrown by checkAuthoredEcu when at least one error result was collected.
 */
class IbAuthoringContentCheckerException extends Exception {

    private static final long serialVersionUID = -3004006250651189547L;

    /**
     * Exception used, if problems in ecu authoring have been detected. The message describes
     * these problems as HTML.
     *
     */
    IbAuthoringContentCheckerException(String message) {
        super(message);
    }
}
