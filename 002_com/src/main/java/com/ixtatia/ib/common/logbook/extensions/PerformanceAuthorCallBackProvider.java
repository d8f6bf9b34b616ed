/*
 * Builds one summed PROCEDURE performance unit for each IsLocalCallbacks value that has log book
 * entries under its generated control tree id. A unit is kept only if the author overrode the
 * callback for that ECU or its duration reached 1000 ms. A rejected or unusable callback raises
 * PerformanceUnitsException; the loop catches it, logs it and moves on to the next callback. The
 * context supplies the ECU lookup by name and the India data used for the override check.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.IndiaUtilSync;
import com.ixtatia.ib.india.access.node.IndiaCallback;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Calculates the results of the callback for different AQUA ids
 *
 */
class PerformanceAuthorCallBackProvider extends PerformanceProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(PerformanceAuthorCallBackProvider.class);
	
	/**
	 * Used as the title argument for every warning this class logs.
	 */
	private static final String title = PerformanceAuthorCallBackProvider.class.getSimpleName();
	private final PerformanceAuthorCallBackProviderContext context;

	/**
	 * Constructor
	 * @param context
	 * @param logBookProvider
	 */
	PerformanceAuthorCallBackProvider(final PerformanceAuthorCallBackProviderContext context,
			final LogBookProvider logBookProvider) {
		super(logBookProvider);
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.logbook.extensions.PerformanceProvider#calculate(java.lang.String)
	 */
	@Override
	public PerformanceUnits calculate(final String pUnitsId)
			throws PerformanceIllegalUnitsException, ControlFlowException {
		
		final PerformanceUnits pfs = doCalculatePerformanceCallbacks(pUnitsId);
		return pfs;
	}

	/**
	 * Retrieve all callback performance relevant data for all author callbacks
	 * @param pUnitsId
	 * @throws PerformanceIllegalUnitsException 
	 * @throws ControlFlowException 
	 */
	private PerformanceUnits doCalculatePerformanceCallbacks(final String pUnitsId)
			throws PerformanceIllegalUnitsException, ControlFlowException {
		
		// Units are added in the declaration order of IsLocalCallbacks.values(), because the loop
		// walks that array.
		final PerformanceUnits pCallbacks = new PerformanceUnits(pUnitsId);
		final LogBookProvider logBookProvider = getLogBookProvider();
		for (final IsLocalCallbacks authorCallback : IsLocalCallbacks.values()) {

			// get the list of entries for the current AQUA id
			final String generateDbControlTreeId = logBookProvider.generateControlTreeId(authorCallback);
			final List<Entry> ctEntryList = logBookProvider.getEntriesById(generateDbControlTreeId);
			// A null or empty entry list skips the callback silently, with no log.
			final boolean isCbEntryListValid = (ctEntryList != null) && (ctEntryList.size() > 0);
			if (isCbEntryListValid) {
				try {
					final PerformanceUnit cbUnit = calculateCbPerformanceUnit(authorCallback, ctEntryList);
					pCallbacks.add2Sequence(cbUnit);
				} catch (PerformanceUnitsException e) {
					// Only PerformanceUnitsException is caught here.
					// PerformanceIllegalUnitsException and ControlFlowException escape the loop
					// and abort the whole calculation.
					logPerformanceUnitsNotUsable(title, e);
				}
			}
		}
		
		return pCallbacks;
	}

	private PerformanceUnit calculateCbPerformanceUnit(final IsLocalCallbacks authorCb,
			final List<Entry> ctEntryList)
					throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {
		
		// The caller guarantees a non-empty list. The first entry alone decides the ECU name, the
		// tree-id property check and the module type.
		final Entry firstCtEntry = ctEntryList.get(0);
		final String diogenesName = getDiogenesName(firstCtEntry);

		// get property from entries to check authors controlTreeId
		// property must exist, otherwise log a warning to show it is
		// currently no usable performance unit
		final String treeId = authorCb.getTreeIdent();
		final LogBookProvider logBookProvider = getLogBookProvider();
		// A null result means the first entry has no control-tree property with this callback's
		// tree id, so the callback yields no unit.
		final Property ctProperty = logBookProvider.searchControlTreeIdPropertyByValue(firstCtEntry, treeId);
		
		// create performance unit
		PerformanceModuleType mType = logBookProvider.getPerformanceModuleType(firstCtEntry);
		final String unitCtId = authorCb.getAquaId();

		if (ctProperty != null) {

			// Durations of all entries in the list are combined into one unit.
			final PerformanceUnit cbSumUnit = calculateSummerationUnit(unitCtId, ctEntryList, mType,
					PerformanceUnit.UnitType.PROCEDURE);
			// get duration and log it in case it is performance relevant
			
			final String aquaDurationMs = cbSumUnit.getAquaDurationMs();
			// The duration string must be numeric. Otherwise an unchecked NumberFormatException is
			// thrown, which the loop does not catch.
			final long lAquaDuration = Long.parseLong(aquaDurationMs);
			
			// check if callback is overridden?
			final boolean isCbOverridden = isAuthorCallbackOverridden(authorCb, diogenesName);
			// Examples: not overridden with 999 ms is rejected; not overridden with 1000 ms is
			// kept; overridden with 5 ms is kept.
			final boolean doPerformanceLoggingForCb = isCbOverridden || lAquaDuration >= 1000L;
			if (doPerformanceLoggingForCb) {
				return cbSumUnit;
				
			} else {
				final String reasonMessage = " callback is not overriden by author and time is less than 1s time=" + aquaDurationMs + "ms ";
				final String message = "No performance relevant unit - currently we ignore aquaId = " + unitCtId + reasonMessage + mType + " [ecuId=" + diogenesName + "]";
				// The rejected unit is logged first, so its timing still shows up even though it
				// is discarded.
				cbSumUnit.log();
				throw new PerformanceUnitsException(message);
			}
			
		} else {
			logger.logSeparationLong();
			final String message = "No performance relevant unit - currently we ignore unitCtId = " + unitCtId
					+ " currently no performance requirement type= " + mType + " [ecuId=" + diogenesName
					+ "]";
			logger.warn(title, message);
			throw new PerformanceUnitsException(message);
		}
	}

	/**
	 * Returns false when no ECU matches the name or when a DataAccessException occurs.
	 * ControlFlowException is not caught and propagates to the caller.
	 */
	private boolean isAuthorCallbackOverridden(final IsLocalCallbacks authorCb, final String diogenesName) throws ControlFlowException {
		boolean isCbOverridden = false;
		try {
			final Optional<IEcuBl> optEcu = context.getEcuByDiogName(diogenesName);

			// An absent ECU leaves the result false without logging anything.
			if (optEcu.isPresent()) {
				final IndiaFilepathProvider ecuFilepathProvider = context.getIbIndiaData(optEcu.get()).getEcuFilepathProvider();
				final IndiaCallback indiaCallback = authorCb.getIndiaElement();
				isCbOverridden = IndiaUtilSync.isAtomOverriddenNotIncludingTemplates(ecuFilepathProvider, indiaCallback);

				logger.debug("treeId= " + authorCb.getTreeIdent() + " check overridden value=" + isCbOverridden);
			}
		} catch (final DataAccessException e) {
			logger.logSeparationShort();
			logger.warn(title, "Can't determine if Cb is overridden", e);
		}

		return isCbOverridden;
	}
}
