/*
 * Merges component and usage-parameter entries into an ECU request by key, and builds such entries
 * from plain string maps. A merge updates the existing entry whose alias or usage matches an
 * incoming one, and appends the incoming object when none matches. Matching is a linear scan with
 * null-safe equality, so a null key matches an existing null key. The two convert methods produce
 * lists in the form the merge methods take.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IComponentRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IUsageParameterType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleEcuRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

public class RedocumentationIdBasedListTreatment {

    /**
     * Example: the ECU holds alias A with id 1 and the incoming list is [A with id 2, B with id
     * 3]; A's id becomes 2, and the incoming B object itself is appended. Only the id of a matched
     * component is overwritten; its other fields stay as they are.
     */
    public void addIntegrateComponentRequest(final IVehicleEcuRequestType ecuWrapper,
                                             final List<IComponentRequestType> incomingElements) {
        for (final IComponentRequestType incomingElement : incomingElements) {
            Optional<IComponentRequestType> found = findByAlias(ecuWrapper, incomingElement.getAlias());
            if (found.isPresent()) {
                found.get().setId(incomingElement.getId());
            } else {
                ecuWrapper.addAdditionalComponent(incomingElement);
            }
        }
    }

    /**
     * Same merge keyed by usage: a matched parameter gets the incoming unit and value, even if
     * they are null, and an unmatched one is appended as is.
     */
    public void addIntegrateUsageParameters(final IVehicleEcuRequestType ecuWrapper,
            final List<IUsageParameterType> incomingElements) {
        for (final IUsageParameterType incomingElement : incomingElements) {
            Optional<IUsageParameterType> found = findByUsage(ecuWrapper, incomingElement.getUsage());
            if (found.isPresent()) {
                found.get().setUnit(incomingElement.getUnit());
                found.get().setValue(incomingElement.getValue());
            } else {
                ecuWrapper.addUsageParameterType(incomingElement);
            }
        }

    }

    /**
     * Returns the first component whose alias matches, so when the ECU holds duplicate aliases
     * only the first one is ever updated.
     */
    private Optional<IComponentRequestType> findByAlias(final IVehicleEcuRequestType ecuWrapper, final String alias) {
        for (final IComponentRequestType existingElement : ecuWrapper.getAdditionalComponents()) {
            if (Objects.equal(existingElement.getAlias(), alias)) {
                return Optional.of(existingElement);
            }
        }
        return Optional.empty();
    }

    /**
     * Searches the ECU's parameters rather than a separate list, and the first match by usage
     * wins.
     */
    private Optional<IUsageParameterType> findByUsage(final IVehicleEcuRequestType ecuWrapper, final String usage) {
        for (final IUsageParameterType existingElement : ecuWrapper.getEcuParameters()) {
            if (Objects.equal(existingElement.getUsage(), usage)) {
                return Optional.of(existingElement);
            }
        }
        return Optional.empty();
    }

    /**
     * Builds one component per map entry, with the key as alias and the value as id. The output
     * order follows the map's iteration order, and an empty map gives an empty list.
     */
    public List<IComponentRequestType> convertToAsccComponentRequestType(
            final Map<String, String> additionalComponentsMapping) {
        final List<IComponentRequestType> result = Lists.newArrayList();

        for (final Entry<String, String> entry : additionalComponentsMapping.entrySet()) {
            final String alias = entry.getKey();
            final String id = entry.getValue();

            final IComponentRequestType additionalComponentType =
                    BackendRequestDataBuilder.createComponentRequestType(alias, id);
            result.add(additionalComponentType);
        }

        return result;
    }

    /**
     * Same conversion for usage parameters: each key becomes the usage and each value becomes the
     * value.
     */
    public List<IUsageParameterType> convertToAsccUsageParameters(final Map<String, String> usageParametersMapping) {
        final List<IUsageParameterType> result = Lists.newArrayList();

        for (final Entry<String, String> entry : usageParametersMapping.entrySet()) {
            final String usage = entry.getKey();
            final String value = entry.getValue();

            final IUsageParameterType usageParameterType = BackendRequestDataBuilder.createUsageParameterType(usage, value);
            result.add(usageParameterType);
        }

        return result;
    }
}
