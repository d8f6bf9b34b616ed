/*
 * Groups the alternative applications offered for one ECU. The constructor wraps each
 * AlternativeApplication of the source into an IbAlternativeApplication once. The ECU name is read
 * from the source on each call.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v10.AlternativeApplication;
import com.ixtatia.ascc.json.mags.v10.AlternativeApplicationsPerEcu;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class IbAlternativeApplicationsPerEcu {

	private final AlternativeApplicationsPerEcu alternativeApplicationsPerEcu;

	private final List<IbAlternativeApplication> alternativeApplications;

	/**
	 * Each element's constructor runs here, so a null element in the source list throws
	 * NullPointerException during construction.
	 */
	public IbAlternativeApplicationsPerEcu(final AlternativeApplicationsPerEcu alternativeApplicationsPerEcu) {
		this.alternativeApplicationsPerEcu = alternativeApplicationsPerEcu;
		this.alternativeApplications = createAlternativeApplications(alternativeApplicationsPerEcu.getApplications());
	}

	private List<IbAlternativeApplication> createAlternativeApplications(
			final List<AlternativeApplication> applications) {
		if (applications != null) {
			return applications.stream().map(IbAlternativeApplication::new).collect(Collectors.toList());
		}
		// A null list becomes a new empty list, keeping getAlternativeApplications non-null.
		return Lists.newArrayList();
	}

	public List<IbAlternativeApplication> getAlternativeApplications() {
		return this.alternativeApplications;
	}

	public String getEcuName() {
		return this.alternativeApplicationsPerEcu.getEcuName();
	}

	@Override
	public String toString() {
		// Printing the list invokes each application's toString, which throws if one of them lacks
		// a hardware flag.
		return new StringBuilder("IbAlternativeApplicationsPerEcu [ecuName=").append(getEcuName())
				.append(", alternativeApplications=").append(this.alternativeApplications).append("]").toString();
	}

}
