/*
 * Wraps a generated AlternativeApplication response object and exposes it through the internal Ib
 * model types. The constructor converts the nested traits, configurations, child applications and
 * selection reason once and keeps the results in final fields. Scalar getters such as getAppId
 * instead read straight through to the wrapped object on each call. getHwCompatible translates the
 * source compatibility value into the local enum on every call and rejects a null value with an
 * IllegalArgumentException. Null source lists become empty lists and null single objects stay
 * null, so callers can iterate the lists without a check but must check the traits and selection
 * reason.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplication;
import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationConfiguration;
import com.ixtatia.ascc.json.mags.v10.Flashware;
import com.ixtatia.ascc.json.mags.v10.SelectionReason;
import com.ixtatia.ascc.json.mags.v10.TraitsCharacteristics;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Internal Alternative Application model
 */
@Deprecated
public class IbAlternativeApplication {

    /**
     * Kept so that the scalar getters and getHwCompatible can delegate to it; it is not replaced
     * after construction.
     */
    private final AlternativeApplication alternativeApplication;
    private final IbTraitsCharacteristics traitsCharacteristics;
    private final List<IbAlternativeApplicationConfiguration> alternativeApplicationConfigurations;
    private final List<IbFlashware> flashwares;
    private final IbSelectionReason selectionReason;

    /**
     * Alternative Application constructor to convert alternativeApplication to ib model.
     *
     * @param alternativeApplication
     */
    public IbAlternativeApplication(AlternativeApplication alternativeApplication) {
        this.alternativeApplication = alternativeApplication;
        // The argument is dereferenced here, so a null alternativeApplication fails with a
        // NullPointerException before any field is set.
        this.traitsCharacteristics = createTraitsCharacteristics(alternativeApplication.getTraits());
        this.alternativeApplicationConfigurations =
                createAlternativeApplicationConfiguration(alternativeApplication.getConfigurations());
        // The source's child applications are wrapped as IbFlashware items, so getFlashwares
        // returns the converted form of getChildApplications.
        this.flashwares = createFlashwares(alternativeApplication.getChildApplications());
        // A single SelectionReason is wrapped, not a list; a null source leaves getSelectionReason
        // returning null.
        this.selectionReason = createSelectionReason(alternativeApplication.getSelectionReasons());
    }

    /**
     * Application ID
     *
     * @return
     */
    public String getAppId() {
        return alternativeApplication.getAppId();
    }

    /**
     * Application version
     *
     * @return
     */
    public String getVersion() {
        return alternativeApplication.getVersion();
    }

    /**
     * Application type
     *
     * @return
     */
    public String getApplicationType() {
        return alternativeApplication.getApplicationType();
    }

    /**
     * Traits and Characteristics
     *
     * @return
     */
    public IbTraitsCharacteristics getTraitsCharacteristics() {
        return traitsCharacteristics;
    }

    /**
     * Alternative application configurations
     *
     * @return
     */
    public List<IbAlternativeApplicationConfiguration> getAlternativeApplicationConfigurations() {
        return alternativeApplicationConfigurations;
    }

    /**
     * Flashwares
     *
     * @return
     */
    public List<IbFlashware> getFlashwares() {
        return flashwares;
    }

    /**
     * Hardware compatibility - Compatible/Incompatible/Skipped
     *
     * @return
     */
    public AlternativeApplicationHwCompatibleEnum getHwCompatible() {
        // Converted on each call rather than cached, so a null or unrecognized source value throws
        // here and not at construction time.
        return convertAlternativeApplicationHwCompatibleEnum(alternativeApplication.getHwCompatible());
    }

    /**
     * Selection reason
     *
     * @return
     */
    public IbSelectionReason getSelectionReason() {
        return selectionReason;
    }

    @Override
    public String toString() {
        // Goes through getHwCompatible, so printing an instance throws the same
        // IllegalArgumentException when the source compatibility value is null.
        return "IbAlternativeApplication [appId=" + getAppId() + ", version=" + getVersion() + ", applicationType="
                + getApplicationType() + ", traitsCharacteristics=" + getTraitsCharacteristics()
                + ", alternativeApplicationConfigurations=" + getAlternativeApplicationConfigurations()
                + ", flashwares=" + getFlashwares() + ", hwCompatible=" + getHwCompatible()
                + ", selectionReason=" + getSelectionReason() + "]";
    }

    /**
     * Alternative Application Hardware compatibility enum. Internal
     * Alternative Application Hardware compatibility enum representation.
     */
    public enum AlternativeApplicationHwCompatibleEnum {
        /**
         * Holds the same three values the converter maps one to one; for example a source SKIPPED
         * becomes SKIPPED here.
         */
        COMPATIBLE, INCOMPATIBLE, SKIPPED
    }

    /**
     * Converter for alternative application hardware compatible enum
     *
     * @param alternativeAppHwCompatibleEnum
     * @return
     */
    private AlternativeApplicationHwCompatibleEnum convertAlternativeApplicationHwCompatibleEnum(
            AlternativeApplication.HwCompatibleEnum alternativeAppHwCompatibleEnum) {

        // Checked before the switch because switching on a null enum would raise a
        // NullPointerException instead of this descriptive IllegalArgumentException.
        if (alternativeAppHwCompatibleEnum == null) {
            throw new IllegalArgumentException("Alternative Application HwCompatibleEnum is null!");
        }

        switch (alternativeAppHwCompatibleEnum) {
            case COMPATIBLE:
                return AlternativeApplicationHwCompatibleEnum.COMPATIBLE;
            case INCOMPATIBLE:
                return AlternativeApplicationHwCompatibleEnum.INCOMPATIBLE;
            case SKIPPED:
                return AlternativeApplicationHwCompatibleEnum.SKIPPED;
            // Reached only if the source enum has a constant other than the three handled above.
            default:
                throw new IllegalArgumentException("Received unknown Alternative Application HwCompatibleEnum!");
        }
    }

    /**
     * Create traits characteristics
     *
     * @param tchs
     * @return
     */
    private IbTraitsCharacteristics createTraitsCharacteristics(TraitsCharacteristics tchs) {
        // Returns null rather than an empty wrapper, so getTraitsCharacteristics can be null.
        return tchs != null ? new IbTraitsCharacteristics(tchs) : null;
    }

    /**
     * Create alternative application configurations
     *
     * @param alternativeAppConfs
     * @return
     */
    private List<IbAlternativeApplicationConfiguration> createAlternativeApplicationConfiguration(
            List<AlternativeApplicationConfiguration> alternativeAppConfs) {
        // Each configuration is wrapped one to one in source order; a list of three yields three
        // wrappers, whose type is converted only when read.
        if (alternativeAppConfs != null) {
            return alternativeAppConfs.stream().map(IbAlternativeApplicationConfiguration::new)
                    .collect(Collectors.toList());
        }

        // An empty list stands in for a missing source list, so
        // getAlternativeApplicationConfigurations never returns null.
        return Lists.newArrayList();
    }

    /**
     * Create flashwares
     *
     * @param childApplications
     * @return
     */
    private List<IbFlashware> createFlashwares(List<Flashware> childApplications) {
        // Same null-to-empty rule as the configurations: a null child application list gives an
        // empty flashware list.
        if (childApplications != null) {
            return childApplications.stream().map(IbFlashware::new)
                    .collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    /**
     * Create selection reason
     *
     * @param slectionReasons
     * @return
     */
    private IbSelectionReason createSelectionReason(SelectionReason slectionReasons) {
        return slectionReasons != null ? new IbSelectionReason(slectionReasons) : null;
    }

}
