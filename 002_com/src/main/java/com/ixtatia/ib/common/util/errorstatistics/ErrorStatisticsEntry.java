/*
 * Holds one logbook record: incidents, abnormalities, error source category, collected
 * circumstances and the item that marks the incident. The constructor copies each list, so later
 * changes to the caller's lists do not reach the entry. The getters return the entry's own mutable
 * lists.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.collect.Lists;

import java.util.List;

public class ErrorStatisticsEntry {

	private final List<Incident> incidents;
	private final ErrorSourceCategory sourceCategory;
	private final List<String> errorCircumstances;
	private final List<String> abnormalities;
	private final AquaItem aquaIncidentItem;

  /**
   * Package-private, so entries are only built inside this package, such as by the collector
   * before it hands them to the logbook handler.
   */
  ErrorStatisticsEntry(List<Incident> incidents, List<String> abnormalities,
      ErrorSourceCategory sourceCategory, List<String> errorCircumstances,
      AquaItem aquaIncidentItem) {
    this.sourceCategory = sourceCategory;
    // Each list is copied into a new ArrayList; immutable inputs such as the shared empty defaults
    // become mutable copies here.
    this.incidents = Lists.newArrayList(incidents);
    this.errorCircumstances = Lists.newArrayList(errorCircumstances);
    this.abnormalities = Lists.newArrayList(abnormalities);
    this.aquaIncidentItem = aquaIncidentItem;
  }

	public ErrorSourceCategory getSourceCategory() {
		return sourceCategory;
	}

	public List<Incident> getIncidents() {
		return incidents;
	}

	public List<String> getErrorCircumstances() {
		return errorCircumstances;
	}

	public List<String> getAbnormalities() {
		return abnormalities;
	}

	public AquaItem getAquaIncidentItem() {
		return aquaIncidentItem;
	}

}
