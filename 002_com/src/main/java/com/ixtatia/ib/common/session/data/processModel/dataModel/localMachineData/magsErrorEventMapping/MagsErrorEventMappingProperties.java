/*
 * Holds, per error event type, the text block IDs to show and whether the event is restrictive.
 * Entries are filled through setEventProperties and read through isRestrictive and
 * getTextBlockIds, which both return a default for a type with no entry, so callers need no
 * presence check first.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class MagsErrorEventMappingProperties {

	/**
	 * Pair of text block IDs and restrictive flag for one event type, fixed at construction; the
	 * outer class reads its fields directly.
	 */
	public static final class EventProperties {
		private final List<String> textBlockIDs;
		private final boolean isRestrictive;

		public EventProperties(List<String> tbIdsRemedies, boolean isRestrictive) {
			super();
			this.textBlockIDs = tbIdsRemedies;
			this.isRestrictive = isRestrictive;
		}

		@Override
		public String toString() {
			return "EventProperties [textBlockIDs=" + textBlockIDs + ", isRestrictive=" + isRestrictive + "]";
		}

	}

	private final Map<String, EventProperties> eventTypeToProperties;

	public MagsErrorEventMappingProperties() {
		eventTypeToProperties = Maps.newHashMap();
	}

	/**
	 * A type with no entry counts as not restrictive.
	 */
	public boolean isRestrictive(String magsErrorEventType) {
		if (!eventTypeToProperties.containsKey(magsErrorEventType)) {
			return false;
		}
		return eventTypeToProperties.get(magsErrorEventType).isRestrictive;
	}

	/**
	 * A type with no entry gets a new empty list, while a known type gets the stored list itself,
	 * not a copy.
	 */
	public List<String> getTextBlockIds(String magsErrorEventType) {
		if (!eventTypeToProperties.containsKey(magsErrorEventType)) {
			return Lists.newArrayList();
		}
		return eventTypeToProperties.get(magsErrorEventType).textBlockIDs;
	}

	/**
	 * A second call with the same name replaces the earlier entry.
	 */
	public void setEventProperties(String eventName, EventProperties eventProperties) {
		eventTypeToProperties.put(eventName, eventProperties);
	}

	@Override
	public String toString() {
		return "MagsErrorEventMappingProperties [eventTypeToProperties=" + eventTypeToProperties + "]";
	}

}
