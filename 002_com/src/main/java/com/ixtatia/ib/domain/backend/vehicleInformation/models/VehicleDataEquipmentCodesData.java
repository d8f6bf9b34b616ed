/*
 * Holds the equipment codes of a backend response as plain strings. They are the input that
 * VehicleDataValidator checks against the EQUIPMENTCODES key.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.models;

import java.util.List;

public class VehicleDataEquipmentCodesData {

   private final List<String> equipmentCodes;

   public VehicleDataEquipmentCodesData(List<String> equipmentCodes) {
      this.equipmentCodes = equipmentCodes;
   }

   public List<String> getEquipmentCodes() {
      return equipmentCodes;
   }

   @Override
   public String toString() {
      return "VehicleDataEquipmentCodesData [equipments=" + equipmentCodes + "]";
   }
}
