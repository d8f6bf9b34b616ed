/*
 * Package-private state for the copy progress display: an indeterminate flag, the bar's maximum
 * and value, and text fields for the current step, the file count, the megabyte count and the
 * bandwidth, each with a setter and a getter.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

interface ICopyToUsbProgressViewModel {

    boolean isProgressIndeterminate();

    void setProgressIndeterminate(boolean indeterminate);

    void setProgressText(String text);

    void setProgressMaximum(int maximum);

    void setProgressValue(int value);

    void setProgressFileXofY(String fileXofY);

    void setProgressXMegabyteOfY(String xMegabyteOfY);

    void setProgressBandwidth(String bandwidth);

    String getProgressText();

    int getProgressMaximum();

    int getProgressValue();

    String getProgressFileXofY();

    String getProgressXMegabyteOfY();

    String getProgressBandwidth();

}
