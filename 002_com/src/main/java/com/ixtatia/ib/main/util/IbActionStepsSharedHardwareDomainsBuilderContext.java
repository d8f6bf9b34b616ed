/*
 * Adapts the common service client for the shared hardware domains builder. It turns the startup
 * domain map into a multimap, creates empty step containers and resolves ECU Diogenes names.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.datacontainer.IbActionStepsContext;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.stream.Collectors;

public class IbActionStepsSharedHardwareDomainsBuilderContext {
	private final ICommonServiceClient commonServiceClient;
	
	public IbActionStepsSharedHardwareDomainsBuilderContext(
			final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}
	
	public Multimap<String, String> getSharedHardwareDomains() {

		// LinkedHashMultimap keeps keys and values in insertion order and ignores duplicate
		// key-value pairs.
		Multimap<String, String> retSharedHardwareDomains = LinkedHashMultimap.create();
		Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap = commonServiceClient.getInitialStartupProperties()
				.getSharedHardwareDomainMap();
		// The stream runs only for the putAll side effect; collect forces it, and the collected
		// list is discarded.
		sharedHardwareDomainMap.keySet().stream()
				.map(domainKey -> retSharedHardwareDomains.putAll(domainKey, sharedHardwareDomainMap.get(domainKey).toList()))
				.collect(Collectors.toList());
		return retSharedHardwareDomains;
	}
	
	public IbActionSteps createIbActionSteps() {
		return new IbActionSteps(new IbActionStepsContext(commonServiceClient));
	}
	
	public String getDiogenesName(final IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}
	
	/**
	 * Each name lookup asks the common client for the per-ECU client again.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}
}
