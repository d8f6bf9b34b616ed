package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Label;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.ibascc.DblUseCases;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.LinkedListMultimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PerformanceFunctionProvider extends PerformanceProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(PerformanceFunctionProvider.class);
    /** identifier (=class name) of this special performance function provider */
    private final String title = this.getClass().getSimpleName();

    public PerformanceFunctionProvider(final LogBookProvider theLogBookProvider) {
        super(theLogBookProvider);
    }

    @Override
    public PerformanceUnits calculate(final String pUnitsId) throws PerformanceIllegalUnitsException {
        final PerformanceUnits pfs = this.doCalculatePerformanceFunctions(pUnitsId);
        return pfs;
    }

    private PerformanceUnits doCalculatePerformanceFunctions(final String pUnitsId) throws PerformanceIllegalUnitsException {
        final PerformanceUnits pFunctions = new PerformanceUnits(pUnitsId);
        // get all performance relevant functions stored.
        final LinkedListMultimap<String, Entry> performanceFunctionEntryMap = this.getLogBookProvider()
                .getPerformanceFunctionEntryMap();
        // run through function list
        for (final String performanceFunctionId : performanceFunctionEntryMap.keySet()) {
            // function wide entry list
            final List<Entry> allFunctionsList = performanceFunctionEntryMap.get(performanceFunctionId);
            // add a logical and valid Entry to the PerformanceUnits
            this.addEntry2PerformanceUnits(pFunctions, performanceFunctionId, allFunctionsList);
        }
        return pFunctions;
    }

    /**
     * @param pFunctions
     *            to which the Entries referencing one performance function is added.
     * @param performanceFunctionId
     *            for which the PerformanceUnit is valid to be added if all logged Entries are all from the same calling ECU,
     *            in the same Module context for equal Database access type.
     * @param allFunctionsList
     *            of the performance function referenced by the performanceFunctionId.
     */
    private void addEntry2PerformanceUnits(final PerformanceUnits pFunctions, final String performanceFunctionId,
            final List<Entry> allFunctionsList) throws PerformanceIllegalUnitsException {
        try {
            // first get a list grouped by moduls
            final Map<String, Map<String, List<Entry>>> filteredModulFunctionLists
                    = this.getFilteredModulsAndEcus(allFunctionsList, false);
            // now run through them in ECU wise perspective
            final Collection<Map<String, List<Entry>>> values = filteredModulFunctionLists.values();
            // Each module and ECU pair yields its own summation unit, so one function id can add
            // several units to the sequence.
            for (final Map<String, List<Entry>> filteredEcuFunctionLists : values) {
                // finally we've found function wide ECU wise list, we can handle the first element
                final Set<Map.Entry<String, List<Entry>>> filteredEcuFunctionList = filteredEcuFunctionLists.entrySet();
                for (final Map.Entry<String, List<Entry>> pfEcuEntry : filteredEcuFunctionList) {
                    this.addFunctionEcuEntry(pFunctions, performanceFunctionId, pfEcuEntry);
                }
            }
        } catch (final PerformanceUnitsException pE) {
            this.logPerformanceUnitsNotUsable(performanceFunctionId, pE);
        }
    }

    private void addFunctionEcuEntry(final PerformanceUnits pFunctions, final String performanceFunctionId,
            final Map.Entry<String, List<Entry>> pfEcuEntry) throws PerformanceIllegalUnitsException {
        final List<Entry> ecuFunctionsList = pfEcuEntry.getValue();
        // Only the first entry of the group is checked for labels, DB type and module type, so
        // every entry in an ECU group is expected to agree on these. The list must be non-empty or
        // get(0) throws.
        final Entry singleEntry = ecuFunctionsList.get(0);
        // Entries without the PERFORMANCE_FUNCTION label are skipped without any log line, unlike
        // filtered functions below.
        if (this.isPerformanceFunction(singleEntry)) {
            final boolean doCreatePerformanceUnitForFunction = this.isADefinedPerformance2LogFunction(singleEntry, performanceFunctionId);
            if (doCreatePerformanceUnitForFunction) {
                final PerformanceModuleType mType = this.getLogBookProvider().getPerformanceModuleType(singleEntry);
                try {
                    // summary over all entries referencing the function
                    final PerformanceUnit pfSumUnit = this.calculateSummerationUnit(performanceFunctionId, ecuFunctionsList, mType,
                            PerformanceUnit.UnitType.FUNCTION);
                    pFunctions.add2Sequence(pfSumUnit);
                } catch (final PerformanceUnitsException pE) {
                    this.logPerformanceUnitsNotUsable(this.title, pE);
                }
            } else {
                // no exception here, this is only for filtered (ignore) functions
                final String message = "We currently don't log this function id=" + performanceFunctionId + " to aqua";
                // Logged at info level because ignoring these functions is expected behaviour, not
                // an error.
                PerformanceFunctionProvider.logger.info(this.title, message);
            }
        }
    }

    /**
     * @param pfEntry
     *            e.g. performance function relevant Entry
     * @return true if the provided functionId should be logged at the end to aqua
     */
    private boolean isADefinedPerformance2LogFunction(final Entry pfEntry, final String performanceFunctionId) {
        // Short-circuit order: the DB check runs first, then the communication-id lookup, then the
        // GUI label. Any one match makes the function loggable.
        return this.verifyDbFunction(performanceFunctionId, pfEntry)
                || this.verifyEcuCommFunction(performanceFunctionId)
                || this.verifyGuiFunction(pfEntry);
    }

    /**
     * @param pfEntry
     * @return true if the Entry is logged with the label: PERFORMANCE-FUNCTION
     */
    private boolean isPerformanceFunction(final Entry pfEntry) {
        final LogBookLabel performanceFunction = LogBookLabel.PERFORMANCE_FUNCTION;
        final Label performanceLabel = this.getLogBookProvider().searchLabel(pfEntry, performanceFunction);
        final boolean isPerformanceFunction = performanceLabel != null;
        return isPerformanceFunction;
    }

    /**
     * verify if gui function should be logged to AQUA
     *
     * @param pfEntry
     * @return true if gui function
     */
    private boolean verifyGuiFunction(final Entry pfEntry) {
        final LogBookLabel guiLabel = LogBookLabel.GUI;
        final Label searchLabel = this.getLogBookProvider().searchLabel(pfEntry, guiLabel);
        final boolean isGuiLabel = searchLabel != null;
        return isGuiLabel;
    }

    /**
     * @param pFunctionId
     *            sent or received by the calling ECU, using any communication path.
     * @return true if the provided function is referenced as an communication function.
     */
    private boolean verifyEcuCommFunction(final String pFunctionId) {
        boolean retVal;
        // get the referenced entry by function Id
        final EcuCommFunctions commFunction = EcuCommFunctions.getTypeById(pFunctionId);
        // A null lookup result means the id is not a communication function.
        if (commFunction != null) {
            retVal = true;
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    private boolean verifyDbFunction(final String performanceFunctionId, final Entry pfEntry) {
        final LogBookDbType usedDbType = this.getLogBookProvider().getDbType(pfEntry);
        boolean retVal = false;
        // An unknown or absent DB type gives false here, and the decision falls through to the
        // communication and GUI checks.
        if (usedDbType != null) {
            if (LogBookDbType.ASCC.equals(usedDbType)) {
                retVal = this.isAsccFunctionPerformanceRelevant(performanceFunctionId);
            }
            else if (LogBookDbType.DBL.equals(usedDbType)) {
                retVal = this.isDblFunctionPerformanceRelevant(performanceFunctionId);
            }
        }
        return retVal;
    }

    private boolean isAsccFunctionPerformanceRelevant(final String performanceFunctionId) {
        final Usecase asccUseCaseByAquaId = Usecase.getUseCaseByAquaId(performanceFunctionId);
        final boolean retVal;
        // Switching on a null use case throws NullPointerException, so the id must resolve to a
        // Usecase constant.
        switch (asccUseCaseByAquaId) {
            case EXTENDED_VEHICLE_INFORMATION:
            case FLASHWARE_CALCULATION:
            case GET_SCN:
            case KEY_CALCULATION:
            case MAINTENANCE_DATA:
            case FBS4_UC02:
            case FBS4_UC04:
            case FBS4_UC19:
            case IMMOBILIZER_CODE:
            case IMMOBILIZER_REDOC:
            case DO_REDOC_VEHICLE_EXTENDED_INFO:
            {
                retVal = true;
                break;
            }
            default: {
                retVal = false;
                break;
            }
        }
        return retVal;
    }

    private boolean isDblFunctionPerformanceRelevant(final String performanceFunctionId) {
        final DblUseCases dblUseCaseByAquaId = DblUseCases.getUseCaseByAquaId(performanceFunctionId);
        final boolean retVal;
        // Same precondition as the ASCC switch: a null DblUseCases throws NullPointerException
        // here.
        switch (dblUseCaseByAquaId) {
            case GET_VEHICLEDOCU:
            case GET_FDOK:
            case GET_MAINTENANCE_DATA:
            case GET_SCN:
            {
                retVal = true;
                break;
            }
            default: {
                retVal = false;
                break;
            }
        }
        return retVal;
    }

}
