/*
 * Collects per-ECU demand data, keyed by ECU, and the overall usage set by the calculator.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CertUpdateCalcResult {

  /**
   * A linked map keeps the order in which ECUs were added. Adding the same ECU again replaces its
   * data without moving its position.
   */
  private final Map<IEcuBl, CertEcuUpdateData>   map = Maps.newLinkedHashMap();
  private CebasUsage                             usage;

  public CertUpdateCalcResult() {

  }

  public CebasUsage getCebasUsage() {
    return usage;
  }

  void setCebasUsage(CebasUsage usage) {
    this.usage = usage;
  }

  /**
   * Looks up each entry's target ECU as a key. When entries are added under their own target ECU,
   * as the calculator does, this is true exactly when the map is not empty.
   */
  boolean isCertReplRequired() {
    return getEcuDataList().stream().anyMatch(e -> isCertReplRequired(e.getTargetEcu()));
  }

  private boolean isCertReplRequired(IEcuBl ecu) {
    return get(ecu).isPresent();
  }

  public void add(final IEcuBl ecu, final CertEcuUpdateData data) {
    map.put(ecu, data);
  }

  public Optional<CertEcuUpdateData> get(IEcuBl ecu) {
    return Optional.ofNullable(map.get(ecu));
  }

  /**
   * Copies the values into a new list, so changing the returned list does not change the map.
   */
  public List<CertEcuUpdateData> getEcuDataList() {
    List<CertEcuUpdateData> values = Lists.newArrayList(map.values());
    return values;
  }


}
