/*
 * Adapts the OnlineOfflineDataAccess contract onto the OnlineOfflineGuiTactic held in the one
 * instance field. readOnlineOfflineData collects the five flags and the boolean parameter list
 * into a new OnlineOfflineData, and writeOnlineOfflineData pushes the same values back through the
 * matching setters. Each flag accessor first checks the tactic's atom; without it, the getter logs
 * an error and returns a fixed fallback, and the setter logs and drops the value. Parameters come
 * from the enabled boolean atoms in the tactic's parameter folder. Operations with no tactic
 * counterpart log at debug level or just return empty or false values.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.onlineoffline.OnlineOfflineGuiTactic;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class OnlineOfflineTacticAsyncDataAccess implements OnlineOfflineDataAccess {
    
    
    /**
     * Suffix for the error logs of the four getters whose fallback is true; isRedoc builds its own
     * " --> return false" text instead.
     */
    private static final String ARROW_RETURN_TRUE = " --> return true";
    
    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineTacticAsyncDataAccess.class);
    private static final String thisClassName = OnlineOfflineTacticAsyncDataAccess.class.getSimpleName();

    private static final String ATOM_NOT_AVAIBLE = "Atom is not available in the Authoring System";
    /**
     * Every read and write goes through this tactic, which the constructor stores as given.
     */
    final private OnlineOfflineGuiTactic tactic;

    public OnlineOfflineTacticAsyncDataAccess(OnlineOfflineGuiTactic tactic) {
        this.tactic = tactic;
    }

    @Override
    public OnlineOfflineData readOnlineOfflineData() {
        logger.debug("Begin read OnlineOffline Parameters from Tactic: " + tactic.getUrlString());
        
        OnlineOfflineData onlineOfflineData = new OnlineOfflineData();
        // Each getter runs on its own, so a missing atom only affects its own flag; for example,
        // with no online atom, online is set to true and an error is logged.
        onlineOfflineData.setOnline(isOnline());
        onlineOfflineData.setShowOffline(isShowOffline());
        onlineOfflineData.setLocked(isLocked());
        onlineOfflineData.setUnlock(isUnlock());
        onlineOfflineData.setRedoc(isRedoc());

        onlineOfflineData.setParameters(getParameters());
        // getBusinessCase in this class always returns null, so the returned data carries a null
        // business case, and the VeDoc EDU flag is forced to false.
        onlineOfflineData.setBusinessCase(getBusinessCase());
        onlineOfflineData.setShowUseVedocEdu(false);
        logger.debug("Done read OnlineOffline parameters from Tactic: " + tactic.getUrlString());
        return onlineOfflineData;
    }

    @Override
    public void writeOnlineOfflineData(OnlineOfflineData onlineOfflineData) {
        logger.debug("Begin write OnlineOffline parameters to Tactic: " + tactic.getUrlString());
        setOnline(onlineOfflineData.isOnline());
        setShowOffline(onlineOfflineData.isShowOffline());
        setLocked(onlineOfflineData.isLocked());
        setUnlock(onlineOfflineData.isUnlock());
        // Redoc is written as true only when redocumentation is both visible and enabled;
        // visible=true, enabled=false gives false, and visible=false gives false whatever enabled
        // holds. Reading uses isRedoc on the atom instead, so read and write are not symmetric.
        boolean redocDespiteDesignTime;
        if (onlineOfflineData.isRedocumentationVisible()) {
            redocDespiteDesignTime = onlineOfflineData.isRedocumentationEnabled();
        } else {
            redocDespiteDesignTime = false;
        }
        setRedoc(redocDespiteDesignTime);

        // A null or empty parameter list writes nothing; see setParameters.
        setParameters(onlineOfflineData.getParameters());
        logger.debug("Done write OnlineOffline Parameters to Tactic: " + tactic.getUrlString());
    }

    @Override
    public IbBusinessCase getBusinessCase() {
        logUnsupportedOperation("getBusinessCase");
        return null;
    }

    @Override
    public void setBusinessCase() {
        logUnsupportedOperation("setBusinessCase");
    }

    @Override
    public boolean isRedocumentationEnabled() {
        logUnsupportedOperation("isRedocumentationEnabled");
        return false;
    }

    @Override
    public void setRedocumentationEnabled(boolean b) {
        logUnsupportedOperation("setRedocumentationEnabled");
    }
    
    /**
     * Shared by every unsupported operation; it logs at debug level, so these calls leave no trace
     * at error level.
     */
    private void logUnsupportedOperation(String operationName) {
        logger.debug(thisClassName + ": " + operationName + " is an unsupported operation in scope of Tactic.");
    }

    @Override
    public List<OnlineOfflineParameterData> getParameters() {
        // Returns a new mutable list in folder order; an atom whose lookup throws is skipped, so
        // the list can be shorter than the folder's boolean contents.
        List<OnlineOfflineParameterData> parameterList = new ArrayList<>();
        SimpleInternalFolder paramFolder = tactic.getParameterFolderAsSimpleInternalFolder();
        Collection<BooleanVariableAtom> booleanFolderContents = getBooleanFolderContents(paramFolder);
        for (BooleanVariableAtom atom : booleanFolderContents) {
            String id = null;
            String name = null;
            // An atom whose Boolean value is null is reported as false.
            boolean booleanValue = false; // default
            OnlineOfflineParameterData parameter = null;
            try {
                id = atom.getIdentifier();
                // The display name is a localised text block keyed by the atom id plus "Name"; id
                // "P1" looks up "P1Name". If a lookup throws, the error log shows the name
                // resolved so far, which is null when this lookup was the one that failed.
                name = IndiaAccessWithRelativePath.getTextBlockLocalisedString(paramFolder, id + "Name");
                Boolean booleanObject = atom.getBooleanValue();
                if (booleanObject != null) {
                    booleanValue = booleanObject.booleanValue();
                }
                parameter = new OnlineOfflineParameterData(id, name, booleanValue);
                parameterList.add(parameter);
                logger.debug("Read Parameter: " + name + " " + booleanValue);
            } catch (IndiaAccessException ex) {
                logger.error("Tactic parameter [" + name + "] not found", ex);
            }
        }
        return parameterList;
    }

    private Collection<BooleanVariableAtom> getBooleanFolderContents(SimpleInternalFolder paramFolder) {
        // Starts as an empty list, so a null folder or a failed lookup yields no parameters rather
        // than an exception. The empty list is only iterated, never modified.
        Collection<BooleanVariableAtom> booleanFolderContents = Collections.emptyList();
        if (paramFolder != null) {
            try {
                booleanFolderContents = IndiaAccessWithRelativePath.getEnabledContents(paramFolder,
                        BooleanVariableAtom.class);
            } catch (IndiaAccessException e) {
                logger.error(e.getMessage(), e);
            }
        }
        return booleanFolderContents;
    }

    @Override
    public void setParameters(List<OnlineOfflineParameterData> parameterList) {
        // Returns before the folder is fetched, so an empty list never touches the tactic.
        if (parameterList == null || parameterList.isEmpty()) {
            logger.debug("list of parameters ist null or empty");
            return;
        }
        SimpleInternalFolder paramFolder = tactic.getParameterFolderAsSimpleInternalFolder();
        // Only logged; execution continues, and the loop below still runs with this folder value.
        if (paramFolder == null) {
            logger.debug("Tactic return null on get parameter folder As SimpleInternalFolder.");
        }
        for (OnlineOfflineParameterData parameter : parameterList) {
            String key = parameter.getKey();
            // The parameter's isOnline value is the boolean written into the atom named by its
            // key.
            boolean isOnline = parameter.isOnline();
            try {
                // A failure is caught per key, so one missing atom does not stop the remaining
                // parameters from being written.
                IndiaAccessWithRelativePath.writeBoolean(paramFolder, key, isOnline);
                 logger.debug("Write Parameter " + key + " : " + isOnline);
            } catch (IndiaAccessException e) {
                 logger.error("No corresponding atom found for key " + key, e);
            }
        }
    }
    
    @Override
    public boolean isOnline() {
        // The atom accessor is checked for null before its value is read. Without an atom, the
        // result falls back to true and an error is logged.
        if (tactic.isOnlineBooleanAtom() != null) {
            return tactic.isOnlineBooleanValue();
        } else {
            logger.error("Online " + ATOM_NOT_AVAIBLE + ARROW_RETURN_TRUE);
            return true;
        }
    }

    @Override
    public void setOnline(boolean online) {
        // Without an atom, the requested value is logged as an error and discarded. The
        // ShowOffline, Locked and Unlock pairs below follow the same pattern.
        if (tactic.isOnlineBooleanAtom() != null) {
            logger.debug("set Online value: " + online);
            tactic.setOnlineBooleanValue(online);
        } else {
            logger.error("Online " + ATOM_NOT_AVAIBLE);
        }
    }

    @Override
    public boolean isShowOffline() {
        if (tactic.isShowOfflineBooleanAtom() != null) {
            return tactic.isShowOfflineBooleanValue();
        } else {
            logger.error("ShowOffline " + ATOM_NOT_AVAIBLE + ARROW_RETURN_TRUE);
            return true;
        }
    }

    @Override
    public void setShowOffline(boolean showOffline) {
        if (tactic.isShowOfflineBooleanAtom() != null) {
            logger.debug("set ShowOffline value: " + showOffline);
            tactic.setShowOfflineBooleanValue(showOffline);
        } else {
            logger.error("ShowOffline " + ATOM_NOT_AVAIBLE);
        }
    }

    @Override
    public boolean isLocked() {
        if (tactic.isLockedBooleanAtom() != null) {
            return tactic.isLockedBooleanValue();
        } else {
            logger.error("Locked " + ATOM_NOT_AVAIBLE + ARROW_RETURN_TRUE);
            return true;
        }
    }

    @Override
    public void setLocked(boolean locked) {
        if (tactic.isLockedBooleanAtom() != null) {
            logger.debug("set Locked value: " + locked);
            tactic.setLockedBooleanValue(locked);
        } else {
            logger.error("Locked " + ATOM_NOT_AVAIBLE);
        }
    }

    @Override
    public boolean isUnlock() {
        if (tactic.isUnlockBooleanAtom() != null) {
            return tactic.isUnlockBooleanValue();
        } else {
            logger.error("Unlock " + ATOM_NOT_AVAIBLE + ARROW_RETURN_TRUE);
            return true;
        }
    }

    @Override
    public void setUnlock(boolean unlock) {
        if (tactic.isUnlockBooleanAtom() != null) {
            logger.debug("set Unlock value: " + unlock);
            tactic.setUnlockBooleanValue(unlock);
        } else {
            logger.error("Unlock " + ATOM_NOT_AVAIBLE);
        }
    }

    @Override
    public boolean isRedoc() {
        // Unlike the other four flags, redoc falls back to false when its atom is missing.
        if (tactic.isRedocBooleanAtom() != null) {
            return tactic.isRedocBooleanValue();
        } else {
            logger.error("Redoc " + ATOM_NOT_AVAIBLE + " --> return false");
            return false;
        }
    }

    @Override
    public void setRedoc(boolean redoc) {
        if (tactic.isRedocBooleanAtom() != null) {
            logger.debug("set Redoc value: " + redoc);
            tactic.setRedocBooleanValue(redoc);
        } else {
            logger.error("Redoc " + ATOM_NOT_AVAIBLE);
        }
    }

    @Override
    public boolean isUseVedocEdu() {
        logUnsupportedOperation("isUseVedocEdu");
        return false;
    }

    @Override
    public void setUseVedocEdu(boolean useVedocEdu) {
        logUnsupportedOperation("setUseVedocEdu");
    }

    @Override
    public Optional<DebugIni> getDebugIni() {
        logUnsupportedOperation("getDebugIni");
        // Always empty, so callers see no debug settings in the tactic scope.
        return Optional.empty();
    }
    
    //Tactic does currently not support this function
    @Override
    public String getRepairOrderNumber() {
        // Returns an empty string rather than null.
        return "";
    }

    //Tactic does currently not support this function
    @Override
    public void setRepairOrderNumber(String repairOrderNumber) {
        
    }

  //Tactic does currently not support this function
    @Override
    public boolean hasMultipleIbSessions() {
        return false;
    }

  //Tactic does currently not support this function
    @Override
    public List<String> getStoredOrderNumbers() {
        // Each call returns a new, empty, mutable list built with Guava.
        return Lists.newArrayList();
    }

  //Tactic does currently not support this function
    @Override
    public String getCentralToolRepairOrderNumber() {
        return "";
    }

  //Tactic does currently not support this function
    @Override
    public void saveNewRepairOrderNumber(String newRepairOrderNumber) {
        
    }

  //Tactic does currently not support this function
    @Override
    public boolean isMbos() {
        return false;
    }

}
