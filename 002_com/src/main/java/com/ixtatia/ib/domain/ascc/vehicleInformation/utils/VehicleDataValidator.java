package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataTTZData;

import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for validating the vehicledata
 *
 */
class VehicleDataValidator {

    /**
     * this is the default constructor for {@link VehicleDataValidator}
     */
    public VehicleDataValidator() {
        // do nothing here -> default constructor created.
    }

    /**
     * validates the given data and sets the validation results to the container
     * 
     * @param dataToValidate data to be validated
     * @return {@link VehicleDataValidationDataContainer} which contains all information for the validation.
     */
    public VehicleDataValidationDataContainer validate(VehicleDataEquipmentCodesData dataToValidate) {
        // The container always gets exactly one entry, under EQUIPMENTCODES, whatever the list
        // holds.
        final VehicleDataValidationDataContainer vehicleDataValidationDataContainer = new VehicleDataValidationDataContainer();
        VehicleDataResponseKey equipmentCodesKey = VehicleDataResponseKey.EQUIPMENTCODES;
        final List<String> equipmentCodes = dataToValidate.getEquipmentCodes();
        // A null list gives the validation name, marked invalid. An empty list skips the loop and
        // is added as valid with an empty string as its value.
        if (equipmentCodes != null) {
            boolean isEquipmentCodesValid = true;
            Iterator<String> iterCodes = equipmentCodes.iterator();
            StringBuffer buffer = new StringBuffer();
            while (iterCodes.hasNext()) {
                String code = iterCodes.next();
                boolean isEquipmentCodeValid = equipmentCodesKey.validate(code);
                if (isEquipmentCodeValid) {
                    buffer.append(code + " (VALID)");
                } else {
                    buffer.append(code + " (NOT VALID)");
                    // One bad code makes the whole list invalid, but the loop keeps going so that
                    // every code is checked.
                    isEquipmentCodesValid = false;
                }
                // The separator goes only between codes, so codes A and B give "A (VALID)|B (NOT
                // VALID)" with no trailing "|".
                if (iterCodes.hasNext()) {
                    buffer.append("|");
                }
            }
            // The joined per-code string is kept only when every code passed. Otherwise the stored
            // value is just the key's validation name.
            final String value =
                buildVehicleDataValue(isEquipmentCodesValid, buffer.toString(), equipmentCodesKey.getValidationName());
            vehicleDataValidationDataContainer.add(equipmentCodesKey, value, isEquipmentCodesValid);
        } else {
            vehicleDataValidationDataContainer.add(equipmentCodesKey, equipmentCodesKey.getValidationName(), false);
        }
        return vehicleDataValidationDataContainer;
    }

    /**
     * validates the given data ttzData and sets the validation results to the container
     * 
     * @param dataToValidate {@link VehicleDataTTZData} that has to be validated
     * @return {@link VehicleDataValidationDataContainer}
     */
    public VehicleDataValidationDataContainer validate(VehicleDataTTZData dataToValidate) {
        final VehicleDataValidationDataContainer vehicleDataValidationDataContainer =
            new VehicleDataValidationDataContainer();
        VehicleDataResponseKey ttzKey = VehicleDataResponseKey.TTZ;
        final String ttz = dataToValidate.getTtz();
        validateData(ttzKey, ttz, vehicleDataValidationDataContainer);
        return vehicleDataValidationDataContainer;
    }

    /**
     * builds the vehicledata value.
     * 
     * @param isValid flag to differentiate between valid or invalid data
     * @param data the data that is processed
     * @param responseKeyValidationName name of the response key to be validated
     * @return correct value that has to be set
     */
    private String buildVehicleDataValue(final boolean isValid, final String data, final String responseKeyValidationName) {
        // Valid data is returned unchanged. Invalid data is replaced by the validation name, so
        // failing input never appears as the value.
        String value = "";
        if (isValid) {
            value = data;
        } else {
            value = responseKeyValidationName;
        }
        return value;
    }

    /**
     * validates the given data and fills the {@link VehicleDataValidationDataContainer} with the given data.
     * 
     * @param key to be validated
     * @param dataToValidate data that has to be validated
     * @param vehicleDataValidationDataContainer {@link VehicleDataValidationDataContainer} which will be filled with the
     *            validation results.
     */
    private void validateData(final VehicleDataResponseKey key, final String dataToValidate,
        final VehicleDataValidationDataContainer vehicleDataValidationDataContainer) {
        final boolean isDataValid = key.validate(dataToValidate);
        final String vehicleDataValue = buildVehicleDataValue(isDataValid, dataToValidate, key.getValidationName());
        vehicleDataValidationDataContainer.add(key, vehicleDataValue, isDataValid);
    }
}
