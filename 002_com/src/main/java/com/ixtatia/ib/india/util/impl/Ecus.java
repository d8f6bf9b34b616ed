/*
 * Maps ECU names to the PingEcu atoms in a Ping's folder of all PingEcus, and fails as a whole if
 * any name cannot be mapped. Each name is looked up separately, and each failure is logged and
 * recorded. Only after every name has been tried does the caller get either the full list or one
 * MissingPingEcuException naming all misses.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Utility for Ecu related functions.
 */
public enum Ecus {
  /**
   * With no constants, the enum only holds static helpers and cannot be instantiated.
   */
  ;

  private static final IBProtocol logger =
      IBProtocol.getLogger(Ecus.class);

  public static List<PingEcu> convertToPingEcus(final Ping ping, Collection<String> pingEcuDiogenesNames) throws MissingPingEcuException {
    List<String> problematicEcus = Lists.newArrayList();
    List<PingEcu> converted = pingEcuDiogenesNames.stream()
        .map(ecu -> {
          Optional<PingEcu> optionalPingEcu = convertToPingEcu(ping, ecu);
          if (!optionalPingEcu.isPresent()) {
            problematicEcus.add(ecu);
          }
          // Null is returned here only for a name already recorded as a miss, and any miss
          // triggers the exception below. A returned list therefore has no nulls and follows the
          // input order, duplicates included.
          return optionalPingEcu.orElse(null);
        })
        .collect(Collectors.toList());

    if (!problematicEcus.isEmpty()) {
      throw new MissingPingEcuException("Not all ECU's could be converted to PingEcu's. The following ECU's could not be converted: " + problematicEcus);
    }

    return converted;
  }

  private static SimpleInternalFolder getPingEcusFolder(Ping ping) {
    return ping.getRefObject(ping.getAllPingEcusFolder(), SimpleInternalFolder.class);
  }

  private static Optional<PingEcu> convertToPingEcu(final Ping ping, final String ecuDiogenesName) {
    logger.debug("Try find the PingEcu for " + ecuDiogenesName);
    SimpleInternalFolder pingFolder = getPingEcusFolder(ping);
    if (pingFolder != null) {
      try {
        PingEcu pingEcu = IndiaAccessWithRelativePath.getEnabledAtom(pingFolder, ecuDiogenesName, PingEcu.class);
        return Optional.ofNullable(pingEcu);
      } catch (IndiaAccessException e) {
        logger.warn("Could not find the PingEcu for " + ecuDiogenesName, e);
      }
    } else {
      logger.warn("Could not find the pingFolder for any ecuName");
    }
    // A missing folder, an access error and a null lookup result all end as an empty Optional.
    return Optional.empty();
  }
}
