/*
 * Wraps the TTZ string from a backend response so VehicleDataValidator can check it against the
 * TTZ key.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.models;

public class VehicleDataTTZData {

   private final String ttz;

   public VehicleDataTTZData(String ttz) {
      this.ttz = ttz;
   }

   public String getTtz() {
      return ttz;
   }

   @Override
   public String toString() {
      return "VehicleDataTTZData [ttz=" + ttz + "]";
   }
}
