/*
 * Callback for RDS progress events, for showing or removing a progress view, and for cancelling.
 */
package com.ixtatia.ib.vp.rds;

interface RdsProgressListener {

    void rdsProcessEvent(Progress progress);

    void showProgressView();

    void removeProgressView();

    void cancel();
}
