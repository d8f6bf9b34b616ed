/*
 * Immutable record of one validation result: the raw key, the value stored for it and whether the
 * check passed.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

class VehicleDataValidationData {

   private final String key;
   private final String value;
   private final boolean isValid;

   VehicleDataValidationData(String key, String value, boolean isValid) {
      super();
      this.key = key;
      this.value = value;
      this.isValid = isValid;
   }

   /**
    * The raw key is resolved against VehicleDataResponseKey names on each call. Keys that match no
    * constant give false here and null from getVehicleDataResponseKey.
    */
   public boolean isVehicleDataResponseKey() {
      return VehicleDataResponseKey.isVehicleDataKey(key);
   }

   public String getRawKey() {
      return key;
   }

   public VehicleDataResponseKey getVehicleDataResponseKey() {
      return VehicleDataResponseKey.getVehicleDataKey(this.key);
   }

   public String getValue() {
      return value;
   }

   public boolean isValid() {
      return isValid;
   }
}
