/*
 * Immutable holder for one ECU serial number read, in which only the serial number is required.
 * The manufacturer number and the assembly date may be null and come back as empty Optionals.
 */
package com.ixtatia.ib.india.ecucomm;

import java.util.Optional;

/**
 * Contains information about an EcuSerialNumber
 */
public class SerialNumberEcuInfo {
    
    private final String serialNumber;
    private final String manufacturerNumber;
    private final String assemblyDate;
    
    public SerialNumberEcuInfo(final String serialNumber, final String manufacturerNumber, final String assemblyDate) {
        super();
        this.serialNumber = serialNumber;
        this.manufacturerNumber = manufacturerNumber;
        this.assemblyDate = assemblyDate;
    }
    
    /**
     * Returned as stored, with no Optional wrapping, unlike the two other parts.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public Optional<String> getAssemblyDate() {
        return Optional.ofNullable(assemblyDate);
    }
    
    public Optional<String> getManufacturerNumber() {
        return Optional.ofNullable(manufacturerNumber);
    }

    @Override
    public String toString() {
        // Absent optional parts print as null here.
        return String.format("SerialNumberInfo [serialNumber=%s, manufacturerNumber=%s, assemblyDate=%s]", serialNumber, manufacturerNumber, assemblyDate);
    }

}
