/*
 * Wraps the list of additional details for one backend error so callers can iterate, count or
 * filter them by kind.
 */
package com.ixtatia.ib.common.services.backend.exception;

import com.ixtatia.ib.common.collection.Collections;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class BackendAdditionalErrorInfos implements Iterable<BackendAdditionalErrorInfo> {
    private final List<BackendAdditionalErrorInfo> additionalErrorInfo;

    public BackendAdditionalErrorInfos() {
        additionalErrorInfo = Collections.emptyList();
    }

    public BackendAdditionalErrorInfos(List<BackendAdditionalErrorInfo> errorInfos) {
        // The argument goes through Collections.nullToEmpty, and the methods below use the field
        // without any null check of their own.
        additionalErrorInfo = Collections.nullToEmpty(errorInfos);
    }

    /**
     * Builds a new list on each call from the entries whose type is identical to the argument,
     * keeping list order; for example, entries INFO a, CAUSE b, INFO c give [a, c] for INFO, and a
     * null type matches only entries stored with a null type.
     */
    public List<BackendAdditionalErrorInfo> getInfoByType(BackendAdditionalErrorInfoType type) {
        return additionalErrorInfo.stream().filter(additionalInfo -> additionalInfo.getType() == type)
                .collect(Collectors.toList());
    }

    public boolean hasAdditionalInfo() {
        return !additionalErrorInfo.isEmpty();
    }

    @Override
    public String toString() {
        return "BackendAdditionalErrorInfos [additionalErrorInfos=" + additionalErrorInfo + "]";
    }

    @Override
    public Iterator<BackendAdditionalErrorInfo> iterator() {
        return additionalErrorInfo.iterator();
    }

    public int size() {
        return additionalErrorInfo.size();
    }
}
