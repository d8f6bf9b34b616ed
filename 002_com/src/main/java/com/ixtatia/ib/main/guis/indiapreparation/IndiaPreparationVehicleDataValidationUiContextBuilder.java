package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.modules.indiapreparation.IPreparationVehicleDataValidator;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleDataValidator;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * This builder initializes and assembles a context object of type
 * {@link IndiaPreparationVehicleDataValidationUiContext} for the
 * {@link IndiaPreparationVehicleDataValidationPresenter}.
 */
public class IndiaPreparationVehicleDataValidationUiContextBuilder {
  /**
   * The interface to the layer which manages the views and view layouts
   */
  private final IViewManager viewManager;
  /**
   * The Vin and baumuster data of this run
   */
  private final PreparationVehicleData prepVehData;

  /**
   * Holds only the caller's values; services are looked up later, in build().
   */
  public IndiaPreparationVehicleDataValidationUiContextBuilder(IViewManager viewManager,
      PreparationVehicleData prepVehData) {
    this.viewManager = viewManager;
    this.prepVehData = prepVehData;
  }

  /**
   * Creates a new context object based on the view manager and the {@link PreparationVehicleData}.
   * 
   * @return the IndiaPreparationVehicleDataValidationUiContext
   */
  public IndiaPreparationVehicleDataValidationUiContext build() {
    // The registry is queried on every build call, so each context gets whatever services are
    // registered at that moment.
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
        .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    ComponentFactory componentFactory =
        ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
    // A new validator is created for each build rather than taken from the registry.
    IPreparationVehicleDataValidator preparationVehicleDataValidator =
        new PreparationVehicleDataValidator();
    // prepVehData is shared with the builder, not copied.
    IndiaPreparationVehicleDataValidationUiContext uiContext =
        new IndiaPreparationVehicleDataValidationUiContext(
        this.viewManager, componentFactory, textBlockMapper, this.prepVehData,
        preparationVehicleDataValidator);
    return uiContext;
  }


}
