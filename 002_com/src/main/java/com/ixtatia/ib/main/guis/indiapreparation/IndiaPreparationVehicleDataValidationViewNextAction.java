package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Implementation of the ButtonPanelAction to notify the vehicle data validation presenter of a
 * next button press.
 */
class IndiaPreparationVehicleDataValidationViewNextAction extends ButtonPanelAction {

  /**
   * The presenter of the Vin input screen
   */
  private final IIndiaPreparationVehicleDataValidationPresenter presenter;

  /**
   * Sets the presenter
   *
   * @param presenter The presenter of the Vin input screen.
   */
  IndiaPreparationVehicleDataValidationViewNextAction(
      IIndiaPreparationVehicleDataValidationPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * If the next button is clicked the presenter is notified.
   *
   * {@inheritDoc}
   */
  @Override
  public void buttonPressed(ButtonPanelEvent buttonEvent) {
    // Only records the NEXT reaction; whether the button can be pressed is controlled by the
    // ActionEnablementHandler that receives this action.
    this.presenter.doNext();
  }

}
