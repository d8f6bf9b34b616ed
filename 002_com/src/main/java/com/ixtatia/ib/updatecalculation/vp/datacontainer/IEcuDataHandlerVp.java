/*
 * Package-private contract for storing and reading an ECU's VP section result and its filtered
 * flashware list, which is read back as strings.
 */
package com.ixtatia.ib.updatecalculation.vp.datacontainer;

import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;

import java.util.List;

interface IEcuDataHandlerVp {
  void setVpEcuSectionResult(VpEcuSectionResult vpEcuSectionResult);

  VpEcuSectionResult getVpEcuSectionResult();

  void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashwareList);

  List<String> getFilteredFlashwareListAsStringList();
}
