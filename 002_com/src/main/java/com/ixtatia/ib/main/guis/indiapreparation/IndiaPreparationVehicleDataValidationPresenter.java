package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.modules.indiapreparation.IPreparationVehicleDataValidator;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.ui.views.indiapreparation.IIndiaPreparationVehicleDataValidationView;
import com.ixtatia.ib.ui.views.indiapreparation.IndiaPreparationGuiReaction;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Presenter to check the VIN and the baumuster input.<br>
 *
 * <p>The next button is only enabled if both values are valid.<br>
 */
public class IndiaPreparationVehicleDataValidationPresenter
    extends AbortSupportPresenter<IndiaPreparationGuiReaction>
    implements PropertyChangeListener, IIndiaPreparationVehicleDataValidationPresenter {


  /**
   * The data of the VIN and the base type
   */
  private final PreparationVehicleData data;
  /**
   * The graphical user interface of this presenter
   */
  private final IIndiaPreparationVehicleDataValidationView view;
  /**
   * This handler enables the next action when the input fields Vin and the base type have been
   * checked successfully.
   */
  private final ActionEnablementHandler compEnabler;

  /**
   * The interface to the layer which manages the views and view layouts
   */
  private final IViewManager viewManager;

  /**
   * A object of the class, which is specialized in a check of {@link PreparationVehicleData}
   */
  private final PreparationVehicleDataChecker checker;

  /**
   * The object which is responsible for validating baumuster and VIN data
   */
  private final IPreparationVehicleDataValidator dataValidator;



  /**
   * Wiring order matters: the view writes its edits into data, and data then notifies the
   * enablement handler before this presenter.
   */
  public IndiaPreparationVehicleDataValidationPresenter(
      IndiaPreparationVehicleDataValidationUiContext uiContext,
      IIndiaPreparationVehicleDataValidationView view) {
    this.dataValidator = uiContext.getPreparationVehicleDataValidator();
    this.viewManager = uiContext.getViewManager();
    this.view = view;
    this.data = uiContext.getPrepVehData();

    IndiaPreparationVehicleDataValidationViewNextAction nextAction =
        new IndiaPreparationVehicleDataValidationViewNextAction(this);
    this.view.bindNextAction(nextAction);
    // The button starts shown and enabled; the checker run at the end of this constructor then
    // judges the initial data.
    this.view.setNextButtonEnabledAndVisible(true);
    this.compEnabler = new ActionEnablementHandler(nextAction);

    this.checker = new PreparationVehicleDataChecker(dataValidator, data);
    // Both property names map to the same checker, which validates the VIN and the baumuster
    // together, so a change to either re-checks both.
    this.compEnabler.addPropertyChecker("propBaumuster", this.checker);
    this.compEnabler.addPropertyChecker("propVin", this.checker);
    // View input is stored in data, whose property events drive the warnings below and the next
    // button.
    this.view.addVinListener(data);
    this.view.addBaumusterListener(data);
    this.data.addPropertyChangeListener(this.compEnabler);
    this.data.addPropertyChangeListener(this);
    // Evaluates once for the initial data, because no property change has been fired yet.
    this.compEnabler.executeChecker(Lists.<IRuleChecker>newArrayList(checker));

  }


  /**
   * Update the ui if the Vin or baumuster have changed
   * 
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Only the warning of the changed field is refreshed; unknown property names are ignored.
    switch (evt.getPropertyName()) {
      case "propVin":
        boolean isVinValid = this.dataValidator.validateVin(this.data.getVin());
        this.view.setVinWarning(!isVinValid);
        break;

      case "propBaumuster":
        boolean isBaumusterValid = this.dataValidator.validateBaumuster(this.data.getBaumuster());
        this.view.setBaumusterWarning(!isBaumusterValid);
        break;

      default:
        break;
    }
  }

  @Override
  public void show() {
    // Showing fires no property events, so both warnings and the checker are refreshed here from
    // the current data.
    this.viewManager.pushView(this.view);
    this.view.update(this.data);
    this.view.setVinWarning(!this.dataValidator.validateVin(this.data.getVin()));
    this.view.setBaumusterWarning(!this.dataValidator.validateBaumuster(this.data.getBaumuster()));
    this.compEnabler.executeChecker(Lists.<IRuleChecker>newArrayList(this.checker));
    this.view.setFocusToFinInput();
  }

  @Override
  public IndiaPreparationGuiReaction getReaction() throws ControlFlowException {
    try {
      return this.guiReaction.get();
    } finally {
      // Runs even when get throws ControlFlowException, so the view never stays pushed after this
      // call.
      this.viewManager.removeView(this.view);
    }
  }

  @Override
  public void doNext() {
    // Only records NEXT; getReaction hands it to the caller.
    this.guiReaction.set(IndiaPreparationGuiReaction.NEXT);
  }

}
