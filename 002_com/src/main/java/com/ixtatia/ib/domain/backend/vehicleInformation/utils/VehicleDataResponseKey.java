/*
 * Names the two vehicle data items that get validated. Each has its own string validator and a
 * validation name that is stored as the value when a check fails.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

import com.ixtatia.ib.common.validation.Validator;
import com.ixtatia.ib.common.validation.impl.DefaultStringValidator;

public enum VehicleDataResponseKey {
	TTZ("PreMain.Initialize.Validate;VehicleData.TTZ"),
	EQUIPMENTCODES("PreMain.Initialize.Validate;VehicleData.EquipmentCodes");
   
   private final Validator<String> validator;
   private final String validationName;

   private VehicleDataResponseKey(String validationName) {
	   // The validator is built from the constant's own name, TTZ or EQUIPMENTCODES. What it
	   // accepts is set by DefaultStringValidator for that name.
	   this.validator = (Validator) new DefaultStringValidator(name());
	   this.validationName = validationName;
   }

   public String getId() {
      return name();
   }
   
   public String getValidationName() {
      return validationName;
   }

   static boolean isVehicleDataKey(String key) {
      if (getVehicleDataKey(key) != null) {
         return true;
      }
      return false;
   }

   /**
    * Exact, case-sensitive match on the constant name. An unknown or null key returns null.
    */
   static VehicleDataResponseKey getVehicleDataKey(String key) {
      for (VehicleDataResponseKey k : values()) {
         if (k.name().equals(key)) {
            return k;
         }
      }
      return null;
   }

   protected boolean validate(String value) {
      return this.validator.validate(value);
   }
   
}
