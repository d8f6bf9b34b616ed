/*
 * Five message categories; ErrorCodeMessage falls back to UNDEFINED when given none.
 */
package com.ixtatia.ib.common.errorhandling.model;

public enum ErrorCodeMessageType {
    ERROR,
    CAUSE,
    REMEDY,
    HINT,
    UNDEFINED;
}
