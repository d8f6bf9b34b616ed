package com.ixtatia.ib.infrastructure.backend.exception;

/**
 * This enum defines the different types of the backend's additional error info.<br>
 * <br>
 *
 * @see BackendAdditionalErrorInfo - the according container class representing a complete error info object
 *
 */
public enum BackendAdditionalErrorInfoType {
    /**
     * getInfoByType compares these with ==, which is reliable because each enum constant is a
     * single instance.
     */
    INFO, CAUSE, REMEDY
}
