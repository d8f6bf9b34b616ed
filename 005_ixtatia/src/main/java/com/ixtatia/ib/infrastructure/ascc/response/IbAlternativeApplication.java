/*
 * Wraps an AlternativeApplication from the mags v10 JSON model and exposes it through Ib wrapper
 * types. The constructor converts the nested traits, configurations, child applications and
 * selection reasons once into wrapper objects. App id, version, application type and hardware
 * compatibility are read from the wrapped object on each call. Missing lists become empty lists
 * and missing single objects stay null. The hardware flag is mapped to the local enum only when
 * requested, and that mapping throws if the flag is absent.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplication;
import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationConfiguration;
import com.ixtatia.ascc.json.mags.v10.Flashware;
import com.ixtatia.ascc.json.mags.v10.SelectionReason;
import com.ixtatia.ascc.json.mags.v10.TraitsCharacteristics;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class IbAlternativeApplication {

	/**
	 * Local counterpart of AlternativeApplication.HwCompatibleEnum with the same three constants,
	 * filled only by convertAlternativeApplicationHwCompatibleEnum.
	 */
	public static enum AlternativeApplicationHwCompatibleEnum {
		COMPATIBLE, INCOMPATIBLE, SKIPPED
	}

	/**
	 * Kept so the scalar getters can read their values straight from the source on every call.
	 */
	private final AlternativeApplication alternativeApplication;

	private final IbTraitsCharacteristics traitsCharacteristics;
	private final List<IbAlternativeApplicationConfiguration> alternativeApplicationConfigurations;
	private final List<IbFlashware> flashwares;
	private final IbSelectionReason selectionReason;

	/**
	 * A null argument throws NullPointerException at the first getter call here; the hardware flag
	 * is not checked during construction, so an object with no flag is still built.
	 */
	public IbAlternativeApplication(final AlternativeApplication alternativeApplication) {
		this.alternativeApplication = alternativeApplication;
		this.traitsCharacteristics = createTraitsCharacteristics(alternativeApplication.getTraits());
		this.alternativeApplicationConfigurations = createAlternativeApplicationConfiguration(
				alternativeApplication.getConfigurations());
		// The source's child applications are wrapped as IbFlashware, and getFlashwares returns
		// exactly these.
		this.flashwares = createFlashwares(alternativeApplication.getChildApplications());
		this.selectionReason = createSelectionReason(alternativeApplication.getSelectionReasons());
	}

	public String getAppId() {
		return this.alternativeApplication.getAppId();
	}

	public String getVersion() {
		return this.alternativeApplication.getVersion();
	}

	public String getApplicationType() {
		return this.alternativeApplication.getApplicationType();
	}

	public IbTraitsCharacteristics getTraitsCharacteristics() {
		return this.traitsCharacteristics;
	}

	public List<IbAlternativeApplicationConfiguration> getAlternativeApplicationConfigurations() {
		return this.alternativeApplicationConfigurations;
	}

	public List<IbFlashware> getFlashwares() {
		return this.flashwares;
	}

	/**
	 * Converts on every call and throws IllegalArgumentException if the source flag is null.
	 */
	public AlternativeApplicationHwCompatibleEnum getHwCompatible() {
		return convertAlternativeApplicationHwCompatibleEnum(this.alternativeApplication.getHwCompatible());
	}

	public IbSelectionReason getSelectionReason() {
		return this.selectionReason;
	}

	private AlternativeApplicationHwCompatibleEnum convertAlternativeApplicationHwCompatibleEnum(
			final AlternativeApplication.HwCompatibleEnum hwCompatibleEnum) {
		if (hwCompatibleEnum == null) {
			throw new IllegalArgumentException("Alternative Application HwCompatibleEnum is null!");
		}
		// Constants are matched one to one by name, for example SKIPPED maps to SKIPPED; the
		// default branch is reached only if the source enum has a constant not listed here.
		switch (hwCompatibleEnum) {
		case COMPATIBLE:
			return AlternativeApplicationHwCompatibleEnum.COMPATIBLE;
		case INCOMPATIBLE:
			return AlternativeApplicationHwCompatibleEnum.INCOMPATIBLE;
		case SKIPPED:
			return AlternativeApplicationHwCompatibleEnum.SKIPPED;
		default:
			throw new IllegalArgumentException("Received unknown Alternative Application HwCompatibleEnum!");
		}
	}

	private IbTraitsCharacteristics createTraitsCharacteristics(final TraitsCharacteristics traitsCharacteristics) {
		return traitsCharacteristics != null ? new IbTraitsCharacteristics(traitsCharacteristics) : null;
	}

	private List<IbAlternativeApplicationConfiguration> createAlternativeApplicationConfiguration(
			final List<AlternativeApplicationConfiguration> configurations) {
		if (configurations != null) {
			return configurations.stream().map(IbAlternativeApplicationConfiguration::new).collect(Collectors.toList());
		}
		// A null list yields a new empty mutable list, so getAlternativeApplicationConfigurations
		// never returns null.
		return Lists.newArrayList();
	}

	private List<IbFlashware> createFlashwares(final List<Flashware> childApplications) {
		if (childApplications != null) {
			return childApplications.stream().map(IbFlashware::new).collect(Collectors.toList());
		}
		return Lists.newArrayList();
	}

	private IbSelectionReason createSelectionReason(final SelectionReason selectionReasons) {
		return selectionReasons != null ? new IbSelectionReason(selectionReasons) : null;
	}

	@Override
	public String toString() {
		// Calls getHwCompatible, so printing an instance whose source has no hardware flag throws
		// IllegalArgumentException instead of returning text.
		return new StringBuilder("IbAlternativeApplication [appId=").append(getAppId()).append(", version=")
				.append(getVersion()).append(", applicationType=").append(getApplicationType())
				.append(", traitsCharacteristics=").append(getTraitsCharacteristics())
				.append(", alternativeApplicationConfigurations=").append(getAlternativeApplicationConfigurations())
				.append(", flashwares=").append(getFlashwares()).append(", hwCompatible=").append(getHwCompatible())
				.append(", selectionReason=").append(getSelectionReason()).append("]").toString();
	}

}
