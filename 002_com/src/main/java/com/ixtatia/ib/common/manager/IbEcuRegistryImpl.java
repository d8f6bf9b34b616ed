/*
 * Keeps an insertion-ordered registry that maps each IEcuBl to an EcuRegistryData record holding
 * its master flag, variant provider, creation purposes, names, com interface, init flag and data
 * handler. create is the only method here that inserts entries, so it must run first. register,
 * add and installEcuData throw for an ECU that was never created, and otherwise append a
 * CreationPurpose to that ECU's list. Lookups and filters walk the map keys in order and ask
 * EcuRegistryContext for tool URLs, presence state, master and exchange relevance; the constructor
 * hands that context the same map. For an unknown ECU, getters log a warning and return null or a
 * default, and setters do nothing.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.util.ecu.EcuCreationData;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class IbEcuRegistryImpl implements IIbEcuRegistry {

  private static final IBProtocol logger = IBProtocol.getLogger(IbEcuRegistryImpl.class);
  /**
   * A LinkedHashMap makes iteration follow creation order, so the first-match lookups (master,
   * Diogenes name, component URL) return the earliest created ECU that qualifies.
   */
  private final Map<IEcuBl, EcuRegistryData> ecuRegistryDataMap = Maps.newLinkedHashMap();
  private final EcuRegistryContext context;
  private final String title;

  public IbEcuRegistryImpl() {
    this(new EcuRegistryContext());
  }

  /**
   * Package-private so a prepared context can be injected; setDatabase passes this registry's map
   * so context-side queries refer to the same entries.
   */
  IbEcuRegistryImpl(EcuRegistryContext ecuRegistryContext) {
    super();
    // The simple class name is used as the log tag in every logger call.
    this.title = getClass().getSimpleName();
    this.context = ecuRegistryContext;
    ecuRegistryContext.setDatabase(ecuRegistryDataMap);
  }

  @Override
  public void create(final EcuCreationData ecuCreationData) {
    final CreationPurpose creationPurpose = CreationPurpose.CREATED_ECU;

    final IEcuBl newCreatedEcu = ecuCreationData.getNewCreatedEcu();
    final String skippedMessage = " Skipped adding creationPurpose=" + creationPurpose.name();
    // A null ECU cannot be a map key here, so creation stops with an IllegalStateException.
    if (newCreatedEcu == null) {
      String message = "Ecu is null." + skippedMessage;
      logger.error(title, message);
      throw new IllegalStateException(message);
    }

    final EcuVariantProvider ecuVariantProvider =
        new EcuVariantProvider(new EcuVariantProviderContext(ecuCreationData));

    final EcuRegistryData ecuInternalData =
        new EcuRegistryData(ecuCreationData.isMasterEcu(), ecuVariantProvider);

    // put replaces any earlier record for an equal key; it must come before addPurpose, because
    // getCreationPurposeList returns a throwaway list for unknown ECUs and the CREATED_ECU purpose
    // would be lost.
    ecuRegistryDataMap.put(newCreatedEcu, ecuInternalData);
    addPurpose(newCreatedEcu, creationPurpose, ecuCreationData);

    logger.info(title, createEcuInfo("created a new ECU", ecuCreationData));
  }

  @Override
  public void register(IEcuBl ecu) {
    add(ecu, CreationPurpose.REGISTERED);
  }

  @Override
  public void add(IEcuBl ecuToAdd, CreationPurpose creationPurpose) {
    logger.debug(title, "Trying to add ecu with creationPurpose " + creationPurpose);
    final String skippedMessage = " Skipped adding creationPurpose=" + creationPurpose.name();
    if (ecuToAdd == null) {
      String message = "Ecu is null." + skippedMessage;
      logger.error(title, message);
      throw new IllegalStateException(message);
    }

    // Adding a purpose needs an existing record, so an ECU that never went through create is
    // rejected with an exception.
    if (!contains(ecuToAdd)) {
      String message = "Ecu is not null, but missing in the map." + skippedMessage;
      logger.error(title, message);
      throw new IllegalStateException(message);
    }

    EcuRegistryData ecuInternalData = getEcuData(ecuToAdd);

    // Rebuilt from the stored record and the context's tool only so addPurpose can log it; the
    // purpose list itself does not use this object.
    EcuCreationData ecuCreateData = new EcuCreationData(ecuToAdd, context.getTool(ecuToAdd),
        ecuInternalData.getDiogenesName(), ecuInternalData.isMasterEcu());

    addPurpose(ecuToAdd, creationPurpose, ecuCreateData);
  }

  @Override
  public boolean contains(IEcuBl ecu) {
    return ecuRegistryDataMap.containsKey(ecu);
  }

  @Override
  public Optional<IEcuBl> getEcuByTool(final IbEcuToolIF ecuTool) {
    if (ecuTool != null) {
      String ecuInfo = " url=" + ecuTool.getUrlString();
      var ecus = ecuRegistryDataMap.keySet();
      // Matches by equal tool URL strings: no match gives empty, exactly one gives that ECU, and
      // two ECUs whose tools share one URL throw IllegalStateException.
      var list = ecus.stream().filter(ecu -> compareToolUrlFor(ecu, ecuTool))
          .collect(Collectors.toList());
      int size = list.size();
      if (size == 1) {
        logger.info(title,
            "Found the same ecu (which may be reused) tool in list Ecu Name: " + ecuInfo);
        return Optional.ofNullable(list.get(0));
      } else if (size > 1) {
        logger.error(title, "Multiple ecus with the same ecu tool in list Ecu Name: " + ecuInfo);
        throw new IllegalStateException("Multiple ecus with the same ecu tool in list");
      }

      logger.debug(title, "OK ==> ecuTool is not in IbPropertiesMap. Ecu Name: " + ecuInfo);
    } else {
      // A null tool is not an error: it logs a warning and yields empty.
      logger.warn(title, "skip getEcuByTool(..) - ecuTool is Null");
    }
    return Optional.empty();
  }

  @Override
  public IEcuBl getMasterEcu() throws MissingMasterEcuException {

    if (isEcuMapNotEmpty()) {
      for (IEcuBl ecu : ecuRegistryDataMap.keySet()) {
        // Only an ECU the context reports as master in Normal presence counts; an empty map or no
        // match ends in MissingMasterEcuException.
        if (context.isMasterEcu(ecu, EcuPresenceState.Normal)) {
          logger.debug(title, "Found master ECU.");
          return ecu; // return master ecu directly
        }
      }
    } else {
      logEcuMapIsEmpty();
    }
    throw new MissingMasterEcuException();
  }

  @Override
  public Optional<IEcuBl> getEcuByDiogName(String diogenesName) {
    if (isEcuMapNotEmpty()) {

      for (IEcuBl ecu : ecuRegistryDataMap.keySet()) {
        // Names come from the stored records, so an ECU whose name was never set gives null and
        // cannot equal a non-null requested name.
        String diogName = getDiogenesName(ecu);
        if (diogenesName.equals(diogName)) {
          return Optional.ofNullable(ecu);
        }
      }
    } else {
      logEcuMapIsEmpty();
    }
    logger.info(title, "No created ecu found  for diogenes name: " + diogenesName);
    return Optional.empty();
  }

  @Override
  public Optional<IEcuBl> getEcuByComponentUrl(String componentUrl) {
    // The requested tool URL is the component URL with this fixed fragment appended; the context's
    // tool URL must equal the whole string exactly.
    final String strReqUrl = componentUrl
        + "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Local%20Controller/Local%20ECU%20Tool";

    // An empty map is only logged; the loop then runs zero times and the method returns empty.
    if (isEcuMapEmpty()) {
      logEcuMapIsEmpty();
    }

    logger.info(title, "Trying to get initial startup internal ECU representation for: " + componentUrl);

    for (IEcuBl ecu : ecuRegistryDataMap.keySet()) {
      String urlEcuTool = context.getUrlString(ecu);
      logger.debug(title, "Local URL of tool: " + urlEcuTool + " Requested URL of tool: " + strReqUrl);
      if (Objects.equals(urlEcuTool, strReqUrl)) {
        logger.debug(title, "IbEcuPropertiesMap - getToolByComponentUrl() Tool found " + strReqUrl);
        return Optional.ofNullable(ecu);
      }
    }

    logger.warn(title, "No created ecu found for component url=" + componentUrl);
    return Optional.empty();
  }

  /*
   * Used ECUs are registered ECUs that have more than one creation purpose, at least one of
   * which is not REGISTERED.
   */
  @Override
  public List<IEcuBl> getAllUsedEcus() {
    final List<IEcuBl> allRegisteredEcus = getAllRegisteredEcus();
    // Example: [REGISTERED] is excluded, [CREATED_ECU] alone is excluded because size must exceed
    // one, [CREATED_ECU, REGISTERED] is included.
    var filteredList = allRegisteredEcus.stream()
        .filter(ecu -> checkEcuHasMorePuposeesThanRegistered(ecu)).collect(Collectors.toList());
    return filteredList;
  }

  @Override
  public List<IEcuBl> getAllIbScopeEcusIncludingDisabled() {
    // Disabled ECUs are kept; an ECU is IB-scoped when any one of its purposes reports
    // isInIbScope.
    final List<IEcuBl> ecus = getAllEcus(EnumSet.of(EcuPresenceState.Normal, EcuPresenceState.Disabled));
    var filteredList = ecus.stream().filter(ecu -> isIbRelevantFor(ecu)).collect(Collectors.toList());
    return filteredList;
  }
  
  @Override
  public List<IEcuBl> getAllSecOcRelevantEcusIncludingDisabled() {
    final List<IEcuBl> ecus = getAllEcus(EnumSet.of(EcuPresenceState.Normal, EcuPresenceState.Disabled));
    // Only the LOADING_FOR_CEBAS_FCT_SEC_OC_IB purpose makes an ECU SecOC-relevant.
    var filteredList = ecus.stream().filter(ecu -> isSecOcRelevantFor(ecu)).collect(Collectors.toList());
    return filteredList;
  }

  @Override
  public boolean isDisabled(IEcuBl ecu) {
    // Unknown ECUs are reported as not disabled.
    if (ecuRegistryDataMap.containsKey(ecu)) {
      final EcuPresenceState presenceState = context.getPresenceState(ecu);
      if (presenceState == EcuPresenceState.Disabled) {
        return true;
      }
    }
    return false;
  }

  @Override
  public List<IEcuBl> getAllIbScopeEnabledEcus() {
    final List<IEcuBl> enabledEcus = getAllEnabledEcus();
    var filteredList = enabledEcus.stream().filter(ecu -> isIbRelevantFor(ecu)).collect(Collectors.toList());
    return filteredList;
  }

  @Override
  public List<IEcuBl> getAllRegisteredEcus() {
    // allOf accepts every presence state, but an ECU whose context state is null is still left
    // out, because EnumSet.contains(null) is false.
    return getAllEcus(EnumSet.allOf(EcuPresenceState.class));
  }

  @Override
  public List<IEcuBl> getAllEnabledEcus() {
    return getAllEcus(EnumSet.of(EcuPresenceState.Normal));
  }

  @Override
  public List<IEcuBl> getExchangeRelevantEcus() {
    List<IEcuBl> exchangeRelevantEcus = new ArrayList<>();
    if (isEcuMapEmpty()) {
      logEcuMapIsEmpty();
    }

    for (IEcuBl ecu : ecuRegistryDataMap.keySet()) {
      if (context.isExchangeRelevant(ecu)) {
        exchangeRelevantEcus.add(ecu);
      }
    }
    return exchangeRelevantEcus;
  }

  @Override
  public boolean isInitRequiredFor(IEcuBl ecu, CreationPurpose creationPurpose) {
    // Unknown ECUs count as uninitialized, so for them the answer depends only on the purpose.
    if (!isEcuInitialized(ecu)) {
      if (creationPurpose.isInitRequired()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isEcuInitialized(IEcuBl ecu) {
    // The containsKey check keeps an unknown ECU from reaching get, which would return null.
    return ecuRegistryDataMap.containsKey(ecu) && ecuRegistryDataMap.get(ecu).isEcuInitialized();
  }

  @Override
  public void setEcuInitialized(IEcuBl ecu) {
    if (ecuRegistryDataMap.containsKey(ecu)) {
      // No method shown resets the flag to false.
      ecuRegistryDataMap.get(ecu).setEcuInitilaized(true);
    } else {
      logger.error(title, "could no set ecu initilized true - ecu is not available");
    }
  }

  @Override
  public void installEcuData(IEcuBl ecu) {
    // The handler is installed through the context before add runs; add then throws if the ECU was
    // never created.
    context.getEcuInternalData(ecu).setEcuDataHandler(new EcuDataHandler());
    add(ecu, CreationPurpose.ADDED_DATA_INTERFACES);
  }

  @Override
  public IEcuDataHandler getEcuDataHandler(final IEcuBl ecu) {
    // Unlike the other getters, an unknown ECU is an error here rather than a null result.
    if (isUnkownEcu(ecu)) {
      throw new IllegalStateException("Ecu was never created");
    }
    return getEcuData(ecu).getEcuDataHandler();
  }

  @Override
  public String getDiogenesName(final IEcuBl ecu) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to get DiogenesNames. Ecu not registered.");
      return null;
    }
    return getEcuData(ecu).getDiogenesName();
  }

  @Override
  public String getDiogenesNameForRedoc(final IEcuBl ecu) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to get DiogenesNames for Redoc. Ecu not registered.");
      return null;
    }
    return getEcuData(ecu).getDiogenesNameForRedoc();
  }

  @Override
  public void setDiogenesNames(final IEcuBl ecu, final DiogenesNameTuple diogenesNameTuple) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to cache DiogenesNames. Ecu not registered.");
      return;
    }

    getEcuData(ecu).setDiogenesNames(diogenesNameTuple);
  }

  @Override
  public String getEcuNameLong(final IEcuBl ecu) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to get EcuNameLong. Ecu not registered.");
      return null;
    }
    return getEcuData(ecu).getEcuNameLong();
  }

  @Override
  public void setEcuNames(final IEcuBl ecu, final String ecuNameLong) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to cache EcuNames. Ecu not registered.");
      return;
    }
    getEcuData(ecu).setEcuNameLong(ecuNameLong);
  }

  @Override
  public AsamComInterfaceType getRequiredComInterface(final IEcuBl ecu) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to get AsamComInterfaceType. Ecu not registered.");
      // Unknown ECUs fall back to CAN instead of null.
      return AsamComInterfaceType.CAN;
    }
    return getEcuData(ecu).getRequiredComInterface();
  }

  @Override
  public void setRequiredComInterface(final IEcuBl ecu, final AsamComInterfaceType val) {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to set AsamComInterfaceType. Ecu not registered.");
      return;
    }

    getEcuData(ecu).setRequiredComInterface(val);
  }

  @Override
  public String getEcuVariantFromProvider(final IEcuBl ecu) throws ControlFlowException {
    if (isUnkownEcu(ecu)) {
      logger.warn(title, "Failed to get current ecu variant from provider. Ecu not registered.");
      return null;
    }

    // Asks the provider built in create from that ECU's creation data; a ControlFlowException from
    // it propagates to the caller.
    return getEcuData(ecu).getEcuVariantProvider().getCurrentVariant();
  }

  @Override
  public void setEcuVariantUpdateUsecase(final IEcuBl ecu, final EcuVariantUpdateUsecase usecase) {
    setEcuVariantUpdateUsecase(List.of(ecu), usecase);
  }

  @Override
  public void setEcuVariantUpdateUsecase(final EcuVariantUpdateUsecase usecase) {
    // The key set is copied into a new list, and every ECU in it is registered, so no warning is
    // logged on this path.
    setEcuVariantUpdateUsecase(new ArrayList<>(ecuRegistryDataMap.keySet()), usecase);
  }

  private void addPurpose(IEcuBl ecuToAdd, CreationPurpose purpose, EcuCreationData ecuCreateData) {
    final List<CreationPurpose> creationPurposeList = getCreationPurposeList(ecuToAdd);
    // Mutates the list returned by the record in place; for an unknown ECU that list is a fresh
    // one and the purpose is discarded.
    creationPurposeList.add(purpose);
    String addedInfo = "addded purpose=" + purpose.name() + " to ECU";
    logger.info(title, addedInfo);
    logger.debug(title, createEcuInfo(addedInfo, ecuCreateData));
  }

  private boolean compareToolUrlFor(IEcuBl ecu, IbEcuToolIF ecuTool) {
    String toolUrl = context.getTool(ecu).getUrlString();
    return toolUrl.equals(ecuTool.getUrlString());
  }

  private boolean checkEcuHasMorePuposeesThanRegistered(IEcuBl ecu) {
    final List<CreationPurpose> creationPurposeList = getCreationPurposeList(ecu);
    // True only with at least two purposes and at least one that is not REGISTERED.
    if (creationPurposeList.size() > 1 && creationPurposeList.stream()
        .anyMatch(purpose -> purpose != CreationPurpose.REGISTERED)) {
      return true;
    }
    return false;
  }

  private boolean isIbRelevantFor(IEcuBl ecu) {
    final List<CreationPurpose> creationPurposes = getCreationPurposeList(ecu);
    var anyMatch = creationPurposes.stream().anyMatch(creationPurpose -> creationPurpose.isInIbScope());
    return anyMatch;
  }
  
  private boolean isSecOcRelevantFor(IEcuBl ecu) {
    final List<CreationPurpose> creationPurposes = getCreationPurposeList(ecu);
    var anyMatch = creationPurposes.stream().anyMatch(creationPurpose -> creationPurpose == CreationPurpose.LOADING_FOR_CEBAS_FCT_SEC_OC_IB);
    return anyMatch;
  }

  private List<CreationPurpose> getCreationPurposeList(IEcuBl ecu) {
    if (ecuRegistryDataMap.containsKey(ecu)) {
      return ecuRegistryDataMap.get(ecu).getCreationPurposeList();
    } else {
      // A fresh empty list each time, so relevance checks return false for unknown ECUs and
      // additions to it are not kept.
      return Lists.newArrayList();
    }
  }

  /**
   * Collects all ECUs whose presence state is one of the accepted states.
   * 
   * @return the matching ECUs
   */
  private List<IEcuBl> getAllEcus(final EnumSet<EcuPresenceState> acceptedPresenceStates) {
    List<IEcuBl> ecuList = new ArrayList<>();

    if (isEcuMapNotEmpty()) {
      for (IEcuBl ecu : ecuRegistryDataMap.keySet()) {
        // Presence comes from the context per ECU; a null state is never in the accepted set.
        final EcuPresenceState presenceState = context.getPresenceState(ecu);
        if (acceptedPresenceStates.contains(presenceState)) {
          ecuList.add(ecu);
        }
      }

    } else {
      logEcuMapIsEmpty();
    }

    return ecuList;
  }

  private String createEcuInfo(String header, EcuCreationData ecuCreateData) {
    // Message shape: header, then "{diogenesname=" with the optional name, then " [toolInfo:
    // ecuName= url=" with the tool URL and "]".
    String diogenesName = "{diogenesname=" + ecuCreateData.getOptEcuToCreateDiogenesName();
    IbEcuToolIF ecuTool = ecuCreateData.getEcuTool();
    String toolInfo = " [toolInfo: ecuName=" + " url=" + ecuTool.getUrlString() + "]";
    String message = header + diogenesName + toolInfo;
    return message;
  }

  private void setEcuVariantUpdateUsecase(final List<IEcuBl> ecus, final EcuVariantUpdateUsecase usecase) {
    ecus.forEach(ecu -> {
      if (isUnkownEcu(ecu)) {
        logger.warn(title, "Failed to set ecu EcuVariantUpdateUsecase. Ecu not registered.");
        // Returning from the lambda skips only this ECU; the remaining ECUs in the list are still
        // updated.
        return;
      }

      getEcuData(ecu).setEcuVariantUpdateUsecase(usecase);
    });
  }

  private void logEcuMapIsEmpty() {
    logger.warn(title, "EcuRegistry is empty!");
  }

  private boolean isEcuMapNotEmpty() {
    return Check.isNotEmpty(ecuRegistryDataMap);
  }

  private boolean isEcuMapEmpty() {
    return Check.isNullOrEmpty(ecuRegistryDataMap);
  }

  private EcuRegistryData getEcuData(IEcuBl ecu) {
    return ecuRegistryDataMap.get(ecu);
  }

  private boolean isUnkownEcu(IEcuBl ecu) {
    return !ecuRegistryDataMap.containsKey(ecu);
  }

}
