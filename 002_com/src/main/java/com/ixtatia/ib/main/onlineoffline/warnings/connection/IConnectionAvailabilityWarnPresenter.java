package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.main.onlineoffline.warnings.IWarnPresenter;

/**
 * The base interface for the "Connection availability warning" presenter.
 */
public interface IConnectionAvailabilityWarnPresenter extends IWarnPresenter {

    /**
     * Next button triggered.
     */
    void doNext();

    /**
     * Back button triggered.
     */
    void doBack();
}
