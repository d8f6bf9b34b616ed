/*
 * Holds the service clients the special ECU handling module needs and exposes only the queries and
 * actions it uses. The module first checks isSofting and isMpmSpecialHandlingRequired. Next it
 * checks isProgrammingRecommendedEcusEmpty, and only when that list is non-empty does it create
 * the ECU by diogenes name and build the per-ECU sub-context. EcuUtilityException and
 * ControlFlowException from ECU creation pass through unchanged; the module catches the ECU
 * exceptions and continues without special handling.
 */
package com.ixtatia.ib.main.modules.specialEcuHandling;

import com.ixtatia.ib.common.logbook.extensions.ILogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * The Class SpecialEcuHandlingModuleContext.
 */
public class SpecialEcuHandlingModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    /**
     * Used only to add the FINAL performance module infos.
     */
    private final IPerformanceLoggingServiceClient pServiceClient;

    /**
     * Package-private; SpecialEcuHandlingModuleContextBuilder supplies newly created clients.
     */
    SpecialEcuHandlingModuleContext(
            ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient,
            IPerformanceLoggingServiceClient pLServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.pServiceClient = pLServiceClient;
    }

    public boolean isSofting() {
        return getIbSession().isSofting();
    }

    public ILogBookProvider getLogBookProvider() {
        return commonServiceClient.getLogBookProvider();
    }

    public boolean isMpmSpecialHandlingRequired() {
        return (commonServiceClient.getVehicleData().getProductGroupProvider()
                .isMpmSpecialHandlingRequired());
    }

    /**
     * Checks if the programming recommended ECUs of the VP manager are empty.
     * 
     * @return true if the programming recommended ECUs are empty
     */
    public boolean isProgrammingRecommendedEcusEmpty() {
        // An empty list makes the module skip ECU creation entirely.
        return commonServiceClient.getIbManager().getVpManager()
                .getProgrammingRecommendedEcus(true).isEmpty();
    }

    /**
     * The ECU is only requested when the recommended list is non-empty. If the creator result
     * holds no ECU, the result is an empty Optional, and the module then does no special handling.
     */
    Optional<IEcuBl> getCreateEcuByDiogenesName(String mpmDiogenesName)
            throws EcuUtilityException, ControlFlowException {

        EcuCreatorResult ecuCreatorResult = createEcuByDiogenesName(mpmDiogenesName);

        // An absent ECU becomes an empty Optional.
        return Optional.ofNullable(ecuCreatorResult.getEcu().orElse(null));
    }

    /**
     * Both clients are bound to the same ecuBl, so every call through the sub-context targets that
     * one ECU.
     */
    SpecialEcuHandlingEcuContext createSpecialEcuHandlingContext(IEcuBl ecuBl) {
        return new SpecialEcuHandlingEcuContext(
                commonServiceClient.getCommonEcuServiceClientFor(ecuBl),
                mainServiceClient.getMainEcuServiceClientFor(ecuBl));
    }


    /*
     * helper functions
     */

    private EcuCreatorResult createEcuByDiogenesName(String mpmDiogenesName)
            throws EcuUtilityException, ControlFlowException {

        // A new EcuUtility is built around the current utility context on each call, so nothing is
        // cached between lookups.
        EcuUtilityContext ecuUtilityContext = commonServiceClient.getEcuUtilityContext();

        return new EcuUtility(ecuUtilityContext).createEcuByDiogenesName(mpmDiogenesName);
    }

    /**
     * Called first in the module's run, before any ECU lookup.
     */
    void addPerformanceFinalModuleInfos() {
        this.pServiceClient.addPerformanceModuleInfos(PerformanceModuleType.FINAL);

    }

    private IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

    // Mainflow Related
    void addTaskResult(MainTask task, TaskResult taskResult) {
        // The module records a TaskResult built from true whether or not the tree passed.
        mainServiceClient.addTaskResult(task, taskResult);
    }
}
