/*
 * Bootloader entry in the ECU context list whose output depends on a partition-valid flag fixed at
 * construction. When the flag is false, the GUI and logging ids are empty strings, so
 * AbstractFlashwareList leaves the entry out when joining, and the entry is kept out of the ECU
 * version identification view. It never reports mismatches, invalid fingerprints or a YWP version.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Optional;

/**
 * This high abstraction class is used for all bootloader partitions within the ecu context list.
 * It is used for both tasks: 1. generate input parameter for pvs 2. represent data within ecu identification
 * tab
 *
 */
public class BootloaderIdentificationImpl extends AbstractEcuContextFlashware {

    private final boolean isPartitionValid;

    public BootloaderIdentificationImpl(final SoftwarePartnumber flashwareId, final FlashWareType fwType,
            final boolean isPartitionValid) {
        super(flashwareId, fwType);
        this.isPartitionValid = isPartitionValid;
    }

    @Override
    public String getFlashwareIdGui() {
        if (isPartitionValid) {
            return getPartnumber().getMainPart();
        }
        return "";
    }

    @Override
    public String getFlashwareIdLogging() {
        StringBuffer sbReturn = new StringBuffer();
        // A valid partition logs its main part followed by the type in square brackets, for
        // example main part X with type T gives "X [T]".
        if (isPartitionValid) {
            sbReturn.append(getPartnumber().getMainPart());
            sbReturn.append(" [");
            sbReturn.append(getFlashwareType().toString());
            sbReturn.append("]");
        }
        return sbReturn.toString();
    }

    @Override
    public boolean isUsedForEcuVersionIdentView() {
        // Overrides the base class, which always returns true.
        return isPartitionValid;
    }

    @Override
    public boolean hasSwSwMismatch() {
        return false;
    }

    @Override
    public boolean hasHwSwMismatch() {
        return false;
    }

    @Override
    public boolean hasCrcInvalidFingerprint() {
        return false;
    }

    @Override
    public Optional<String> getSwVersionYwp() {
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "BootloaderIdentificationImpl [isPartitionValid=" + isPartitionValid + ", flashwareType=" + flashwareType
                + "]";
    }

}
