/*
 * Holds part identification for one unit: hardware part number, serial number, manufacturer number
 * and assembly date, plus the diogenesName kept by CommonRedocData. All fields are fixed at
 * construction, and each getter wraps its field in an Optional that is empty when the value is
 * null.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.Optional;

public class SerialNumberData extends CommonRedocData {

    private final String serialNumber;
    private final String hardwarePartnumber;
    private final String manufacturerNumber;
    private final String assemblyDate;

    /**
     * Callers must pass hardwarePartnumber second and serialNumber third, the reverse of the field
     * order.
     */
    public SerialNumberData(String diogenesName, String hardwarePartnumber, String serialNumber, String manufacturerNumber, String assemblyDate) {
        super(diogenesName);

        // Only the serial number is trimmed; the other three values are stored exactly as given.
        // For example "  A12 " is stored as "A12", and a whitespace-only serial becomes an empty
        // string, which getSerialNumber still returns as a present Optional.
        if (null != serialNumber) {
            this.serialNumber = serialNumber.trim();
        } else {
            this.serialNumber = null;
        }

        this.hardwarePartnumber = hardwarePartnumber;
        this.manufacturerNumber = manufacturerNumber;
        this.assemblyDate = assemblyDate;

    }

    public Optional<String> getHardwarePartNumber() {
        return Optional.ofNullable(hardwarePartnumber);
    }

    public Optional<String> getManufacturerNumber() {
        return Optional.ofNullable(manufacturerNumber);
    }

    public Optional<String> getAssemblyDate() {
        return Optional.ofNullable(assemblyDate);
    }

    public Optional<String> getSerialNumber() {
        return Optional.ofNullable(serialNumber);
    }

    @Override
    public String toString() {
        return "SerialNumberData [diogenesName=" + getDiogenesName() + ", serialNumber=" + serialNumber
                + ", hardwarePartnumber = " + hardwarePartnumber + ", manufacturerNumber = " + manufacturerNumber
                + ", assemblyDate = " + assemblyDate + "]";
    }

}
