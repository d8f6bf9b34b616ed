/*
 * Forwards remaining-time updates and battery warning calls straight to one flash programming
 * view. It shows or hides that view by pushing it onto, or removing it from, the view manager held
 * by the UI context, and keeps no other state.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingView;

public class FlashProgrammingPresenter implements IRemainingTimeListener, IBatteryStatusPresenter {

    private final IFlashProgrammingView view;
    private final FlashProgrammingUiContext uiContext;

    public FlashProgrammingPresenter( FlashProgrammingUiContext uiContext, IFlashProgrammingView flashProgrammingView ) {
        this.uiContext = uiContext;
        this.view = flashProgrammingView;
    }

    @Override
    public void updateRemainingTime( String remainingTime ) {
        view.updateRemainingTime( remainingTime );
    }

    public void show() {
        // show and hide act on the same view instance, so hide removes exactly what show pushed.
        uiContext.getViewManager().pushView( view );
    }

    public void hide() {
        uiContext.getViewManager().removeView( view );
    }

    @Override
    public void showBatteryStatus() {
        // Showing battery status maps to the voltage warning view; hiding it maps back to the
        // default warning view.
        view.switchToVoltageWarningView();
    }

    @Override
    public void hideBatteryStatus() {
        view.switchToDefaultWarningView();
    }

    @Override
    public void setBatteryWarningText( String text ) {
        view.setBatteryWarningText( text );
    }

    @Override
    public void showBatteryWarningText() {
        view.showBatteryWarningText();
    }

    @Override
    public void hideBatteryWarningText() {
        view.hideBatteryWarningText();
    }

}
