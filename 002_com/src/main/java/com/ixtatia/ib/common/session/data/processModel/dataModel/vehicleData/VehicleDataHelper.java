package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;

import java.util.regex.Pattern;

/**
 * Static-only helper. "NotFound" is the placeholder the Modifier defaults produce, and every
 * validity check below rejects it in any letter case.
 */
public final class VehicleDataHelper {
  private static final IBProtocol logger = IBProtocol.getLogger(VehicleDataHelper.class);
  private static final int VDATA_START_MODELRANGE_ML = 0;
  private static final int VDATA_END_MODELRANGE_ML = 3;
  private static final int VDATA_LENGTH_FIN = 17;
  /**
   * The whole model list must match: three digits, a dot, then any three characters. For example
   * "205.045" matches, but "205.04" and "205.0451" do not.
   */
  private static final Pattern VDATA_PATTERN_FW_SNR = Pattern.compile("\\d{3}\\..{3}");
  private static final Pattern VDATA_PATTERN_MODELRANGE = Pattern.compile("\\d{3}");

  private VehicleDataHelper() {
  }

  /**
   * Get modelRange from the first three characters of the trimmed modelList
   *
   * @param modelList modelList of vehicle
   * @return modelRange, or "NotFound" if modelList is null or "NotFound"
   * @throws VehicleDataException if error occurs during calculating modelrange
   */
  public static String calculateModelRange(String modelList)
      throws VehicleDataException {
    String retModelRange = modelList;

    // Null and any casing of "NotFound" are returned as exactly "NotFound", so "notfound" comes
    // back normalised instead of being cut to "not".
    if (retModelRange == null || "NotFound".equalsIgnoreCase(retModelRange)) {
      retModelRange = "NotFound";
    } else {
      // Trimming before cutting keeps leading blanks out of the range. For example "  205.045"
      // gives "205".
      retModelRange = retModelRange.trim();
      try {
        retModelRange =
            retModelRange.substring(VDATA_START_MODELRANGE_ML, VDATA_END_MODELRANGE_ML);

      } catch (IndexOutOfBoundsException e) {
        // Fewer than three characters after trimming throws, and that includes blank input. The
        // message quotes the trimmed value.
        throw new VehicleDataException(
            "Calculate Model Range failed modelList=\"" + retModelRange + "\"", e);
      }
    }

    return retModelRange;
  }

  /**
   * Checks if IVehicledata object is invalid
   *
   * @param vehicleData object of {@link IVehicleData} interface
   * @return true if vehicleData is invalid, otherwise false
   */
  public static boolean isInvalid(IVehicleData vehicleData) {
    // The checks short-circuit in this order, so only the first failing field logs its warning.
    boolean isValid = isModelRangeValid(vehicleData);
    isValid = isValid && isFinValid(vehicleData);
    isValid = isValid && isModelListValid(vehicleData);
    isValid = isValid && isBrandValid(vehicleData);
    isValid = isValid && isProductGroupValid(vehicleData);

    if (!isValid) {
      logger.error("Vehicle Data are not valid!");
    }

    // The result is inverted: true means at least one field failed.
    return !isValid;
  }

  private static boolean isProductGroupValid(IVehicleData vehicleData) {
    boolean isValid = ProductGroup.BUSINESSUNIT_NOT_DEFINED != vehicleData.getProductGroup();
    if (!isValid) {
      logger.warn("ProductGroup is invalid: " + vehicleData.getProductGroup());
    }
    return isValid;
  }

  private static boolean isModelListValid(IVehicleData vehicleData) {
    String modellist = vehicleData.getModelList();
    boolean isValid =
        modellist != null && !"NotFound".equalsIgnoreCase(modellist) && VDATA_PATTERN_FW_SNR
            .matcher(modellist).matches();
    if (!isValid) {
      logger.warn("ModelList is invalid: " + modellist);
    }
    return isValid;
  }

  private static boolean isFinValid(IVehicleData vehicleData) {
    String fin = vehicleData.getFinLoadedFromVehicle();
    // Only the length is checked, which must be exactly 17 characters. The content is not
    // inspected.
    boolean isValid =
        fin != null && !"NotFound".equalsIgnoreCase(fin) && fin.length() == VDATA_LENGTH_FIN;
    if (!isValid) {
      logger.warn("Fin is invalid: " + fin);
    }
    return isValid;
  }

  private static boolean isBrandValid(IVehicleData vehicleData) {
    Brand brand = vehicleData.getBrand();
    boolean isValid = brand != null && brand != Brand.BRAND_NOT_DEFINED;
    if (!isValid) {
      logger.warn("Brand is invalid: " + brand);
    }
    return isValid;
  }

  private static boolean isModelRangeValid(IVehicleData vehicleData) {
    String modelrange = vehicleData.getModelRange();
    // The model range must be exactly three digits, which is the form calculateModelRange cuts out
    // of a valid model list.
    boolean isValid =
        modelrange != null && !"NotFound".equalsIgnoreCase(modelrange) && VDATA_PATTERN_MODELRANGE
            .matcher(modelrange).matches();
    if (!isValid) {
      logger.warn("ModelRange is invalid: " + modelrange);
    }
    return isValid;
  }

  /**
   * class to modify vehicle data attributes
   */
  public static class Modifier {
    /**
     * modify VIN when null or emtpy found
     *
     * @param vin to modify
     * @return default "NotFound" or vin itself, trimmed
     */
    public static String modifyVin(String vin) {
      String modifiedVin = vin;

      // The empty test runs before trimming, so a blank VIN is not replaced and comes back as an
      // empty string.
      if (modifiedVin == null || modifiedVin.isEmpty()) {
        modifiedVin = "NotFound";
      }

      return modifiedVin.trim();
    }

    /**
     * modify modelList when null or emtpy found
     *
     * @param modelList to modify
     * @return default "NotFound" or modelList itself
     */
    public static String modifyModelList(String modelList) {
      String modifiedModellist = modelList;

      // Unlike modifyVin, a blank model list is kept as is and is not trimmed.
      if (modifiedModellist == null || modifiedModellist.isEmpty()) {
        modifiedModellist = "NotFound";
      }

      return modifiedModellist;
    }

    /**
     * modify modelRange when null or emtpy found
     *
     * @param modelRange to modify
     * @return default "NotFound" or modelRange itself
     */
    public static String modifyModelRange(String modelRange) {
      String modifiedModelRange = modelRange;

      if (modifiedModelRange == null || modifiedModelRange.isEmpty()) {
        modifiedModelRange = "NotFound";
      }

      return modifiedModelRange;
    }

    /**
     * modify brand when null found
     *
     * @param brand to modify
     * @return default {@link Brand#BRAND_NOT_DEFINED} or brand itself
     */
    public static Brand modifyBrand(Brand brand) {
      Brand modifiedBrand = brand;

      if (modifiedBrand == null) {
        modifiedBrand = Brand.BRAND_NOT_DEFINED;
      }

      return modifiedBrand;
    }
  }
}
