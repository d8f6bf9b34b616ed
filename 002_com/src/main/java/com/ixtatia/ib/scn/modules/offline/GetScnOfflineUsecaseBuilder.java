/*
 * Turns the stored pre-SCN ECU context and the vehicle data into a GetScnOfflineUsecase for an
 * offline SCN request. The constructor captures the Diogenes name and the vehicle data reference
 * once. buildScnOfflineUsecase then fetches the pre-SCN context, checks that all three are
 * non-null and builds the request in two layers. The ECU part holds the hardware number, software
 * numbers and plants. The vehicle-level part wraps it, is marked as a FALLBACK invocation and gets
 * client metadata before being wrapped into the use case.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.scn.request.GetScnRequestWrapper;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GetScnOfflineUsecaseBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetScnOfflineUsecaseBuilder.class);
    
	private final IEcuBl ecu;
	private final String diogenesName;
	private final IVehicleData vehicleData;
	private final ICommonServiceClient commonServiceClient;

	/**
	 * The name and the vehicle data reference are captured here, whereas the pre-SCN context is
	 * read again on each build.
	 */
	public GetScnOfflineUsecaseBuilder(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		final ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecu);
		diogenesName = commonEcuServiceClient.getDiogenesName();
		vehicleData = commonServiceClient.getVehicleData();
	}

	public GetScnOfflineUsecase buildScnOfflineUsecase() throws EcuContextException {
		// The context is read before the checks so that a null result fails with its own message
		// rather than later inside request building.
		final EcuContext preScnEcuContext = commonServiceClient.getCommonEcuServiceClientFor(ecu).getContextPreScn();
		Preconditions.checkNotNull(diogenesName, "DiogenesName may not be null");
		Preconditions.checkNotNull(preScnEcuContext, "EcuContext(PreScn) may not be null");
		Preconditions.checkNotNull(vehicleData, "Vehicle data may not be null");
		
		final BackendRequestData.GetMScnRequestData getMScnRequestData = buildMScnRequest(preScnEcuContext);
		final GetScnRequestWrapper requestWrapper = new GetScnRequestWrapper(getMScnRequestData);
		return new GetScnOfflineUsecase(requestWrapper);
	}

	private BackendRequestData.GetMScnRequestData buildMScnRequest(final EcuContext preScnEcuContext) {

		// The loaded FIN is used for both the first and the fourth factory argument.
		final String finOrVin = vehicleData.getFinLoadedFromVehicle(); 
		// Without Fdok data, the codes fall back to an empty SACodeleiste and the date to null, so
		// a request can still be built from the ECU context alone.
		final SACodeleiste codes = vehicleData.getFdokData() != null ? vehicleData.getFdokData().getSACodeleiste() : new SACodeleiste(Collections.emptyList());
		final String dateOfTechnicalState = vehicleData.getFdokData() != null ? vehicleData.getFdokData().getTtz() : null;		
		
		final BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest = createEcuRequest(preScnEcuContext);
		
		final BackendRequestData.GetMScnRequestData requestData = getRequestDataFactory().createGetMScnRequestData(
				finOrVin,
				ecuRequest,
				BackendInvocationType.FALLBACK,
				finOrVin,
				dateOfTechnicalState,
				false,
				false,
				codes,
				null,
				null,
				null);
		
		// Client metadata is added to the finished request data in place, just before it is
		// returned for wrapping.
		new RequestClientDataUtil().addClientMetadata(requestData);
		return requestData;
	}

	private BackendRequestData.GetMScnRequestData.EcuRequestData createEcuRequest(final EcuContext preScnEcuContext) {
		final String hwPartNumber = getHwPartNumber(preScnEcuContext);
		final List<String> newSwPartNumbers = getSwPartNumbers(preScnEcuContext);
		final List<String> scnPlants = getScnPlants();
		
		final BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequestData = getRequestDataFactory().
			createGetMScnRequestEcuData(
					diogenesName, 
					hwPartNumber,
					scnPlants,
					null, 
					newSwPartNumbers, 
					null);
		return ecuRequestData;
	}

	private BackendRequestDataFactory getRequestDataFactory() {
		return commonServiceClient.getBackendBlService().getRequestDataFactory();
	}

	/**
	 * Yields the vedoc scn plant list for this Diogenes name. It yields an empty list when there
	 * is no Fdok data or no vedoc entry under that name, so the ECU request never receives a null
	 * plant list from the fallback paths.
	 */
	private List<String> getScnPlants() {
		// read scn plant from vedoc data
		if(vehicleData.getFdokData() != null){
			final VedocEcuData vedocEcuData = vehicleData.getFdokData().getVedocEcuData().get(diogenesName);
			// if vedoc data is available, use it
			if (vedocEcuData != null){
				logger.info("Filling 'scnPlant' from vedoc into GetScn request payload.");
				return vedocEcuData.getScnPlant();
			}
		}
		return Collections.emptyList();
	}

	private String getHwPartNumber(final EcuContext preScnEcuContext) {
		// ecuContext.getMbSnr -> Hardware
		return preScnEcuContext.getMbSnr();
	}

	/**
	 * Software part numbers are the keys of the flashware map, copied into a new list so changes
	 * to it do not touch the context's map; their order follows the map's iteration order.
	 */
	private List<String> getSwPartNumbers(final EcuContext preScnEcuContext) {
		final Map<String, IEcuContextFlashware> flashWaresMap = preScnEcuContext.getFlashWaresMap();
		return new ArrayList<>(flashWaresMap.keySet());
	}
}
