/*
 * Three reaction values; a new ErrorCodeWorkflow starts with UNDEFINED.
 */
package com.ixtatia.ib.common.errorhandling.model;

public enum ApplicationReactionType {
    CANCEL,
    CONTINUE,
    UNDEFINED;
}
