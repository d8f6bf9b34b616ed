/*
 * Checks equipment codes and TTZ against their VehicleDataResponseKey validators and records one
 * result per call in a fresh container. A passed check stores the checked data as the value. A
 * failed check stores the key's validation name instead, so failed entries carry that name rather
 * than the offending data.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataTTZData;

import java.util.Iterator;
import java.util.List;

class VehicleDataValidator {

   public VehicleDataValidator() {

   }

   public VehicleDataValidationDataContainer validate(VehicleDataEquipmentCodesData dataToValidate) {

      final VehicleDataValidationDataContainer vehicleDataValidationDataContainer = new VehicleDataValidationDataContainer();

      final VehicleDataResponseKey equipmentCodesKey = VehicleDataResponseKey.EQUIPMENTCODES;
      final List<String> equipmentCodes = dataToValidate.getEquipmentCodes();
      // A null list is recorded as invalid, with the validation name as its value. An empty list
      // skips the loop and is stored as valid, with an empty string as its value.
      if (equipmentCodes != null) {
         boolean isEquipmentCodesValid = true;
         Iterator<String> iterCodes = equipmentCodes.iterator();
         StringBuffer buffer = new StringBuffer();
         while (iterCodes.hasNext()) {
            String code = iterCodes.next();
            // Every code is checked and marked, even after one has failed, but the marked text is
            // kept only if all codes pass. Example: codes A and B, both valid, give A (VALID)|B
            // (VALID). If B fails, the value becomes the validation name.
            boolean isEquipmentCodeValid = equipmentCodesKey.validate(code);
            if (isEquipmentCodeValid) {
               buffer.append(code + " (VALID)");
            } else {
               buffer.append(code + " (NOT VALID)");
               isEquipmentCodesValid = false;
            }
            
            // The separator goes only between codes, never after the last one.
            if(iterCodes.hasNext()){
               buffer.append("|");
            }
         }
         String value = buildVehicleDataValue(isEquipmentCodesValid, buffer.toString(), equipmentCodesKey.getValidationName());
         vehicleDataValidationDataContainer.add(equipmentCodesKey, value, isEquipmentCodesValid);
         return vehicleDataValidationDataContainer;
      } else {
    	  vehicleDataValidationDataContainer.add(equipmentCodesKey, equipmentCodesKey.getValidationName(), false);
    	  return vehicleDataValidationDataContainer;
      }
   }

   public VehicleDataValidationDataContainer validate(VehicleDataTTZData dataToValidate) {
      final VehicleDataValidationDataContainer vehicleDataValidationDataContainer = new VehicleDataValidationDataContainer();

      final VehicleDataResponseKey ttzKey = VehicleDataResponseKey.TTZ;
      final String ttz = dataToValidate.getTtz();
      validateData(ttzKey, ttz, vehicleDataValidationDataContainer);
      return vehicleDataValidationDataContainer;
   }

   private String buildVehicleDataValue(boolean isValid, String validValue, String validationName) {
      if (isValid) {
         return validValue;
      }
      return validationName;
   }

   private void validateData(final VehicleDataResponseKey key, final String dataToValidate,
         VehicleDataValidationDataContainer vehicleDataValidationDataContainer) {

      // A null TTZ is passed to the validator as is. A failed check stores the validation name in
      // place of the data.
      boolean isDataValid = key.validate(dataToValidate);
      String vehicleDataValue = buildVehicleDataValue(isDataValid, dataToValidate, key.getValidationName());
      vehicleDataValidationDataContainer.add(key, vehicleDataValue, isDataValid);
   }

}
