/*
 * Runs the post-production-flag status routine on an ECU and turns the response into a result
 * holding routine info and the reported flag state. execute opens an executer for the fixed
 * service id, sets the input flag parameter and runs it synchronously. Both outputs are extracted
 * before the executer is closed.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.PostProductionFlag;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

public class StatusOfPostProductionFlagContext extends CebasContextBase {

    private final static String serviceId = "Status_of_Post_Production_Flag_Start";

    public StatusOfPostProductionFlagContext(
            final IAsamService ecuAsamServiceAdapter) {
        super(ecuAsamServiceAdapter, serviceId);
    }

    @SneakyThrows
    StatusOfPostProductionFlagResult execute() throws AsamAccessException, ControlFlowException {

        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
            // The request always sends the Irreversible_Activated value of PostProductionFlag as
            // input; no caller value is taken.
            addRequestParameter(executer, StatusOfPostProductionFlagParameters.In_Post_Production_Flag.getId(),
                    PostProductionFlag.Irreversible_Activated.getId());
            final MCDResult mcdResult = executer.executeSync();
            final StatusOfPostProductionFlagResult statusOfPostProductionFlagResult = extractResult(mcdResult);
            return statusOfPostProductionFlagResult;

        }

    }

    private StatusOfPostProductionFlagResult extractResult(final MCDResult mcdResult) throws AsamAccessException {
        final String routineInfoExtract = extractStringValue(mcdResult,
                StatusOfPostProductionFlagParameters.Out_Routine_Info.getId());
        final RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);
        // The output flag shares the name Post_Production_Flag with the input parameter, but here
        // it is read from the response and mapped through PostProductionFlag.getFor.
        final String postProductionFlagExtract = extractStringValue(mcdResult,
                StatusOfPostProductionFlagParameters.Out_Post_Production_Flag.getId());
        final PostProductionFlag postProductionFlag = PostProductionFlag.getFor(postProductionFlagExtract);
        final StatusOfPostProductionFlagResult postProductionFlagResult = new StatusOfPostProductionFlagResult(
                routineInfo, postProductionFlag);
        return postProductionFlagResult;

    }

}
