/*
 * Bridges an online/offline choice screen to the current session. It reads process flags from an
 * OnlineOfflineDataAccessContext and from registry services into an OnlineOfflineData snapshot
 * before the user chooses, and writes the chosen values back afterwards. Each enabled process
 * (coding, FBS4, flash, immobilizer, ZKB) becomes one keyed online flag. Redocumentation state
 * combines a stored "disabled" flag with a separately fetched "despite design time" flag. Most
 * reads and writes log their value, and the operations this scope cannot serve only log that they
 * are unsupported.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AuthoringWarnings;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.Fbs4ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ImmobilizerProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ZkbProcessModel;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A session scoped {@link OnlineOfflineDataAccess}.
 */
public class OnlineOfflineSessionDataAccess implements OnlineOfflineDataAccess {

    /**
     * Shared by all instances; most getters and setters write one info line per call through it.
     */
    private static final IBProtocol Log = IBProtocol.getLogger(OnlineOfflineSessionDataAccess.class);

    /**
     * Used as the prefix of every unsupported-operation log line.
     */
    private static final String thisClassName = OnlineOfflineSessionDataAccess.class.getSimpleName();

    /**
     * Single source of session state; every read and write except the online flag and the VEDOC
     * EDU visibility goes through it.
     */
    private final OnlineOfflineDataAccessContext context;

    public OnlineOfflineSessionDataAccess(final OnlineOfflineDataAccessContext context) {
        this.context = context;
        // A missing process model is only logged, and the object is still built, so later calls
        // can still reach the context.
        if (this.context.isProcessModelMissing()) {
            Log.error("Process model of ibSession is null!");
        } else {
            Log.info("Create OnlineOfflineDataAccess in Session scope.");
        }
    }

    @Override
    public OnlineOfflineData readOnlineOfflineData() {
        Log.info("<b>Get Parameters before User choice:</b>");
        // Each getter below logs its own value, so one read produces a block of log lines under
        // this heading.
        final OnlineOfflineData onlineOfflineData = new OnlineOfflineData();
        onlineOfflineData.setMbos(isMbos());
        onlineOfflineData.setParameters(getParameters());
        onlineOfflineData.setOnline(isOnline());
        onlineOfflineData.setBusinessCase(getBusinessCase());
        onlineOfflineData.setShowOffline(isShowOffline());
        onlineOfflineData.setShowUseVedocEdu(isShowUseVedocEdu());
        onlineOfflineData.setUseVedocEdu(isUseVedocEdu());
        // If the VEDOC EDU feature is visible, redocumentation is enabled and its option is hidden.
        if (onlineOfflineData.isShowVedocEdu()) {
            onlineOfflineData.setRedocumentationEnabled(true);
            onlineOfflineData.setRedocumentationVisible(false);
        } else {
            // When VEDOC EDU is hidden, both values are derived from the same two flags; for
            // example, with "despite design time" false and "disabled" false, enabled is true and
            // visible is false.
            onlineOfflineData.setRedocumentationEnabled(isRedocumentationEnabled());
            onlineOfflineData.setRedocumentationVisible(isRedocumentationVisible());
        }
        return onlineOfflineData;
    }

    @Override
    public void writeOnlineOfflineData(final OnlineOfflineData onlineOfflineData) {
        Log.info("<b>Set Parameters after User choice:</b>");
        // Order matters: process flags first, then the central online flag, then redocumentation,
        // and the VEDOC EDU choice last.
        setParameters(onlineOfflineData.getParameters());
        setOnline(onlineOfflineData.isOnline());
        setRedocumentationEnabled(onlineOfflineData.isRedocumentationEnabled());
        // The design-time override is only written when the user could actually see the
        // redocumentation choice or the VEDOC EDU feature; otherwise the stored override is left
        // untouched.
        if (onlineOfflineData.isRedocumentationVisible() || onlineOfflineData.isShowVedocEdu()) {
            setRedocDespiteDesignTime(onlineOfflineData.isRedocumentationEnabled());
        }
        setUseVedocEdu(onlineOfflineData.isUseVedocEdu());
    }

