/*
 * Resolves the diogenes name as the authored value India currently uses, with no write-back to
 * India. Each call compares that value with the name returned by the previous call, logs any
 * difference, and then stores the current value as the new last used name for the next comparison.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class OverridenDiogenesNameResolver extends DiogenesNameResolverBase {

   private static final IBProtocol logger = IBProtocol
            .getLogger(OverridenDiogenesNameResolver.class);

   OverridenDiogenesNameResolver(ContainerAtom ecuIndiaAccess) {
      super(ecuIndiaAccess);
   }

   @Override
   String getDiogenesName(boolean syncDiogenesNameToIndiaIfNeccessary) throws IndiaException, ControlFlowException  {
      String currentDiogenesNameUsedByIndia = readCurrentDiogenesNameUsedByIndia();
      checkAndLogAuthoredDiogenesName(currentDiogenesNameUsedByIndia);
      // This value is stored after the comparison so that the check sees the previous call's name.
      setLastUsedDiogenesName(currentDiogenesNameUsedByIndia);
      return currentDiogenesNameUsedByIndia;
   }

   private void checkAndLogAuthoredDiogenesName(String currentDiogenesNameUsedByIndia) {
      String useAuthoredDiogenesNameText = "use authored diogenes name value=" + currentDiogenesNameUsedByIndia;
      String lastUsedDiogenesName = getLastUsedDiogenesName();
         // If the names are equal, nothing is logged. If a previous name exists, two warnings are
         // logged: the new value first, then both values side by side. On the first call the last
         // name is still null, so only a debug line is written; for example, "A" after null logs
         // debug, and "B" after "A" logs warnings.
         if (!currentDiogenesNameUsedByIndia.equals(lastUsedDiogenesName)) {
            if (lastUsedDiogenesName != null) {
               logger.warn(useAuthoredDiogenesNameText);
               logger.warn("current used authored diogenesname by India (value= " + 
                         currentDiogenesNameUsedByIndia + ") is different to the diogenesname " +
                         "which is used by ib (value= " + lastUsedDiogenesName);
            } else {
               logger.debug(useAuthoredDiogenesNameText + ", lastUsedDiogenesName is null");
            }
         }
   }

}
