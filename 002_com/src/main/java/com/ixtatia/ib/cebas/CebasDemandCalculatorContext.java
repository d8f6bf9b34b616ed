/*
 * Gives the demand calculator one entry point to the session context, the cebas tool and the
 * certificate-replacement and SecOC managers: the personalization check, both demand calculations,
 * the unconsumed ping-detected SecOC IB ECUs for a use case, and lookups of the entry master and
 * business case. Most methods just forward to one collaborator, while handleNotPeronalized builds
 * its own helper objects.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CebasMethodsManagerContextBase;
import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementManager;
import com.ixtatia.ib.cebas.secoc.SecOcCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasDemandInputModel;
import com.ixtatia.ib.common.serviceclient.CebasDemandResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CebasDemandCalculatorContext extends CebasMethodsManagerContextBase
{
	private final CertificateReplacementManager certManager;
	private final SecOcManager secOcManager;

	/**
	 * The constructor is package-private, and the base class receives the cebas context and tool
	 * that the methods below read.
	 */
	CebasDemandCalculatorContext(ICebasContext cebasContext, CebasTool cebasTool, CertificateReplacementManager certReplManager,
			SecOcManager secOcManager)
	{
		super(cebasContext, cebasTool);
		this.certManager = certReplManager;
		this.secOcManager = secOcManager;
	}

	public boolean isPersonalized() throws ControlFlowException
	{
		return cebasTool.isPersonalized();
	}

	CertUpdateCalcResult calculateCertificateUpdateDemand(CebasDemandInputModel inputModel) throws ControlFlowException
	{
		return certManager.calculateUpdateDemand(inputModel);
	}

	SecOcCalcResult calculateSecOcIbDemand(CebasDemandInputModel inputModel) throws ControlFlowException
	{
		return secOcManager.calculateUpdateDemand(inputModel);
	}

	/**
	 * Reached through the SecOC manager's tool; the calculator stores this list on the input model
	 * before either demand calculation runs.
	 */
	List<SecOCEcuPingDataModel> getNotConsumedExternalPingDetectedSecOCIbEcusFor(CebasIbUseCase usage)
	{
		return secOcManager.getSecOcTool().getNotConsumedPingDetectedSecOCResultFor(usage);
	}

	IEcuBl getEntryMasterEcu()
	{
		return cebasContext.getEntryMasterEcu();
	}

	/**
	 * True when the session context counts the VSM ECU, resolved by the base class, as the master
	 * ECU.
	 */
	boolean isEntryEcuEqualToVsm()
	{
		return cebasContext.isMasterEcu(getVsmEcu());
	}

	String getBusinessCase()
	{
		// Yields the business case enum constant's name, not a display text.
		return cebasContext.getIbBusinessCase().name();
	}

	boolean isInitialStartup()
	{
		return cebasContext.getIbBusinessCase().isInitialStartup();
	}

	CebasDemandResult handleNotPeronalized(CebasDemandInputModel input) throws CebasDemandException
	{
		// A new context and handler are created on each call, and neither is kept on this object.
		PersonalizedContext c = new PersonalizedContext(this);
		return new PersonalizedHandler(c).handleNotPersonalized(input);
	}

	public ITextBlockMapper getTextBlockMapper()
	{
		return cebasContext.getTextBlockMapper();
	}

	public String getVsmDiogenesnameForCebasModel()
	{
		return cebasContext.getVsmDiogenesnameForCebasModel();
	}
}
