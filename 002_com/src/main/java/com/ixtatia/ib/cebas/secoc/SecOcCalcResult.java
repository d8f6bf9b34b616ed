/*
 * Collects SecOC calculation data per target ECU, together with the usage value that applies to
 * the whole calculation.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SecOcCalcResult {

    private CebasUsage usage;
    /**
     * A LinkedHashMap keeps the order in which ECUs were first added. Adding the same ECU again
     * replaces its data but keeps its original position.
     */
    private final Map<IEcuBl, SecOcEcuCalcData> map = Maps.newLinkedHashMap();

    public void setCebasUsage(CebasUsage usage) {
        this.usage = usage;
    }


    public CebasUsage getCebasUsage() {
        return this.usage;
    }

    public void add(IEcuBl targetEcu, SecOcEcuCalcData data) {
        map.put(targetEcu, data);
    }

    public Optional<SecOcEcuCalcData> get(IEcuBl ecu) {

        return Optional.ofNullable(map.get(ecu));
    }

    public List<SecOcEcuCalcData> getEcuDataList() {

        // Returns a new list on every call, so changing it does not alter the stored map.
        return Lists.newArrayList(map.values());
    }

    public boolean isSecOcIbRequired(IEcuBl ecu) {

        // True only if non-null data was added for this ECU; a null value passed to add counts as
        // absent.
        return get(ecu).isPresent();
    }
}
