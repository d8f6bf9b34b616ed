/*
 * Builds and holds the data-access objects that precondition checkers need, keyed by Precondition
 * in one map. buildDataAccess must run first: it stores a battery-voltage entry wrapping the ECU's
 * ASAM access, then a connection-type entry assembled from services looked up in the
 * ServiceRegistry singleton. getDataAccess only reads the map, so a precondition without an entry,
 * including any other than these two, raises PreconditionCheckDataAccessException.
 */
package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * builder provider implementation of the data access to check ib preconditions.
 */
public class PreConCheckIbDataAccessProvider implements IPreConCheckIbDataAccessProvider {

	
	/**
	 * Filled only by buildDataAccess; a second build replaces both entries, since HashMap.put
	 * overwrites existing keys.
	 */
	private final Map<Precondition, IPreConInternalDataAccess> dataAccessMap = Maps.newHashMap();
	
	
	@Override
	public IPreConInternalDataAccess getDataAccess(Precondition precondition) throws PreconditionCheckDataAccessException {
		final IPreConInternalDataAccess preConDataAccess = dataAccessMap.get(precondition);
		// A null here means buildDataAccess has not run, or stored nothing for this precondition.
		if (preConDataAccess == null) {
			throw new PreconditionCheckDataAccessException("No data access model defined for precondition: " + precondition.getId() + ":" + precondition.name());
		}
		return preConDataAccess;
	}

	@Override
	public void buildDataAccess(String diogenesName, IAsamAccess asamAccessForEcu) throws PreconditionCheckDataAccessException {
		// Battery voltage is built first, so a null ASAM access throws before any service lookup
		// and no connection-type entry is stored.
		buildBatteryVoltageCheckData(diogenesName, asamAccessForEcu);
		buildConnectionTypeCheckData();
	}

	private void buildBatteryVoltageCheckData(String diogenesName, IAsamAccess asamAccessForEcu) throws PreconditionCheckDataAccessException {
		// The prepared exception carries the ECU name, so the message identifies which ECU lacked
		// an ASAM access.
		Preconditions.checkNotNull(asamAccessForEcu, new PreconditionCheckDataAccessException("could not build precondition check data access object cause asam access object for ecu " +diogenesName+" is null!"));
		final IPreConBatteryVoltageIbDataAccess batteryVoltageDataAccess = new PreConBatteryVoltageIbDataAccess(asamAccessForEcu);
		dataAccessMap.put(Precondition.BATTERY_VOLTAGE, batteryVoltageDataAccess);
	}


	/**
	 * Each required service is checked right after its lookup, so the message names the first
	 * missing one and nothing is put into the map.
	 */
	private void buildConnectionTypeCheckData() throws PreconditionCheckDataAccessException {
		final PropertyAccess propertyAccess = ServiceRegistry.INSTANCE.getService(PropertyAccess.class);
		Preconditions.checkNotNull(propertyAccess, new PreconditionCheckDataAccessException("could not build precondition check data access object cause propertyAccess is null!"));
		
		
		final MultiplexerInformationAccess multiplexterInfoAccess= ServiceRegistry.INSTANCE.getService(MultiplexerInformationAccess.class);
		Preconditions.checkNotNull(multiplexterInfoAccess, new PreconditionCheckDataAccessException("could not build precondition check data access object cause multiplexterInfoAccess is null!"));
		
		final IndiaAccessSession indiaAccess = ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class);
		Preconditions.checkNotNull(indiaAccess, new PreconditionCheckDataAccessException("could not build precondition check data access object cause indiaAccess is null!"));
		
		// Argument order follows the constructor: india session, property access, multiplexer
		// access, then startup properties.
		final IPreConConnectionTypeIbDataAccess connectionTypeDataAccess = new PreConConnectionTypeIbDataAccess(indiaAccess, propertyAccess, multiplexterInfoAccess, getInitialstartupProperties());
		dataAccessMap.put(Precondition.CONNECTION_TYPE, connectionTypeDataAccess);
	}


	
	private IInitialStartupProperties getInitialstartupProperties() {
		// Read from the registry on each build rather than cached, so a later build picks up the
		// current properties.
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties();
	}
}
