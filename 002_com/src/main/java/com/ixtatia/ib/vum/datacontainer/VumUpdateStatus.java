/*
 * Mutable snapshot of a vehicle update: which phase it is in, its status within that phase, and an
 * integer progress. It has value equality and a readable toString, so two snapshots can be
 * compared, for example to see whether a polled status has changed.
 */
package com.ixtatia.ib.vum.datacontainer;

import java.util.Objects;

public class VumUpdateStatus {

    /**
     * phase and status are null and progress is 0 until the setters are called.
     */
    private VumVehicleUpdatePhase phase;
    private VumVehicleUpdateStatus status;
    /**
     * No range is enforced; any int, including negatives, is stored as given.
     */
    private int progress;

    public VumVehicleUpdatePhase getPhase()
    {
        return phase;
    }

    public void setPhase(final VumVehicleUpdatePhase val)
    {
        this.phase = val;
    }

    public VumVehicleUpdateStatus getStatus()
    {
        return status;
    }

    public void setStatus(final VumVehicleUpdateStatus val)
    {
        this.status = val;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(final int val)
    {
        this.progress = val;
    }

    @Override
    public String toString() {
        return "VumUpdateStatus [phase=" + phase + ", status=" + status
                + ", progress=" + progress + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(phase, progress, status);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VumUpdateStatus other = (VumUpdateStatus)obj;
        // Enum fields are compared by reference, which is correct for enum constants and also
        // treats two nulls as equal.
        if (phase == other.phase && progress == other.progress && status == other.status) { // NOSONAR
            return true;
        }
        return false;
    }
}
