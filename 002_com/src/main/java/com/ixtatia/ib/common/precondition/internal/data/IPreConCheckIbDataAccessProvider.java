package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.precondition.Precondition;

/**
 * provider of the data access to check ib preconditions.
 */
public interface IPreConCheckIbDataAccessProvider {

	/**
	 * getter for precondition check data.
	 * @param precondition the precondition to get the datatypes of the data access object for.
	 * @return the data access object
	 * @throws PreconditionCheckDataAccessException  if the data acces object for the precondition could not be instantiated
	 */
	IPreConInternalDataAccess getDataAccess(Precondition precondition) throws PreconditionCheckDataAccessException;
	
	/**
	 * builds the necessary data access objects.
	 * @param diogenesName the diogenesName of the ecu the precondition check is started for
	 * @param asamAccessForEcu the IAsamAccess object for the ecu
	 * @throws PreconditionCheckDataAccessException if the access objects could not be instantiated
	 */
	void buildDataAccess(String diogenesName, IAsamAccess asamAccessForEcu) throws PreconditionCheckDataAccessException;
}
