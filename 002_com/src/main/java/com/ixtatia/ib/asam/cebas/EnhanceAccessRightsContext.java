/*
 * Sends the enhance access rights start service with the caller's enhanced rights certificate as
 * its only input. It then maps the routine info and verification result strings in the response
 * onto their model types. Parameter names come from EnhanceAccessRightsDataParameters, and
 * executer creation and value extraction come from CebasContextBase.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.EnhanceAccessRightsVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EnhanceAccessRightsContext extends CebasContextBase {
    private static final String serviceId = "Enhance_Access_Rights_Start";

    public EnhanceAccessRightsContext(IAsamService asamServiceAdapter) {
        super(asamServiceAdapter, serviceId);
    }

    /**
     * The request parameter must be added before executeSync, and the result is extracted inside
     * the try, before the executer is closed. The certificate getter hands over a copy, so the
     * request object is left unchanged.
     */
    EnhanceAccessRightsResultData createExecuteServiceExtractResult(EnhanceAccessRightsRequestData enhanceAccessRightsData) throws AsamAccessException, ControlFlowException {
        try (IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuter = createDiagCommPrimitiveExecuterByServiceId()) {
            // set input parameter Enhanced_Rights_Certificate
            addRequestParameter(diagCommPrimitiveExecuter, EnhanceAccessRightsDataParameters.In_Enhanced_Rights_Certificate.getId(), enhanceAccessRightsData.getEnhancedRightsCertificate());

            // execute request
            MCDResult mcdResult = diagCommPrimitiveExecuter.executeSync();
            return extractResult(mcdResult);
        }
    }

    /**
     * Each string is converted through its model's getFor. An AsamAccessException from either
     * extraction means no result object is created.
     */
    private EnhanceAccessRightsResultData extractResult(MCDResult mcdResult) throws AsamAccessException {
        String routineInfoExtract = extractStringValue(mcdResult, EnhanceAccessRightsDataParameters.Out_Routine_Info.getId());
        RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

        String verificationResultExtract = extractStringValue(mcdResult, EnhanceAccessRightsDataParameters.Out_Verification_Result.getId());
        EnhanceAccessRightsVerificationResult verificationResult = EnhanceAccessRightsVerificationResult.getFor(verificationResultExtract);

        return new EnhanceAccessRightsResultData(routineInfo, verificationResult);
    }
}
