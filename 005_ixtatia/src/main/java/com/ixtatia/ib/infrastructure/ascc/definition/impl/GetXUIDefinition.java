/*
 * Converts a GetXUIRequest into the request body for the GET_XUI service call. It walks a
 * three-level tree of ECUs, their applications and those applications' flashwares, and builds a
 * matching body object at each level. Each copied value is also added as a name/value row to one
 * shared log table, which is written once after the whole tree is converted. Response conversion
 * wraps the returned body in a GetXUIResponse.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v10.POSTXuiRequestBO;
import com.ixtatia.ascc.json.mags.v10.POSTXuiResponseBO;
import com.ixtatia.ascc.json.mags.v10.RequestXUIEcuApplications;
import com.ixtatia.ascc.json.mags.v10.RequestXUIEcus;
import com.ixtatia.ascc.json.mags.v10.RequestXUIFlashwares;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.Flashware;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public final class GetXUIDefinition implements OnlineUsecaseDefinition<POSTXuiRequestBO, POSTXuiResponseBO, GetXUIRequest, GetXUIResponse>
{
	private static final IBProtocol logger = IBProtocol.getLogger(GetXUIDefinition.class);
	
	/**
	 * Single source for the identifier and description below; getDescription yields
	 * "GetExtendedUpdateInstruction".
	 */
	private static final Usecase usecase = Usecase.GET_XUI;


	@Override
	public AquaItem getAquaId()
	{
		return usecase.getAquaLoggingId();
	}


	@Override
	public String getDescription()
	{
		return usecase.getDescription();
	}


	@Override
	public Usecase getUsecase()
	{
		return usecase;
	}


	@Override
	public ServiceRequest<POSTXuiRequestBO> transferRequestData(GetXUIRequest request)
	{
		final ServiceRequest<POSTXuiRequestBO> serviceRequest = new ServiceRequest<>();
		final POSTXuiRequestBO serviceRequestBO = new POSTXuiRequestBO();
		// The three private helpers below receive and append to this one table, so rows come out
		// in depth-first order of the tree.
		final List<String[]> logTable = new ArrayList<>();
		
		logger.debug("Request content (specific):");
		logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

		serviceRequestBO.setVin(request.getVin());
		logTable.add(new String[]{"vin", request.getVin()});
		
		// The request's model series is stored in the body's carLine field.
		serviceRequestBO.setCarLine(request.getModelSeries());
		logTable.add(new String[]{"modelSeries", request.getModelSeries()});
		
		serviceRequestBO.setSessionId(request.getSessionId());
		logTable.add(new String[]{"sessionId", request.getSessionId()});

		final List<String> codes = request.getCodes();
		// Codes are copied only when present and non-empty; otherwise saCodes is left as
		// constructed and no row is logged.
		if (codes!=null && !codes.isEmpty())
		{
			serviceRequestBO.setSaCodes(codes);
			logTable.add(new String[]{"codes", DefinitionHelper.createJoinedList(codes)});
		}

		final List<RequestXuiEcu> ecuList = request.getEcuList();
		// The same rule applies here: a null or empty ECU list leaves ecus unset instead of
		// setting an empty list.
		if (ecuList!=null && !ecuList.isEmpty())
		{
			serviceRequestBO.setEcus(transferEcus(ecuList, logTable));
		}
		
		// Written only after every nested row has been added, so one table shows the whole
		// request.
		logger.logInfoTable(getDescription(), logTable);

		serviceRequest.setServiceRequestBO(serviceRequestBO);

		return serviceRequest;
	}


	@Override
	public GetXUIResponse transferResponseData(ServiceResponse<POSTXuiResponseBO> asccResponse)
	{
		return new GetXUIResponse(asccResponse.getServiceResponseBO());
	}


	private List<RequestXUIEcus> transferEcus(List<RequestXuiEcu> xuiEcus, List<String[]> logTable)
	{
		final List<RequestXUIEcus> asccXuiEcus = Lists.newArrayList();

		// Input order is kept. For one ECU with two applications that each have one flashware, the
		// rows run: codingBundleId, ecuName, hardwarePartNumber, ecuApplicationId, version,
		// flashwareApplicationId, softwarePartNumber, ecuApplicationId, version,
		// flashwareApplicationId, softwarePartNumber. Rows carry no index, so their owner is known
		// only from position.
		for (final RequestXuiEcu xuiEcu : xuiEcus)
		{
			final RequestXUIEcus asccXuiEcu = new RequestXUIEcus();

			asccXuiEcu.setCodingBundleId(xuiEcu.getCodingBundleId());
			logTable.add(new String[]{"codingBundleId", xuiEcu.getCodingBundleId()});
			
			asccXuiEcu.setEcuName(xuiEcu.getEcuName());
			logTable.add(new String[]{"ecuName", xuiEcu.getEcuName()});
			
			asccXuiEcu.setHardwarePartNumber(xuiEcu.getHardwarePartNumber());
			logTable.add(new String[]{"hardwarePartNumber", xuiEcu.getHardwarePartNumber()});

			final List<EcuApplication> ecuApplications = xuiEcu.getEcuApplications();
			// A null or empty application list leaves ecuApplications unset for this ECU.
			if (ecuApplications!=null && !ecuApplications.isEmpty())
			{
				asccXuiEcu.setEcuApplications(transferEcuApplications(ecuApplications, logTable));
			}
			
			asccXuiEcus.add(asccXuiEcu);
		}

		return asccXuiEcus;
	}


	private List<RequestXUIEcuApplications> transferEcuApplications(List<EcuApplication> ecuApplications, List<String[]> logTable)
	{
		final List<RequestXUIEcuApplications> xuiEcuApplications = Lists.newArrayList();

		for (final EcuApplication ecuApplication : ecuApplications)
		{
			final RequestXUIEcuApplications asccXuiEcuApplications = new RequestXUIEcuApplications();

			asccXuiEcuApplications.setEcuApplicationId(ecuApplication.getEcuApplicationId());
			logTable.add(new String[]{"ecuApplicationId", ecuApplication.getEcuApplicationId()});
			
			asccXuiEcuApplications.setVersion(ecuApplication.getVersion());
			logTable.add(new String[]{"version", ecuApplication.getVersion()});

			final List<Flashware> flashwares = ecuApplication.getFlashwares();
			// A null or empty flashware list leaves flashwares unset for this application.
			if (flashwares!=null && !flashwares.isEmpty())
			{
				asccXuiEcuApplications.setFlashwares(transferFlashwares(flashwares, logTable));
			}
			
			xuiEcuApplications.add(asccXuiEcuApplications);
		}

		return xuiEcuApplications;
	}


	private List<RequestXUIFlashwares> transferFlashwares(List<Flashware> flashwares, List<String[]> logTable)
	{
		final List<RequestXUIFlashwares> xuiFlashwares = Lists.newArrayList();

		// Each flashware becomes one body entry and adds two log rows.
		for (final Flashware flashware : flashwares)
		{
			final RequestXUIFlashwares asccXuiFlashwares = new RequestXUIFlashwares();

			asccXuiFlashwares.setFlashwareApplicationId(flashware.getFlashwareApplicationId());
			logTable.add(new String[]{"flashwareApplicationId", flashware.getFlashwareApplicationId()});
			
			asccXuiFlashwares.setSoftwarePartNumber(flashware.getSoftwarePartNumber());
			logTable.add(new String[]{"softwarePartNumber", flashware.getSoftwarePartNumber()});

			xuiFlashwares.add(asccXuiFlashwares);
		}

		return xuiFlashwares;
	}
}
