/*
 * Supplies IbActionStepsChecker with the shared hardware domains from the startup properties, the
 * Diogenes names of ECUs and the conflict error, drawing on the common and flash service clients.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.stream.Collectors;

public class IbActionStepsCheckerContext {
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;

    public IbActionStepsCheckerContext(ICommonServiceClient commonServiceClient,
        IFlashServiceClient flashServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

	public Multimap<String,String> getSharedHardwareDomains() {
		// A LinkedHashMultimap keeps keys and values in insertion order and drops a name repeated
		// within one domain.
		final Multimap<String,String> retSharedHardwareDomains = LinkedHashMultimap.create();
		final Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap = commonServiceClient.getInitialStartupProperties().getSharedHardwareDomainMap();
		
		// The stream runs only for the putAll side effect: each domain key receives the list form
		// of its comma-separated value, so a key whose list is empty adds no entry, and key order
		// follows the startup map's own iteration order.
		sharedHardwareDomainMap.keySet().stream()
				.map(domainKey -> retSharedHardwareDomains.putAll(domainKey, sharedHardwareDomainMap.get(domainKey).toList()))
				.collect(Collectors.toList());
		
		return retSharedHardwareDomains;
	}
    
	Multimap<String,String> getParaFlashDomains() {		
		return flashServiceClient.getParaFlashDomains();
	}

    /**
     * Resolved through the per-ECU common service client obtained for the given ECU.
     */
    public String getDiogenesName(IEcuBl ecu) {
        return this.getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * Builds a new error from the central shared-hardware-domain install-mechanism conflict
     * definition on each call.
     */
    IbError createIbError_INSTALLMECHANISM_CONFLICT() {
        return IbErrorBuilder
            .withDefinition(IbErrorCodesCentral.CENTRAL_SHAREDHARDWAREDOMAINS_INSTALLMECHANISM_CONFLICT)
            .build();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
    }
}
