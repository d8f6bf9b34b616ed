/*
 * Package-private callback type with one no-argument method, processFinished.
 */
package com.ixtatia.ib.india.error;

interface IFinishedListener {

    void processFinished();
}
