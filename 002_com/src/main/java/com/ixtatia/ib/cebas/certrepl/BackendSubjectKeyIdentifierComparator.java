/*
 * Reads the backend subject key identifier from the ECU and compares it, ignoring case, with a
 * target value fixed at construction. The reader comes from BackendSkIdReaderBuilder, which is
 * given the context's ping settings. When either value is missing, the comparison is skipped and
 * reported as a match.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.BackendSkIdReaderBuilder;
import com.ixtatia.ib.cebas.IBackendSkIdReader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class BackendSubjectKeyIdentifierComparator {

  private static final IBProtocol logger                   = IBProtocol.getLogger(BackendSubjectKeyIdentifierComparator.class);

  private final IAsamService      ecuServiceAdapter;
  private final Optional<String>  optTargetBackendSKId;
  private final ICebasContext     cebasContext;

  public BackendSubjectKeyIdentifierComparator(final IAsamService ecuServiceAdapter,
      final ICebasContext cebasContext,
      final String targetBackendSKId
      ) {

    this.ecuServiceAdapter = ecuServiceAdapter;
    this.cebasContext = cebasContext;
    // A null target becomes an empty Optional, and compare() then takes its skip branch.
    optTargetBackendSKId = Optional.ofNullable(targetBackendSKId);
  }

  public boolean compare() throws ControlFlowException, AsamAccessException, EcuBlServiceException {

    IBackendSkIdReader ecuBackendSKIdReader = createBackendSkIdReader();
    // The value read may be null, and the check below treats null as no value.
    String ecuBackendSKId = ecuBackendSKIdReader.read();
    final String ecuBkSkidInfo = " target ecu [" + ecuServiceAdapter.getDiogenesName() + "] BkSKId = " + ecuBackendSKId;
    if (optTargetBackendSKId.isPresent() && ecuBackendSKId != null) {
      String zkeTargetBackendSKId = optTargetBackendSKId.get();
      // The comparison ignores case, so a target of "ab12" matches an ECU value of "AB12".
      boolean equals = zkeTargetBackendSKId.equalsIgnoreCase(ecuBackendSKId);
      if (!equals) {
        logger.warn("Target and Ecu BkSKIds aren't equal");
      }
      logger.info("(ZKE) targetBackendSKId=" + zkeTargetBackendSKId + ecuBkSkidInfo);
      return equals;
    } else {
      logger.warn("skip compare() - compare is not possible - no ZKE target BackendSKId available - " + ecuBackendSKId);
      // Returning true here means a missing target or a missing ECU value never reports a mismatch
      // to the caller.
      return true; // no compare possible
    }
  }

  private IBackendSkIdReader createBackendSkIdReader() throws EcuBlServiceException {
    // The builder gets the ping flag, the ping access (or null when the Optional is empty) and the
    // ECU service adapter.
    boolean usePingAsMainDataSourceForModel = cebasContext.isUsePingServiceAsDataSource();
    Optional<IPingAccess> pingServiceAccess = cebasContext.getPingServiceAccess();
    BackendSkIdReaderBuilder builder = new BackendSkIdReaderBuilder(usePingAsMainDataSourceForModel,
        pingServiceAccess.orElse(null),
        ecuServiceAdapter);
    IBackendSkIdReader reader = builder.build();
    return reader;
  }

}
