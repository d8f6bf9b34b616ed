/*
 * Builds an XUI request from the vehicle's initialized ECUs. The base builder's prepare runs
 * first; then each ECU is looked up in the service context and turned into one request ECU
 * carrying its flashware list. An ECU whose context lookup throws EcuContextException is logged
 * and left out, so the request can hold fewer ECUs than were passed in, or none at all.
 */
package com.ixtatia.ib.common.services.ascc.request.xui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.AsccBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.ascc.request.RequestBaseBuilder;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.Flashware;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetXUIRequestData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class RequestXUIBuilder extends RequestBaseBuilder
		implements
			IBuilder<IGetXUIRequestData> {
	private static final IBProtocol logger = IBProtocol
			.getLogger(RequestXUIBuilder.class);
	private final List<IEcuBl> allInitializedVehicleEcus;
	private final AsccBusinessLayerServiceContext context;

	/**
	 * Constructor
	 * @param allInitializedVehicleEcus
	 * @param context
	 */
	public RequestXUIBuilder(List<IEcuBl> allInitializedVehicleEcus,
			final AsccBusinessLayerServiceContext context) {
		this.allInitializedVehicleEcus = allInitializedVehicleEcus;
		this.context = context;
	}

	/**
	 * create get xui request data
	 * 
	 * @throws ControlFlowException
	 */
	@Override
	public IGetXUIRequestData build() throws ControlFlowException {

		// prepare runs before the inherited sessionId, modelSeries, finOrVin and codes are read
		// for the factory call below.
		super.prepare();

		List<RequestXuiEcu> reqEcuList = buildEcus();

		return AsccRqDataFactory.createGetXUIRequestData(sessionId, modelSeries,
				finOrVin, codes, null, reqEcuList);
	}

	/**
	 * @return list of xui request ecu
	 * @throws ControlFlowException 
	 */
	private List<RequestXuiEcu> buildEcus() throws ControlFlowException {
		List<RequestXuiEcu> reqEcuList = Lists.newArrayList();
		RequestXuiEcu reqEcu;
		// This local shadows the context field, which is why the loop reaches the service context
		// as this.context.
		EcuContext context;
		for (IEcuBl ecuBl : allInitializedVehicleEcus) {
			try {
				context = this.context.getContext(ecuBl);
				reqEcu = buildEcu(context);
				reqEcuList.add(reqEcu);
			} catch (EcuContextException e) {
				logger.warn("failed retrieve ecuContext for ecu="
						+ this.context.getDiogenesName(ecuBl),e);
			}
		}
		return reqEcuList;
	}

	/**
	 * @param ecuContext
	 * @return xui request ecu with all flashwares. 
	 */
	private RequestXuiEcu buildEcu(EcuContext ecuContext) {
		RequestXuiEcu reqEcu = new RequestXuiEcu();
		reqEcu.setEcuName(ecuContext.getEcuDiogenesName());
		reqEcu.setHardwarePartNumber(ecuContext.getMbSnr());
		// The coding bundle id, application id and version are all set to the literal "t.b.d".
		// Only the name, hardware part number and flashwares come from the ECU context.
		reqEcu.setCodingBundleId("t.b.d");	
		
		List<EcuApplication> reqEcuAppList = Lists.newArrayList();
		reqEcu.setEcuApplications(reqEcuAppList);		
		EcuApplication ecuApplication = new EcuApplication();
		// Each request ECU carries exactly one application, and every flashware of the ECU is
		// attached to that application.
		reqEcuAppList.add(ecuApplication);
		ecuApplication.setEcuApplicationId("t.b.d");
		ecuApplication.setVersion("t.b.d");
		
		EcuContextFlashwareList fwSnrList = ecuContext.getFwSnrList();
		List<Flashware> flashwares = Lists.newArrayList();
		ecuApplication.setFlashwares(flashwares);
		Flashware flashware;
		for (IEcuContextFlashware fw: fwSnrList) {
			flashware = new Flashware();
			flashware.setFlashwareApplicationId(fw.getFlashWareId());
			// The software part number is the value of getMainPartAndZgs. One Flashware is added
			// per list entry, in list order.
			flashware.setSoftwarePartNumber(fw.getPartnumber().getMainPartAndZgs());	
			flashwares.add(flashware);
		}		
		
		return reqEcu;
	}
}
