/*
 * Decides, on each call, which diogenes name to use for redoc. It reads the redoc atom through an
 * adapter. If that atom is overridden, the stored value is returned as it is. Otherwise the name
 * comes from the owning resolver's getDiogenesName, and that value may be written back into the
 * redoc atom. The value returned by the previous call is kept only to choose between debug and
 * warning log messages. The owning resolver creates one instance and shares its file path provider
 * with it.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class DiogenesNameForRedocResolver {

  private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameForRedocResolver.class);

  private final IndiaFilepathProvider ecuFilepathProvider;

  private static final IndiaString DIOGENES_NAME_FOR_REDOC = IndiaString.DIOGENES_NAME_FOR_REDOC;

  /**
   * Null until the first call completes. This value only decides how changes are logged, never
   * which name is returned.
   */
  private String lastUsedDiogenesNameForRedoc;
  private final DiogenesNameResolverBase diogenesNameResolver;

  /**
   * The provider is read from the resolver at once, so the resolver's own provider field must
   * already be set. DiogenesNameResolverBase assigns that field before it constructs this object.
   */
  DiogenesNameForRedocResolver(DiogenesNameResolverBase diogenesNameResolver) {
    this.diogenesNameResolver = diogenesNameResolver;
    this.ecuFilepathProvider = diogenesNameResolver.getEcuFilepathProvider();
  }

  /**
   * Determines the DiogenesName for redoc. If the atom is overridden in India, the authored value is used. Otherwise the
   * DiogenesName is inherited and, if requested and the values differ, the DiogenesName for redoc in India is
   * synchronized to it.
   * 
   * @param syncReqDiogenesNameToIndiaIfNeccessary a boolean indicating if a DiogenesName synchronization to India shall
   *        be performed if necessary. This shall be performed only in the method
   *        {@link IDiogenesNameResolver#syncDiogenesNamesIfNecessary(String)}
   * @return the DiogenesName for redoc to use
   */
  String getDiogenesNameForRedoc(boolean syncReqDiogenesNameToIndiaIfNeccessary) throws ControlFlowException, DataAccessException {
    DiogenesNameAdapter diogenesNameAdapter = DiogenesNameResolverBase.getDiogenesNameGrAtomBase(ecuFilepathProvider, DIOGENES_NAME_FOR_REDOC);
    final boolean useAuthoredDiogNameForRedoc = diogenesNameAdapter.isAtomOverridden();
    // The redoc atom is read in both branches. The inherited branch still needs the stored value
    // to decide whether a write-back is required.
    final String currentIndiaDiogenesNameForRedoc = diogenesNameAdapter.readString();

    final String retDiogNameForRedoc;
    if (useAuthoredDiogNameForRedoc) {
      retDiogNameForRedoc = useAuthoredDiogNameForRedoc(currentIndiaDiogenesNameForRedoc);
    } else {
      retDiogNameForRedoc = useInheritedDiogNameForRedoc(currentIndiaDiogenesNameForRedoc, syncReqDiogenesNameToIndiaIfNeccessary);
    }

    // Both branches record their result here. The next call's logging therefore compares against
    // the last returned value, whether it was authored or inherited.
    lastUsedDiogenesNameForRedoc = retDiogNameForRedoc;
    return retDiogNameForRedoc;
  }

  private String useAuthoredDiogNameForRedoc(final String currentIndiaDiogenesNameForRedoc) {
    String useAuthoredDiogNameForRedocText = "use authored diogenes name for redoc value=" + currentIndiaDiogenesNameForRedoc;
    // equals is called on the value read from India, so a null read throws NullPointerException.
    // Example: last "A", current "B" gives two warnings; current "A" gives a debug line; no
    // previous call gives a debug line noting null.
    if (!currentIndiaDiogenesNameForRedoc.equals(lastUsedDiogenesNameForRedoc)) {
      if (lastUsedDiogenesNameForRedoc != null) {
        logger.warn(useAuthoredDiogNameForRedocText);
        final String message = "current used diogenesname for redoc by India (value= " + currentIndiaDiogenesNameForRedoc
            + ") is different to the diogenesname which ib (value= " + lastUsedDiogenesNameForRedoc + ") uses";
        logger.warn(message);
      } else {
        logger.debug(useAuthoredDiogNameForRedocText + ", lastUsedDiogenesNameForRedoc is null");
      }
    } else {
      logger.debug(useAuthoredDiogNameForRedocText + ", lastUsedDiogenesNameForRedoc = " + lastUsedDiogenesNameForRedoc);
    }
    return currentIndiaDiogenesNameForRedoc;
  }

  private String useInheritedDiogNameForRedoc(final String currentIndiaDiogenesNameForRedoc, boolean syncReqDiogenesNameToIndiaIfNeccessary)
      throws ControlFlowException, DataAccessException {
    // The sync flag is passed on to the subclass's getDiogenesName, so the main name is resolved
    // under the same sync request as the redoc name.
    final String currentIndiaDiogenesName = diogenesNameResolver.getDiogenesName(syncReqDiogenesNameToIndiaIfNeccessary);
    // This logs against the previous result before getDiogenesNameForRedoc overwrites it.
    checkAndLogInheritedRedocChanges(currentIndiaDiogenesName);

    // The comparison and its warning run even when no write is requested. Only the flag decides
    // whether anything is written.
    final boolean isSyncNecessary = diogenesNameResolver.checkSyncIsNecessary(DIOGENES_NAME_FOR_REDOC, currentIndiaDiogenesNameForRedoc, currentIndiaDiogenesName);
    if (syncReqDiogenesNameToIndiaIfNeccessary && isSyncNecessary) {
      logger.info("synchronized diogenes name for redoc to value=" + currentIndiaDiogenesName);
      // The inherited main name is written into the redoc atom, so after a sync both atoms hold
      // the same value. The return value is the same whether or not a write happened.
      IndiaAccessDirect.writeString(ecuFilepathProvider, DIOGENES_NAME_FOR_REDOC, currentIndiaDiogenesName);
    }
    return currentIndiaDiogenesName;
  }

  private void checkAndLogInheritedRedocChanges(final String currentDiogenesNameForRedocUsedByIndia) {
    String useInheritedDiogenesNameForRedocText = "use inherited diogenes name for redoc value=" + currentDiogenesNameForRedocUsedByIndia;
    if (!currentDiogenesNameForRedocUsedByIndia.equals(lastUsedDiogenesNameForRedoc)) {
      if (lastUsedDiogenesNameForRedoc != null) {
        logger.warn(useInheritedDiogenesNameForRedocText);
        final String message = "diogenesname synchronisation was necessary - new required redoc diogenesname (value= " + currentDiogenesNameForRedocUsedByIndia
            + ") replaces last used redoc diogenesname value= " + lastUsedDiogenesNameForRedoc + ")";
        logger.warn(message);
      } else {
        logger.debug(useInheritedDiogenesNameForRedocText + ", lastUsedDiogenesNameForRedoc is null");
      }
    } else {
      logger.debug(useInheritedDiogenesNameForRedocText + ", lastUsedDiogenesNameForRedoc = " + lastUsedDiogenesNameForRedoc);
    }
  }


}
