/*
 * Mutable record of one control unit, keyed by its diogenes name. It holds a localised name,
 * hardware and software part numbers, a LIN flag, the symptoms assigned to it and the result of
 * programming it. Equality and hash code use only the diogenes name, so two instances with
 * different part numbers or results still compare equal and collide in sets and maps.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

public class Ecu {

    private final String diogenesName;
    private String ecuName;
    /**
     * Starts as a DEFAULT result; the constructor assigns the same value again.
     */
    private IbResult programmingResult = new IbResult(IbResultType.DEFAULT);
    private String hardwarePartnumber;
    /**
     * The reference is final, but the list is mutable and getSoftwarePartnumbers returns it
     * directly, so callers can change its contents.
     */
    private final List<SoftwarePartnumber> softwarePartnumbers;
    private boolean isLinEcu;
    private VpSymptoms vpSymptoms;

    public Ecu(String diogenesName) {
        this.diogenesName = diogenesName;
        programmingResult = new IbResult(IbResultType.DEFAULT);
        softwarePartnumbers = Lists.newArrayList();
    }

    public String getHardwarePartnumber() {
        return hardwarePartnumber;
    }

    public List<SoftwarePartnumber> getSoftwarePartnumbers() {
        return softwarePartnumbers;
    }

    public void setHardwarePartnumber(String partnumber) {
        hardwarePartnumber = partnumber;
    }

    public void addSoftwarePartnumber(SoftwarePartnumber partnumber) {
        softwarePartnumbers.add(partnumber);
    }

    public boolean isLinEcu() {
        return isLinEcu;
    }

    public void setLinEcu(boolean isLinEcu) {
        this.isLinEcu = isLinEcu;
    }

    public void setProgrammingResult(IbResult programmingResult) {
        this.programmingResult = programmingResult;
    }

    public void setLocalisedEcuName(String ecuName) {
        this.ecuName = ecuName;
    }

    public IbResult getProgrammingResult() {
        return programmingResult;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public String getLocalisedEcuName() {
        return ecuName;
    }

    /**
     * Falls back to the diogenes name when the localised name is null or empty.
     */
    public String getDisplayName() {
        if (Strings.isNullOrEmpty(ecuName)) {
            return diogenesName;
        } else {
            return ecuName;
        }
    }

    public VpSymptoms getVpSymptoms() {
        return vpSymptoms;
    }

    /**
     * Assigning symptoms resets the programming result to DEFAULT, discarding any earlier result,
     * so assign symptoms before recording a result.
     */
    public void setVpSymptoms(VpSymptoms vpSymptoms) {
        this.vpSymptoms = vpSymptoms;
        setProgrammingResult(new IbResult(IbResultType.DEFAULT));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null name contributes 0, consistent with equals treating two null names as equal.
        result = prime * result + ((diogenesName == null) ? 0 : diogenesName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so an instance of a subclass never equals a plain Ecu.
        if (getClass() != obj.getClass()) {
            return false;
        }

        Ecu other = (Ecu) obj;
        if (diogenesName == null) {
            if (other.diogenesName != null) {
                return false;
            }
        } else if (!diogenesName.equals(other.diogenesName)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "Ecu [diogenesName=" + diogenesName + ", ecuName=" + ecuName + ", programmingResult=" + programmingResult
                + ", hardwarePartnumber=" + hardwarePartnumber + ", softwarePartnumbers=" + softwarePartnumbers
                + ", isLinEcu=" + isLinEcu + ", vpSymptoms=" + vpSymptoms + "]";
    }

}
