/*
 * Callback told when a flash job's status has been updated.
 */
package com.ixtatia.ib.flash.util;

public interface IProgressListener {

    void notifyUpdateFlashJobStatus();
}
