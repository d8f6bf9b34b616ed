/*
 * Resolves the diogenes name from the ASAM name stored in India rather than from India's own
 * current name. Each request reads both values, warns when the ASAM value differs from the name
 * this resolver returned last, and, if the caller allows it and the base check reports a sync is
 * needed, writes the ASAM value into the diogenes name atom. The ASAM value is returned and
 * recorded as the last used name, which the next call compares against.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;

class InheritedAsamDiogenesNameResolver extends DiogenesNameResolverBase {
    
    private static final IBProtocol logger = IBProtocol.getLogger(InheritedAsamDiogenesNameResolver.class);
    
    InheritedAsamDiogenesNameResolver(final IndiaFilepathProvider indiaFilepathProvider) {
        super(indiaFilepathProvider);
    }

    @Override
    String getDiogenesName(final boolean syncDiogenesNameToIndiaIfNeccessary) throws ControlFlowException, DataAccessException {
        // Recorded only when useInheritedDiogenesName returns normally; a failed write leaves the
        // previous last used name in place.
        String useInheritedDiogenesName = this.useInheritedDiogenesName(syncDiogenesNameToIndiaIfNeccessary);
        this.setLastUsedDiogenesName(useInheritedDiogenesName);
        return useInheritedDiogenesName;
    }

    private String useInheritedDiogenesName(final boolean syncReqDiogenesNameToIndiaIfNeccessary) throws ControlFlowException, 
                                                                                                         DataAccessException {
        // Both values are read before any write, so the sync check compares against India's value
        // as it was before this call.
        final String currentDiogenesNameUsedByIndia = this.readCurrentDiogenesNameUsedByIndia();
        final String requiredAsamDiogenesNameUsedByIndia = this.readCurrentAsamDiogenesNameUsedByIndia();
        
        // Compares against the previous call's result, since the new value is recorded only
        // afterwards; a mismatch is logged but changes nothing returned or written.
        checkAndLogRequiredInheritedDiogenesName(requiredAsamDiogenesNameUsedByIndia);
        
        IndiaString diogenesNameRelativePath = DiogenesNameResolverBase.getDiogenesNameRelativePath();
        boolean isSyncDiogensNameNecessary = this.checkSyncIsNecessary(diogenesNameRelativePath, 
                                                                       currentDiogenesNameUsedByIndia,
                                                                       requiredAsamDiogenesNameUsedByIndia);
        
        // A write needs both the caller's permission and the check; with the flag false the ASAM
        // value is still returned while India keeps its old name.
        if(syncReqDiogenesNameToIndiaIfNeccessary && isSyncDiogensNameNecessary) {
            logger.info(new StringBuilder("synchronized diogenes name to value=")
                                         .append(requiredAsamDiogenesNameUsedByIndia)
                                         .toString());
            try {
               IndiaAccessDirect.writeString(super.getEcuFilepathProvider(), 
                                             diogenesNameRelativePath, 
                                             requiredAsamDiogenesNameUsedByIndia);
            } catch(final IndiaException ie) {
                logger.warn("SetValue failed.", ie);
                // Rethrown after logging so the caller sees the failed write and getDiogenesName
                // skips recording the name.
                throw ie;
            }
        }
        
        // Returned whether or not it was written to India.
        return requiredAsamDiogenesNameUsedByIndia;
    }

    private void checkAndLogRequiredInheritedDiogenesName(final String currentDiogenesNameUsedByIndia) {
        final String lastUsedDiogenesName = this.getLastUsedDiogenesName();
        if(!this.checkStringEqualAndNotNull(currentDiogenesNameUsedByIndia, lastUsedDiogenesName)) {
            logger.warn(String.format("current used authored diogenesname by India (value= %s) is different to the diogenesname which is used by ib (value= %s)",
                    currentDiogenesNameUsedByIndia, 
                    lastUsedDiogenesName)); 
        }
    }

    /**
     * Two nulls count as unequal, so a null ASAM name always warns; example: ("A", "A") gives
     * true, (null, null) gives false.
     */
    private boolean checkStringEqualAndNotNull(final String currentDiogenesNameUsedByIndia, final String lastUsedDiogenesName) {
        if (Objects.equals(lastUsedDiogenesName, currentDiogenesNameUsedByIndia) && currentDiogenesNameUsedByIndia != null) {
            return true;
        }
        return false;
    }
 
}
