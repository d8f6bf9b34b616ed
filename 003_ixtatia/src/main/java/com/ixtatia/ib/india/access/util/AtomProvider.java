package com.ixtatia.ib.india.access.util;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Provides access to atoms via specific API from FuSoKoCommon.
 *
 */
public final class AtomProvider {

  private static final IBProtocol logger = IBProtocol.getLogger(AtomProvider.class);

  /**
   * An atom must be 'enabled' => value is only returned if the GrAtom#isEnabled() of the retrieved atom is {@code true}.
   */
  public static <T> T getAtom(final IndiaFile indiaFile, final IndiaElement indiaNode, final Class<T> expectedClass, final boolean isEnabledRequired) {
    // indiaFile may be null here; the builder then takes the file from the top folder.
    final String pathString = AbsoluteUrlBuilder.build(indiaFile, indiaNode);
    logger.debug("Read " + expectedClass.getSimpleName() + " from: " + pathString);

    final T atom = (T) FuSoKoCommon.getAtomFromUrl(pathString, expectedClass, true);
    // The enabled check applies only to GrAtom results. Other types and null come back unchanged.
    if (isEnabledRequired) {
      if (atom instanceof GrAtom) {
        boolean isEnabled = ((GrAtom) atom).isEnabled();
        if (!isEnabled) {
          // A disabled atom is reported as absent, with a warning.
          logger.warn("Enabled to be required but isn't: " + indiaNode);
          return null;
        }
      }
    }
    return atom;
  }

  private AtomProvider() {
  }
}
