/*
 * Builds one VedocEcuData from a backend ECU entry, taking plants and serial number as the caller
 * prepared them and collecting the software part numbers.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class VedocEcuDataBuilder {
  public VedocEcuDataBuilder() {}

  VedocEcuData
      buildVedocEcuData(BackendCommons.IEcuResponseType ecuRespType, Optional<String> serialNumber,
          List<String> scnPlant) {
    VedocEcuData vedocEcuData = new VedocEcuData(scnPlant, serialNumber);
    List<VedocEcuSoftware> vedocEcuSoftwares = Lists.newArrayList();
    // Software entries without a part number are skipped and the rest keep their order, so the
    // list may end up empty.
    for (BackendRequestData.ISoftwareResponseType swRespType : ecuRespType.getSoftwares()) {
      String partNumber = swRespType.getPartNumber();
      if (partNumber != null) {
        VedocEcuSoftware vedocEcuSoftware = new VedocEcuSoftware(partNumber);
        vedocEcuSoftwares.add(vedocEcuSoftware);
      }
    }
    vedocEcuData.setEcuSoftwares(vedocEcuSoftwares);
    return vedocEcuData;
  }
}
