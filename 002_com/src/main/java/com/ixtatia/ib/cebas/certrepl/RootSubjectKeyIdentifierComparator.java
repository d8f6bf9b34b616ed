/*
 * Checks whether the root SKID currently stored in an ECU matches an expected target value:
 * compare reads the ECU value as a string through a freshly built reader, compares it with the
 * upper-cased target, and logs both values, returning true only on an exact match.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.IRootSkIdReader;
import com.ixtatia.ib.cebas.RootSkIdReaderBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class RootSubjectKeyIdentifierComparator {

  private static final IBProtocol logger =
      IBProtocol.getLogger(RootSubjectKeyIdentifierComparator.class);

  private final IAsamService ecuServiceContext;

  private final ICebasContext cebasContext;

  private final String targetEtmRootSKIdFromZkE;

  RootSubjectKeyIdentifierComparator(final IAsamService ecuServiceContext,
      final ICebasContext cebasContext, final String targetEmtRootSKId) {
    this.ecuServiceContext = ecuServiceContext;
    this.cebasContext = cebasContext;
    this.targetEtmRootSKIdFromZkE = targetEmtRootSKId;
  }

  boolean compare() throws ControlFlowException, EcuBlServiceException {
    final IRootSkIdReader ecuRootSKIdReader =
        new RootSkIdReaderBuilder(cebasContext, ecuServiceContext).build();
    final String ecuRootSKIdReadFromEcu = ecuRootSKIdReader.read();
    // Only the target side is upper-cased, so a match needs the reader's string in upper case too:
    // target "ab12" becomes "AB12", which equals an ECU value "AB12" but not "ab12".
    final String targetEtmRootSKIdStrFromZKE = targetEtmRootSKIdFromZkE.toUpperCase();
    final boolean equals = ecuRootSKIdReadFromEcu.equals(targetEtmRootSKIdStrFromZKE);

    if (!equals) {
      logger.warn("Target (ZKE) EtmRootSKId-value and current read Ecu EtmRootSKId aren't equal");
    }
    // Logged whether or not the values match, after any mismatch warning.
    logger.info("Target EtmRootSKIds specified [ZKE (target-EtmRootSKId-value)] = "
        + targetEtmRootSKIdStrFromZKE + " / current read ecu [" + ecuServiceContext.getDiogenesName()
        + "] EtmRootSKId-value  = " + ecuRootSKIdReadFromEcu);

    return equals;
  }

}
