/*
 * Resolves the diogenes name from the inherited ASAM value that the base class reads through
 * India, not from the name India is currently using. Each call reads both names, logs how the
 * required name compares with the name returned by the previous call, and asks the base class's
 * checkSyncIsNecessary whether the two differ in a way that needs syncing. If the caller allows
 * it, the required name is written back to the India variable at the diogenes name path. The
 * result is stored as the last used name, which the next call compares against.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class InheritedDiogenesNameResolver extends DiogenesNameResolverBase {

   private static final IBProtocol logger = IBProtocol
            .getLogger(InheritedDiogenesNameResolver.class);

   InheritedDiogenesNameResolver(ContainerAtom ecuIndiaAccess) {
      super(ecuIndiaAccess);
   }

   @Override
   String getDiogenesName(boolean syncDiogenesNameToIndiaIfNeccessary)
            throws IndiaException, ControlFlowException  {
      // The comparison and logging inside this call still see the previous call's last used name,
      // because the new value is stored only afterwards.
      String useInheritedDiogenesName = useInheritedDiogenesName(syncDiogenesNameToIndiaIfNeccessary);
      // Storing the name only after the lookup keeps the change check meaningful; if it were
      // stored first, the logging would always find the names equal.
      setLastUsedDiogenesName(useInheritedDiogenesName);
      return useInheritedDiogenesName;
   }

   private String useInheritedDiogenesName(boolean syncReqDiogenesNameToIndiaIfNeccessary)
            throws IndiaException, ControlFlowException {

      String currentDiogenesNameUsedByIndia = readCurrentDiogenesNameUsedByIndia();
      String requiredAsamDiogenesNameUsedByIndia = readCurrentAsamDiogenesNameUsedByIndia();
      // The required name must not be null, since equals is called on it when it is compared with
      // the last used name.
      checkAndLogRequiredInheritedDiogenesName(requiredAsamDiogenesNameUsedByIndia);

      boolean isSyncDiogensNameNecessary =
               checkSyncIsNecessary(getDiogenesNameRelativePath(), currentDiogenesNameUsedByIndia, requiredAsamDiogenesNameUsedByIndia);

      // A write happens only when the caller permits it and the check finds a need. The required
      // name is returned either way, so India may still hold the old value when the caller passes
      // false.
      if (syncReqDiogenesNameToIndiaIfNeccessary && isSyncDiogensNameNecessary) {
         logger.info("synchronized diogenes name to value=" + requiredAsamDiogenesNameUsedByIndia);
         IndiaHelperAsync.setValueToVariable(getEcuIndiaAccess(), getDiogenesNameRelativePath(), requiredAsamDiogenesNameUsedByIndia);
      }
      return requiredAsamDiogenesNameUsedByIndia;
   }

   private void checkAndLogRequiredInheritedDiogenesName(String requiredAsamDiogenesNameUsedByIndia) {
      String useInheritedDiogenesNameText = "use inherited asam diogenes name value=" + requiredAsamDiogenesNameUsedByIndia;
      String lastUsedDiogenesName = getLastUsedDiogenesName();
      // Three outcomes: same name as last time gives only a debug line; a first call with no last
      // name gives an info line; a change from an earlier name gives an info line and a warning
      // that shows both values.
      if (!requiredAsamDiogenesNameUsedByIndia.equals(lastUsedDiogenesName)) {
         if (lastUsedDiogenesName != null) {
            logger.info(useInheritedDiogenesNameText);
            String message = "diogenesname synchronisation was necessary " +
                  "- new required asam diogenesname (value= " + requiredAsamDiogenesNameUsedByIndia + ") " +
                  "replaces last used inherited diogenesname value= " + lastUsedDiogenesName + ")";
            logger.warn(message);
         } else {
            logger.info(useInheritedDiogenesNameText);
         }
      } else {
         logger.debug(useInheritedDiogenesNameText);
      }
   }

}
