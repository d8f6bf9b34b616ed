/*
 * Adapts a generated SUMS binding object to the backend request interface, with a group SCN read
 * and written straight through and a list of single SCN entries. Entries are listed as fresh
 * SingleScnTypeWrapper views, appended by unwrapping the given wrapper, and removed all at once by
 * clearSingleScns.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.SumsType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

class SumsTypeWrapper implements BackendRequestData.ISumsType {

    private final SumsType objectToWrap;

    SumsTypeWrapper(SumsType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public SumsTypeWrapper() {
        this(new SumsType());
    }

    public SumsType getSumsType() {
        return this.objectToWrap;
    }

    @Override
    public List<BackendRequestData.ISingleScnType> getSingleScns() {
        // Returns a new list on each call, so editing it does not change the stored entries,
        // though setters on its wrappers do.
        return objectToWrap.getSingleScns().stream()
                .<BackendRequestData.ISingleScnType>map(SingleScnTypeWrapper::new)
                .collect(Collectors.toList());
    }

    @Override
    public void addSingleScnType(BackendRequestData.ISingleScnType val) {
        // The argument must be a SingleScnTypeWrapper, otherwise the cast throws
        // ClassCastException. The same entry added twice appears twice.
        objectToWrap.getSingleScns().add(((SingleScnTypeWrapper) val).getSingleScnType());
    }

    @Override
    public String getGroupScn() {
        return objectToWrap.getGroupScn();
    }

    @Override
    public void setGroupScn(String val) {
        objectToWrap.setGroupScn(val);
    }

    @Override
    public void clearSingleScns() {
        objectToWrap.getSingleScns().clear();
    }

}
