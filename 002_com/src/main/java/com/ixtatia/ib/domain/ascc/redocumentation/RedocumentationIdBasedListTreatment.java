/*
 * Merges incoming ASCC list elements into an existing list by a key field: additional components
 * match on alias, and usage parameters match on usage. A matching existing element is updated in
 * place. An unmatched incoming element is appended unless updateOnly is true. Lookups scan the
 * list linearly and return the first element whose key is equal, with null counting as equal to
 * null. The two convert methods turn a key/value string map into new element lists that can be fed
 * into these merges.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.xmlBind.zbl_190.AdditionalComponentType;
import com.ixtatia.ascc.xmlBind.zbl_190.UsageParameterType;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class RedocumentationIdBasedListTreatment {

	/**
	 * Appended elements are the incoming objects themselves, so a later incoming element with the
	 * same alias matches them. Example: merging [a->1, a->2] into an empty list with updateOnly
	 * false appends the first, then finds it and sets its id to 2. When updateOnly is true,
	 * unmatched elements are simply dropped.
	 */
	public void addIntegrateAdditionalComponents(List<AdditionalComponentType> listToModify,
			List<AdditionalComponentType> incomingElements, boolean updateOnly) {
		for (AdditionalComponentType incomingElement : incomingElements) {
			Optional<AdditionalComponentType> found = findByAlias(listToModify, incomingElement.getAlias());
			if (found.isPresent()) {
				found.get().setId(incomingElement.getId());
			} else if (!updateOnly) {
				listToModify.add(incomingElement);
			}
		}
	}

	public void addIntegrateUsageParameters(List<UsageParameterType> listToModify,
			List<UsageParameterType> incomingElements, boolean updateOnly) {
		for (UsageParameterType incomingElement : incomingElements) {
			Optional<UsageParameterType> found = findByUsage(listToModify, incomingElement.getUsage());
			if (found.isPresent()) {
				// Only unit and value are copied, because usage is the match key and is already
				// equal.
				found.get().setUnit(incomingElement.getUnit());
				found.get().setValue(incomingElement.getValue());
			} else if (!updateOnly) {
				listToModify.add(incomingElement);
			}
		}
	}

	/**
	 * When several elements share an alias, only the first is returned, so later duplicates are
	 * never updated.
	 */
	private Optional<AdditionalComponentType> findByAlias(List<AdditionalComponentType> list, String alias) {
		for (AdditionalComponentType existingElement : list) {
			if (Objects.equal(existingElement.getAlias(), alias)) {
				return Optional.of(existingElement);
			}
		}
		return Optional.empty();
	}

	private Optional<UsageParameterType> findByUsage(List<UsageParameterType> list, String usage) {
		for (UsageParameterType existingElement : list) {
			if (Objects.equal(existingElement.getUsage(), usage)) {
				return Optional.of(existingElement);
			}
		}
		return Optional.empty();
	}

	public List<AdditionalComponentType> convertToAsccAdditionalComponents(Map<String, String> additionalComponentsMapping) {
		List<AdditionalComponentType> result = Lists.newArrayList();
		for (Map.Entry<String, String> entry : additionalComponentsMapping.entrySet()) {
			AdditionalComponentType additionalComponentElement = new AdditionalComponentType();
			additionalComponentElement.setAlias(entry.getKey());
			additionalComponentElement.setId(entry.getValue());
			result.add(additionalComponentElement);
		}
		return result;
	}

	/**
	 * Only usage and value are set, so unit stays unset. Element order follows the map's iteration
	 * order.
	 */
	public List<UsageParameterType> convertToAsccUsageParameters(Map<String, String> usageParametersMapping) {
		List<UsageParameterType> result = Lists.newArrayList();
		for (Map.Entry<String, String> entry : usageParametersMapping.entrySet()) {
			UsageParameterType additionalComponentElement = new UsageParameterType();
			additionalComponentElement.setUsage(entry.getKey());
			additionalComponentElement.setValue(entry.getValue());
			result.add(additionalComponentElement);
		}
		return result;
	}
}
