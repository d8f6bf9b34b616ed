/*
 * Binds one ECU to the common and SCN service clients and to an SCN context logging module. A
 * module can use it to read the ECU context for the pre/post VP coding status, store or fetch the
 * post-VP context in the ECU's common data, record an SCN result, and mark the ECU disabled. Every
 * ECU-specific call looks up its per-ECU service client again from the stored ECU, so no per-ECU
 * client is cached here. The aqua logging methods pass straight through to the logger module.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.modules.getecuid.ScnContextAquaLoggerModule;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class ScnReadPostVpEcuContextModuleContext
{
	/**
	 * ECU whose per-ECU clients every accessor below looks up; all four fields are set once in the
	 * constructor and never reassigned.
	 */
	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final ScnContextAquaLoggerModule aquaLoggerModule;


	ScnReadPostVpEcuContextModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient, ScnContextAquaLoggerModule aquaLoggerModule)
	{
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.aquaLoggerModule = aquaLoggerModule;
	}

	public String getDiogenesName()
	{
		return getCommonEcuServiceClient().getDiogenesName();
	}


	/**
	 * Reads the context through the common per-ECU client with status PRE_POST_VP_CODING and
	 * passes its three checked exceptions through unchanged to the caller.
	 */
	EcuContextResult readPostVpEcuContext() throws ControlFlowException, EcuContextException, EcuBlServiceException
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).readEcuContext(EcuContextStatus.PRE_POST_VP_CODING);
	}

	/**
	 * Records BOOTMODE as this ECU's current SCN result; the _READ variant below records
	 * READ_ECU_CONTEXT through the same checked setter on the same result object.
	 */
	void setAndCheckOverwriteCurrentScnResult_BOOT()
	{
		getScnEcuServiceClient().getScnResultEcu().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.BOOTMODE);
	}

	void setAndCheckOverwriteCurrentScnResult_READ()
	{
		getScnEcuServiceClient().getScnResultEcu().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.READ_ECU_CONTEXT);
	}

	/**
	 * Writes into and reads from the ECU's common data, so a context stored here is what
	 * getEcuContextPostVp later returns; the getter yields an empty Optional until one is stored.
	 */
	public void setEcuContextPostVp(EcuContext ecuContext)
	{
		getEcuDataCommon().setEcuContextPostVp(ecuContext);
	}

	public Optional<EcuContext> getEcuContextPostVp()
	{
		return getEcuDataCommon().getEcuContextPostVp();
	}

	/**
	 * Only changes the ECU's presence state in its common data to Disabled; nothing else is
	 * touched.
	 */
	void disableTool()
	{
		getEcuDataCommon().setPresenceState(EcuPresenceState.Disabled);
	}


	/**
	 * Logger taken from the common service client, separate from the aqua logger module that the
	 * log methods at the end delegate to.
	 */
	public AquaLoggerInterface getAquaLogger()
	{
		return commonServiceClient.getAquaLogger();
	}


	private IEcuDataCommon getEcuDataCommon()
	{
		return getCommonEcuServiceClient().getEcuDataCommon();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient()
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IScnEcuServiceClient getScnEcuServiceClient()
	{
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}



	void logAquaScnRequestDataOK()
	{
		aquaLoggerModule.logAquaScnRequestDataOK();
	}

	void logAquaScnRequestDataNOK()
	{
		aquaLoggerModule.logAquaScnRequestDataNOK();
	}


	void logAquaEcuContextBeforeCallback(EcuContext context)
	{
		aquaLoggerModule.logAquaEcuContextBeforeCallback(context);
	}

	void logAquaEcuContextDifferences(EcuContext contextPre, EcuContext ecuContextBeforeCallback)
	{
		aquaLoggerModule.logAquaEcuContextDifferences(contextPre, ecuContextBeforeCallback);
	}

	void logAquaEcuContext(EcuContext contextPre)
	{
		aquaLoggerModule.logAquaEcuContext(contextPre);
	}

}
