/*
 * Answers per-ecu questions by reading an EcuRegistryData map handed in through setDatabase, and
 * reaches the India business layer service through ServiceRegistry for tool lookups. setDatabase
 * must be called before any map-based query, because the map field stays null until then. Queries
 * go from the map entry to its IEcuDataHandler, then to the handler's common part, and then to the
 * common ecu data. An ecu counts as registered when its entry's creation purpose list contains
 * CreationPurpose.REGISTERED.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.india.car.IbEcuToolIF;

import java.util.Map;

class EcuRegistryContext
{
  /**
   * Shared with the caller of setDatabase: the reference is stored, not copied, so entries added
   * there later are visible here.
   */
  private Map<IEcuBl, EcuRegistryData> ecuRegistryDataMap;

  void setDatabase(Map<IEcuBl, EcuRegistryData> ecuRegistryDataMap)
  {
    this.ecuRegistryDataMap = ecuRegistryDataMap;
  }

  /**
   * True only if the ecu is registered, its data handler marks it as master and its presence state
   * equals the given one; an unregistered ecu gives false without its handler being read.
   */
  boolean isMasterEcu(IEcuBl ecu, EcuPresenceState ecuPresenceState)
  {
    boolean isRegistered = isEcuRegistered(ecu);
    if (isRegistered)
    {
      IEcuDataHandlerCommon ecuDataHandlerCommon = getEcuDataHandlerCommon(ecu);
      if (ecuDataHandlerCommon.isMasterEcu()
          && getEcuDataCommon(ecu).isPresenceStateEqual(ecuPresenceState))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * Returns null for an ecu that has an entry but is not registered, so callers must handle null.
   */
  EcuPresenceState getPresenceState(IEcuBl ecu)
  {
    boolean isRegistered = isEcuRegistered(ecu);
    if (isRegistered)
    {
      IEcuDataCommon ecuDataCommon = getEcuDataCommon(ecu);
      return ecuDataCommon.getPresenceState();
    }
    else
    {
      return null;
    }
  }

  /**
   * Unlike the private lookup, fails fast with IllegalStateException when the ecu has no entry,
   * instead of returning null.
   */
  EcuRegistryData getEcuInternalData(IEcuBl ecu)
  {
    if (ecuRegistryDataMap.containsKey(ecu))
    {
      return getInternalEcuData(ecu);
    }
    else
    {
      throw new IllegalStateException("Ecu was never created");
    }
  }

  private EcuRegistryData getInternalEcuData(IEcuBl ecu)
  {
    return ecuRegistryDataMap.get(ecu);
  }

  private IEcuDataHandlerCommon getEcuDataHandlerCommon(IEcuBl ecu)
  {
    IEcuDataHandler ecuData = getInternalEcuData(ecu).getEcuDataHandler();
    return ecuData.getEcuDataHandlerCommon();
  }

  /**
   * Comes from the business layer service, not from the map, so it needs no registry entry.
   */
  IbEcuToolIF getTool(IEcuBl ecu)
  {
    return getIndiaBlService().getTool(ecu);
  }

  String getUrlString(IEcuBl ecu)
  {
    return getTool(ecu).getUrlString();
  }

  /**
   * Checks no registration, so the ecu needs an entry with a data handler already installed.
   */
  boolean isExchangeRelevant(IEcuBl ecu)
  {
    return getEcuDataCommon(ecu).isExchangeRelevant();
  }

  private IEcuDataCommon getEcuDataCommon(IEcuBl ecu)
  {
    return getEcuDataHandlerCommon(ecu).getEcuDataCommon();
  }

  /**
   * Expects an entry for the ecu; Map.get gives null for a missing key, and the chained call would
   * then throw.
   */
  private boolean isEcuRegistered(IEcuBl ecu)
  {
    return getInternalEcuData(ecu).getCreationPurposeList().contains(
        CreationPurpose.REGISTERED);
  }

  private static IndiaBusinessLayerService getIndiaBlService()
  {
    return getBlService().getIndiaBlService();
  }

  private static BusinessLayerService getBlService()
  {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }
}
