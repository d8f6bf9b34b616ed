/*
 * Tells the search progress view whether a USB drive is available.
 */
package com.ixtatia.ib.ui.views.progress.search;

public interface IProgressSearchModel {

  boolean isUsbDriveAvailable();
}
