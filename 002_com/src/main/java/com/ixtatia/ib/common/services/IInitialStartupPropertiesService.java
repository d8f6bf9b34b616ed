/*
 * Service around IInitialStartupProperties: load records into an InitResultCollector and can throw
 * PropertyLoaderException, getProperties returns the properties, and reset is offered alongside.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.util.init.InitResultCollector;

public interface IInitialStartupPropertiesService {
	public IInitialStartupProperties getProperties();
	public void load(final InitResultCollector resultCollector) throws PropertyLoaderException;
	public void reset();
}
