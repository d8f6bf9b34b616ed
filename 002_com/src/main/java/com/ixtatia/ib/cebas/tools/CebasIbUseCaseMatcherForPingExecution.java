/*
 * Checks whether a ping execution purpose fits a Cebas IB use case, and logs a warning when it
 * does not.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ping.PingExecutionPurpose;

class CebasIbUseCaseMatcherForPingExecution
{
	private static final IBProtocol logger = IBProtocol.getLogger(CebasIbUseCaseMatcherForPingExecution.class);

	private final CebasIbUseCase useCase;

	private final PingExecutionPurpose pingExecutionPurpose;

	CebasIbUseCaseMatcherForPingExecution(final CebasIbUseCase useCase,
	    final PingExecutionPurpose pingExecutionPurpose)
	{
		this.useCase = useCase;
		this.pingExecutionPurpose = pingExecutionPurpose;
	}

	/**
	 * INIT accepts both the initial vehicle ping and the post-exchange vehicle ping, POST_FLASH
	 * accepts only POST_FLASH, and POST_FBS accepts only the FBS4 ping. For example, POST_FLASH
	 * with INIT_VEHICLE_PING returns false and logs a warning. Any other use case throws
	 * IllegalStateException, and a null use case makes the switch throw a NullPointerException.
	 */
	public boolean isMatching()
	{
		boolean isMatching;

		switch (useCase)
		{
			case INIT:
				isMatching = PingExecutionPurpose.INIT_VEHICLE_PING == pingExecutionPurpose
				    || PingExecutionPurpose.POST_EXCHANGE_VEHICLE_PING == pingExecutionPurpose;
				break;
			case POST_FLASH:
				isMatching = PingExecutionPurpose.POST_FLASH == pingExecutionPurpose;
				break;
			case POST_FBS:
				isMatching = PingExecutionPurpose.POST_FBS4_VEHICLE_PING == pingExecutionPurpose;
				break;

			default:
				final String message = "ApplicationError - found invalid CebasIbUseCase=" + useCase
				    + "/ PingExecutionPurpose found value=" + pingExecutionPurpose;
				throw new IllegalStateException(message);
		}
		if (!isMatching)
		{
			logger.warn("found No matching PingExecutionPurpose found value=" + pingExecutionPurpose
			    + " for CebasIbUseCase=" + useCase);
		}
		return isMatching;
	}
}
