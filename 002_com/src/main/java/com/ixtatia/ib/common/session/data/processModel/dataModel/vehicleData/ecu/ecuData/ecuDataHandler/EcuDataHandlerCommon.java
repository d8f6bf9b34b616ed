/*
 * Keeps the per-ECU data that every business case shares: the common ECU data and process data
 * handed in at construction, a master flag, and a history of ping results in push order. Callers
 * add results with pushPingResult, and the getters read the oldest result, the newest, or the
 * newest one whose before-ping information carries a name. The history stack itself is returned
 * directly, so every caller works on the same instance.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.common.EcuCommonProcessData;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.india.ping.PingEcuInformation;
import com.ixtatia.ib.india.ping.PingEcuResult;

import java.util.Stack;

/*
 * The data handler for all ecu commons used in all ecu business cases.
 */
public class EcuDataHandlerCommon implements IEcuDataHandlerCommon {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuDataHandlerCommon.class);

    private final IEcuDataCommon ecuDataCommon;
    private final EcuCommonProcessData ecuCommonProcessData;
    private boolean isMasterEcu;
    /**
     * Index 0 holds the earliest pushed result and the top holds the latest; entries are only ever
     * added here, never removed.
     */
    private final Stack<PingEcuResult> pingEcuResultStackHistory;

    public EcuDataHandlerCommon(final IEcuDataCommon ecuDataCommon, final EcuCommonProcessData ecuCommonProcessData) {
        this.ecuDataCommon = ecuDataCommon;
        this.ecuCommonProcessData = ecuCommonProcessData;
        this.pingEcuResultStackHistory = new Stack<>();
    }

    @Override
    public IEcuDataCommon getEcuDataCommon() {
        return ecuDataCommon;
    }

    @Override
    public boolean isToolAndProgrammingForToolDisabled() {
        final IEcuDataCommon ecuListItem = getEcuDataCommon();

        // The tool counts as enabled only when the presence state is Normal and programming is
        // enabled; any other presence state, or disabled programming, makes the method return
        // true.
        boolean disabledTrace = ecuListItem.isPresenceStateEqual(EcuPresenceState.Normal) && ecuListItem.isProgrammingEnabled();

        return !disabledTrace;
    }

    @Override
    public void setEcuBusinessCase(final EcuBusinessCase useCase) {
        logger.info("Set use case " + useCase + " to datamodel");
        ecuDataCommon.setEcuBusinessCase(useCase);
    }

    @Override
    public boolean isMasterEcu() {
        return isMasterEcu;
    }

    @Override
    public void setMasterEcu(final boolean isMasterEcu) {
        this.isMasterEcu = isMasterEcu;
    }

    @Override
    public EcuCommonProcessData getEcuCommonProcessData() {
        return ecuCommonProcessData;
    }

    @Override
    public PingEcuResult getFirstPingResult() {
        PingEcuResult retPingResult = null;
        if (pingEcuResultStackHistory.size() > 0) {
            // On a Stack, get(0) is the first element pushed; an empty history yields null.
            retPingResult = pingEcuResultStackHistory.get(0);
        }
        return retPingResult;
    }

    @Override
    public PingEcuResult getLastPingResult() {
        PingEcuResult retPingResult = null;
        if (pingEcuResultStackHistory.size() > 0) {
            // peek returns the most recently pushed result without removing it.
            retPingResult = pingEcuResultStackHistory.peek();
        }
        return retPingResult;
    }

    @Override
    public PingEcuResult getLastUsablePingResult() {
        // This is the fallback when no entry qualifies: the newest result, or null for an empty
        // history.
        PingEcuResult retPingResult = getLastPingResult();
        final int size = pingEcuResultStackHistory.size();
        for (int i = 0; i < size; i++) {
            // Walks from newest to oldest, so with size 3 the indexes visited are 2, 1 and 0; the
            // first entry whose before-ping name is non-null wins.
            final int index = size - i - 1;
            // getBeforePing is called on each entry, so pushed results must not be null.
            final PingEcuResult pingEcuResult = pingEcuResultStackHistory.get(index);
            final PingEcuInformation beforePing = pingEcuResult.getBeforePing();
            if (beforePing != null) {
                final String diogenesName = beforePing.getDiogenesName();
                final boolean isValid = diogenesName != null;
                if (isValid) {
                    retPingResult = pingEcuResult;
                    break;
                }
            }
        }
        return retPingResult;
    }

    @Override
    public void pushPingResult(final PingEcuResult ecuPingResult) {
        pingEcuResultStackHistory.push(ecuPingResult);
    }

    @Override
    public Stack<PingEcuResult> getPingEcuResultStackHistory() {
        return pingEcuResultStackHistory;
    }
}