    @Override
    public List<OnlineOfflineParameterData> getParameters() {
        // Entries are added in a fixed order (coding, FBS4, flash, immobilizer, ZKB) and only for
        // processes that are enabled, so the list may be empty.
        final List<OnlineOfflineParameterData> parameters = new ArrayList<>();
        // These three locals are reused by every block; each block overwrites all of them before
        // use.
        String paramKey = "";
        String paramText = "";
        boolean paramValue = false;
        final List<String> logEntryParts = Lists.newArrayList();
        //Coding
        if (context.isCodingEnabled()) {
            // The key is the enum constant name, which setParameters later matches; the text is
            // its toString form, shown to the user.
            paramKey = ProcessModel.ProcessNames.CODING.name();
            paramText = ProcessModel.ProcessNames.CODING.toString();
            paramValue = context.isScnOnline();
            parameters.add(new OnlineOfflineParameterData(paramKey, paramText, paramValue));
            logEntryParts.add(getParameterValueLogString(paramKey, paramValue));
        }
        //FBS4
        final Fbs4ProcessModel fbs4ProcessModel = context.getFbs4ProcessModel();
        if (fbs4ProcessModel.isEnabled()) {
            paramKey = ProcessModel.ProcessNames.FBS4.name();
            paramText = ProcessModel.ProcessNames.FBS4.toString();
            paramValue = fbs4ProcessModel.isFbs4Online();
            parameters.add(new OnlineOfflineParameterData(paramKey, paramText, paramValue));
            logEntryParts.add(getParameterValueLogString(paramKey, paramValue));
        }
        //FlashEn
        final boolean isFlashManagerEnabled = context.isFlashManagerEnabled();
        if (isFlashManagerEnabled) {
            paramKey = ProcessModel.ProcessNames.FLASHEN.name();
            paramText = ProcessModel.ProcessNames.FLASHEN.toString();
            paramValue = context.isFlashenOnline();
            parameters.add(new OnlineOfflineParameterData(paramKey, paramText, paramValue));
            logEntryParts.add(getParameterValueLogString(paramKey, paramValue));
        }
        //Immobilizer
        final ImmobilizerProcessModel immobilizerProcessModel = context.getImmobilizerProcessModel();
        if (immobilizerProcessModel.isEnabled()) {
            paramKey = ProcessModel.ProcessNames.IMMOBILIZER.name();
            paramText = ProcessModel.ProcessNames.IMMOBILIZER.toString();
            paramValue = immobilizerProcessModel.isImmobilizerOnline();
            parameters.add(new OnlineOfflineParameterData(paramKey, paramText, paramValue));
            logEntryParts.add(getParameterValueLogString(paramKey, paramValue));
        }
        //ZKB
        final ZkbProcessModel zkbProcessModel = context.getZkbProcessModel();
        if (zkbProcessModel.isEnabled()) {
            paramKey = ProcessModel.ProcessNames.ZKB.name();
            paramText = ProcessModel.ProcessNames.ZKB.toString();
            paramValue = zkbProcessModel.isZkbOnline();
            parameters.add(new OnlineOfflineParameterData(paramKey, paramText, paramValue));
            logEntryParts.add(getParameterValueLogString(paramKey, paramValue));
        }
        // Writes one combined line such as "CODING: online / ZKB: offline"; with no enabled
        // process the line is empty.
        Log.info(Joiner.on(" / ").join(logEntryParts));
        return parameters;
    }

