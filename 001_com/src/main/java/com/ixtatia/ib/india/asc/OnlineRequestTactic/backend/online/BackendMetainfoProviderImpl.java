/*
 * Returns the aggregate number given to the constructor, unchanged, to MetainfoProvider callers;
 * the getter only reads the field and never throws MetainfoException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.MetainfoException;

public class BackendMetainfoProviderImpl implements MetainfoProvider {

    private String aggregateNumber;

    public BackendMetainfoProviderImpl(String aggregateNumber){
        this.aggregateNumber = aggregateNumber;
    }

    @Override
    public String getAggregateNumber() throws MetainfoException {
        return aggregateNumber;
    }
}
