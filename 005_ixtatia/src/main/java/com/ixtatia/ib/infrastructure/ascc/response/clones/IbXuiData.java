/*
 * Converts a generated XuiCreateResponse into its ECU list and puc part at construction and keeps
 * only those, not the response itself. Each ECU entry becomes an IbXuiEcu, and the puc becomes an
 * IbXuiCreateResponsePuc or stays null when absent.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponse;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseEcus;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponsePuc;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class IbXuiData {

  private final List<IbXuiEcu> ecus;
  private final IbXuiCreateResponsePuc responsePuc;

  public IbXuiData(XuiCreateResponse xuiCreateResponse) {
    this.ecus = createXuiEcus(xuiCreateResponse.getEcus());
    this.responsePuc = createResponsePuc(xuiCreateResponse.getPuc());
  }

  private IbXuiCreateResponsePuc createResponsePuc(XuiCreateResponsePuc puc) {
    return puc != null ? new IbXuiCreateResponsePuc(puc) : null;
  }

  private List<IbXuiEcu> createXuiEcus(List<XuiCreateResponseEcus> ecus) {
    // A null ECU list becomes an empty list, so getEcus never returns null; three entries give
    // three IbXuiEcu objects in the same order.
    if (ecus != null) {
      return ecus.stream().map(e -> new IbXuiEcu(e)).collect(Collectors.toList());
    } else
      return Lists.newArrayList();
  }

  public IbXuiCreateResponsePuc getPuc() {
    return responsePuc;
  }

  public List<IbXuiEcu> getEcus() {
    return ecus;
  }

  @Override
  public String toString() {
    return "XuiData [ecus=" + getEcus() + ", puc=" + getPuc() + "]";
  }

}
