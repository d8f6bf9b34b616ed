/*
 * Holds the mutable per-ecu state kept by the registry: why the ecu was created, whether it is
 * master and initialized, its data handler, names, required communication interface and its
 * variant provider. EcuRegistryContext reads the purpose list and the data handler from it. The
 * master flag and variant provider are fixed at construction; the rest is set later through
 * setters, so those getters may return null until then.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.google.common.collect.Lists;

import java.util.List;

final class EcuRegistryData
{
  /**
   * Returned as the live list by getCreationPurposeList, so purposes added by callers land here;
   * the entry counts as registered once it holds CreationPurpose.REGISTERED.
   */
  private final List<CreationPurpose> creationPurpose = Lists.newArrayList();
  private final boolean isMasterEcu;
  private final EcuVariantProvider ecuVariantProvider;
  private boolean isEcuInitilaized;
  private IEcuDataHandler ecuDataHandler;
  private DiogenesNameTuple diogenesNameTuple;
  /**
   * Defaults to CAN until setRequiredComInterface is called.
   */
  private AsamComInterfaceType requiredComInterface = AsamComInterfaceType.CAN;
  private String ecuNameLong;

  EcuRegistryData(boolean isMasterEcu, EcuVariantProvider ecuVariantProvider)
  {
    this.isMasterEcu = isMasterEcu;
    this.ecuVariantProvider = ecuVariantProvider;
  }

  List<CreationPurpose> getCreationPurposeList()
  {
    return creationPurpose;
  }

  IEcuDataHandler getEcuDataHandler()
  {
    return ecuDataHandler;
  }

  void setEcuDataHandler(IEcuDataHandler ecuData)
  {
    ecuDataHandler = ecuData;
  }

  boolean isEcuInitialized()
  {
    return isEcuInitilaized;
  }

  void setEcuInitilaized(boolean isEcuInitilaized)
  {
    this.isEcuInitilaized = isEcuInitilaized;
  }

  boolean isMasterEcu()
  {
    return isMasterEcu;
  }

  /**
   * Both name getters return null until setDiogenesNames supplies a tuple, and again if it is set
   * to null.
   */
  String getDiogenesName()
  {
    return diogenesNameTuple == null ? null
        : diogenesNameTuple.getDiogenesName();
  }

  String getDiogenesNameForRedoc()
  {
    return diogenesNameTuple == null ? null
        : diogenesNameTuple.getDiogenesNameForRedoc();
  }

  void setDiogenesNames(DiogenesNameTuple val)
  {
    diogenesNameTuple = val;
  }

  public void setRequiredComInterface(AsamComInterfaceType val)
  {
    requiredComInterface = val;
  }

  public AsamComInterfaceType getRequiredComInterface()
  {
    return requiredComInterface;
  }

  public String getEcuNameLong()
  {
    return ecuNameLong;
  }

  public void setEcuNameLong(String val)
  {
    ecuNameLong = val;
  }

  public EcuVariantProvider getEcuVariantProvider()
  {
    return ecuVariantProvider;
  }

  /**
   * Delegates to the provider, which also drops its cached variant, so the next variant request
   * fetches again.
   */
  public void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase)
  {
    ecuVariantProvider.setUpdateUsecase(usecase);
  }

  @Override
  public String toString()
  {
    return "EcuRegistryData [creationPurpose=" + creationPurpose
        + ", isMasterEcu=" + isMasterEcu + ", isEcuInitilaized="
        + isEcuInitilaized + ", ecuDataHandler=" + ecuDataHandler
        + ", diogenesNameTuple=" + diogenesNameTuple + ", requiredComInterface="
        + requiredComInterface + "]";
  }

}
