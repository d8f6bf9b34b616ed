/*
 * Wraps one ApprovedConfigurationResponse, exposing its ID, the configuration instance IDs it
 * covers, the preselected configuration instance ID and its type. The ID getters read through to
 * the wrapped response on each call. getType maps the response type onto a local enum whose only
 * value is CODING and throws IllegalArgumentException for null or any other value.
 * IbApplicationInstance builds one of these for each approved configuration in its response.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ApprovedConfigurationResponse;

import java.util.List;
import java.util.UUID;

/**
 * Internal model for Approved Configuration.
 */
@Deprecated
public class IbApprovedConfiguration {

    private final ApprovedConfigurationResponse approvedConfigurationResponse;

    public IbApprovedConfiguration(ApprovedConfigurationResponse approvedConfigurationResponse) {
        // Only stores the reference; the type is checked later, when getType or toString runs.
        this.approvedConfigurationResponse = approvedConfigurationResponse;
    }

    /**
     * Configuration instance IDs
     *
     * @return
     */
    public List<UUID> getConfigurationInstanceIds() {
        return approvedConfigurationResponse.getConfigurationInstanceIds();
    }

    /**
     * Preselected configuration instance ID
     *
     * @return
     */
    public UUID getPreselectedConfigurationInstanceId() {
        return approvedConfigurationResponse.getPreselectedConfigurationInstanceId();
    }

    /**
     * Approved configuration ID
     *
     * @return
     */
    public UUID getId() {
        // Passed through unchanged from the wrapped response, including null.
        return approvedConfigurationResponse.getId();
    }

    /**
     * Configuration Type
     *
     * @return
     */
    public ApprovedConfigurationTypeEnum getType() {
        return convertApprovedConfigurationTypeEnum(approvedConfigurationResponse.getType());
    }

    @Override
    public String toString() {
        // Includes getType, so printing fails with IllegalArgumentException when the type is null
        // or not CODING.
        return "IbApprovedConfiguration [configurationInstanceIds=" + getConfigurationInstanceIds()
                + ", preselectedConfigurationInstanceId=" + getPreselectedConfigurationInstanceId() + ", id=" + getId()
                + ", type=" + getType() + "]";
    }

    /**
     * Approved configuration type enum.
     */
    public enum ApprovedConfigurationTypeEnum {
        CODING
    }

    /**
     * Converter approved configuration type enum.
     *
     * @param approvedConfigurationTypeEnum
     * @return
     */
    private ApprovedConfigurationTypeEnum convertApprovedConfigurationTypeEnum(
            ApprovedConfigurationResponse.TypeEnum approvedConfigurationTypeEnum) {
        // Null is rejected up front because switching on it would raise a NullPointerException
        // instead.
        if (approvedConfigurationTypeEnum == null) {
            throw new IllegalArgumentException("Approved Configuration TypeEnum is null!");
        }

        switch (approvedConfigurationTypeEnum) {
            case CODING:
                return ApprovedConfigurationTypeEnum.CODING;
            default:
                // Any constant of the response enum other than CODING reaches this branch.
                throw new IllegalArgumentException("Received unknown Approved Configuration TypeEnum!");
        }
    }
}
