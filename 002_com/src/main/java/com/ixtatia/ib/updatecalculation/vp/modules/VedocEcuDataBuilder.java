/*
 * Converts session VEDOC ECU data, keyed by Diogenes name, into one backend BEVedocEcuData
 * container. Each map entry becomes a BEVedocEcu named by its key, and each of its software
 * entries becomes a BEVedocEcuSoftware that carries only the part number.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuSoftware;
import com.ixtatia.ib.infrastructure.backend.vedoc.BEVedocEcu;
import com.ixtatia.ib.infrastructure.backend.vedoc.BEVedocEcuData;
import com.ixtatia.ib.infrastructure.backend.vedoc.BEVedocEcuSoftware;

import java.util.Map;

/**
 * Builds the backend VEDOC ECU data objects.
 */
class VedocEcuDataBuilder {

    public VedocEcuDataBuilder() {}

    /**
     * Builds the {@link BEVedocEcuData} instance.
     * 
     * @return see above
     */
    BEVedocEcuData buildVedocEcuData(final Map<String, VedocEcuData> ecuVedocMappings) {
        BEVedocEcuData beVedocEcuData = new BEVedocEcuData();

        // ECUs are added in the map's iteration order, and an empty map yields an empty container.
        for (Map.Entry<String, VedocEcuData> entry : ecuVedocMappings.entrySet()) {
            String diogenesName = entry.getKey();
            VedocEcuData vedocEcuData = entry.getValue();

            BEVedocEcu beVedocEcu = new BEVedocEcu();
            beVedocEcu.setDiogenesName(diogenesName);

            // Fields of the session software other than the part number are not copied.
            for (VedocEcuSoftware vedocEcuSoftware : vedocEcuData.getEcuSoftwares()) {
                BEVedocEcuSoftware beVedocEcuSoftware = new BEVedocEcuSoftware();
                beVedocEcuSoftware.setSoftwarePartNumber(vedocEcuSoftware.getPartNumber());

                beVedocEcu.getVedocEcuSoftwares().add(beVedocEcuSoftware);
            }
            beVedocEcuData.getVedocEcu().add(beVedocEcu);
        }
        return beVedocEcuData;
    }
}
