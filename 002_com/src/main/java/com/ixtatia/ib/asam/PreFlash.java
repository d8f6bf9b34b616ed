/*
 * Holds an executer supplied by the caller; this class neither creates nor closes it. execute adds
 * the request parameter to the executer, runs the service and passes the MCDResult to
 * extractResult. extractResult reads Status and then DoVariantIdentification by name through
 * extractResultParameter and wraps both in a PreFlashResult. Each call to execute adds the request
 * parameter to the same executer again.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Runs the PreFlash service through the given executer. It sets CheckEcuState, executes
 * synchronously and reads Status and DoVariantIdentification.
 */
public class PreFlash
{

	private static final IBProtocol logger = IBProtocol
			.getLogger(PreFlash.class);
	/**
	 * The service id also appears in the log texts and in the message of the exception thrown for
	 * a missing result.
	 */
	public static final String SERVICEID = "PreFlash";
	private static final String PARAMETER_CHECK_ECU_STATE = "CheckEcuState";
	private static final String PARAMETER_STATUS = "Status";
	private static final String PARAMETER_DO_VARIANT_IDENTIFICATION = "DoVariantIdentification";
	private final IAsamAccessDiagCommPrimitiveExecuter executer;

	public PreFlash(IAsamAccessDiagCommPrimitiveExecuter executer)
	{
		this.executer = executer;
	}

    public PreFlashResult execute(PreFlashData preFlashData)
            throws ControlFlowException, AsamAccessException
    {
        // The request parameter must be added before executeSync. It is sent as "Yes" or "No".
        executer.addRequestParameter(PARAMETER_CHECK_ECU_STATE,
                preFlashData.getCheckEcuStateAsString());
        logger.debug("Added request parameter: " + PARAMETER_CHECK_ECU_STATE
                + " = " + preFlashData.getCheckEcuStateAsString());
        // The result is read only after this call has returned; any exception it throws goes to
        // the caller before a result is parsed.
        MCDResult mcdResult = executer.executeSync();
        logger.debug("Service " + SERVICEID + " successfully executed");
        return extractResult(mcdResult);
    }

	/**
	 * Status is read first, so if it is missing the exception is thrown before
	 * DoVariantIdentification is looked up.
	 */
	private PreFlashResult extractResult(MCDResult mcdResult)
			throws AsamAccessException
    {
        // Texts that match no known value map to Unknown rather than failing.
        PreFlashResult.Status status = PreFlashResult.Status
                .getResultFor(extractResultParameter(mcdResult, PARAMETER_STATUS));
        PreFlashResult.DoVariantIdentification doVariantIdentification = PreFlashResult.DoVariantIdentification
                .getResultFor(extractResultParameter(mcdResult, PARAMETER_DO_VARIANT_IDENTIFICATION));
        return new PreFlashResult(status, doVariantIdentification);
    }

    /**
     * Walks from the result to the first response, then to its parameters, then to the named
     * parameter, and takes that parameter's value as text. An MCDException from any step in this
     * chain becomes an AsamAccessException that names the service and the parameter and keeps the
     * MCD exception as its cause.
     */
    private String extractResultParameter(MCDResult mcdResult,
            String parameter) throws AsamAccessException
    {
        try
        {
            // Only the first response is read.
            MCDResponseParameters responseParams = mcdResult.getResponses()
                    .getItemByIndex(0).getResponseParameters();
            MCDResponseParameter respName = responseParams
                    .getItemByName(parameter);
            MCDValue value = respName.getValue();
            String resultValue = value.getValueAsString();
            logger.debug("Received preFlash result value '"
                    + resultValue + "' for parameter " + parameter
                    + " from " + SERVICEID + " service");
            return resultValue;
        } catch (MCDException e)
        {
            IbError tbdIbError = null;
            throw new AsamAccessException("Missing parameter result for service="
                    + SERVICEID + " parameter=" + parameter, tbdIbError, e);
        }
    }

}
