/*
 * Builds an IVehicleData mainly from the IntegrationFrameManager vehicle context, which load
 * fetches once and hands to each field step. A failing step leaves a placeholder such as
 * "NotFound", BRAND_NOT_DEFINED or BUSINESSUNIT_NOT_DEFINED and appends a bracketed note to
 * errorMessage instead of throwing, so callers check hasError after load. When the factory
 * supplies an optional proxy loader, that proxy provides the FIN and stands in for an unusable
 * model list. The product group comes from IProductGroupLoader, which looks up the context on its
 * own.
 */
package com.ixtatia.ib.india.util.impl.access;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.india.exception.IndiaException;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

final class IFMVehicleDataLoader implements IVehicleDataLoader {

  private static final String MISSING_VEHICLE_CONTEXT_MESSAGE = "Could not get vehicle context by IntegrationFrameManager. Vehicle context is null";
  private static final String MISSING_FIN_IN_VEHICLE_CONTEXT_MESSAGE = "Missing FIN in VehicleContext from IntegrationFrameManager.";

  /**
   * Holds the notes from the latest load only, so hasError and getErrorMessage are meaningful
   * after load has run.
   */
  private String errorMessage = "";
  private final Optional<IVehicleDataLoader> proxyLoaderForVin;
  private static final IBProtocol logger = IBProtocol.getLogger(IFMVehicleDataLoader.class);

  IFMVehicleDataLoader(final Optional<IVehicleDataLoader> loaderForVin) {
    proxyLoaderForVin = loaderForVin;
  }

  @Override
  public IVehicleData load() {

    Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE
        .getService(IntegrationFrameManagerAccess.class).getVehicleContext();

    IVehicleData vehicleData = IVehicleData.Factory.createObject();
    // Cleared on each call so that notes from an earlier load do not carry over into this result.
    errorMessage = "";

    String vin = loadVin(vehicleContext);
    logger.debug("Loaded FIN by VehicleDataLoader: " + vin);
    vehicleData.setFinLoadedFromVehicle(vin);

    String modelList = loadModelList(vehicleContext);
    vehicleData.setModelList(modelList);

    // The range is derived from the model list just loaded, so this step must follow
    // loadModelList; a "NotFound" list is passed to calculateModelRange as well.
    String modelRange = getModelRange(modelList);
    vehicleData.setModelRange(modelRange);

    ProductGroup productGroup = loadProductGroup();
    vehicleData.setProductGroup(productGroup);

    Brand brand = loadBrand(vehicleContext);
    vehicleData.setBrand(brand);

    return vehicleData;

  }

  /**
   * With a proxy present, the FIN always comes from the proxy and the vehicle context is not
   * consulted. Only the proxy's returned FIN is taken. A thrown IndiaException becomes a note here
   * and leaves the FIN as "NotFound".
   */
  private String loadVin(final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext) {
    String vin = "NotFound";
    if (proxyLoaderForVin.isPresent()) {
      IVehicleDataLoader loaderForVinPresent = proxyLoaderForVin.get();
      try {
        IVehicleData resultingVehicleData = loaderForVinPresent.load();
        vin = resultingVehicleData.getFinLoadedFromVehicle();
      } catch (IndiaException e) {
        addError(e.getMessage());
      }
    } else {
      vin = loadVinByIfm(vehicleContext);
    }

    return vin;
  }

  private String loadVinByIfm(final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext) {
    String vin = "NotFound";
    if (!vehicleContext.isPresent()) {
      addError(MISSING_VEHICLE_CONTEXT_MESSAGE);
    } else if (vehicleContext.get().getFin() == null) {
      addError(MISSING_FIN_IN_VEHICLE_CONTEXT_MESSAGE);
    } else {
      vin = vehicleContext.get().getFin();
      vin = VehicleDataHelper.Modifier.modifyVin(vin);
    }
    return vin;
  }

  /**
   * Takes the first entry of the context's model list, and an empty list leaves "NotFound". When
   * the value is empty, "NotFound" or "All models", the proxy's full load runs again to supply a
   * model list. The modifier is applied to whichever value results, but not when the context
   * itself is absent.
   */
  private String loadModelList(final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext) {
    String modelList = "NotFound";
    if (!vehicleContext.isPresent()) {
      addError(MISSING_VEHICLE_CONTEXT_MESSAGE);
    } else {
      final List<String> modelListFromVehicleContext = vehicleContext.get().getModelList();
      if (Check.isNotEmpty(modelListFromVehicleContext)) {
        modelList = modelListFromVehicleContext.get(0);
      }
      if (Strings.isNullOrEmpty(modelList) || "NotFound".equals(modelList) || "All models".equals(modelList)) {
        if (proxyLoaderForVin.isPresent()) {
          logger.warn("Using fallback proxy loader for modelList loading.");
          try {
            IVehicleData resultingVehicleData = proxyLoaderForVin.get().load();
            modelList = resultingVehicleData.getModelList();
          } catch (IndiaException e) {
            addError(e.getMessage());
          }
        } else {
          logger.warn("Would use fallback proxy loader for modelList loading - but none was given.");
        }
      }

      modelList = VehicleDataHelper.Modifier.modifyModelList(modelList);
    }
    return modelList;
  }

  private String getModelRange(final String modelList) {
    String modelRange = "NotFound";
    try {
      modelRange = VehicleDataHelper.calculateModelRange(modelList);
      modelRange = VehicleDataHelper.Modifier.modifyModelRange(modelRange);
    } catch (VehicleDataException e) {
      addError(e.getMessage());
    }
    return modelRange;
  }

  private Brand loadBrand(final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext) {
    Brand brand = Brand.BRAND_NOT_DEFINED;
    if (!vehicleContext.isPresent()) {
      addError(MISSING_VEHICLE_CONTEXT_MESSAGE);
    } else {
      String indiaBrand = vehicleContext.get().getGermanBrand();
      brand = Brand.brandForPueBrand(indiaBrand);
      brand = VehicleDataHelper.Modifier.modifyBrand(brand);
    }
    return brand;
  }

  /**
   * Any IndiaException from the product group loader, including its missing-context or
   * undefined-group message, is kept as a note, and the group stays BUSINESSUNIT_NOT_DEFINED.
   */
  private ProductGroup loadProductGroup() {
    ProductGroup productGroup = ProductGroup.BUSINESSUNIT_NOT_DEFINED;
    try {
      IProductGroupLoader productGroupLoader = IProductGroupLoader.Factory.createLoader();
      productGroup = productGroupLoader.load();
    } catch (IndiaException e) {
      addError(e.getMessage());
    }
    return productGroup;
  }

  /**
   * The first note becomes "[a]" and a second one gives "[a] - [b]", so the message lists the
   * failures in the order the steps ran.
   */
  private void addError(String error) {
    if (errorMessage.isEmpty()) {
      errorMessage = "[" + error + "]";
    } else {
      errorMessage = errorMessage + " - [" + error + "]";
    }
  }

  @Override
  public boolean hasError() {
    return !(errorMessage.isEmpty());
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

}
