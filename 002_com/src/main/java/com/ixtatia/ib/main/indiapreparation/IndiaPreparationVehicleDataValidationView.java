/*
 * Places the correction content panel in a DefaultPanelView and forwards data updates,
 * document-listener registration and warning flags to it unchanged.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;

import javax.swing.event.DocumentListener;

public class IndiaPreparationVehicleDataValidationView extends DefaultPanelView{

	private static final long serialVersionUID = -4408757358969677689L;
	private final IndiaPreparationVehicleDataValidationContentPanel contentPanel;
	
	public IndiaPreparationVehicleDataValidationView() {
		super(true);
		// getViewName returns this same text.
		this.setName("Vehicle Data Prepaparation View");
		this.contentPanel = new IndiaPreparationVehicleDataValidationContentPanel();
		this.contentPanel.setName("IndiaPreparationVehicleDataValidationView");
		this.setContentPanel(contentPanel);
	}
	
	/**
	 * Updates the view based on given<br>
	 * vehicle data.
	 * 
	 * @param data
	 * 
	 */
	public void update(PreparationVehicleData data) {
		this.contentPanel.update(data);
	}
	
	@Override
	public void cleanUp() {
		//no clean up
	}

	@Override
	public String getViewName() {
		return "Vehicle Data Prepaparation View";
	}

	@Override
	public boolean saveScreenAsScreenshot() {
		return true;
	}

	public void addVinListener(DocumentListener vinListener) {
		this.contentPanel.addVinListener(vinListener);
	}

	public void addBaumusterListener(DocumentListener baumusterListener) {
		this.contentPanel.addBaumusterListener(baumusterListener);
	}

	public void setVinWarning(boolean b) {
		this.contentPanel.setVinWarning(b);
	}

	public void setBaumusterWarning(boolean b) {
		this.contentPanel.setBaumusterWarning(b);
	}

}
