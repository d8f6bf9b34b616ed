package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.common.services.AsamGetEcuBaseVariantService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

/**
 * This class represents the Context for the {@link DiogenesNameProvider}. It encapsulates the data access used by
 * the {@link DiogenesNameProvider}.
 * 
 * 
 */
class DiogenesNameProviderContext
{

	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameProviderContext.class);

	private final IEcuBl ecu;

	/**
	 * Fixed at construction. When built by DiogenesNameProviderBuilder, this flag already combines
	 * the ECU-layer override with the model-range allow list.
	 */
	private final boolean isAuthorDiogenesNameOverridden;
	private final boolean isRedocDiogenesNameOverridden;
	private final IndiaFilepathProvider ecuFilepathProvider;

	/**
	 * Creates a new {@link DiogenesNameProviderContext}
	 * 
	 * @param ecu
	 *            the {@link IEcuBl} for which this {@link DiogenesNameProviderContext} will be build
	 * @param ecuFilepathProvider
	 *            provides file path to ECU-Layer
	 * @param isAuthorDnOverridden
	 *            true means Authoren-Änderungsdiogenesname has been overwritten in the ECU-Layer
	 * @param isRedocDnOverridden
	 *            true means Diogenesname for redoc has been overwritten in the ECU-Layer
	 */
	DiogenesNameProviderContext(IEcuBl ecu, IndiaFilepathProvider ecuFilepathProvider, boolean isAuthorDnOverridden,
			boolean isRedocDnOverridden)
	{
		this.ecu = ecu;
		this.ecuFilepathProvider = ecuFilepathProvider;
		this.isAuthorDiogenesNameOverridden = isAuthorDnOverridden;
		this.isRedocDiogenesNameOverridden = isRedocDnOverridden;
	}

	/**
	 * Returns if the user input was used on ECU-Layer to overwrite Authoren-Diogenesname
	 * 
	 * @return true if manually set
	 */
	public boolean isAuthorDiogenesNameOverridden()
	{
		return isAuthorDiogenesNameOverridden;
	}

	/**
	 * Returns if the user input was used on ECU-Layer to overwrite Redoc-Diogenesname
	 * 
	 * @return true if manually set
	 */
	public boolean isRedocDiogenesNameOverridden()
	{
		return isRedocDiogenesNameOverridden;
	}

	private ISubTacticExecutor getSubTacticExecutor()
	{
		return getIndiaBlService().getSubTacticExecutor();
	}

	/**
	 * get {@link IbIndiaData} for the ECU of this context
	 * 
	 * @return the IBIndiaData for the ECU.
	 */
	public IbIndiaData getIbIndiaData()
	{
		// May return null. DiogenesNameProvider treats that as a failed precondition and skips the
		// sync.
		return getIndiaBlService().getIbIndiaData(ecu);
	}

	/*
	 * returns the ASAM Link if it could be established, otherwise an empty Optional
	 */
	private Optional<ICAsam3dLink> getAsam3dLink() throws ControlFlowException
	{
		try
		{
			IAsamAccess asamAccess = getBlService().getAsamBlService().getAsamAccess(ecu);
			ICAsam3dLink asam3dLink = asamAccess.getAsam3dLink();
			// A null link is handled like a failed lookup and yields an empty Optional.
			return Optional.ofNullable(asam3dLink);
		}
		catch (AsamAccessException | EcuBlServiceException e)
		{
			// Access failures are logged and swallowed. Callers only see an empty Optional, and
			// readNewDiogenesNameViaAsam then returns null.
			logger.warn("Failed to get Asam Link.", e);
			return Optional.empty();
		}
	}

	/**
	 * Reads Diogenes Name for the ECU through the Asam Path. null will be returned if no Asam link is available.
	 * 
	 * @return diogenesName
	 * @throws ControlFlowException
	 */
	public String readNewDiogenesNameViaAsam() throws ControlFlowException
	{
		// Stays null when no link is available. This null is passed unchanged to
		// DiogenesNameProvider.updateDiogenesNames.
		String diogenesName = null;

		Optional<ICAsam3dLink> asam3dLink = getAsam3dLink();

		if (asam3dLink.isPresent())
		{
			ISubTacticExecutor subTacticExecutor = getSubTacticExecutor();
			AsamGetEcuBaseVariantService asamGetEcuBaseVariant = new AsamGetEcuBaseVariantService(asam3dLink
					.get(), subTacticExecutor, false);

			diogenesName = asamGetEcuBaseVariant.execute();
		}
		else
		{
			logger.error("Failed to read DiogenesName, AsamLink missing.");
		}

		return diogenesName;
	}

	private boolean isDiogenesNameValid(String diogenesName)
	{
		// A value is rejected if it fails Check.isNotEmpty or equals one of the two placeholders
		// "NOT_SET" and "NO_VALUE".
		if (Check.isNotEmpty(diogenesName) && !"NOT_SET".equals(diogenesName) && !"NO_VALUE".equals(diogenesName))
		{
			return true;
		}

		return false;
	}

	private static IndiaBusinessLayerService getIndiaBlService()
	{
		return getBlService().getIndiaBlService();
	}

	private static BusinessLayerService getBlService()
	{
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	/**
	 * Read the Authoren-Änderung DiogenesName from the providers IndiaFileProvider. This may be overwritten by using a
	 * data file in the ECU-Layer
	 * 
	 * @return Diogenes Name from provided IndiaFileProvider
	 */
	public String readAuthorsDiogenesName() throws ControlFlowException, DataAccessException
	{
		return readDiogenesName(IndiaString.AS_PARAM_DIOGENESNAME);
	}

	/**
	 * Read the Asam DiogenesName from the providers IndiaFileProvider
	 * 
	 * @return Diogenes Name from provided IndiaFileProvider
	 */
	public String readAsamDiogenesName() throws ControlFlowException, DataAccessException
	{
		return readDiogenesName(IndiaString.AS_INFO_ASAM_DIOGENESNAME);
	}

	/**
	 * Read the Diogenes Name to be used for documentation in redoc from the providers IndiaFileProvider. This may be
	 * overwritten by using a data file in the ECU-Layer
	 * 
	 * @return Diogenes Name from provided IndiaFileProvider
	 */
	public String readRedocDiogenesName() throws ControlFlowException, DataAccessException
	{
		return readDiogenesName(IndiaString.DIOGENES_NAME_FOR_REDOC);
	}

	/*
	 * reads a diogenesname atom-value via the ecu filepath provider
	 */
	private String readDiogenesName(IndiaString node) throws ControlFlowException, DataAccessException
	{
		// Every read goes through IndiaAccessToWorkerThreadDelegate with AccessOptions.DEFAULT.
		// Writes use the same delegate without options.
		return IndiaAccessToWorkerThreadDelegate.readString(ecuFilepathProvider, node, AccessOptions.DEFAULT);
	}

	/**
	 * Writes a new DiogenesName to India.
	 *
	 * @param valueToWrite
	 *            Diogenes Name
	 */
	public void writeAuthorsDiogenesName(String valueToWrite) throws ControlFlowException, DataAccessException
	{

		writeDiogenesName(IndiaString.AS_PARAM_DIOGENESNAME, valueToWrite);
	}

	/**
	 * Writes a new DiogenesName to India.
	 *
	 * @param valueToWrite
	 *            Diogenes Name
	 */
	public void writeAsamDiogenesName(String valueToWrite) throws ControlFlowException, DataAccessException
	{
		writeDiogenesName(IndiaString.AS_INFO_ASAM_DIOGENESNAME, valueToWrite);
	}

	/**
	 * Writes a new Diogenes Name to be used for redocumentation to India.
	 *
	 * @param valueToWrite
	 *            Diogenes Name
	 */
	public void writeRedocDiogenesName(String valueToWrite) throws ControlFlowException, DataAccessException
	{
		writeDiogenesName(IndiaString.DIOGENES_NAME_FOR_REDOC, valueToWrite);
	}

	/*
	 * writes a diogenesname atom-value via the ecu filepath provider; invalid values are not written
	 */
	private void writeDiogenesName(IndiaString node, String valueToWrite)
			throws ControlFlowException, DataAccessException
	{
		// Invalid values are skipped with only a warning, and callers cannot tell that nothing was
		// written. Example: Asam returns "NO_VALUE" and no override is set. No node is written,
		// yet the provider still sets its current DiogenesName to "NO_VALUE".
		if (!isDiogenesNameValid(valueToWrite))

		{
			logger.warn("Diogenesname is not valid: '" + valueToWrite + "'. Will not write atom: " + node);
			return;
		}

		IndiaAccessToWorkerThreadDelegate.writeString(ecuFilepathProvider, node, valueToWrite);
	}

}
