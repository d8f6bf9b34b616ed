/*
 * Turns a target-state response into a three-column table for the event log, listing only ECUs
 * with flash or coding demand. log(), inherited from EventLogUtil, calls collectData, which
 * filters the ECUs and appends the rows that collectEcuData builds for each one it keeps. ECU flag
 * rows hold label, value and an empty third cell. Rows for each flash instruction hold container
 * prefix, field name and value.
 */
package com.ixtatia.ib.common.services.backend.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Event-Logs the content of {@link GetTargetStateResponse}.
 */
public final class TargetStateResponseToEventLogUtil extends EventLogUtil {

  private static final String TITLE = "TargetStateResponse data";
  private final GetTargetStateResponse response;

  public TargetStateResponseToEventLogUtil(GetTargetStateResponse response) {
    super(TITLE);
    this.response = response;
  }

  @Override
  public List<String[]> collectData() {

    final List<String[]> data = Collections.emptyList();

    // No ECUs gives an empty table, which log() reports as missing data.
    if (Check.isNullOrEmpty(response.getEcuTargetStates())) {
      return data;
    }

    for (Iterator<TargetStateEcu> ecuterator = response.getEcuTargetStates().iterator(); ecuterator
        .hasNext();) {

      final TargetStateEcu ecu = ecuterator.next();

      if (ecu.hasCodingDemand() || ecu.hasFlashDemand()) {

        data.addAll(collectEcuData(ecu));

        // Whether a separator follows depends on any ECU remaining in the iteration, not on
        // whether that later ECU has demand and gets printed.
        if (ecuterator.hasNext()) {
          // separator between entries
          data.add(new String[] {SEPARATOR, SEPARATOR, SEPARATOR});
        }
      }
    }
    return data;
  }

  private List<String[]> collectEcuData(final TargetStateEcu ecu) {

    final List<String[]> ecuData = Collections.emptyList();

    // The name goes through clean, so an empty name prints as "(missing)".
    final String diogenesname = clean(ecu.getDiogenesname());
    
    ecuData.add(new String[] {"DiogenesName", diogenesname, ""});
    ecuData.add(new String[] {"Flashable", String.valueOf(ecu.isFlashable()), ""});
    ecuData.add(new String[] {"Codeable", String.valueOf(ecu.isCodeable()), ""});
    ecuData.add(new String[] {"Flash demand", String.valueOf(ecu.hasFlashDemand()), ""});
    ecuData.add(new String[] {"Coding demand", String.valueOf(ecu.hasCodingDemand()), ""});

    final List<TargetStateEcuApplication> flashwares = ecu.getFlashInstructions();

    for (int i = 0; i < flashwares.size(); i++) {
      final TargetStateEcuApplication flashware = flashwares.get(i);

      // Containers are numbered from 1 in list order; for example, the second instruction gets the
      // prefix "SoftwareContainer2".
      final int swCount = i + 1;
      final String prefix = "SoftwareContainer" + swCount;
      
      ecuData.add(new String[] {prefix, "version", clean(flashware.getVersion())});
      ecuData.add(new String[] {prefix, "hwCompatible", String.valueOf(flashware.isHwCompatible())});
      ecuData.add(new String[] {prefix, "flashable", String.valueOf(flashware.isFlashable())});
      ecuData.add(new String[] {prefix, "ywpVersion", clean(flashware.getYwpVersion())});
      
      // Part number, flash key and file rows appear only when metadata is present; these go
      // through String.valueOf rather than clean, so they are not replaced by "(missing)".
      final Optional<TargetStateEcuApplicationFlashwareMeta> flashwareMeta = flashware.getFlashwareMeta();
      if (!flashwareMeta.isEmpty()) {

        final TargetStateEcuApplicationFlashwareMeta fwMeta = flashwareMeta.get();
        ecuData.add(new String[] {prefix, "sw partnumber", String.valueOf(fwMeta.getSoftwarePartNumber())});
        ecuData.add(new String[] {prefix, "flashKey", String.valueOf(fwMeta.getFlashKey())});

        // The counter is post-incremented per file, so two files print as filename1 and filename2
        // under the same container prefix.
        int fileCount = 1;
        for (TargetStateEcuApplicationSoftwareFile file : fwMeta.getFiles()) {
          ecuData.add(new String[] {prefix, "filename" + fileCount++, String.valueOf(file.getFileIdentifier().getNameWithExtension())});
        }
      }
    }

    return ecuData;
  }

}
