package com.ixtatia.ib.main.modules.scncodingpredoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnEcuData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Compares SCN demands from backend and requested from customer via Vedoc.<br>
 * If any mismatch between backend and vedoc SCN demands is found, the affected
 * ECUs are redocumented in vedoc.<br>
 *
 *
 */
public class ScnCodingMismatchCheckModule implements IModule<ModuleResult>
{

	private final static IBProtocol logger = IBProtocol.getLogger(ScnCodingMismatchCheckModule.class);

	private final ScnCodingMismatchCheckContext context;
	/**
	 * Filled by compare and never cleared. One module instance therefore collects ECUs across all
	 * its runs, and a second run would redocument them again.
	 */
	private final List<IEcuBl> ecus4redoc;


	public ScnCodingMismatchCheckModule(ScnCodingMismatchCheckContext context)
	{
		this.context = context;
		ecus4redoc = Collections.emptyList();
	}


	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException
	{
		ModuleResult moduleResult;

		// Offline yields PASSED without any backend call; the task result is recorded in both
		// branches.
		if (context.shallRunModule() == true)
		{

			// A backend failure gives FAILED and still records the task result. A
			// ControlFlowException is rethrown and skips addTaskResult; an EcuBlServiceException
			// from compare does the same.
			try
			{

				final List<IEcuBl> ecusToCheck = context.getEcusToCheck();

				// Without ECUs to check, no backend call is made and the result is PASSED.
				if (Check.isNotEmpty(ecusToCheck))
				{
					// Must run before compare, which reads the Vedoc SCNs from the map built here.
					context.prepareComparison(); // getExtendedVehicleInfo

					compare(ecusToCheck);

					if (Check.isNotEmpty(ecus4redoc))
					{
						redoc2vedoc();
					}
					else
					{
						logger.info("skipped Redocumentation for SCN - no ecus to process available");
					}
				}

				moduleResult = new ModuleResult(ModuleResultType.PASSED);

			}
			catch (IbBackendException e)
			{
				logger.debug("Backend communication failed!", e);
				moduleResult = new ModuleResult(ModuleResultType.FAILED);
			}
			catch (ControlFlowException e)
			{
				logger.debug(e.getMessage(), e);
				throw e;
			}


		}
		else
		{
			logger.info("Skip ScnCoding demand check for Offline Mode");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}

		context.addTaskResult(moduleResult);

		return moduleResult;

	}


	/**
	 * Compares coding demands from vedoc and backend and places ECUs with mismatch
	 * between both demands in redoc list
	 *
	 * @param ecusToCheck
	 *            compatible ECU in vehicle that potentially needs new coding
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 * @throws IbBackendException
	 */
	private void compare(final List<IEcuBl> ecusToCheck) throws ControlFlowException, EcuBlServiceException, IbBackendException
	{

		for (IEcuBl ecu : ecusToCheck)
		{

			if (context.shouldSkipComparisonFor(ecu))
			{
				logger.debug("Nothing to do for ecu: " + ecu);
				continue;
			}


			// Missing coding data skips only this ECU; the loop goes on with the next one.
			Optional<IScnData> optCodingData = context.getCodingData(ecu);

			if (optCodingData.isEmpty())
			{
				logger.warn("Failed to get coding data from backend.");
				continue;
			}


			IMScnEcuData ecuCodingData = optCodingData.get().getMScnData().getEcuData();


			compareScnCvnValues(ecu, ecuCodingData);

		}
	}


	private void compareScnCvnValues(IEcuBl ecu, IMScnEcuData ecuCodingData)
	{
		List<String> scnsBackend = Collections.emptyList();

		// If there's a groupScn we take this value - if not we take the usual scn list
		if (ecuCodingData.getGroupScn().isPresent() && Check.isNotEmpty(ecuCodingData.getGroupScn().get()))
		{
			scnsBackend.add(ecuCodingData.getGroupScn().get());
		}
		else
		{
			// A usable group SCN replaces the SCN list; the two are never merged.
			scnsBackend.addAll(ecuCodingData.getScnsToWriteInEcu());
		}

		// With no backend SCNs the ECU is not compared and so never lands in the redoc list.
		if (Check.isNullOrEmpty(scnsBackend))
		{
			logger.warn("Failed to read SCN from backend.");
			return;
		}

		final List<String> scnsVedoc = context.getScnsFromVedoc(ecu);


		// A mismatch exists only when the backend has an SCN that Vedoc lacks; extra Vedoc SCNs
		// are ignored. Example: backend [S1, S2] against Vedoc [S1, S2, S3] is no mismatch, while
		// backend [S1, S4] is one, since S4 is missing.
		boolean isMismatch = !scnsVedoc.containsAll(scnsBackend);

		if (isMismatch)
		{
			ecus4redoc.add(ecu);
		}

	}


	private void redoc2vedoc() throws ControlFlowException
	{
		context.redocumentEcus(ecus4redoc);
	}


}
