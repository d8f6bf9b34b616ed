/*
 * Carries a vehicle identifier, a diogenesName, a single hwPartnr, a list of swPartnrs and a crin
 * for the request behind BackendRequestData.IGetSysActImportRequestData. Each value is fixed at
 * construction and returned by its getter.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetSysActImportRequestData extends BaseRequestData
    implements BackendRequestData.IGetSysActImportRequestData
{
  private final String finOrVin;
  private final String diogenesName;
  private final String hwPartnr;
  private final List<String> swPartnrs;
  private final String crin;


  public GetSysActImportRequestData(String finOrVin, String diogenesName, String hwPartnr,
      List<String> swPartnrs, String crin)
  {
    super();
    this.finOrVin = finOrVin;
    this.diogenesName = diogenesName;
    this.hwPartnr = hwPartnr;
    // swPartnrs is stored as the same list object the caller passed, so it may hold any number of
    // entries, including none. Later edits to that list are visible through getSwPartnrs.
    this.swPartnrs = swPartnrs;
    this.crin = crin;
  }


  public String getFinOrVin()
  {
    return finOrVin;
  }

  public String getDiogenesName()
  {
    return diogenesName;
  }

  public String getHwPartnr()
  {
    return hwPartnr;
  }

  public List<String> getSwPartnrs()
  {
    return swPartnrs;
  }

  public String getCrin()
  {
    return crin;
  }
}
