/*
 * Operations a battery status updater calls to switch views and to set, show or hide warning text.
 */
package com.ixtatia.ib.flash.guis;

public interface IBatteryStatusPresenter {

    void showBatteryStatus();

    void hideBatteryStatus();

    void setBatteryWarningText( String text );

    void showBatteryWarningText();

    void hideBatteryWarningText();

}
