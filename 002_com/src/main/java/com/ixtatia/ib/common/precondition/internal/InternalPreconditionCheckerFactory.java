/*
 * Builds the internal checker for a precondition from the data access object the provider returns
 * for it. It first requires both the provider and that data access to be present. It then chooses
 * the checker by precondition, and the data access must implement the interface that checker
 * needs. Only BATTERY_VOLTAGE and CONNECTION_TYPE produce a checker; every other precondition
 * throws.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.internal.data.IPreConBatteryVoltageIbDataAccess;
import com.ixtatia.ib.common.precondition.internal.data.IPreConCheckIbDataAccessProvider;
import com.ixtatia.ib.common.precondition.internal.data.IPreConConnectionTypeIbDataAccess;
import com.ixtatia.ib.common.precondition.internal.data.IPreConInternalDataAccess;
import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.util.Preconditions;

public class InternalPreconditionCheckerFactory implements IInternalPreconditionCheckerFactory {
	private final IPreConCheckIbDataAccessProvider dataAccessProvider;

	public InternalPreconditionCheckerFactory(IPreConCheckIbDataAccessProvider dataAccessProvider) {
		this.dataAccessProvider = dataAccessProvider;
	}

	@Override
	public IInternalPreconditionChecker getChecker(Precondition precondition) throws PreconditionCheckException {
		// Both guards below build their exception message from the precondition's id and name, so
		// a failure identifies which check lacked data.
		Preconditions.checkNotNull(dataAccessProvider, new PreconditionCheckDataAccessException(
				"No data access provider set for: " + precondition.getId() + ":" + precondition.name()));
		IPreConInternalDataAccess dataAccess = dataAccessProvider.getDataAccess(precondition);
		Preconditions.checkNotNull(dataAccess,
				new PreconditionCheckDataAccessException("Could not resolve data access model for precondition: "
						+ precondition.getId() + ":" + precondition.name()));
		switch (precondition) {
		case BATTERY_VOLTAGE:
			// A data access of the wrong type for its precondition is reported as
			// PreconditionCheckDataAccessException instead of failing on the cast.
			if (dataAccess instanceof IPreConBatteryVoltageIbDataAccess) {
				return new BatteryVoltagePreconditionChecker((IPreConBatteryVoltageIbDataAccess) dataAccess);
			} else {
				throw new PreconditionCheckDataAccessException("Could not resolve data access model for precondition: "
						+ precondition.getId() + ":" + precondition.name());
			}
		case CONNECTION_TYPE:
			if (dataAccess instanceof IPreConConnectionTypeIbDataAccess) {
				// A new context and CommonServiceClient are created on every call, so each
				// connection-type checker gets its own.
				ExtConnectionTypePreconditionCheckerContext extConnectionTypePreconCheckerContext = new ExtConnectionTypePreconditionCheckerContext(
						new CommonServiceClient());
				return new ExtConnectionTypePreconditionChecker(extConnectionTypePreconCheckerContext,
						(IPreConConnectionTypeIbDataAccess) dataAccess);
			} else {
				throw new PreconditionCheckDataAccessException("Could not resolve data access model for precondition: "
						+ precondition.getId() + ":" + precondition.name());
			}
		default:
			// Reached for any precondition without a checker here, after the data access lookup
			// has already succeeded.
			throw new PreconditionCheckException(
					"Precondition not supported: " + precondition.getId() + ":" + precondition.name());
		}
	}

}
