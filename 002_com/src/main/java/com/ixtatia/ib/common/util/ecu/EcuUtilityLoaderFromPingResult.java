/*
 * Loads ECUs from the names found in the last vehicle ping, but only for the code-all ping
 * purpose. The context's presentation counter is raised once by the whole list size, and the index
 * and name are updated before each ECU is attempted. Each ECU that was created successfully is
 * collected into the returned list.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class EcuUtilityLoaderFromPingResult extends EcuUtilityLoaderBase {
  private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityLoaderFromPingResult.class);

  EcuUtilityLoaderFromPingResult(EcuUtilityContext ecuUtilityContext) {
    super(ecuUtilityContext);
  }

  List<IEcuBl> load(CreationPurpose creationPurpose) throws EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException, ControlFlowException   {
    if (CreationPurpose.LOADING_PING_ECUS_FOR_CODEALL == creationPurpose) {
      logger.info("Try loading ping ecu list");
      return createAndInitEcusFromPingResult(creationPurpose);
    } 
    // Any other purpose yields a new, empty, modifiable list.
    return Lists.newArrayList();
  }

  private List<IEcuBl> createAndInitEcusFromPingResult(CreationPurpose creationPurpose) throws ControlFlowException, EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException  {
    List<IEcuBl> ecuList = Lists.newArrayList();
    Optional<List<String>> pingEcuListOpt = getLastVehiclePingDiogenesNames();
    if (pingEcuListOpt.isPresent()) {
      List<String> pingEculist = pingEcuListOpt.get();
      // The total is raised up front by the full list size, so skipped ECUs are still counted.
      ecuUtilityContext.incEcuInitPresentationCount(pingEculist.size());
      logEntries(pingEculist, "No defined init ecu list from ping");

      for (String diogenesName : pingEculist) {
        // The index advances for every name, whether or not creation succeeds; with three names
        // and one skipped, the index moves by 3 but the list holds 2.
        ecuUtilityContext.incCurrentEcuPresentationIndex();
        ecuUtilityContext.setEcuInitPresentationName(diogenesName);
        logger.debug("Try create ping list ecu=" + diogenesName);
        Optional<IEcuBl> optEcu = createAndInitEcuIfRequiredFor(diogenesName, "Could not load ping list ECU=", creationPurpose);
        if (optEcu.isPresent()) {
          IEcuBl ecu = optEcu.get();
          logger.debug("created ping list ECU=" + ecuUtilityContext.getDiogenesName(ecu));
          ecuList.add(ecu);
        }
      }
      return ecuList;
    }
    // This point is reached when there is no ping result or the result holds null names; an empty
    // name list takes the branch above instead.
    logger.info("no ecus in ping list available");
    return ecuList;
  }

  public Optional<List<String>> getLastVehiclePingDiogenesNames() {
    Optional<PingHistoryResult> pingHistoryResult = ecuUtilityContext.getPingManager().getLastVehiclePingPingHistoryResult();
    if (pingHistoryResult.isPresent()) {
      // A ping result whose names are null becomes an empty Optional.
      return Optional.ofNullable(pingHistoryResult.get().getDiogenesNames());
    } else {
      return Optional.empty();
    }
  }
}
