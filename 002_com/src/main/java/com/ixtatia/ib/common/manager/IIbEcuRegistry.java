/*
 * Declares the ecu registry: creating ecus, adding them with a creation purpose and registering
 * them, looking them up by diogenes name, tool or component URL, listing them by scope, and
 * reading or setting per-ecu names, initialization, communication interface and variant settings.
 * Lookups that may find nothing return Optional. EcuRegistryContext counts an ecu as registered
 * only if its purpose list holds CreationPurpose.REGISTERED.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.util.ecu.EcuCreationData;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IIbEcuRegistry
{
  boolean contains(IEcuBl ecu);

  void add(IEcuBl ecu, CreationPurpose creationPurpose);

  void register(IEcuBl ecu);

  /**
   * just creates an ecu, does not register it.
   */
  void create(EcuCreationData ecuCreationData);

  Optional<IEcuBl> getEcuByDiogName(String diogenesName);

  Optional<IEcuBl> getEcuByTool(IbEcuToolIF tool);

  /**
   * Signals a missing master through MissingMasterEcuException rather than through an Optional.
   */
  IEcuBl getMasterEcu() throws MissingMasterEcuException;

  List<IEcuBl> getAllUsedEcus();

  List<IEcuBl> getAllEnabledEcus();

  List<IEcuBl> getExchangeRelevantEcus();

  List<IEcuBl> getAllIbScopeEnabledEcus();

  List<IEcuBl> getAllIbScopeEcusIncludingDisabled();

  List<IEcuBl> getAllSecOcRelevantEcusIncludingDisabled();

  List<IEcuBl> getAllRegisteredEcus();

  Optional<IEcuBl> getEcuByComponentUrl(String componentUrl);

  boolean isInitRequiredFor(IEcuBl ecu, CreationPurpose creationPurpose);

  boolean isEcuInitialized(IEcuBl ecu);

  void setEcuInitialized(IEcuBl ecu);

  void installEcuData(IEcuBl ecu);

  IEcuDataHandler getEcuDataHandler(IEcuBl ecu);

  String getDiogenesName(IEcuBl ecu);

  String getDiogenesNameForRedoc(IEcuBl ecu);

  String getEcuNameLong(IEcuBl ecu); // NOSONAR

  void setDiogenesNames(IEcuBl ecu, DiogenesNameTuple diogenesNameTuple);

  void setEcuNames(IEcuBl ecu, String ecuNameLong); // NOSONAR

  AsamComInterfaceType getRequiredComInterface(IEcuBl ecu);

  void setRequiredComInterface(IEcuBl ecu, AsamComInterfaceType comInterfaceType);

  boolean isDisabled(IEcuBl ecu);

  /**
   * Declared to throw ControlFlowException, the exception that EcuVariantProvider lookups raise.
   */
  String getEcuVariantFromProvider(IEcuBl ecu) throws ControlFlowException;

  /**
   * Two overloads: this one sets the usecase for a single ecu, the next takes no ecu argument.
   */
  void setEcuVariantUpdateUsecase(IEcuBl ecu, EcuVariantUpdateUsecase usecase);

  void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase);
}
