package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.india.IndiaAccessSession;

/**
 * data access accessor for checking the connection type used by the IB precondition checker classes.
 */
public interface IPreConConnectionTypeIbDataAccess extends IPreConInternalDataAccess{

	MultiplexerInformationAccess getMultiplexerInformationAccess();
	
	PropertyAccess getPropertyAccess();

	/**
	 * The provider null-checks the other three services before construction, but passes this value
	 * on without a null check.
	 */
	IInitialStartupProperties getInitialStartupProperties();


	IndiaAccessSession getIndiaAccess();
}
