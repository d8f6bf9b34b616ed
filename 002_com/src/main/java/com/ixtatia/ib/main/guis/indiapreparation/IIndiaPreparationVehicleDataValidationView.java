/*
 * Declares the validation view for a vehicle's VIN and Baumuster. It covers filling the fields
 * from PreparationVehicleData, focusing the VIN input, registering document listeners, flagging
 * each field with a warning, and binding and showing the next action.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

import javax.swing.event.DocumentListener;

public interface IIndiaPreparationVehicleDataValidationView extends IView {

  public void update(PreparationVehicleData data);

  public void setFocusToFinInput();

  public void addVinListener(DocumentListener vinListener);

  public void addBaumusterListener(DocumentListener baumusterListener);

  public void setVinWarning(boolean warningVisible);

  public void setBaumusterWarning(boolean warningVisible);

  public void bindNextAction(ButtonPanelAction nextAction);

  public void setNextButtonEnabledAndVisible(boolean b);
}
