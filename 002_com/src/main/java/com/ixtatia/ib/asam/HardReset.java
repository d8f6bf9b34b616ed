/*
 * Runs the Hard_Reset diagnostic service through a diag-comm primitive executer and turns its
 * Status response into a HardResetResult. execute adds the SecureDiagSession request parameter to
 * the executer, runs it synchronously and then reads Status from the first response. An
 * MCDException while reading that response becomes an AsamAccessException naming the service and
 * the parameter.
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

public class HardReset
{

	private static final IBProtocol logger = IBProtocol
			.getLogger(HardReset.class);
	/**
	 * Within this class it appears only in log and exception messages.
	 */
	public static final String SERVICEID = "Hard_Reset";
	private static final String PARAMETER_SECURE_DIAG_SESSION = "SecureDiagSession";
	private static final String PARAMETER_STATUS = "Status";
	private final IAsamAccessDiagCommPrimitiveExecuter executer;

	public HardReset(IAsamAccessDiagCommPrimitiveExecuter executer)
	{
		this.executer = executer;
	}

    public HardResetResult execute(HardResetData hardResetData)
            throws ControlFlowException, AsamAccessException
    {
        // The value is the text true or false, as produced by HardResetData.
        addRequestParameters(executer, PARAMETER_SECURE_DIAG_SESSION,
                hardResetData.getSecureDiagSessionAsString());
        MCDResult mcdResult = executer.executeSync();
        logger.debug("Service " + SERVICEID + " successfully executed");
        return extractResult(mcdResult);
    }

	private HardResetResult extractResult(MCDResult mcdResult)
			throws AsamAccessException
    {
        String status = extractHardResetResultParameter(mcdResult,
                PARAMETER_STATUS);
        // Any status text other than the exact Status values maps to Unknown instead of failing.
        HardResetResult.Status hardResetStatus = HardResetResult.Status
                .getResultFor(status);
        return new HardResetResult(hardResetStatus);
    }


    private String extractHardResetResultParameter(MCDResult mcdResult,
            String parameter) throws AsamAccessException
    {
        try
        {
            // Only the first response is read; any further responses in the result are ignored.
            MCDResponseParameters responseParams = mcdResult.getResponses()
                    .getItemByIndex(0).getResponseParameters();
            MCDResponseParameter respName = responseParams
                    .getItemByName(parameter);
            MCDValue value = respName.getValue();
            String hardResetResultValue = value.getValueAsString();
            logger.debug("Received hardReset result value '"
                    + hardResetResultValue + "' for parameter " + parameter
                    + " from " + SERVICEID + " service");
            return hardResetResultValue;
        } catch (MCDException e)
        {
            throw handleParameterException(parameter, e);
        }
    }

    private AsamAccessException handleParameterException(String parameterId,
            MCDException e)
    {
        IbError tbdIbError = null;
        return new AsamAccessException("Missing parameter result for service="
                + SERVICEID + " parameter=" + parameterId, tbdIbError, e);
    }

	private void addRequestParameters(
			IAsamAccessDiagCommPrimitiveExecuter executer, String parameterId,
			String data) throws AsamAccessException, ControlFlowException
	{
		executer.addRequestParameter(parameterId,data);
		logger.debug("Added request parameter: " + parameterId
				+ " = " + data);
	}

}
