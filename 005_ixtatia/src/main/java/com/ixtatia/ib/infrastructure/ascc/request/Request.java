/*
 * Base for request value objects: each instance gets its own empty statistic information at
 * creation.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Base class for request value objects.
 * 
 */
public abstract class Request {
    private final StatisticInformationImpl statisticInformation;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    Request() {
        this.statisticInformation = new StatisticInformationImpl();
    }

    public BackendRequestData.StatisticInformation getStatisticInformation() {
        return statisticInformation;
    }
}
