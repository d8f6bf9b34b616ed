package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This builder structures the building of the DiogenesName Provider for user input
 * 
 */
public class DiogenesNameProviderBuilder
{

	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameProviderBuilder.class);

	private final IEcuBl ecu;
	private final IndiaFilepathProvider ecuFilepathProvider;
	private final String modelRange;

	/**
	 * Creates a new builder for a {@link DiogenesNameProvider}
	 * 
	 * @param ecu
	 *            {@link IEcuBl} for which the provider will be built
	 * @param ecuFilepathProvider
	 *            provides filepath for the {@link IEcuBl}
	 * @param vehicleData
	 *            provides the model range of the vehicle
	 */
	public DiogenesNameProviderBuilder(IEcuBl ecu, IndiaFilepathProvider ecuFilepathProvider,
			IVehicleData vehicleData)
	{
		this.ecu = ecu;
		this.ecuFilepathProvider = ecuFilepathProvider;
		// The model range is captured once, so this builder reflects the vehicle data at
		// construction time.
		modelRange = vehicleData.getModelRange();
	}

	/**
	 * Builds a new DiogenesName Provider {@link DiogenesNameProvider}
	 * 
	 * @return {@link DiogenesNameProvider}
	 * @throws ControlFlowException
	 * @throws DataAccessException
	 */
	public DiogenesNameProvider build() throws ControlFlowException, DataAccessException
	{
		// Both override flags are read once here and frozen into the context. Overrides set in the
		// ECU layer after build are not seen by this provider.
		DiogenesNameAdapter authorDiogenesNameAdapter = IndiaEdgeCasesSync.readDiogenesName(ecuFilepathProvider,
				IndiaString.AS_PARAM_DIOGENESNAME);
		DiogenesNameAdapter redocDiogenesNameAdapter = IndiaEdgeCasesSync.readDiogenesName(ecuFilepathProvider,
				IndiaString.DIOGENES_NAME_FOR_REDOC);

		boolean isAuthorDiogenesNameOverridden = authorDiogenesNameAdapter.isAtomOverridden();
		// The redoc override is not gated by model range and is always honored.
		boolean isRedocDiogenesNameOverridden = redocDiogenesNameAdapter.isAtomOverridden();

		boolean isModelRangeAllowsOverride = modelRangeAllowsOverride();
		// An author override counts only for allow-listed model ranges. Example: an override
		// exists but the model range is not in the list. The context then reports "not
		// overridden", and sync step 2 writes the Asam value over the author's node whenever the
		// two differ.
		boolean isUseAuthorDiogenesName = isAuthorDiogenesNameOverridden && isModelRangeAllowsOverride;

		aquaLogNotifications(authorDiogenesNameAdapter, isModelRangeAllowsOverride);
		DiogenesNameProviderContext context = new DiogenesNameProviderContext(ecu, ecuFilepathProvider,
				isUseAuthorDiogenesName, isRedocDiogenesNameOverridden);

		DiogenesNameProvider provider = new DiogenesNameProvider(context);

		return provider;
	}

	private boolean modelRangeAllowsOverride()
	{
		CommaSeparatedValuesData modelSeriesForWhichAuthorDiogenesNameMayBeOverridden = getModelSeriesAuthorenschnittstelleDiogenesName();
		// Membership of this vehicle's model range in the configured comma-separated list taken
		// from the startup properties.
		return modelSeriesForWhichAuthorDiogenesNameMayBeOverridden.contains(modelRange);
	}

	/*
	 * this function aqualogs an abnormality in case the Autoren-User-Input-Diogenesname has been used in a non-allow-listed modelrange.
	 * this function also does a simple debug log whether the modelrange allows the Autoren-User-Input-Diogenesname to be used or not.
	 */
	private void aquaLogNotifications(DiogenesNameAdapter authorDiogenesNameAdapter, boolean modelRangeAllowsOverride)
	{

		boolean isAuthorDiogenesNameOverriddenIllegally;
		boolean isAuthorDiogenesNameOverridden = authorDiogenesNameAdapter.isAtomOverridden();
		if (!isAuthorDiogenesNameOverridden)
		{
			isAuthorDiogenesNameOverriddenIllegally = false;
		}
		else
		{
			// An abnormality is reported only when an override exists and the model range is not
			// allow-listed.
			isAuthorDiogenesNameOverriddenIllegally = !modelRangeAllowsOverride;
		}

		if (isAuthorDiogenesNameOverriddenIllegally)
		{
			AquaLoggerInterface aquaLogger = getAquaLogger();
			// The raw content of the author node is logged as found, even though it will be
			// overwritten.
			String combinedDiogenesNames = authorDiogenesNameAdapter.readString();
			aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.InitEcuCheck, AquaItems.ABNORMALITIES,
					String.format("OverriddenDiogenesNameFound=%s", combinedDiogenesNames));
		}

		String logModifier = "";
		if (!modelRangeAllowsOverride)
		{
			logModifier = " NOT";
		}
		logger.debug(String.format(
				"ModelRange %s may%s have the diogenesnames overwritten. List of modelranges where the diogenesname can be overwritten: %s",
				modelRange, logModifier, getModelSeriesAuthorenschnittstelleDiogenesName()));
	}

	private static CommaSeparatedValuesData getModelSeriesAuthorenschnittstelleDiogenesName()
	{
		return getGlobalBlService().getInitialStartupProperties().getProperties()
				.getDiogenesnamesAuthoredOverwriteAcceptedModelseries();
	}

	private static AquaLoggerInterface getAquaLogger()
	{
		return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
	}

	/**
	 * @return {@link GlobalBusinessLayerService}
	 */
	private static GlobalBusinessLayerService getGlobalBlService()
	{
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

}
