package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Provides the DiogenesName of a specific ECU. On each call to updateDiogenesNames() the value read from Asam is
 * compared with the last synchronized value and the data on the Ecu Layer is updated when it changes.
 *
 */
public class DiogenesNameProvider
{

	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameProvider.class);

	private final DiogenesNameProviderContext context;
	/**
	 * Set only after resolveEvent finishes without a DataAccessException, so a failed sync is
	 * retried on the next call with the same Asam value. While it is null, before the first
	 * success, the unchanged-value check never skips.
	 */
	private String lastSynchedValidDiogenesName;
	private String lastUsedDiogenesName;
	private String lastUsedDiogenesNameForRedoc;

	/**
	 * Creates a new {@link DiogenesNameProvider}
	 * 
	 * @param context
	 *            {@link DiogenesNameProviderContext} which is used at runtime
	 */
	DiogenesNameProvider(DiogenesNameProviderContext context)
	{
		this.context = context;
	}

	/**
	 * Tries to read DiogenesName from Asam and React to its current value by updating data on Ecu Layer.
	 *
	 * @return a {@link DiogenesNameTuple} which indicates the current diogenesname values
	 * @throws ControlFlowException
	 *             thrown for user induced exceptions.
	 */
	public DiogenesNameTuple updateDiogenesNames() throws ControlFlowException
	{
		String asamDiogenesName = context.readNewDiogenesNameViaAsam();
		return updateDiogenesNames(asamDiogenesName);
	}

	/**
	 * Reacts to provided value to update the current diogenesname values.
	 *
	 * @param asamDiogenesName
	 *            to react to
	 * @return a {@link DiogenesNameTuple} which indicates the current diogenesname values
	 * 
	 * @throws ControlFlowException
	 *             thrown for user induced exceptions.
	 */
	public DiogenesNameTuple updateDiogenesNames(String asamDiogenesName) throws ControlFlowException
	{
		// When the preconditions fail, the returned tuple holds the values of the last successful
		// sync, or nulls if there has been none yet.
		boolean arePreconditionsForSyncMet = arePreconditionsForSyncMet(asamDiogenesName);
		if (!arePreconditionsForSyncMet)
		{
			return createDiogenesNamesTuple();
		}

		try
		{
			resolveEvent(asamDiogenesName);
			logger.info("Updated DiogenesName to: '" + asamDiogenesName + "' (old value: '"
					+ lastSynchedValidDiogenesName + "')");
			// Assigned after resolveEvent and after the log line, which therefore still prints the
			// previous value as the old one.
			lastSynchedValidDiogenesName = asamDiogenesName;
		}
		catch (DataAccessException e)
		{
			// DataAccessException is logged and not rethrown, while ControlFlowException reaches
			// the caller. Steps that ran before the failure may already have changed
			// lastUsedDiogenesName, so the tuple can mix new and old values.
			logger.warn("failed synchronize diogenesname reason=", e);
		}

		return createDiogenesNamesTuple();

	}

	/**
	 * Snapshot of the current in-memory values. Later syncs do not change a tuple already
	 * returned.
	 */
	private DiogenesNameTuple createDiogenesNamesTuple()
	{
		DiogenesNameTuple val = new DiogenesNameTuple(lastUsedDiogenesName, lastUsedDiogenesNameForRedoc);
		logger.info("Created " + val);
		return val;
	}

	/*
	 * checks whether new asam diogenesname value differs from old and whether the ecu-related India data is available
	 */
	private boolean arePreconditionsForSyncMet(String newAsamDiogenesName)
	{
		boolean arePreconditionsForSyncMet = true;

		// The IndiaData lookup only runs for a changed or first value, so an unchanged value is
		// skipped without touching India.
		if (lastSynchedValidDiogenesName != null
				&& lastSynchedValidDiogenesName.equals(newAsamDiogenesName))
		{
			logger.debug("Skip update of DiogenesName. Value unchanged: " + newAsamDiogenesName);
			arePreconditionsForSyncMet = false;
		}
		else if (context.getIbIndiaData() == null)
		{
			logger.error("Failed to update DiogenesName. Ecu-related IndiaData missing.");
			arePreconditionsForSyncMet = false;
		}
		return arePreconditionsForSyncMet;
	}

	/*
	 * calculation of three to sync diogenesname values: AsamDiogenesName, AuthorsDiogenesName, RedocDiogenesName
	 */
	private void resolveEvent(String newAsamDiogenesName) throws ControlFlowException, DataAccessException
	{
		// sync step 1: Copy diogenesname from Asam into India
		String currentAsamDiogenesName = context.readAsamDiogenesName();
		if (!newAsamDiogenesName.equals(currentAsamDiogenesName))
		{
			context.writeAsamDiogenesName(newAsamDiogenesName);
			logger.info("synchronize AsamDiogenesName to India from last val=" + currentAsamDiogenesName + " to new val="
					+ newAsamDiogenesName);
		}

		// sync step 2: use the authors diogenesname if it was overridden, otherwise the one from Asam
		if (context.isAuthorDiogenesNameOverridden())
		{
			setDiogenesName(context.readAuthorsDiogenesName());
		}
		else
		{
			String authorsDiogenesName = context.readAuthorsDiogenesName();

			if (!authorsDiogenesName.equals(newAsamDiogenesName))
			{
				context.writeAuthorsDiogenesName(newAsamDiogenesName);
			}

			setDiogenesName(newAsamDiogenesName);
		}

		// sync step 3: use the redoc diogenesname if it was overridden, otherwise the current diogenesname
		if (context.isRedocDiogenesNameOverridden())
		{
			setDiogenesNameForRedoc(context.readRedocDiogenesName());
		}
		else
		{
			// This compares against the in-memory redoc value, not the node content. It depends on
			// step 2 having already set lastUsedDiogenesName, so step 2 must stay before step 3.
			if (lastUsedDiogenesNameForRedoc == null || !lastUsedDiogenesNameForRedoc.equals(lastUsedDiogenesName))
			{
				context.writeRedocDiogenesName(lastUsedDiogenesName);
			}

			setDiogenesNameForRedoc(lastUsedDiogenesName);
		}
	}

	private void setDiogenesName(String val)
	{
		lastUsedDiogenesName = val;
		logger.debug("Changed current DiogenesName to: " + val);
	}

	private void setDiogenesNameForRedoc(String val)
	{
		lastUsedDiogenesNameForRedoc = val;
		logger.debug("Changed current DiogenesName for Redocumentation to: " + val);
	}

	@Override
	public String toString()
	{
		return "EcuDiogenesNameProvider [diogenesName=" + lastUsedDiogenesName + ", diogenesNameForRedoc="
				+ lastUsedDiogenesNameForRedoc + ", ecuDiogenesProviderContext=" + context + "]";
	}

}
