package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Context for {@link CheckPreconditionModule}
 *
 * <p>
 * Provides access to application data (error statistics)
 * </p>
 */
class CheckPreconditionModuleContext {

    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Context for {@link CheckPreconditionModule}
     *
     * @param commonServiceClient          the {@link ICommonServiceClient}. Not null.
     * @param errorStatisticsServiceClient the {@link IErrorStatisticsServiceClient}. Not null.
     */
    public CheckPreconditionModuleContext(final ICommonServiceClient commonServiceClient, final IErrorStatisticsServiceClient errorStatisticsServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
    }

    /**
     * Create an {@link ErrorStatisticsEntry} for PreconditionCheck.
     *
     * @param moduleContext the {@link CheckPreconditionModuleWithRetryModuleContext}. Not null.
     * @param checkresults  checkresults. Not null.
     * @param reaction      the {@link PreconditionResultReaction}. Not null.
     * @return {@link ErrorStatisticsEntry}
     * @throws ControlFlowException system shuts down
     */
    public ErrorStatisticsEntry createErrorStatistics(final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext, final List<PreconditionCheckResult> checkresults, final PreconditionResultReaction reaction)
				throws ControlFlowException {
        // The collector type and the Aqua item both come from the module context's result log
        // definition, which must be set. When called from CheckPreconditionModule the list is
        // never empty: it always holds the FAIL, UNKNOWN_FAIL or FAIL_ABORT result that led to
        // cancel or ignore.
        return errorStatisticsServiceClient.createPreconditionError(moduleContext.getResultLogDefinition().getErrorStatisticsCollectorType(),
            moduleContext.getWorkingEcuBl(),
            checkresults,
            reaction,
            moduleContext.getResultLogDefinition().getAquaItem());
    }

    /**
     * Returns the Diogenes Name
     *
     * @param ecu {@link IEcuBl}. Not null.
     * @return Diogenes Name.
     */
    public String getDiogenesName(final IEcuBl ecu) {
        // Fetches an ECU-specific client on every call, so nothing is cached between calls.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

	public AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}
}
