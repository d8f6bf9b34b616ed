package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

/**
 * Possible result types of the GetSwUpdateInstructionModule.
 */
public enum GetSwUpdateInstructionModuleResult
{
	/** Flags for success. **/
	PASSED,
	/** Flags for success but with backend error. **/
	FAILED_IGNORE_ERROR,
	/** User-Abort. **/
	FAILED_USER_ABORT;

	/**
	 * Checks if this result reflects actually a 'success' or not.
	 * @return <code>true</code> if this result represents success; <code>false</code> if not
	 */
	public boolean isSuccess()
	{
		// FAILED_IGNORE_ERROR counts as success, so the workflow goes on after an ignored backend
		// error. Only FAILED_USER_ABORT is a failure.
		return this == PASSED || this == FAILED_IGNORE_ERROR;
	}
}
