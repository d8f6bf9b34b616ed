/*
 * A collection of backend error info entries. The no-arg constructor starts with an empty list,
 * and the list constructor passes its argument through Collections.nullToEmpty. Callers filter the
 * entries by type, check whether any exist, count them or iterate over them.
 */
package com.ixtatia.ib.infrastructure.backend.exception;

import com.ixtatia.ib.common.collection.Collections;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class BackendAdditionalErrorInfos implements Iterable<BackendAdditionalErrorInfo> {
    private final List<BackendAdditionalErrorInfo> additionalErrorInfo;

    public BackendAdditionalErrorInfos() {
        this.additionalErrorInfo = Collections.emptyList();
    }

    public BackendAdditionalErrorInfos(final List<BackendAdditionalErrorInfo> errorInfos) {
        this.additionalErrorInfo = Collections.nullToEmpty(errorInfos);
    }

    public List<BackendAdditionalErrorInfo> getInfoByType(final BackendAdditionalErrorInfoType type) {
        // Enum constants compare correctly by identity. The result is a new list in stored order,
        // empty when nothing matches; passing null selects entries whose type is null.
        return this.additionalErrorInfo.stream().filter(additionalInfo -> additionalInfo.getType() == type).collect(Collectors.toList());
    }

    public boolean hasAdditionalInfo() {
        return !this.additionalErrorInfo.isEmpty();
    }

    @Override
    public String toString() {
        return "BackendAdditionalErrorInfos [additionalErrorInfos=" + this.additionalErrorInfo + "]";
    }

    @Override
    public Iterator<BackendAdditionalErrorInfo> iterator() {
        // The iterator comes from the stored list itself, so whether remove() works depends on
        // that list.
        return this.additionalErrorInfo.iterator();
    }

    public int size() {
        return this.additionalErrorInfo.size();
    }
}
