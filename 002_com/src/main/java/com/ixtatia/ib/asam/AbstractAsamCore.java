/*
 * Base class for diagnostic access to one ECU link through the ASAM MCD interfaces. Subclasses
 * supply the logical link, the server metadata, service lookups and flash file handling. This
 * class builds communication start and stop, session handling, variant validation, interface
 * checks and PDU version reporting on top of those, mostly by creating a new helper object per
 * call (AsamStartComm, VariantValidator, EcuSessionEstablisherImpl and others) over this instance
 * or its 3D link. Lower-layer failures usually become an AsamAccessException carrying an IbError.
 * Pure status queries instead log the failure and return false, null or an empty Optional.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDAccessKeys;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.d.MCDVersion;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.UnsupportedParameterException;
import com.ixtatia.ib.asam.common.services.AsamGetEcuBaseVariantService;
import com.ixtatia.ib.asam.common.services.AsamStartComm;
import com.ixtatia.ib.asam.common.services.AsamStopComm;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContextBuilder;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContextBuilder;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.linker.FlashDataType;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dAllServicesFolder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Optional;
import java.util.Set;

public abstract class AbstractAsamCore implements IAsamAccessCore, McdAccess
{
	private final static IBProtocol logger = IBProtocol.getLogger(AbstractAsamCore.class);
	
	/**
	 * Fixed marker texts, exposed only through the static getters getNoVariantIdentified and
	 * getNoEcuIdentified.
	 */
	private static final String NO_VARIANT_IDENTIFIED = "NO_VARIANT_IDENTIFIED";
	private static final String NO_ECU_IDENTIFIED     = "NO_ECU_IDENTIFIED";
	
	// nr. of  retries for (re)ensureing the communication with ECU for scn coding
	private final static int maxScnCodingTries        = 2;
	
	/**
	 * The provider is kept instead of an executor, so each getSubTacticExecutor call asks it
	 * again, and every service built here receives whatever executor it returns at that moment.
	 */
	private final ISubTacticExecutorProvider subTacticExecutorProvider;
	
	public AbstractAsamCore(final ISubTacticExecutorProvider subTacticExecutorProvider) {
		this.subTacticExecutorProvider = subTacticExecutorProvider;
	}
	
	@Override
	abstract public MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException;
	
	@Override
	public abstract String getServerVendor();

	@Override
	public abstract String getServerDocumentType();

	@Override
	public abstract String getServerBinaryDocumentDataType();

	@Override
	public abstract FlashDataType getServerFlashDataType();

	@Override
	public abstract String getActiveVariantAsString() throws ControlFlowException;
	
	@Override
	public abstract void unlinkAllFlashFiles();
	
	@Override
	public ISubTacticExecutor getSubTacticExecutor() {
		return this.subTacticExecutorProvider.getSubTacticExecutor();
	}
	
	public static String getNoEcuIdentified()
	{
		return NO_ECU_IDENTIFIED;
	}

	public static String getNoVariantIdentified()
	{
		return NO_VARIANT_IDENTIFIED;
	}
	
	/**
	 * Initializes AsamLink by establishing the extended session if possible and necessary.
	 * @param lDelay
	 * @param requireStopStartComm
	 * @throws AsamAccessException
	 * @throws ControlFlowException 
	 */
	@Override
	public void initAsamLink(final long lDelay, final boolean requireStopStartComm)
				throws AsamAccessException, ControlFlowException
	{
		try
		{
			// This is an init call with no variant check: the delay and the stop/start flag go
			// unchanged to the session establisher, and its boolean result is discarded. Any other
			// AsamAccessException or ControlFlowException still reaches the caller.
			this.establishExtendedSessionIfPossibleAndNecessary(true, requireStopStartComm, false, lDelay);
		} catch (AsamAccessMissingExtendedSessionException e)
		{
			// a missing extended session is only logged as a warning
			logger.warn(e.getMessage(), e);
		}
	}
	
	@Override
	public void startCommunication() throws AsamAccessException, ControlFlowException 
	{
		// Each call builds a default context and a new AsamStartComm, so starting communication
		// and querying its status share no state within this class.
		AsamStartCommContext context = new AsamStartCommContextBuilder().build();
		new AsamStartComm(this.getAsam3dLink(), this.getSubTacticExecutor(), context).startCommunication();
	}
	
	@Override
	public boolean isCommunicationStarted() throws AsamAccessException, ControlFlowException 
	{
		AsamStartCommContext context = new AsamStartCommContextBuilder().build();
		return new AsamStartComm(this.getAsam3dLink(), this.getSubTacticExecutor(), context).isCommunicationStarted();
	}
	
	@Override
	public Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession(final String diogenesName) throws AsamAccessException, ControlFlowException 
	{
		// The lambda is given to ThreadUtil together with AsamAccessException.class, which is the
		// checked exception the lambda can throw.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> 
		{
			// Try-with-resources closes the sub-tactic context after the query, on the normal path
			// and on both exception paths.
			try (ISubTacticContext subTacticContext = this.getSubTacticExecutor().openSubTacticContext())
			{
				final TacticContext ctx = subTacticContext.getTacticContext();
				final TacticModel tacticModel = subTacticContext.getParentTacticModel();
				// A null session from FuSoKoComm becomes an empty Optional, the same result as the
				// unsupported-parameter case below, so callers cannot tell these two cases apart.
				return Optional.ofNullable(FuSoKoComm
						.getCurrentDiagnosticSession(this.getAsam3dLink(), ctx, tacticModel));
			}
			catch (final CommunicationException e) 
			{
				logger.error(e.getMessage());
				// A communication failure is reported as ECU_DIAG_DATA_TRANSFER_ERROR tagged with
				// the caller's diogenesName, with the original kept as cause.
				final IbError ibError = IbErrorBuilder
						.withDefinition(IbErrorCodesAsam.ECU_DIAG_DATA_TRANSFER_ERROR)
						.withDiogenesName(diogenesName)
						.build();
				throw new AsamAccessException(e.getMessage(), ibError, e);
			}
			catch (final UnsupportedParameterException e) 
			{
				// An unsupported session parameter is not treated as an error; it is logged as a
				// warning and yields an empty Optional.
				logger.warn("Diagnostic Session is not available", e);
				return Optional.empty();
			}
		}, AsamAccessException.class);
	}
	
	@Override
	public void stopCommunication() throws AsamAccessException, ControlFlowException 
	{
		AsamStopCommContext context = new AsamStopCommContextBuilder().build();
		new AsamStopComm(this.getAsam3dLink(), this.getSubTacticExecutor(), context).stopCommunication();
	}
	
	/**
	 * Validates currently active variant
	 *
	 * @throws AsamAccessException, ControlFlowException
	 */
	@Override
	public void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException
	{
		// The subclass supplies the active variant name, which then goes through the same
		// validation as an explicitly given variant.
		String sVariantName = this.getActiveVariantAsString();
		this.checkVariantValid(sVariantName);
	}

	@Override
	public void checkVariantValid(final String variantToCheck) throws AsamAccessException, ControlFlowException
	{
		// VariantValidator sees this access only through the adapter, and a new validator is built
		// for each check.
		new VariantValidator(new VariantValidatorAdapterAsamAccess(this)).validate(variantToCheck);
	}

	/**
	 * Gets basic ECU name
	 * @return ecu base name
	 * @throws ControlFlowException 
	 */
	@Override
	public String getCurrentEcuName() throws ControlFlowException {
		String ecuName;
		try
		{
			// Only an AsamAccessException is turned into a logged warning and a null result, so
			// callers must handle null; a ControlFlowException still propagates.
			ecuName = new AsamGetEcuBaseVariantService(this.getAsam3dLink(), this.getSubTacticExecutor()).execute();
		}
		catch (AsamAccessException e)
		{
			logger.warn(e.getMessage(), e);
			ecuName = null;
		}
		return ecuName;
	}
	
	@Deprecated
	public String getVariantNameByMCDValue(MCDResult mcdResult) throws MCDException
	{
		String sShortName;
		String sVariantName = null;
		// Only the first response of the result is read. Its parameters are scanned in order, and
		// a later non-null VariantName overwrites an earlier one. For parameters [A with no value,
		// VariantName "X"] the result is "X"; with no matching parameter it is null.
		MCDResponseParameters responseparam = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();
		long lenMcdResponseparams = responseparam.getCount();

		for (long l = 0; l < lenMcdResponseparams; l++)
		{
			sShortName = responseparam.getItemByIndex(l).getShortName();
			MCDValue value = responseparam.getItemByIndex(l).getValue();

			logger.debug("Has Error: " + mcdResult.hasError());
			if (value == null)
			{
				logger.debug("No value available from " + sShortName);
			}
			else if ("VariantName".equals(sShortName))
			{
				sVariantName = value.getAsciistring();
			}
		}

		return sVariantName;
	}

	@Override
	public void checkAndDoEcuStartCommunication() throws AsamAccessException, ControlFlowException
	{
		final ICAsam3dLink asam3dLink = this.getAsam3dLink();
		
		final String ecuIdentifier = asam3dLink.getEcuIdentifier();
		
		// An empty text is used when the link has no identifier, so the log lines never contain
		// "ecuid= null".
		final String ecuIdText = (ecuIdentifier != null) ? "ecuid= " + ecuIdentifier : "";
		
		// The status check comes first so that startCommunication runs only when communication is
		// not yet started; either branch is logged.
		boolean isEcuInCommunication = this.isCommunicationStarted();

		if (!isEcuInCommunication)
		{
			logger.warn("Start Communication necessary ecu is not in Communication " + ecuIdText);

			// Start ECU communication

			this.startCommunication();
		}
		else
		{
			logger.info("No Start Communication necessary ecu is in Communication " + ecuIdText);
		}
	}
	
	@Override
	public Set<String> getLoadedFlashKeys(final String diogenesName) throws ControlFlowException 
	{
		return new LoadedFlashkeysCalculator(this, diogenesName).getLoadedFlashKeys();
	}
	
	@Override
	public boolean isSofting() throws AsamAccessException, ControlFlowException 
	{
		// The instance form uses this access's own link, while the static form below is also
		// called from AbstractAsam3dLinkIndiaAccess with its active link.
		final ICAsam3dLink ea = this.getAsam3dLink();
		return isSofting(ea);
	}
	
	public static boolean isSofting(final ICAsam3dLink ea) throws AsamAccessException
	{
		return new SoftingChecker(new SoftingCheckerAdapterAsamLink(ea)).isSofting();
	}
	
	@Override
	public String getPduVersion(final String diogenesName) throws AsamAccessException, ControlFlowException {
		try
		{
			final MCDInterface mcdIf = getPDUCANMcdInterface();
			// getVersion renders each MCDVersion as major.minor.revision; an API version 1.2.3,
			// firmware 4.5.6 and vendor V give "1.2.3 (firmware=4.5.6/V)".
			String retVersion = getVersion(mcdIf.getPDUApiSoftwareVersion()) + " (firmware=" + getVersion(mcdIf.getFirmwareVersion())
					+ "/" + mcdIf.getVendorName() + ")";
			
			// The interface is logged after the string is built but before it is returned. An
			// AsamAccessException thrown here propagates, so no version is returned; a runtime
			// failure here lands in the RuntimeException handler below.
			this.logCurrentMcdInterface();
			
			return retVersion;
		}
		catch (final MCDException e)
		{
			logger.warn("failed to get pdu version");

			// MCDException and RuntimeException both end up as ECU_INIT_SW_ERROR with the same
			// message; only the runtime path adds the class and message text from
			// pduLogCouldNotRetreive to the log.
			final IbError ibError = IbErrorBuilder
					.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR)
					.withDiogenesName(diogenesName)
					.build();
			throw new AsamAccessException(
					"failed to get pdu version", ibError, e);
		}
		catch (RuntimeException t)
		{
			logger.warn("failed to get pdu version", pduLogCouldNotRetreive(t));

			final IbError ibError = IbErrorBuilder
					.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR)
					.withDiogenesName(diogenesName)
					.build();

			throw new AsamAccessException("failed to get pdu version", ibError, t);
		}
	}
	
	@Override
	public String getServerInfo()
	{
		// Produces "vendor/documentType {binaryDocumentDataType/flashDataType}", with the flash
		// data type rendered through its toString.
		return this.getServerVendor() + "/" + this.getServerDocumentType() + " {" + this.getServerBinaryDocumentDataType() + "/" + this.getServerFlashDataType() + "}";
	}
	
	@Override
	public boolean isCanInterfaceConnected() throws ControlFlowException
	{
		// Failing to obtain the link or check the interface counts as not connected; the same rule
		// holds for the Ethernet and generic checks below, while a ControlFlowException still
		// propagates.
		try
		{
			return MCDUtil.isCanInterfaceConnected(this.getAsam3dLink());
		} catch (AsamAccessException e)
		{
			logger.warn(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public boolean isEthernetInterfaceConnected() throws ControlFlowException
	{
		try
		{
			return MCDUtil.isEthernetInterfaceConnected(this.getAsam3dLink());
		} catch (AsamAccessException e)
		{
			logger.warn(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public boolean isInterfaceConnected() throws ControlFlowException
	{
		try
		{
			return MCDUtil.isInterfaceConnected(this.getAsam3dLink());
		} catch (AsamAccessException e)
		{
			logger.warn(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceState()
			throws ControlFlowException, AsamAccessException
	{
		final ICAsam3dLink asam3dLink = this.getAsam3dLink();
		// Unlike the connected checks, failures here are not caught and reach the caller.
		return MCDUtil.getCurrentMcdInterfaceStateSync(asam3dLink);
	}
	
	@Override
	public abstract void appendInterfaceResourcesLogText(MCDInterface mcdInterface, StringBuffer logText) throws MCDException;

	/**
	 * The result is true only when the logical link reports at least one identified variant access
	 * key. An MCDException (logged as error) or an AsamAccessException (logged at debug) both
	 * leave the result false.
	 */
	protected boolean foundActiveVariant() throws ControlFlowException
	{
		long lenMcdAccessKeys;
		// try to get Keys
		boolean foundVariant = false;
		MCDAccessKeys mcdAccessKeys = null;
		try
		{
			mcdAccessKeys = this.getMCDLogicalLink().getIdentifiedVariantAccessKeys();
			
			lenMcdAccessKeys = mcdAccessKeys.getCount();
			foundVariant = (lenMcdAccessKeys > 0);
		}
		catch (MCDException e)
		{
			logger.error(e.getMessage());
		} catch (AsamAccessException e)
		{
			logger.debug(e.getMessage(), e); 
			foundVariant  = false;
		}
		
		return foundVariant;
	}
	
	/**
	 * Gets the basic service collection
	 * @return The folder with all services
	 * @throws AsamAccessException if the service collection could not be found
	 * @throws ControlFlowException 
	 */
	protected abstract ICAsam3dAllServicesFolder getAsam3dAllServicesFolder() throws AsamAccessException, ControlFlowException;
	
	protected abstract ICAsam3dDiagComPrimitive getDiagComPrimitiveById(final String primitiveId) throws AsamAccessException, ControlFlowException;
	
	@Override
	public AsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(final String serviceId)
	{
		// The service-id overload without a name passes null as diogenesName to the executor.
		return new AsamAccessDiagCommPrimitiveExecuter(this, serviceId, null);
	}
	
	@Override
	public AsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(final String serviceId, final String diogenesName)
	{
		return new AsamAccessDiagCommPrimitiveExecuter(this, serviceId, diogenesName);
	}
	
	@Override
	public AsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(MCDDiagComPrimitive primitiveService)
	{
		return new AsamAccessDiagCommPrimitiveExecuter(this, primitiveService);
	}
	
	
	/**
	 * Removes the service <code>primitivService</code> from the current logical link.
	 * 
	 * @param primitivService
	 */
	@Override
	public void removeService(final MCDDiagComPrimitive primitivService)
			throws MCDException, AsamAccessException, ControlFlowException
	{
		try
		{
			// An MCDException is logged and rethrown unchanged, while an AsamAccessException from
			// obtaining the logical link propagates without being logged here.
			MCDLogicalLink locicalLink = this.getMCDLogicalLink();
			locicalLink.removeDiagComPrimitive(primitivService);
		}
		catch (MCDException e)
		{
			logger.error("Remove DiagService Failed", e);
			throw e;
		}
	}
	
	private void logCurrentMcdInterface() throws AsamAccessException, ControlFlowException
	{
		// Logging makes two further link queries, the Softing check and a fresh interface lookup,
		// so it can fail on its own after the version was already read.
		MCDLogger.logMcdInterface(this.isSofting(),  getPDUCANMcdInterface());
	}
	
	
	/***
	 * Get PDU CAN MCD interface from current mcdLogicalLink
	 * @return Current MCDInterface
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	@Override
	public MCDInterface getPDUCANMcdInterface() throws AsamAccessException, ControlFlowException
	{		
		
		// A new provider is created for each call, so the interface is looked up again every time
		// and never cached here.
		return new PduCanMcdInterfaceProvider(this.getAsam3dLink()).getPduCanMcdInterface();
	}
	
	
	private static String getVersion(final MCDVersion mcdVersion) throws MCDException
	{
		return mcdVersion.getMajor() + "." + mcdVersion.getMinor() + "." + mcdVersion.getRevision();
	}
	
	private static String pduLogCouldNotRetreive(final Throwable t)
	{
		// The returned text has three shapes. For example, an IllegalStateException without a
		// message gives "(could not be retrieved - java.lang.IllegalStateException)", and with
		// message "m" it gives "(could not be retrieved - java.lang.IllegalStateException:m)".
		final String retVal;
		
		if (t == null)
		{
			retVal = "(could not be retrieved)";
		}
		else
		{
			if (t.getMessage() == null)
			{
				retVal = "(could not be retrieved - "+ t.getClass().getName() + ")";
			}
			else
			{
				retVal = "(could not be retrieved - "+ t.getClass().getName() + ":" + t.getMessage() + ")";
			}
		}
		
		return retVal;
	}
	
	public int getMaxScnCodingTries()
	{
		// The value is the class-wide constant, so the only way for a subclass to report a
		// different count is to override this method.
		return maxScnCodingTries;
	}
	
	/**
	 * Ensures the extended session if possible.
	 * @throws ControlFlowException 
	 */
	@Override
	public boolean ensureExtendedSessionIfPossible(final long lDelay) throws AsamAccessException, ControlFlowException {
		// A new establisher over a context wrapping this access is built for each call, so no
		// session state is kept here between calls.
		return new EcuSessionEstablisherImpl(
				new EcuSessionEstablisherAsamAccessContext(this))
				.ensureExtendedSessionIfPossible(lDelay);
	}
	
	@Override
	public boolean establishExtendedSessionIfPossibleAndNecessary(final boolean initAsamLink,
			final boolean requireStopStartComm, final boolean variantCheckRequired, final long lDelay)
			throws AsamAccessException, ControlFlowException
	{
		// initAsamLink also goes through this method, with initAsamLink set to true and
		// variantCheckRequired set to false.
		return new EcuSessionEstablisherImpl(	new EcuSessionEstablisherAsamAccessContext(this)).
				establishExtendedSessionIfPossibleAndNecessary(initAsamLink, requireStopStartComm, variantCheckRequired, lDelay);
	}

	protected FlashJobParameterSetter createFlashJobParameterSetter(final MCDFlashJob mcdFlashJob, final String diogenesName) 
	{
		// The context bundles the flash job, this access and the diogenesName, and each call
		// returns a new setter built from it.
		final FlashJobParameterSetterContext ctx = new FlashJobParameterSetterContext(mcdFlashJob, this, diogenesName);
		final FlashJobParameterSetter flashJobParamererSetter = new FlashJobParameterSetter(ctx);
		return flashJobParamererSetter;
	}
}
