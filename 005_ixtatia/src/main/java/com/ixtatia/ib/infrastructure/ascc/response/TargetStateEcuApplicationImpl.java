/*
 * Immutable view of one ECU application, taken from a software container in a target-state
 * response. It carries the id, the hardware-compatibility text, the version, the flashable flag,
 * the software id, ywpVersion and optional flashware metadata. Two getters do more than return a
 * field. isHwCompatible turns the stored text into a boolean. getFlashwareMeta wraps the nullable
 * metadata in an Optional, so callers never see the null that the builder passes when the source
 * has no flashware metadata.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;

import java.util.Optional;

public class TargetStateEcuApplicationImpl implements TargetStateEcuApplication {

    /**
     * Only this text, in any letter case, makes isHwCompatible return true.
     */
    public static final String HW_COMPATIBLE_BESTCASE = "COMPATIBLE";

    private final String ecuApplicationId;
    private final String hwCompatible;
    private final String version;

    /** is an ECU application flashable */
    private final boolean isFlashable;
    private final String softwareId;
    private final String ywpVersion;

    private final TargetStateEcuApplicationFlashwareMeta nullableFlashwareMeta;

    /**
     * The first argument is the source's software container id; it is stored as ecuApplicationId
     * and returned by getFlashwareApplicationId.
     */
    public TargetStateEcuApplicationImpl(
            String softwareContainerId,
            String hwCompatible,
            String version,
            boolean isFlashable,
            String softwareId,
            String ywpVersion,
            TargetStateEcuApplicationFlashwareMeta nullableFlashwareMeta) {

        this.ecuApplicationId = softwareContainerId;
        this.hwCompatible = hwCompatible;
        this.version = version;
        this.isFlashable = isFlashable;
        this.softwareId = softwareId;
        this.ywpVersion = ywpVersion;

        this.nullableFlashwareMeta = nullableFlashwareMeta;

    }

    @Override
    public String getFlashwareApplicationId() {
        return ecuApplicationId;
    }

    /**
     * The match ignores case: "compatible" or "Compatible" give true, "INCOMPATIBLE" gives false,
     * and a null hwCompatible gives false because equalsIgnoreCase returns false for a null
     * argument.
     */
    @Override
    public boolean isHwCompatible() {
        return HW_COMPATIBLE_BESTCASE.equalsIgnoreCase(hwCompatible);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isFlashable() {
        return isFlashable;
    }

    @Override
    public String getSoftwareId() {
        return softwareId;
    }

    @Override
    public String getYwpVersion() {
        return ywpVersion;
    }

    @Override
    public Optional<TargetStateEcuApplicationFlashwareMeta> getFlashwareMeta() {
        return Optional.ofNullable(nullableFlashwareMeta);
    }

    @Override
    public String toString() {
        return "TargetStateEcuApplicationImpl [ecuApplicationId=" + ecuApplicationId + ", hwCompatible=" + hwCompatible + ", version=" + version
                + ", isFlashable=" + isFlashable + ", softwareId=" + softwareId + ", ywpVersion=" + ywpVersion + ", nullableFlashwareMeta="
                + nullableFlashwareMeta + "]";
    }
}