    @Override
    public void setParameters(final List<OnlineOfflineParameterData> parameters) {
        String paramKey = "";
        boolean paramValue = false;
        // A null list throws NullPointerException here. Keys matching no process are still logged
        // but change nothing; if a key appears twice, the last entry wins.
        for (OnlineOfflineParameterData parameter : parameters) {
            paramKey = parameter.getKey();
            paramValue = parameter.isOnline();
            // Matching uses the enum name, so only keys produced by getParameters take effect.
            if (ProcessModel.ProcessNames.CODING.name().equals(paramKey)) {
                context.setScnOnline(paramValue);
            }
            if (ProcessModel.ProcessNames.FBS4.name().equals(paramKey)) {
                context.getFbs4ProcessModel().setFbs4Online(paramValue);
            }
            if (ProcessModel.ProcessNames.FLASHEN.name().equals(paramKey)) {
                context.setFlashenOnline(paramValue);
            }
            if (ProcessModel.ProcessNames.IMMOBILIZER.name().equals(paramKey)) {
                context.getImmobilizerProcessModel().setImmobilizerOnline(paramValue);
            }
            if (ProcessModel.ProcessNames.ZKB.name().equals(paramKey)) {
                context.getZkbProcessModel().setZkbOnline(paramValue);
            }
            logParameterValue(paramKey, paramValue);
        }
    }

    @Override
    public boolean isOnline() {
        // The online state is read from the system settings service, not from the context that
        // setOnline writes to.
        final IntegrationFrameManagerAccess service = ServiceRegistry.INSTANCE
                .getService(IntegrationFrameManagerAccess.class);
        boolean online = service.isWorkshopModeSetInSystemSettings();
        logParameterValue("SDNetControlStatus", online);
        return online;
    }

    @Override
    public void setOnline(final boolean online) {
        logParameterValue("SDNetControlStatus", online);
        try {
            // A DataAccessException is logged and swallowed, so the caller cannot tell the write
            // failed.
            context.setCentralToolAccessOnline(online);
        } catch (DataAccessException e) {
            Log.error("Set Online flag to India: " + online, e);
        }
    }

    @Override
    public boolean isRedocumentationEnabled() {
        // Enabled when the design-time override is set or redocumentation is not disabled; for
        // example, override true with disabled true still gives true.
        final boolean enabled = isRedocDespiteDesignTime() || !context.isRedocumentationDisabled();
        logParameterValue("Redocumentation", enabled);
        return enabled;
    }

    @Override
    public void setRedocumentationEnabled(final boolean enabled) {
        logParameterValue("Redocumentation", enabled);
        // Stored inverted: enabled true writes disabled false.
        context.setRedocumentationDisabled(!enabled);
    }

    private boolean isRedocumentationVisible() {
        // Visible when the override is set or redocumentation is off; override false with disabled
        // true gives enabled false, so visible true. Both calls fetch the override again through
        // the context.
        final boolean isRedocPanelVisible = isRedocDespiteDesignTime() || !isRedocumentationEnabled();
        return isRedocPanelVisible;
    }

    /**
     * Failures are logged and not rethrown, leaving the stored flag as it was.
     */
    private void setRedocDespiteDesignTime(final boolean redocDespiteDesignTime) {
        try {
            context.setRedocDespiteDesignTime(redocDespiteDesignTime);
            Log.info("Set isRedocDespiteDesignTime flag to India: " + redocDespiteDesignTime);
        } catch (DataAccessException e) {
            Log.error("Set isRedocDespiteDesignTime flag to India: " + redocDespiteDesignTime, e);
        }
    }

    private boolean isShowUseVedocEdu() {
        // Visibility of the VEDOC EDU option is decided by the AuthoringWarnings service for the
        // current user, not by the context.
        final UserInformationServiceAccess userInformationService
                        = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
        final boolean showUseVedocEdu = ServiceRegistry.INSTANCE.getService(AuthoringWarnings.class)
                        .enableVedocEduFeature(userInformationService);
        logParameterValue("ShowUseVedocEdu", showUseVedocEdu);
        return showUseVedocEdu;
    }

    @Override
    public boolean isUseVedocEdu() {
        final boolean useVedocEdu = context.isUseVedocEdu();
        logParameterValue("UseVedocEdu", useVedocEdu);
        return useVedocEdu;
    }

