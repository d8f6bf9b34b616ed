/*
 * Wraps one ApplicationInstancesResponse and presents it through internal Ib types. Child
 * applications, instance configurations, approved configurations and traits are converted once in
 * the constructor and held in final fields. Scalar values such as the app ID, type and version are
 * read from the wrapped response on each call. getHwCompatible maps the response's compatibility
 * value onto a local three-value enum every time it is invoked. Missing source lists turn into
 * empty lists, while missing traits stay null. The instance configurations and approved
 * configurations come from distinct source classes and expose different fields and type enums.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstanceConfigurationResponse;
import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ApprovedConfigurationResponse;
import com.ixtatia.ascc.json.mags.v10.ChildApplication;
import com.ixtatia.ascc.json.mags.v10.TraitsCharacteristics;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Internal model for application instances response.
 */
@Deprecated
public class IbApplicationInstance {

    private final ApplicationInstancesResponse applicationInstancesResponse;

    private final List<IbChildApplication> childApplications;

    private final List<IbApplicationInstanceConfiguration> configurations;

    private final List<IbApprovedConfiguration> approvedConfigurations;

    private final IbTraitsCharacteristics traitsCharacteristics;

    /**
     * The argument is dereferenced immediately, so passing null ends in a NullPointerException;
     * each list is converted element by element in source order.
     */
    public IbApplicationInstance(ApplicationInstancesResponse applicationInstancesResponse) {
        this.applicationInstancesResponse = applicationInstancesResponse;
        this.childApplications = createChildApplications(applicationInstancesResponse.getChildApplications());
        this.configurations = createConfigurations(applicationInstancesResponse.getConfigurations());
        this.approvedConfigurations = createApprovedConfigurations(applicationInstancesResponse.getApprovedConfigurations());
        this.traitsCharacteristics = createTraitsCharacteristics(applicationInstancesResponse.getTraits());
    }

    /**
     * Application Instance configurations
     *
     * @return
     */
    private List<IbApplicationInstanceConfiguration> createConfigurations(
            List<ApplicationInstanceConfigurationResponse> appInstanceConfigs) {
        // Each ApplicationInstanceConfigurationResponse becomes one
        // IbApplicationInstanceConfiguration. The wrapper only stores its source and converts the
        // type lazily, so an unknown type is not detected here.
        if (appInstanceConfigs != null) {
            return appInstanceConfigs.stream().map(IbApplicationInstanceConfiguration::new)
                    .collect(Collectors.toList());
        }
        // Empty rather than null, so getConfigurations can be iterated without a check.
        return Lists.newArrayList();
    }

    /**
     * Application instance child applications
     *
     * @return
     */
    private List<IbChildApplication> createChildApplications(List<ChildApplication> childApps) {
        if (childApps != null) {
            return childApps.stream().map(IbChildApplication::new).collect(Collectors.toList());
        }
        // Same null-to-empty rule: a null child list gives an empty result.
        return Lists.newArrayList();
    }

    /**
     * Approved configurations
     *
     * @param appInstanceConfigs
     * @return
     */
    private List<IbApprovedConfiguration> createApprovedConfigurations(
            List<ApprovedConfigurationResponse> appInstanceConfigs) {
        if (appInstanceConfigs != null) {
            // Each ApprovedConfigurationResponse is wrapped in an IbApprovedConfiguration, whose
            // type is likewise converted only when getType is called.
            return appInstanceConfigs.stream().map(IbApprovedConfiguration::new).collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    /**
     * Create traits and characteristics of the application instance.
     *
     * @param tchs
     * @return
     */
    private IbTraitsCharacteristics createTraitsCharacteristics(TraitsCharacteristics tchs) {
        // Null traits stay null, so unlike the list getters, getTraitsCharacteristics may return
        // null.
        return tchs != null ? new IbTraitsCharacteristics(tchs) : null;
    }

    /**
     * Application Instance ID
     *
     * @return
     */
    public String getAppId() {
        return applicationInstancesResponse.getAppId();
    }

    /**
     * Application Instance Type
     *
     * @return
     */
    public String getApplicationType() {
        return applicationInstancesResponse.getApplicationType();
    }

    /**
     * Hardware compatibility - Compatible/Incompatible/Skipped
     *
     * @return
     */
    public ApplicationInstancesHwCompatibleEnum getHwCompatible() {
        // Not cached: each call revalidates, so a null or unrecognized value throws
        // IllegalArgumentException at the point of reading.
        return convertApplicationInstancesHwCompatibleEnum(applicationInstancesResponse.getHwCompatible());
    }

    /**
     * Application instance version
     *
     * @return
     */
    public String getVersion() {
        return applicationInstancesResponse.getVersion();
    }

    /**
     * Get application instance child applications.
     *
     * @return
     */
    public List<IbChildApplication> getChildApplications() {
        // Returns the list built in the constructor, not a copy; every caller shares that one
        // instance.
        return childApplications;
    }

    /**
     * Get application instance configurations.
     *
     * @return
     */
    public List<IbApplicationInstanceConfiguration> getConfigurations() {
        return configurations;
    }

    /**
     * Get approved configurations.
     *
     * @return
     */
    public List<IbApprovedConfiguration> getApprovedConfigurations() {
        return approvedConfigurations;
    }

    /**
     * Get traits and caracteristics.
     *
     * @return
     */
    public IbTraitsCharacteristics getTraitsCharacteristics() {
        return traitsCharacteristics;
    }

    @Override
    public String toString() {
        // Evaluates getHwCompatible and each nested element's toString, so any of them throwing
        // makes printing fail.
        return "IbApplicationInstance [appId=" + getAppId() + ", applicationType=" + getApplicationType()
                + ", hwCompatible=" + getHwCompatible() + ", version=" + getVersion() + ", childApplications="
                + getChildApplications() + ", configurations=" + getConfigurations() + ", approvedConfigurations="
                + getApprovedConfigurations() + ", traitsCharacteristics=" + getTraitsCharacteristics() + "]";
    }

    /**
     * Application instances hardware compatibile.
     */
    public enum ApplicationInstancesHwCompatibleEnum {
        /**
         * Three values matching the converter's cases; for example a response value INCOMPATIBLE
         * maps to INCOMPATIBLE.
         */
        COMPATIBLE, INCOMPATIBLE, SKIPPED
    }

    /**
     * Converter for application instance hardware compatible enum.
     *
     * @param appInstancesHwCompatibleEnum
     * @return
     */
    private ApplicationInstancesHwCompatibleEnum convertApplicationInstancesHwCompatibleEnum(
            ApplicationInstancesResponse.HwCompatibleEnum appInstancesHwCompatibleEnum) {

        // A switch on a null enum would throw NullPointerException, so null is rejected first with
        // a clearer message.
        if (appInstancesHwCompatibleEnum == null) {
            throw new IllegalArgumentException("Application Instances HwCompatibleEnum is null!");
        }

        switch (appInstancesHwCompatibleEnum) {
            case COMPATIBLE:
                return ApplicationInstancesHwCompatibleEnum.COMPATIBLE;
            case INCOMPATIBLE:
                return ApplicationInstancesHwCompatibleEnum.INCOMPATIBLE;
            case SKIPPED:
                return ApplicationInstancesHwCompatibleEnum.SKIPPED;
            default:
                // Reached only for a response constant outside the three handled cases.
                throw new IllegalArgumentException("Received unknown Application Instances HwCompatibleEnum!");

        }
    }

}
