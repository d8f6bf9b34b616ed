/*
 * Turns parts of the backend response into model objects and forwards them to one shared
 * VehicleDataValidator, which returns a validation container for each call.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataTTZData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.EquipmentCode;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class VehicleDataProvider {

   private final VehicleDataValidator vehicleDataValidator = new VehicleDataValidator();

   /**
    * Copies each code's getCode result into a new list in iteration order. A null list throws
    * NullPointerException here, so this method never produces the null list that the validator
    * treats as invalid.
    */
   public VehicleDataEquipmentCodesData buildVehicleDataEquipmentCodesData(List<EquipmentCode> equipmentCodes) {

      final List<String> codes = Lists.newArrayList();
      Iterator<EquipmentCode> iter = equipmentCodes.iterator();
      while (iter.hasNext()) {
         EquipmentCode equipmentCode = iter.next();
         codes.add(equipmentCode.getCode());
      }
      return new VehicleDataEquipmentCodesData(codes);
   }

   public VehicleDataTTZData buildVehicleDataTTZData(String ttz) {
      return new VehicleDataTTZData(ttz);
   }

   /**
    * Each call returns a new container, so results for equipment codes and TTZ stay separate.
    */
   public VehicleDataValidationDataContainer validate(final VehicleDataEquipmentCodesData vehicleDataEquipmentCodesData) {
      return vehicleDataValidator.validate(vehicleDataEquipmentCodesData);
   }

   public VehicleDataValidationDataContainer validate(final VehicleDataTTZData vehicleDataTTZData) {
      return vehicleDataValidator.validate(vehicleDataTTZData);
   }
}
