package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import java.util.Optional;

/**
 * Model class for encapsulation the serialnumber of FSCs
 *
 */
public class SerialNumberData extends CommonRedocData {

    private final String serialNumber;
    private final String hardwarePartnumber;
    private final String manufacturerNumber;
    private final String assemblyDate;

    /**
     * Constructor of {@link SerialNumberData} with all fields.
     * @param diogenesName ecu name
     * @param serialNumber the ecu's serial number
     */
    public SerialNumberData(final String diogenesName, final String hardwarePartnumber, final String serialNumber, final String manufacturerNumber,
            final String assemblyDate) {
        super(diogenesName);

        // Only the serial number is trimmed, e.g. " 12345 " is stored as "12345". A blank serial
        // becomes "", not null, so getSerialNumber still returns a present Optional. Note the
        // argument order: hardwarePartnumber comes before serialNumber.
        if (serialNumber != null) {
            this.serialNumber = serialNumber.trim();
        } else {
            this.serialNumber = null;
        }
        this.hardwarePartnumber = hardwarePartnumber;
        this.manufacturerNumber = manufacturerNumber;
        this.assemblyDate = assemblyDate;
    }

    /**
     * Returns the ECUs hardware partnumber
     * @return Optional String with the hardware partnumber
     */
    public Optional<String> getHardwarePartNumber() {
        // The getters return Optional.empty() for a null value, while toString prints the same
        // null fields as "null".
        return Optional.ofNullable(hardwarePartnumber);
    }

    /**
     * Returns the manufacturerNumber of the ECU
     * @return Optional String with the manufacturer number
     */
    public Optional<String> getManufacturerNumber() {
        return Optional.ofNullable(manufacturerNumber);
    }

    /**
     * Returns the (assembly) date of the ECU
     * @return Optional String with the (assembly) date
     */
    public Optional<String> getAssemblyDate() {
        return Optional.ofNullable(assemblyDate);
    }

    /**
     * Returns the serial number of the ECU
     * @return Optional String with the serial number
     */
    public Optional<String> getSerialNumber() {
        return Optional.ofNullable(serialNumber);
    }

    @Override
    public String toString() {
        return "SerialNumberData [diogenesName=" + getDiogenesName() + ", serialNumber=" + serialNumber + ", hardwarePartnumber = "
                + this.hardwarePartnumber + ", manufacturerNumber = " + this.manufacturerNumber + ", assemblyDate = " + this.assemblyDate + "]";
    }
}
