/*
 * Collects one module result per ECU and derives an overall result type from them. The linked map
 * keeps insertion order, so getEcus and the filter lists return ECUs in the order they were first
 * added. Adding the same ECU again replaces its result without moving it.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ModuleResultContainer {

    private final Map<IEcuBl, ModuleResult> map = Maps.newLinkedHashMap();

    public void addResult(final IEcuBl ecu, final ModuleResult moduleResult) {
        map.put(ecu, moduleResult);
    }

    /**
     * Returns null for an ECU that was never added.
     */
    public ModuleResult get(final IEcuBl ecu) {
        return map.get(ecu);
    }

    /**
     * Every ECU in the list receives the same ModuleResult instance.
     */
    public void addResult(final List<IEcuBl> ecus, final ModuleResult moduleResult) {
        for (IEcuBl ecu : ecus) {
            addResult(ecu, moduleResult);
        }
    }

    /**
     * A single entry returns its own type unchanged, so a specific failure type survives. Any
     * other count, including zero, collapses to FAILED or PASSED. For example, three ECUs of which
     * one has an error type give FAILED, and an empty container gives PASSED.
     */
    public ModuleResultType getResultType() {
        if (map.size() == 1) {
            List<ModuleResult> values = Lists.newArrayList(map.values());
            return values.get(0).getType();
        } else {
            return calculateResult();
        }
    }

    private boolean hasError() {
        return map.values().stream().anyMatch(e -> e.getType().isError());
    }

    public List<IEcuBl> getEcusForFilterResult(final boolean filterSucceeded) {
        List<IEcuBl> resultEcus = Lists.newArrayList();
        for (IEcuBl ecu : map.keySet()) {
            if (checkResult(ecu, filterSucceeded)) {
                resultEcus.add(ecu);
            }
        }
        return resultEcus;
    }

    public List<IEcuBl> getEcus() {
        return Lists.newArrayList(map.keySet());
    }

    /**
     * The ECU must be a key of the map; the only caller passes map keys.
     */
    private boolean checkResult(final IEcuBl ecu, final boolean filterSucceeded) {
        return (filterSucceeded) ? !map.get(ecu).getType().isError() : map.get(ecu).getType().isError();
    }

    private ModuleResultType calculateResult() {
        if (hasError()) {
            return ModuleResultType.FAILED;
        } else {
            return ModuleResultType.PASSED;
        }
    }

}
