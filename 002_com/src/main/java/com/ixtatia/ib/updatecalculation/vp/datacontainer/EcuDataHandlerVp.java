/*
 * Keeps the VP data for one ECU: a VpEcuSectionResult and an optional filtered flashware list. The
 * result starts as a fresh instance whose outcome is UNDEFINED, and a setter can replace it. The
 * list is turned into strings each time it is read.
 */
package com.ixtatia.ib.updatecalculation.vp.datacontainer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * <h1>EcuDataHandlerVp</h1> <br>
 * Handler for all vp centered values/results of an ECU.<br>
 */
public class EcuDataHandlerVp implements IEcuDataHandlerVp {
  private static final IBProtocol logger = IBProtocol.getLogger(EcuDataHandlerVp.class);
  /**
   * Non-null from construction, so the getter works before any setter call; the setter does not
   * check for null and can replace it with null.
   */
  private VpEcuSectionResult vpEcuSectionResult = new VpEcuSectionResult();
  /**
   * Null until the setter is called; until then the string-list getter returns an empty list.
   */
  private EcuContextFlashwareList filteredFlashwareList;

  @Override
  public void setVpEcuSectionResult(VpEcuSectionResult vpEcuSectionResult) {
    logger.info("Set vp result to data model");
    this.vpEcuSectionResult = vpEcuSectionResult;
  }

  @Override
  public VpEcuSectionResult getVpEcuSectionResult() {
    return this.vpEcuSectionResult;
  }

  @Override
  public List<String> getFilteredFlashwareListAsStringList() {
    // A new list is built on every call from each entry's getFlashWareIdAndZgs value, so changing
    // the returned list does not touch the stored flashware list.
    List<String> filteredFlashwareStringList = Lists.newArrayList();
    if (filteredFlashwareList != null) {
      for (final IEcuContextFlashware flashWare : filteredFlashwareList) {
        filteredFlashwareStringList.add(flashWare.getFlashWareIdAndZgs());
      }
      return filteredFlashwareStringList;
    }
    return filteredFlashwareStringList;
  }

  @Override
  public void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashwareList) {
    this.filteredFlashwareList = filteredFlashwareList;
  }
}
