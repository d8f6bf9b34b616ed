/*
 * Builds an IVehicleData whose FIN and model list are read from the central tool access and whose
 * model range is derived from that list. Brand and product group are taken from
 * IntegrationFrameManager services. Only a null central tool makes load throw; any other failing
 * step leaves a placeholder and appends a bracketed note. The factory uses this class as the
 * loader for the INDIA source and as the proxy inside IFMVehicleDataLoader.
 */
package com.ixtatia.ib.india.util.impl.access;

import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;

import java.util.Optional;

final class IndiaVehicleDataLoader implements IVehicleDataLoader {

  private String errorMessage = "";
  private final IIbCentralToolAccess centralToolAccess;
  private static final String MISSING_VEHICLE_CONTEXT_MESSAGE = "Could not get vehicle context by IntegrationFrameManager. Vehicle context is null";

  IndiaVehicleDataLoader(IIbCentralToolAccess centralToolAccess) {
    this.centralToolAccess = centralToolAccess;
  }

  @Override
  public IVehicleData load() throws IndiaException {

    // The check runs before the reset below, so a call that throws leaves the errorMessage of any
    // earlier load unchanged.
    if (centralToolAccess == null) {
      throw new IndiaException("Central tool is null");
    }

    errorMessage = "";
    IVehicleData vehicleData = IVehicleData.Factory.createObject();

    String vin = loadVin();
    vehicleData.setFinLoadedFromVehicle(vin);

    String modelList = loadModelList();
    vehicleData.setModelList(modelList);

    String modelRange = calculateModelRangeOutOf(modelList);
    vehicleData.setModelRange(modelRange);

    ProductGroup productGroup = loadProductGroup();
    vehicleData.setProductGroup(productGroup);

    Brand brand = loadBrand();
    vehicleData.setBrand(brand);

    return vehicleData;

  }

  /**
   * A DataAccessException from the central tool keeps "NotFound" and becomes a note; only a value
   * that was read goes through the VIN modifier.
   */
  private String loadVin() {
    String vin = "NotFound";
    try {
      String indiaVin = centralToolAccess.getVin();
      vin = VehicleDataHelper.Modifier.modifyVin(indiaVin);
    } catch (DataAccessException e) {
      addError(e.getMessage());
    }

    return vin;
  }

  private String loadModelList() {
    String modelList = "NotFound";
    try {
      String indiaModelList = centralToolAccess.getModelList();
      modelList = VehicleDataHelper.Modifier.modifyModelList(indiaModelList);
    } catch (DataAccessException e) {
      addError(e.getMessage());
    }

    return modelList;
  }

  /**
   * The range is computed from whatever loadModelList returned, which may be the "NotFound"
   * placeholder, and a VehicleDataException becomes a note.
   */
  private String calculateModelRangeOutOf(String modelList) {
    String modelRange = "NotFound";
    try {
      modelRange = VehicleDataHelper.calculateModelRange(modelList);
    } catch (VehicleDataException e) {
      addError(e.getMessage());
    }
    return modelRange;
  }

  private Brand loadBrand() {
    Brand brand = Brand.BRAND_NOT_DEFINED;
    // The brand is not read from the central tool. The IntegrationFrameManager context is fetched
    // here on each call, and an absent context leaves BRAND_NOT_DEFINED.
    Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE
        .getService(IntegrationFrameManagerAccess.class).getVehicleContext();
    if (!vehicleContext.isPresent()) {
      addError(MISSING_VEHICLE_CONTEXT_MESSAGE);
    } else {
      String indiaBrand = vehicleContext.get().getGermanBrand();
      brand = Brand.brandForPueBrand(indiaBrand);
      brand = VehicleDataHelper.Modifier.modifyBrand(brand);
    }
    return brand;
  }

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
   * The first note becomes "[a]" and later ones give "[a] - [b]", which keeps the order the steps
   * ran in.
   */
  private void addError(String errortext) {
    if (errorMessage.isEmpty()) {
      errorMessage = "[" + errortext + "]";

    } else {
      errorMessage = errorMessage + " - [" + errortext + "]";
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
