/*
 * Contract for the VIN and Baumuster entry screen: fill the fields from data, focus the VIN field,
 * register observers, set a warning per field, and bind and show the Next button.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

public interface IIndiaPreparationVehicleDataValidationView extends IView {

	void update(IPreparationVehicleData preparationVehicleData);
	void setFocusToFinInput();
	void addVinListener(IVinObserver vinObserver);
	void addBaumusterListener(IBaumusterObserver baumusterObserver);
	void setVinWarning(boolean warningVisible);
	void setBaumusterWarning(boolean warningVisible);
	void bindNextAction(ButtonPanelAction nextAction);
	void setNextButtonEnabledAndVisible(boolean enableAndVisible);
}
