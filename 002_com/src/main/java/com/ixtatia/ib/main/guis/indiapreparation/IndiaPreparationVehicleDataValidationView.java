/*
 * Supplies the vehicle-data validation screen as a DefaultPanelView with an
 * IndiaPreparationVehicleDataValidationContentPanel as its content. Field updates, focus, warnings
 * and document listeners are passed straight to that panel. The next button is bound and shown
 * through the inherited button panel under ButtonPanelElement.NEXT.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.event.DocumentListener;

public class IndiaPreparationVehicleDataValidationView extends DefaultPanelView
        implements IIndiaPreparationVehicleDataValidationView {

    private static final long serialVersionUID = -4408757358969677689L;

    /**
     * Created once in the constructor and installed with setContentPanel; all field-related calls
     * go to this instance.
     */
    private final IndiaPreparationVehicleDataValidationContentPanel contentPanel;

    public IndiaPreparationVehicleDataValidationView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper, true);

        // The same text that getViewName returns.
        setName("Vehicle Data Prepaparation View");

        contentPanel = new IndiaPreparationVehicleDataValidationContentPanel(componentFactory, textBlockMapper);
        contentPanel.setName("IndiaPreparationVehicleDataValidationView");

        setContentPanel(contentPanel);
    }

    @Override
    public void update(PreparationVehicleData data) {
        contentPanel.update(data);
    }

    @Override
    public void setFocusToFinInput() {
        contentPanel.setFocusToFinInput();
    }

    /**
     * Does nothing; the view keeps only the content panel reference.
     */
    @Override
    public void cleanUp() {

    }

    @Override
    public String getViewName() {
        return "Vehicle Data Prepaparation View";
    }

    /**
     * Returns true unconditionally.
     */
    public boolean saveScreenAsScreenshot() {
        return true;
    }

    @Override
    public void addVinListener(DocumentListener vinListener) {
        contentPanel.addVinListener(vinListener);
    }

    @Override
    public void addBaumusterListener(DocumentListener baumusterListener) {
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
        getButtonPanel().bindAction(ButtonPanelElement.NEXT, nextAction);
    }

    /**
     * One flag drives both the enabled state and the visibility of the NEXT button.
     */
    @Override
    public void setNextButtonEnabledAndVisible(boolean enableAndVisible) {
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, enableAndVisible);
    }

}
