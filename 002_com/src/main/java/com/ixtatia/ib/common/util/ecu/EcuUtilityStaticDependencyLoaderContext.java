/*
 * Holds the master ECU, the dependency type and the common service client for one loading run, and
 * resolves per-ECU data through that client. The ECU utility context is read from the client once,
 * in the constructor, and the same instance is handed to every loader that asks for it.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.Collection;

class EcuUtilityStaticDependencyLoaderContext {

	private final EcuUtilityContext ecuUtilityContext;
	private final EcuDependencyType dependencyType;
	private final IEcuBl masterEcu;
	private final ICommonServiceClient commonServiceClient;

	EcuUtilityStaticDependencyLoaderContext(IEcuBl masterEcu, EcuDependencyType dependencyType, ICommonServiceClient commonServiceClient) {
		super();

		this.masterEcu = masterEcu;
		this.dependencyType = dependencyType;
		this.commonServiceClient = commonServiceClient;

		// The client must be non-null here, and later changes to the client's context are not seen
		// because the reference is cached.
		this.ecuUtilityContext = commonServiceClient.getEcuUtilityContext();
	}

    public IEcuBl getMasterEcu() {
		return masterEcu;
	}
	
	EcuDependencyType getDependencyType() {
		return dependencyType;
	}

    String getDiogenesName (IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	public EcuUtilityContext getEcuUtilityContext() {
		return ecuUtilityContext;
	}

	/**
	 * Uses the type passed in rather than the stored one, although the loader always passes the
	 * stored type.
	 */
	Collection<URL> getPredecessorComponentUrls ( final IEcuBl ecu, final EcuDependencyType dependencyType ) throws ControlFlowException {
		return getIbIndiaData(ecu).getPredecessorComponentUrls(dependencyType);			
	}


	/**
	 * Always uses the dependency type fixed at construction.
	 */
	Collection<URL> getDependentComponentUrls (final IEcuBl ecu) throws ControlFlowException {
		return getIbIndiaData(ecu).getDependentComponentUrls(dependencyType);			
	}


	/**
	 * Walks from the ECU manager down to the ECU's common data to compare its presence state with
	 * the given one.
	 */
	boolean isPresenceStateEqual (final IEcuBl ecu, final EcuPresenceState presenceState ) {
		return commonServiceClient.getEcuManager()
				.getEcuDataHandler(ecu)
				.getEcuDataHandlerCommon()
				.getEcuDataCommon()
				.isPresenceStateEqual( presenceState );
	}

	private IbIndiaData getIbIndiaData (IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getIbIndiaData();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor (IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
