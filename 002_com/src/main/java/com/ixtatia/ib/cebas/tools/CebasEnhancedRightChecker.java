/*
 * Decides whether the current user has after-sales enhanced rights by reading the changed
 * authenticated state through the ASAM service. Only an authenticated state returns the user
 * role's own flag, and a state that is not authenticated returns false after logging an error.
 * Read failures are logged and rethrown rather than turned into false.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.ChangeAuthenticatedState;
import com.ixtatia.ib.asam.cebas.ChangeAuthenticatedStateReader;
import com.ixtatia.ib.asam.cebas.ChangeAuthenticatedStateStatus;
import com.ixtatia.ib.asam.cebas.models.CebasUserRole;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasEnhancedRightChecker
{
	private static final IBProtocol logger = IBProtocol.getLogger(CebasEnhancedRightChecker.class);

	private final IAsamService asamServiceAdapter;

	public CebasEnhancedRightChecker(final IAsamService asamServiceAdapter)
	{
		this.asamServiceAdapter = asamServiceAdapter;
	}

	public boolean checkAfterSalesEnhancedRights() throws ControlFlowException, AsamAccessException
	{
		// Stays false unless the authenticated branch overwrites it.
		boolean hasAfterSalesEnhancedRights = false;

		try
		{
			final ChangeAuthenticatedStateReader changeAuthStateReader = new ChangeAuthenticatedStateReader(
			    asamServiceAdapter);
			final ChangeAuthenticatedState authenticatedState = changeAuthStateReader.read();
			final ChangeAuthenticatedStateStatus changeAuthStateStatus = authenticatedState.getStatus();

			final boolean isAuthenticated = authenticatedState.isAuthenticated();

			// When the user is not authenticated the role is never read, so its flag cannot affect
			// the result.
			if (isAuthenticated)
			{
				logger.info("IB Cebas Precondition fullfilled");
				logger.info("User is in authenticated state=" + changeAuthStateStatus.getValue());
				final CebasUserRole userRole = authenticatedState.getUserRole();

				logInfo(userRole);
				hasAfterSalesEnhancedRights = userRole.hasAfterSalesEnhancedRights();
			}

			else
			{
				logger.error("User is not in authenticated state=" + changeAuthStateStatus.getValue());
			}

		}
		catch (final AsamAccessException e)
		{
			logger.error("Could not identify user role/authenticated state", e);
			// Rethrown after logging so that callers can tell a failed read apart from a plain
			// false.
			throw e;
		}

		return hasAfterSalesEnhancedRights;
	}

	/**
	 * Writes one info line such as "Cebas User [Role=X ,rankOrder=3 hasAfterSalesEnhanced
	 * Rights=true]", asking the role for the flag itself instead of taking it from the caller.
	 */
	private void logInfo(final CebasUserRole userRole)
	{
		final boolean hasAfterSalesEnhancedRights = userRole.hasAfterSalesEnhancedRights();

		final StringBuilder infoBuilder = new StringBuilder();
		infoBuilder.append("Cebas User [Role=");
		infoBuilder.append(userRole.getParameterId());
		infoBuilder.append(" ");
		infoBuilder.append(",");
		infoBuilder.append("rankOrder=");
		infoBuilder.append(userRole.getRankOrder());
		infoBuilder.append(" ");
		infoBuilder.append("hasAfterSalesEnhanced Rights=");
		infoBuilder.append(hasAfterSalesEnhancedRights);
		infoBuilder.append("]");

		logger.info(infoBuilder.toString());
	}

}
