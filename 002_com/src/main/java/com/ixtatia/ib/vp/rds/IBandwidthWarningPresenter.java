/*
 * Contract for a bandwidth warning display: set its text and visibility, check whether it holds a
 * warning, and read or set its colors.
 */
package com.ixtatia.ib.vp.rds;

import java.awt.Color;

/**
 * Interface for bandwidth warning messages.
 */
public interface IBandwidthWarningPresenter {

    boolean isBandwidthWarningEmpty();

    void setBandwidthWarningText(String warningText);

    void setBandwidthWarningVisible(boolean visible);

    Color getBandwidthWarningColor();

    void setWarningColors(Color backgroundColor);

}
