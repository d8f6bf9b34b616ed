/*
 * Holds the four service objects a connection-type precondition check reads, fixed at construction
 * and returned unchanged by the getters. The class and its constructor are package-private, so
 * instances come from code in this package, such as the provider that looks the services up.
 */
package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.india.IndiaAccessSession;

/**
 * data access class for checking the ecu bl connection type.
 *
 */
 class PreConConnectionTypeIbDataAccess implements IPreConConnectionTypeIbDataAccess{

	/**
	 * All fields are final, so a built object always returns the same instances.
	 */
	private final MultiplexerInformationAccess multiplexerInformationAccess;
	private final PropertyAccess propertyAccess;
	private final IInitialStartupProperties initialStartupPropertiesAccess;
	private final IndiaAccessSession indiaAccess;

	 /**
	  * Parameter order differs from the field order; callers pass the india session first and the
	  * startup properties last.
	  */
	 PreConConnectionTypeIbDataAccess(IndiaAccessSession indiaAccess, PropertyAccess propertyAccess, MultiplexerInformationAccess multiplexerInformationAccess, IInitialStartupProperties initialStartupPropertiesAccess) {
		this.indiaAccess = indiaAccess;
		this.propertyAccess = propertyAccess;
		this.multiplexerInformationAccess = multiplexerInformationAccess;
		this.initialStartupPropertiesAccess = initialStartupPropertiesAccess;
	}


	@Override
	public MultiplexerInformationAccess getMultiplexerInformationAccess() {
		return multiplexerInformationAccess;
	}


	@Override
	public PropertyAccess getPropertyAccess() {
		return propertyAccess;
	}


	@Override
	public IInitialStartupProperties getInitialStartupProperties() {
		return initialStartupPropertiesAccess;
	}


	@Override
	public IndiaAccessSession getIndiaAccess() {
		return indiaAccess;
	}
	
}
