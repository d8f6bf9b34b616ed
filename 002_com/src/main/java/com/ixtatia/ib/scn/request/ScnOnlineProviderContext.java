/*
 * Supplies the SCN online provider with data about one ECU and the vehicle by delegating to
 * service clients. ECU calls look up a per-ECU client for the stored ECU from the common or the
 * SCN service client on every call. Vehicle data and the logger come straight from the common
 * client. createGetMScnOnlineContext combines the secure coding relevance flag and the Diogenes
 * name into a new GetMScnOnlineContext. Exceptions from the ECU clients pass to the caller
 * unchanged.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnOnlineProviderContext implements IScnOnlineProvider.IScnOnlineProviderContext {

    /**
     * The ECU on which every per-ECU client lookup is keyed; it is fixed for the life of this
     * object.
     */
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    ScnOnlineProviderContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
	    IScnServiceClient scnServiceClient) {
	this.ecu = ecu;

	this.commonServiceClient = commonServiceClient;
	this.scnServiceClient = scnServiceClient;
    }

    /**
     * Gets the EcuContext
     *
     * @return The {@link EcuContext}
     * @throws EcuContextException
     */
    @Override
    public EcuContext getEcuContextPreScn() throws EcuContextException, EcuBlServiceException {
	return getCommonEcuServiceClient().getContextPreScn();
    }

    /**
     * Reads the pre-coding-before-callback context from the per-ECU client, which is looked up
     * again on each call rather than cached.
     */
    public EcuContext getEcuContextPreCodingBeforeCallback() throws EcuContextException, EcuBlServiceException {
	return getCommonEcuServiceClient().getContextPreCodingBeforeCallback();
    }

    /**
     * Gets the EcuName.
     *
     * @return Diogenes-Name der Ecu
     * @throws ControlFlowException
     */
    @Override
    public String getDiogenesName() throws ControlFlowException, EcuBlServiceException {
	return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Gets the VehicleContext
     *
     * @return The VehicleContext
     */
    @Override
    public IVehicleData getVehicleData() {
	return commonServiceClient.getVehicleData();
    }

    @Override
    public AquaLoggerInterface getAquaLogger() {
	return commonServiceClient.getAquaLogger();
    }

    public GetMScnOnlineContext createGetMScnOnlineContext() throws ControlFlowException, EcuBlServiceException {
	// Relevance is queried before the name, so if that query throws, the name is not fetched and
	// no context is built.
	boolean isEcuSecureCodingRelevant = isEcuSecureCodingRelevant();
	String diogenesName = getDiogenesName();

	// The new context receives the common service client itself, not the per-ECU clients.
	return new GetMScnOnlineContext(commonServiceClient, isEcuSecureCodingRelevant, diogenesName);
    }

    private boolean isEcuSecureCodingRelevant() throws ControlFlowException, EcuBlServiceException {
	return getScnEcuServiceClient().isEcuSecureCodingRelevant();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
	// Resolved on each use rather than stored, so every ECU call goes through the common client's
	// lookup for this ECU.
	return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
	// Same per-call lookup as above, but through the SCN service client.
	return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
