/*
 * Drives the vehicle-data correction dialog. Document listeners copy each VIN and Baumuster edit
 * into the shared PreparationVehicleData, whose property change events come back here to set field
 * warnings and rerun the enablement checkers for the Next button. showAndWait shows the view and
 * returns the value held by guiReaction; the Next action sets that value to NEXT and then removes
 * the view.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.ui.components.enablement.ComponentEnablementHandler;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class IndiaPreparationVehicleDataValidationPresenter extends AbortSupportPresenter<IndiaPreparationGuiReaction> implements PropertyChangeListener{

	private final PreparationVehicleData data;
	private final IndiaPreparationVehicleDataValidationView view;
	private final ComponentEnablementHandler compEnabler;
	private final IIndiaViewManager viewManager;
	
	private class NextAction extends ButtonPanelAction{

		public NextAction() {
		}

		@Override
		public void buttonPressed(final ButtonPanelEvent buttonEvent) {
			doNext();
		}
		
	}
	
	public IndiaPreparationVehicleDataValidationPresenter(IIndiaViewManager viewManager,IndiaPreparationVehicleDataValidationView view, PreparationVehicleData prepVehData) {
		this.viewManager = viewManager;
		this.view = view;
		this.data = prepVehData;
		// Both checkers wrap the same data object and control only the Next button; their property
		// names must match the names that propertyChange handles.
		this.compEnabler = new ComponentEnablementHandler(view.getButtonPanel().getButton(ButtonPanelElement.NEXT));
		this.compEnabler.addPropertyChecker("propBaumuster", new PreparationVehicleDataChecker(data));
		this.compEnabler.addPropertyChecker("propVin", new PreparationVehicleDataChecker(data));
		setup();
	}

	private void setup() {
		VinDocumentListener vinListener = new VinDocumentListener(this.data);
		BaumusterDocumentListener baumusterListener = new BaumusterDocumentListener(this.data);
		view.addVinListener(vinListener);
		view.addBaumusterListener(baumusterListener);
		view.getButtonPanel().bindAction(ButtonPanelElement.NEXT, new NextAction());
		view.getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
		data.addPropertyChangeListener(this);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only propVin and propBaumuster are handled; any other property name is ignored.
		switch (evt.getPropertyName()) {
		case "propVin":
			view.setVinWarning(data.isVinInvalid());
			compEnabler.execute(evt.getPropertyName());
			break;
		case "propBaumuster":
			view.setBaumusterWarning(data.isBaumusterInvalid());
			compEnabler.execute(evt.getPropertyName());
			break;

		default:
			break;
		}
	}
		
	public IndiaPreparationGuiReaction showAndWait() throws ControlFlowException {
		viewManager.pushView(view);
		view.update(data);
		// Runs both checkers and fires both properties once, so the button state and the warnings
		// reflect the initial values even if update left the text unchanged. The old and new
		// values passed are not read by propertyChange, which uses only the property name.
		compEnabler.execute("propBaumuster");
		compEnabler.execute("propVin");
		data.firePropertyChange("propBaumuster", data, compEnabler);
		data.firePropertyChange("propVin", data, compEnabler);
		return guiReaction.get();
	}

	private void doNext() {
		guiReaction.set(IndiaPreparationGuiReaction.NEXT);
		viewManager.removeView(view);
	}
}
