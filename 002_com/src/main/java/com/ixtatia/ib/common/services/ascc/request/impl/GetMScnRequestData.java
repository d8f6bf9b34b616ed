/*
 * Bundles the eleven inputs of a get-MScn request behind BackendRequestData.IGetMScnRequestData.
 * All of them pass through one constructor, are kept in final fields and are returned unchanged by
 * the overriding getters. fin and finOrVin are separate values: getFin returns one and getFinOrVin
 * the other, so a reader must pick the getter that matches what the caller put in each slot.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetMScnRequestData extends BaseRequestData
    implements BackendRequestData.IGetMScnRequestData
{
  private final String fin;
  private final String finOrVin;
  private final GetMScnRequest.EcuRequest ecuRequest;
  private final AsccInvocationType asccInvocationType;
  private final String dateOfTechnicalState;
  private final boolean isTestRequest;
  private final boolean isScnv;
  private final List<String> codes;
  private final String category;
  private final String series;
  private final String modelDesignation;

  /**
   * Parameter order differs from field order: finOrVin comes first and fin fourth. Both are
   * Strings, so swapping them compiles without any error.
   */
  public GetMScnRequestData(String finOrVin, GetMScnRequest.EcuRequest ecuRequest,
      AsccInvocationType asccInvocationType, String fin, String dateOfTechnicalState,
      boolean isTestRequest, boolean isScnv, List<String> codes, String category, String series,
      String modelDesignation)
  {
    // No argument is checked, so null values are kept and later returned as given.
    super();
    this.fin = fin;
    this.finOrVin = finOrVin;
    this.ecuRequest = ecuRequest;
    this.asccInvocationType = asccInvocationType;
    this.dateOfTechnicalState = dateOfTechnicalState;
    this.isTestRequest = isTestRequest;
    this.isScnv = isScnv;
    // The codes list is stored by reference, not copied, so later changes the caller makes to that
    // list show through getCodes.
    this.codes = codes;
    this.category = category;
    this.series = series;
    this.modelDesignation = modelDesignation;
  }

  @Override
  public boolean isTestRequest()
  {
    return isTestRequest;
  }

  @Override
  public String getFin()
  {
    return fin;
  }

  @Override
  public String getFinOrVin()
  {
    return finOrVin;
  }

  @Override
  public GetMScnRequest.EcuRequest getEcuRequest()
  {
    return ecuRequest;
  }

  @Override
  public AsccInvocationType getAsccInvocationType()
  {
    return asccInvocationType;
  }

  @Override
  public String getDateOfTechnicalState()
  {
    return dateOfTechnicalState;
  }

  @Override
  public boolean isScnv()
  {
    return isScnv;
  }

  @Override
  public List<String> getCodes()
  {
    return codes;
  }

  @Override
  public String getCategory()
  {
    return category;
  }

  @Override
  public String getSeries()
  {
    return series;
  }

  @Override
  public String getModelDesignation()
  {
    return modelDesignation;
  }
}
