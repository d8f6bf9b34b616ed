/*
 * Supplies the diogenes name and ECU name for one ECU from the India data held in an
 * EcuDiogenesProviderContext. When the ECU is disabled or the live value is null or empty, it uses
 * the context's last usable ping result instead. Each calc method remembers the last valid value
 * it produced and returns that when a new lookup yields nothing valid, so callers keep an earlier
 * valid name rather than losing it. Separately, syncDiogenesNamesToIndiaIfNecessary asks the ASAM
 * link for the base variant name and hands it to the India data only when it differs from the last
 * name synchronised.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.asam.common.services.AsamGetEcuBaseVariantService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuDiogenesProviderContext;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

public class EcuDiogenesNameProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuDiogenesNameProvider.class);
    
    /**
     * Replaced only when calcDiogenesName obtains a non-null, non-empty name, so it keeps its
     * initial value until then; protected, so subclasses can read or change it.
     */
    protected String lastValidKnownDiogenesName = "";
    /**
     * Null until calcLastValidEcuName first sees a valid ECU name.
     */
    private String lastValidKnownEcuName;
    /**
     * Last ASAM name handed successfully to the India data; null before the first sync, which
     * getMessage uses to tell an initial sync from a change.
     */
    private String lastSynchedValidDiogenesName;
    private final EcuDiogenesProviderContext context;

    public EcuDiogenesNameProvider(final EcuDiogenesProviderContext context) {
        super();
        this.context = context;
    }

    public String calcDiogenesNameForRedoc() throws ControlFlowException {
        return getEcuIndiaData().getDiogenesNameForRedoc();
    }
    
    /**
     * Example: while the ECU is enabled and India reports "A", "A" is stored and returned; if
     * later the ECU is disabled and no ping result exists, doUpdateDiogenesName yields null and
     * "A" is still returned.
     */
    public String calcDiogenesName() throws ControlFlowException {
        String retDiogenesName = doUpdateDiogenesName();
        if (isValid(retDiogenesName)) {
            lastValidKnownDiogenesName = retDiogenesName;
        }
        return lastValidKnownDiogenesName;
    }

    /**
     * The live India value wins only when the ECU is enabled and the value is non-empty; otherwise
     * the ping result's last used name is taken, or null without a ping result, and the caller
     * filters either through isValid.
     */
    private String doUpdateDiogenesName() throws ControlFlowException {
        String diogenesName = getEcuIndiaData().getDiogenesName();
        boolean isDiogenesNameValid = this.isEcuEnabled() && this.isValid(diogenesName);
        if (isDiogenesNameValid) {
            return diogenesName;
        }
        PingEcuResult lastUsablePingResult = this.getLastUsablePingResult();
        String retDiogenesName = lastUsablePingResult != null ? lastUsablePingResult.getLastValidUsedDiogenesName() : null;
        return retDiogenesName;
    }

    /**
     * Same caching rule as calcDiogenesName: an invalid result leaves the remembered ECU name
     * unchanged.
     */
    public String calcLastValidEcuName() {
        String retEcuName = doCalcLastEcuNameToUse();
        if (isValid(retEcuName)) {
            lastValidKnownEcuName = retEcuName;
        }
        return lastValidKnownEcuName;
    }

    private String doCalcLastEcuNameToUse() {
        String ecuNameAsString = this.getEcuNameAsString();
        boolean isEcuNameValid = this.isEcuEnabled() && this.isValid(ecuNameAsString);
        String retEcuName;
        if (isEcuNameValid) {
            retEcuName = ecuNameAsString;
        } else {
            PingEcuResult lastUsablePingResult = this.getLastUsablePingResult();
            // Without a ping result an empty string is produced here, which calcLastValidEcuName
            // rejects, so the remembered name stays.
            retEcuName = lastUsablePingResult != null ? lastUsablePingResult.getLastValidUsedEcuName() : "";
        }
        return retEcuName;
    }

    private String getEcuNameAsString() {
        // The cast requires the local tool to implement IbEcuToolIF; any other tool type raises a
        // ClassCastException.
        IbEcuToolIF tool = (IbEcuToolIF) getEcuIndiaData().getAccess().getLocalTool();
        return tool.getEcuNameAsString();
    }

    /**
     * Protected so subclasses can redefine validity; both calc methods and both fallback decisions
     * depend on it.
     */
    protected boolean isValid(final String value) {
        if (value == null || value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A failure to read the enabled state is logged and treated as disabled, which sends both name
     * lookups to the ping result fallback.
     */
    private boolean isEcuEnabled() {
        try {
            return getEcuIndiaData().getAccess().isEcuEnabledAsync();
        } catch (DataAccessException e) {
            logger.warn("Could not determine validity of ecu. Setting ecu to disabled.", e);
            return false;
        }
    }

    /**
     * Returns false without contacting anything when the context offers no ASAM link.
     */
    public boolean syncDiogenesNamesToIndiaIfNecessary() throws ControlFlowException {
        Optional<ICAsam3dLink> optAsam3dLink = context.getAsam3dLink(false);
        if (optAsam3dLink.isPresent()) {
            return syncDiogenesNamesToIndiaIfNecessary(optAsam3dLink.get());
        }
        return false;
    }
    
    /**
     * Returns true only when a non-null ASAM name differing from the last synchronised one was
     * passed to the India data without a DataAccessException. The remembered name changes only on
     * success, so after a failure the same name is tried again on the next call.
     */
    private boolean syncDiogenesNamesToIndiaIfNecessary(ICAsam3dLink asam3dLink) throws ControlFlowException {
        ISubTacticExecutor subTacticExecutor = this.context.getSubTacticExecutor();
        AsamGetEcuBaseVariantService asamGetEcuBaseVariant = new AsamGetEcuBaseVariantService(asam3dLink, subTacticExecutor, false);
        String asamDiogenesName = asamGetEcuBaseVariant.execute();
        // The equals call is made on the ASAM name, so a null remembered value compares unequal
        // and the first non-null name always triggers a sync.
        boolean doSync = asamDiogenesName != null && !asamDiogenesName.equals(lastSynchedValidDiogenesName);
        if (doSync) {
            try {
                IbIndiaData ecuIndiaData = this.getEcuIndiaData();
                // Missing India data counts as a failed sync and leaves the remembered name
                // unchanged.
                if(ecuIndiaData == null) {
                    logger.warn("failed synchronize diogensname reason => ecuIndiaData is NULL");
                    return false;
                }
                
                ecuIndiaData.syncDiogenesNamesIfNecessary(asamDiogenesName);
                String message = this.getMessage(asamDiogenesName);
                logger.info(message);
                // Recorded after the message is built, because getMessage must still see the
                // previous value.
                lastSynchedValidDiogenesName = asamDiogenesName;
                return true;
            } catch (DataAccessException e) {
                logger.warn("failed synchronize diogensname reason=", e);
                return false;
            }
        } else {
            // An unchanged name returns false silently; only a null ASAM name is logged.
            if(asamDiogenesName == null) {
                logger.debug("failed synchronize diogensname reason= asamDiogenesName is NULL");
            } 
            return false;
        }
    }
    
    /**
     * Example: remembered "X" and new "Y" give "Synchronized asam diogensname old= X new asam=Y";
     * with nothing remembered the init form is used.
     */
    private String getMessage(String asamDiogenesName) {
        String message;
        if(lastSynchedValidDiogenesName != null) {
            message = 
               new StringBuilder("Synchronized asam diogensname old= ")
                   .append(lastSynchedValidDiogenesName)
                   .append(" new asam=")
                   .append(asamDiogenesName).toString();
        } else {
            message = 
                new StringBuilder("Synchronized init asam diogensName=")
                    .append(asamDiogenesName).toString();
        }
        return message;
    }
    
    private PingEcuResult getLastUsablePingResult() {
       PingEcuResult lastPingResult = this.context.getLastUsablePingResult();
       return lastPingResult;
    }

    private IbIndiaData getEcuIndiaData() {
        IbIndiaData ecuindiaData = this.context.getIbIndiaData();
        return ecuindiaData;
    }

    @Override
    public String toString() {
        return new StringBuilder("EcuDiogenesNameProvider [lastValidUsedDiogensName=")
               .append(lastValidKnownDiogenesName)
               .append(", lastValidUsedEcuName=")
               .append(lastValidKnownEcuName)
               .append(", lastDiogenesName=")
               .append(lastSynchedValidDiogenesName)
               .append(", ecuDiogenesProviderContext=")
               .append(this.context)
               .append("]")
               .toString();
    }

    /**
     * Returns the cached value without recomputing; call calcDiogenesName to refresh it.
     */
    public String getLastKnownDiogenesName() {
        return lastValidKnownDiogenesName;
    }

    /**
     * Null until calcLastValidEcuName has seen a valid name; never recomputes.
     */
    public String getLastKnownEcuName() {
        return lastValidKnownEcuName;
    }
   
}
