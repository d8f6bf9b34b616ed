/*
 * Turns the diogenes names that the ping manager reports as newly detected or removed into display
 * names, and returns both lists sorted in an ExternalPingInfos. Each name is resolved to its
 * localised ECU name. If that fails, it falls back to the last known name and then to the diogenes
 * name itself, so every input name yields exactly one output entry.
 */
package com.ixtatia.ib.main.jobDocumentation.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.ping.IPingManager;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ExternalPingInfoBuilder {

  private static final IBProtocol logger = IBProtocol.getLogger(ExternalPingInfoBuilder.class);
  private final IPingManager pingManager;
  private final EcuUtilityContext ecuUtilityContext;

  public ExternalPingInfoBuilder(final IPingManager pingManager,
      final EcuUtilityContext ecuUtilityContext) {
    this.pingManager = pingManager;
    this.ecuUtilityContext = ecuUtilityContext;
  }

  public ExternalPingInfos build() throws ControlFlowException {
    final List<String> newDiogenesNames = pingManager.calculateNewDetectedDiogenesNames();
    final List<String> removedDiogenesNames = pingManager.calculateRemovedDetectedDiogenesNames();
    // No name lookup and no EcuUtility are created when nothing changed on either side.
    if (newDiogenesNames.isEmpty() && removedDiogenesNames.isEmpty()) {
      // happy case
      return new ExternalPingInfos(Lists.newArrayList(), Lists.newArrayList());
    }
    final List<String> newEcuNames = calculateEcuNames(newDiogenesNames);
    final List<String> removedEcuNames = calculateEcuNames(removedDiogenesNames);
    // Sorting uses natural String order of the resolved display names, not of the diogenes names.
    return new ExternalPingInfos(sort(newEcuNames), sort(removedEcuNames));
  }

  private List<String> calculateEcuNames(final List<String> list) throws ControlFlowException {
    // A new EcuUtility is created per call, so a build with changes creates two, one per list.
    final EcuUtility ecuUtility = new EcuUtility(ecuUtilityContext);
    final List<String> ecuNameList = Lists.newArrayList();
    for (final String diogenesName : list) {
      try {
        final String localisedEcuName = ecuUtility.getLocalisedEcuName(diogenesName);
        ecuNameList.add(localisedEcuName);
      } catch (final EcuUtilityException e) {
        // defensive error handling, we should never be here but if so we show at least the last
        // known name or the diogenes name
        final Optional<String> optLastKownEcuName = ecuUtility.getLastKownEcuName(diogenesName);
        // Both fallbacks log a warning with the exception; the last known name is preferred over
        // the raw diogenes name.
        if (optLastKownEcuName.isPresent()) {
          logger.warn("No current Ecuname available we use the last known instead! value=" + diogenesName, e);
          ecuNameList.add(optLastKownEcuName.get());
        } else {
          logger.warn("No Ecuname available we use diogenesname instead! value=" + diogenesName, e);
          ecuNameList.add(diogenesName);
        }
      }
    }
    return ecuNameList;
  }

  private List<String> sort(final List<String> input) {
    // Returns a new sorted list and leaves the input list as it was.
    return input.stream().sorted().collect(Collectors.toList());
  }
}
