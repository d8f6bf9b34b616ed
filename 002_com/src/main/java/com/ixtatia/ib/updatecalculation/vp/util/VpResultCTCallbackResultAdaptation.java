package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This class is responsible for adapting the vp result of a view callback.
 *
 */
public class VpResultCTCallbackResultAdaptation {

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultCTCallbackResultAdaptation.class);

    private final VpResultCTInitializerContext context;
    private final String title;

    public VpResultCTCallbackResultAdaptation(VpResultCTInitializerContext vpResultCtInitializerContext, String title) {
        super();

        this.context = vpResultCtInitializerContext;
        this.title = title;

    }

    /**
     * Calculates the time for programming for all ecus with a vp response.
     *
     * @throws ControlFlowException
     */
    public void calculateTimeForProgramming() throws ControlFlowException {
        logger.info(title, "create And Init Vp Result Container for all ecus");

        // Only ECUs with a VP response are processed. An empty list records no task results.
        final List<IEcuBl> progRelevantEcus = context.getEcusWithVpResponse();
        for (final IEcuBl ecu : progRelevantEcus) {
            //Compute time for programming for each ECU with VP response.
            context.calculateAndSetTimeForProgramming(ecu);
            // The success result is recorded only after the calculation returns. If it throws
            // ControlFlowException, this ECU and all later ones get no task result.
            context.addTaskResult(VpTask.CALCULATE_TIME_FOR_PROGRAMMING, ecu, true);
        }
    }
}
