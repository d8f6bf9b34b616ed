/*
 * Strategy backed by the live IbSession. The pivot key comes from the session id, plus the master
 * ECU's diogenes name when one is known. The business case comes from the session's process model.
 * checkPreconditions turns logging off when it is disabled through IB or a Debug.ini entry, or
 * when the session id is empty.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

import java.util.Optional;

class IbSessionLoggingStrategy extends BaseLoggingStrategy {

    private static final IBProtocol logger = IBProtocol.getLogger(IbSessionLoggingStrategy.class);

    private final IbSession ibSession;

    public IbSessionLoggingStrategy(IbSession ibSession) {
        this.ibSession = ibSession;
    }

    @Override
    protected PivotKeyParameter buildPivotKeyParameter() {

        String sessionId = ibSession.getSessionId();

        // Without a session id no parameter is returned, so the base class falls back to its dummy
        // pivot key.
        if (!Strings.isNullOrEmpty(sessionId)) {
            Optional<String> diogenesNameMasterEcu = getMasterEcuDiogenesName(ibSession);

            return new PivotKeyParameter(sessionId, diogenesNameMasterEcu.orElse(null));
        }

        return null;
    }

    /**
     * A missing master ECU is expected early in a session. It is logged at info level and yields
     * an empty Optional instead of an exception, and the pivot key then omits the name.
     */
    private Optional<String> getMasterEcuDiogenesName(IbSession ibSession) {

        String diogenesNameMasterEcu = null;
        try {

            EcuManager ecuManager = ibSession.getIbManager().getEcuManager();
            IEcuBl masterEcu = ecuManager.getMasterEcu();
            diogenesNameMasterEcu = ecuManager.getDiogenesName(masterEcu);

        } catch (MissingMasterEcuException e) {

            // There may be no master ecu yet ==> continue without exception here.
            logger.info(e.getMessage(), e);
        }

        return Optional.ofNullable(diogenesNameMasterEcu);
    }

    @Override
    protected String getAquaBusinessCase() {

        IbBusinessCase processBusinessCase = ibSession.getProcessModel().getProcessBusinessCase();

        // While no business case is set, the header gets an empty field for it.
        if (processBusinessCase != null) {
            return processBusinessCase.getAquaBusinessCase().getId();
        }

        return null;
    }

    @Override
    public void checkPreconditions() {

        String sessionId = ibSession.getSessionId();

        // The disabled check comes first, so an empty session id only triggers its warning when
        // logging is not already switched off.
        if (isAquaLoggingDisabled()) {
            setLoggingDeactivated(true);

        } else if (Strings.isNullOrEmpty(sessionId)) {

            logger.warn("IbSession is present but sessionId is null or empty. Logging will be suppressed.");
            setLoggingDeactivated(true);
        }
    }

    private boolean isAquaLoggingDisabled() {

        if (ibSession.isAquaLoggingDisabledViaIB() || isAquaLoggingDisabledViaDebugIni()) {
            return true;

        } else {
            return false;
        }
    }

    private boolean isAquaLoggingDisabledViaDebugIni() {

        boolean aquaLoggingDisabledViaDebuIni = false;

        // Logging counts as disabled here only if a Debug.ini is present, holds the entry, and
        // that entry is true; if any of these is missing, logging stays enabled.
        Optional<DebugIni> optDebugIni = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getDebugIni();

        if (optDebugIni.isPresent() && optDebugIni.get().isAquaLoggingDisabled().isPresent()) {

            aquaLoggingDisabledViaDebuIni = optDebugIni.get().isAquaLoggingDisabled().get();

            if (aquaLoggingDisabledViaDebuIni) {
                logger.warn("AquaLoggingDisabled via Debug.ini [reason=Found Debug.ini with entry 'AquaLoggingDisabled=yes'.]");
            }
        }

        return aquaLoggingDisabledViaDebuIni;
    }
}
