package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.modules.indiapreparation.IPreparationVehicleDataValidator;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * Context class providing basic services to the indiaPreparationVehicleDataValidationPresenter
 * class.<br>
 * It can be initialized by a context builder. It contains references to: <br>
 * <ul>
 * <li>A view manager implementation</li>
 * <li>A reference to a component factory,</li>
 * <li>A reference to a text block mapper</li>
 * <li>An object holding Vin and Baumuster data</li>
 * <li>A validator for Vin and Baumuster data</li>
 * </ul>
 * The getters of the above contained object references are given access to the
 * indiaPreparationVehicleDataValidationPresenter.
 */
public class IndiaPreparationVehicleDataValidationUiContext {
  /**
   * The Vin and baumuster data of this run
   */
  private final PreparationVehicleData prepVehData;
  /**
   * The interface to the layer which manages the views an view layouts
   */
  private final IViewManager viewManager;
  /**
   * The factory which creates the GUI elements
   */
  private final ComponentFactory componentFactoy;
  /**
   * An object which maps the GUI elements to appropriate descriptive texts
   */
  private final ITextBlockMapper textBlockMapper;
  /**
   * The object which is responsible for validating baumuster and VIN data
   */
  private final IPreparationVehicleDataValidator preparationVehicleDataValidator;

  /**
   * Package-private; contexts are expected to come from
   * IndiaPreparationVehicleDataValidationUiContextBuilder. All references are stored as given,
   * with no null checks and no copies.
   */
  IndiaPreparationVehicleDataValidationUiContext(IViewManager viewManager,
      ComponentFactory componentFactoy, ITextBlockMapper textBlockMapper,
      PreparationVehicleData prepVehData,
      IPreparationVehicleDataValidator preparationVehicleDataValidator) {
    this.viewManager = viewManager;
    this.componentFactoy = componentFactoy;
    this.textBlockMapper = textBlockMapper;
    this.prepVehData = prepVehData;
    this.preparationVehicleDataValidator = preparationVehicleDataValidator;
  }

  public IViewManager getViewManager() {
    return viewManager;
  }

  /**
   * Returns the same data instance the caller passed to the builder, so edits made through the
   * view are visible to that caller.
   */
  public PreparationVehicleData getPrepVehData() {
    return prepVehData;
  }

  public ComponentFactory getComponentFactory() {
    return this.componentFactoy;
  }

  public ITextBlockMapper getTextBlockMapper() {
    return this.textBlockMapper;
  }



  /**
   * One validator per context; the presenter and its checker share this instance.
   */
  public IPreparationVehicleDataValidator getPreparationVehicleDataValidator() {
    return preparationVehicleDataValidator;
  }

}
