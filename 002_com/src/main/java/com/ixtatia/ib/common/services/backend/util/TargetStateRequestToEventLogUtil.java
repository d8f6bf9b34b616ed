/*
 * Turns a target-state request into a two-column table for the event log. log(), inherited from
 * EventLogUtil, calls collectData, which walks the request's ECUs and appends each one's rows via
 * collectEcuData, with a separator row between consecutive ECUs.
 */
package com.ixtatia.ib.common.services.backend.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware;

import java.util.Iterator;
import java.util.List;

/**
 * Event-Logs the content of {@link TargetStateRequestData}.
 */
public final class TargetStateRequestToEventLogUtil extends EventLogUtil {
  
  private static final String TITLE = "TargetStateRequest data";
  private final TargetStateRequestData requestData;
  
  public TargetStateRequestToEventLogUtil(
      TargetStateRequestData requestData) {
    super(TITLE);
    this.requestData = requestData;
  }

  @Override
  public List<String[]> collectData() {

    // Returned as is when there are no ECUs, so log() gets an empty table and takes its warning
    // branch instead of printing.
    final List<String[]> data = Collections.emptyList();

    if (Check.isNullOrEmpty(requestData.getEcus())) {
      return data;
    }

    for (Iterator<GetTargetStateRequestEcuData> ecuterator =
        requestData.getEcus().iterator(); ecuterator.hasNext();) {

      final GetTargetStateRequestEcuData ecu = ecuterator.next();

      data.addAll(collectEcuData(ecu));

      // The separator goes only between ECUs, never after the last one; for example, three ECUs
      // yield two separator rows.
      if (ecuterator.hasNext()) {
        // separator between entries
        data.add(new String[] {SEPARATOR, SEPARATOR});
      }
    }
    return data;
  }

  private List<String[]> collectEcuData(final GetTargetStateRequestEcuData ecu) {

    final List<String[]> ecuData = Collections.emptyList();

    // Name and hardware number pass through clean, so an empty value shows as "(missing)"; one
    // software row follows per flashware, in list order.
    ecuData.add(new String[] {"DiogenesName", clean(ecu.getEcuDiogenesName())});
    ecuData.add(new String[] {"HW Partnumber", clean(ecu.getHardwarePartNumber())});

    for (GetTargetStateRequestEcuFlashware flashware : ecu.getFlashwares()) {
      ecuData.add(new String[] {"SW Partnumber", clean(flashware.getSoftwarepartnumber())});
    }

    return ecuData;
  }

}
