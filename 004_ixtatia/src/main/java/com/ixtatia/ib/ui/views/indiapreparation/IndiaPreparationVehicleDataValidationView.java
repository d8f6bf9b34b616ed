/*
 * Wraps the VIN and Baumuster form panel in a DefaultPanelView and exposes it through
 * IIndiaPreparationVehicleDataValidationView. Data, focus and warning calls go straight to the
 * content panel. Observers are wrapped in document listeners before they are attached, and the
 * Next action and the button's state are kept on the inherited button panel.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class IndiaPreparationVehicleDataValidationView extends DefaultPanelView implements IIndiaPreparationVehicleDataValidationView {
	private static final long serialVersionUID = -4408757358969677689L;
	private final IndiaPreparationVehicleDataValidationContentPanel contentPanel;

	public IndiaPreparationVehicleDataValidationView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, true);
		// The component name set here is the same string that getViewName returns.
		setName("Vehicle Data Prepaparation View");
		
		contentPanel = new IndiaPreparationVehicleDataValidationContentPanel(componentFactory, textBlockMapper);
		contentPanel.setName("IndiaPreparationVehicleDataValidationView");
		setContentPanel(contentPanel);
	}

	@Override
	public void update(IPreparationVehicleData preparationVehicleData) {
		contentPanel.update(preparationVehicleData);
	}

	@Override
	public void setFocusToFinInput() {
		contentPanel.setFocusToFinInput();
	}

	@Override
	public void cleanUp() {

	}

	@Override
	public String getViewName() {
		return "Vehicle Data Prepaparation View";
	}

	@Override
	public boolean saveScreenAsScreenshot() {
		return true;
	}

	@Override
	public void addVinListener(IVinObserver vinObserver) {
		// Each call wraps the observer in a new listener and attaches it, so registering the same
		// observer twice sends it every VIN edit twice; addBaumusterListener works the same way.
		VinDocumentListener vinListener = new VinDocumentListener(vinObserver);
		contentPanel.addVinListener(vinListener);

	}

	@Override
	public void addBaumusterListener(IBaumusterObserver baumusterObserver) {
		BaumusterDocumentListener baumusterListener = new BaumusterDocumentListener(baumusterObserver);
		contentPanel.addBaumusterListener(baumusterListener);		
	}

	@Override
	public void setVinWarning(boolean warningVisible) {
		contentPanel.setVinWarning(warningVisible);	
	}

	@Override
	public void setBaumusterWarning(boolean warningVisible) {
		contentPanel.setBaumusterWarning(warningVisible);	
	}

	@Override
	public void bindNextAction(ButtonPanelAction nextAction) {
		// The Next button's action and its enabled and visible state are handled by the inherited
		// button panel, keyed by ButtonPanelElement.NEXT.
		getButtonPanel().bindAction(ButtonPanelElement.NEXT, nextAction);
	}
	
	@Override
	public void setNextButtonEnabledAndVisible(boolean enableAndVisible) {
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, enableAndVisible);
	}	
}
