/*
 * Lists four update states; getValue returns the constant's name, and isCompleted is true only for
 * completed.
 */
package com.ixtatia.ib.vum.datacontainer;

public enum VumVehicleUpdateStatus {
    pending, inProgress, failed, completed;
    private final String value = name();

    public String getValue()
    {
        return value;
    }

    public boolean isCompleted() {
        if (this == VumVehicleUpdateStatus.completed) {
            return true;
        }
        return false;
    }
}
