/*
 * Lets code query and update a bandwidth warning's text, visibility and colors in a view.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.awt.Color;

public interface IBandwidthWarningPresenter {
    boolean isBandwidthWarningEmpty();

    void setBandwidthWarningText(String txt);

    void setBandwidthWarningVisible(boolean visible);

    Color getBandwidthWarningColor();

    void setWarningColors(Color backColor);
}
