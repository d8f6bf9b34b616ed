/*
 * Supplies the SCN state machine run with its start and final state classes, a protocol title
 * chosen once at construction from the SCN client's online flag, and lookups on the working ECU.
 * Every ECU query first asks the SCN service client for the current working ECU. For master status
 * and diogenes name it then asks the common service client for that ECU's own client.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.State05ScnCanMonitoring;
import com.ixtatia.ib.statemachine.scn.State99TidyUp;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StartupRunnerScnContext extends AbstractStartupRunnerContext {
    /**
     * Fixed start and final states, handed out by the two default getters below.
     */
    private static final Class<State05ScnCanMonitoring> startStateClass = State05ScnCanMonitoring.class;
    private static final Class<State99TidyUp> finalStateClass = State99TidyUp.class;

    private final IScnServiceClient scnServiceClient;

    @SuppressWarnings("javadoc")
    StartupRunnerScnContext(WorkingData workingData, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {

        // The title comes from a static helper because it must be passed to super before
        // this.scnServiceClient can be assigned; the online flag is read only here, so a later
        // change of mode does not change the title.
        super(determineTitle(scnServiceClient.isScnOnline()), "SCN-STATEMACHINE", commonServiceClient);

        this.scnServiceClient = scnServiceClient;

    }

    @SuppressWarnings("javadoc")
    @Override
    public Class<? extends IState> getDefaultStartStateClass() {
        return startStateClass;
    }

    @SuppressWarnings("javadoc")
    @Override
    public Class<? extends IState> getDefaultFinalStateClass() {
        return finalStateClass;
    }

    /**
     * Maps the online flag to the SCNONLINE title and offline to the fallback title, returned in
     * the enum's string form.
     */
    private static String determineTitle(boolean isScnOnlineMode) {
        final IbProtocolTitle scnTitle;

        if (isScnOnlineMode) {
            scnTitle = IbProtocolTitle.SCNONLINE;
        } else {
            scnTitle = IbProtocolTitle.SCNOFFLINE_FALLBACK;
        }

        return scnTitle.toString();
    }

    /**
     * @return true is the current working ecu is master ecu
     * @throws ControlFlowException if diogenesName not found in vehicle profile yet
     * @throws EcuBlServiceException if diogenesName not found in vehicle profile yet
     */
    @SuppressWarnings("javadoc")
    public boolean isMasterEcu() throws ControlFlowException, EcuBlServiceException {
        // The working ECU is read from the SCN client on each call, so the answer follows
        // whichever ECU is current at that moment.
        final IEcuBl ecu = getWorkingEcu();

        return commonServiceClient.getCommonEcuServiceClientFor(ecu).isMasterEcu();

    }

    /**
     * @return {@link IEcuBl#getDiogenesName()}
     * @throws ControlFlowException if diogenesName not found in vehicle profile yet
     * @throws EcuBlServiceException if diogenesName not found in vehicle profile yet
     */
    public String getDiogenesName() throws ControlFlowException, EcuBlServiceException {
        // Same lookup path as isMasterEcu: the current working ECU, then its per-ECU common
        // client.
        final IEcuBl ecu = getWorkingEcu();

        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();

    }

    @Override
    public IEcuBl getCurrentEcuBl() {
        // Exposes the same working ECU that the name and master lookups use.
        return getWorkingEcu();
    }

    private IEcuBl getWorkingEcu() {
        return scnServiceClient.getWorkingEcu();
    }
}
