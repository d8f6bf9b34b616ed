/*
 * The kinds an additional backend error detail can have; BackendAdditionalErrorInfos filters its
 * entries by these values.
 */
package com.ixtatia.ib.common.services.backend.exception;

public enum BackendAdditionalErrorInfoType {
    INFO, CAUSE, REMEDY
}