    @Override
    public void setUseVedocEdu(final boolean useVedocEdu) {
        context.setUseVedocEdu(useVedocEdu);
        logParameterValue("UseVedocEdu", useVedocEdu);
    }

    private boolean isRedocDespiteDesignTime() {
        boolean isRedocDespiteDesignTime = false;
        try {
            // On a DataAccessException the result stays false, so a failed fetch counts as "no
            // override".
            isRedocDespiteDesignTime = context.isRedocDespiteDesignTimeAsync();
        } catch (DataAccessException e) {
            Log.error("Get isRedocDespiteDesignTime flag from India: " + isRedocDespiteDesignTime, e);
        }
        return isRedocDespiteDesignTime;
    }

    @Override
    public IbBusinessCase getBusinessCase() {
        return context.getProcessBusinessCase();
    }

    @Override
    public void setBusinessCase() {
        // No-op apart from the log line; the business case is only readable here.
        logUnsupportedOperation("BusinessCase");
    }

    @Override
    public boolean isRedoc() {
        // Unlike the other unsupported operations, this still returns the real value derived from
        // the disabled flag, and only logs.
        final boolean redoc = !context.isRedocumentationDisabled();
        logUnsupportedOperation("isRedoc");
        return redoc;
    }

    @Override
    public void setRedoc(final boolean redoc) {
        logUnsupportedOperation("setRedoc");
    }

    @Override
    public boolean isLocked() {
        logUnsupportedOperation("isLocked");
        // Always false in this scope, regardless of any earlier setLocked call.
        return false;
    }

    @Override
    public void setLocked(final boolean locked) {
        logUnsupportedOperation("setLocked");
    }

    @Override
    public boolean isUnlock() {
        logUnsupportedOperation("isUnlock");
        // Always false in this scope; setUnlock has no effect on it.
        return false;
    }

    @Override
    public void setUnlock(final boolean unlock) {
        logUnsupportedOperation("setUnlock");
    }

    @Override
    public boolean isShowOffline() {
        // The offline option is always shown.
        return true;
    }

    @Override
    public void setShowOffline(final boolean showOffline) {
        logUnsupportedOperation("setShowOffline");
    }

    @Override
    public boolean isMbos() {
        // Passed straight through from the context and not logged.
        return context.isMbos();
    }

    private String getParameterValueLogString(final String paramKey, final boolean online) {
        // Maps true to "online" and false to "offline", so flags such as "Redocumentation" or
        // "UseVedocEdu" are also logged with these words.
        final String paramValue = online ? "online" : "offline";
        return (paramKey + ": " + paramValue);
    }

    private void logParameterValue(final String paramKey, final boolean value) {
        Log.info(getParameterValueLogString(paramKey, value));
    }

    private void logUnsupportedOperation(final String operationName) {
        Log.info(thisClassName + ": " + operationName + " is an unsupported operation in scope of Ib-Session.");
    }

    @Override
    public Optional<DebugIni> getDebugIni() {
        // Empty when the context holds no debug configuration.
        return context.getDebugIni();
    }

    @Override
    public String getRepairOrderNumber() {
        return context.getRepairOrderNumber();
    }

    @Override
    public void setRepairOrderNumber(final String repairOrderNumber) {
        context.setRepairOrderNumber(repairOrderNumber);
    }

    @Override
    public boolean hasMultipleIbSessions() {
        return context.hasMultipleIbSessions();
    }

    @Override
    public List<String> getStoredOrderNumbers() {
        return context.getStoredOrderNumbers();
    }

    @Override
    public String getCentralToolRepairOrderNumber() throws ControlFlowException {
        // Unlike the other pass-throughs, this one may propagate a ControlFlowException from the
        // context.
        return context.getCentralToolRepairOrderNumber();
    }

    @Override
    public void saveNewRepairOrderNumber(final String newRepairOrderNumber) {
        context.saveNewRepairOrderNumber(newRepairOrderNumber);
    }
}
