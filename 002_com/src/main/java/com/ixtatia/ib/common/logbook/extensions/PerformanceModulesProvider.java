/*
 * Builds the PerformanceUnits for one logbook: a session unit spanning the root entry, then one
 * unit per module found among the logbook's performance entries. Each module is added through
 * add2Sequence in a fixed order, after which aqua start times and durations are computed over the
 * sequence and the session unit is attached. A module whose entry is missing is handled per
 * module. For INIT and FINAL it is fatal, for VP, FBS4 and IMMOBILIZER it is fatal only when the
 * shared process results report an outcome for that step, and for FLASH, SCN and RELEARN it is
 * just logged.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Label;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

class PerformanceModulesProvider extends PerformanceProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(PerformanceModulesProvider.class);

    public PerformanceModulesProvider(final LogBookProvider logBookProvider) {
        super(logBookProvider);
    }

    @Override
    public PerformanceUnits calculate(String pUnitsId) throws PerformanceUnitsException, PerformanceIllegalUnitsException {
        // The session unit is built before the module sequence, so an illegal session entry fails
        // the whole calculation before any module is examined.
        final PerformanceUnit sessionModul = calcSessionModul();
        final PerformanceUnits pms = doCalculatePerformanceModules2ModifyStarttimes(pUnitsId);
        pms.calculateAquaStartTimesAndDuration();
        pms.setSessionModul(sessionModul);
        return pms;
    }

    /**
     * The session unit's aqua times equal its real times and both durations use the same
     * difference, so the session never shows any aqua adjustment.
     */
    private PerformanceUnit calcSessionModul() throws  PerformanceIllegalUnitsException {
        final Entry logBookRootEntry = getLogBookProvider().getLogBookRootEntry();
        final PerformanceUnit moduleSession = createPerformanceModulUnit(PerformanceModuleType.SESSION, logBookRootEntry);
        final XMLGregorianCalendar startTime = moduleSession.getStartTime();
        final XMLGregorianCalendar endTime = moduleSession.getEndTime();
        moduleSession.setAquaStartTime(startTime);
        moduleSession.setAquaEndTime(endTime);
        final String realDurationTime = PerformanceUnits.getDiffTime(startTime, endTime);

        moduleSession.setDurationMs(realDurationTime);
        moduleSession.setAquaDurationMs(realDurationTime);
        return moduleSession;
    }

    /**
     * sequence of modules is important!
     */
    private PerformanceUnits doCalculatePerformanceModules2ModifyStarttimes(final String pUnitsId)
            throws PerformanceUnitsException, PerformanceIllegalUnitsException {
        final PerformanceUnits pmsModules = new PerformanceUnits(pUnitsId);
        addInitModul(pmsModules);
        addFinalModul(pmsModules);
        addVpModule(pmsModules);
        addFlashModules(pmsModules);
        addScnModules(pmsModules);
        addFbs4Modul(pmsModules);
        addImmoModules(pmsModules);
        addRelearning(pmsModules);
        return pmsModules;
    }

    /**
     * INIT is mandatory, so anything other than exactly one INIT entry fails the whole
     * calculation. Its start is moved back to the logbook start so the first module covers time
     * logged before its own entry.
     */
    private void addInitModul(final PerformanceUnits msModules) throws PerformanceUnitsException, PerformanceIllegalUnitsException {
        try {
            final PerformanceUnit moduleInit = calculateSingleModule(PerformanceModuleType.INIT);
            final XMLGregorianCalendar logBookStartTime = getLogBookStartTime();
            moduleInit.setStartTime(logBookStartTime);
            msModules.add2Sequence(moduleInit);
        } catch (final  MissingPerformanceUnitException e) {
            throw new PerformanceUnitsException(e);
        }
    }

    /**
     * FINAL is optional: with no entries nothing is added, and with several only the first is
     * used, unlike INIT, which demands exactly one. Its end is stretched to the logbook end.
     */
    private void addFinalModul(final PerformanceUnits msModules) throws  PerformanceUnitsException, PerformanceIllegalUnitsException {
        final PerformanceModuleType finalType = PerformanceModuleType.FINAL;
        try {
            final List<Entry> performanceModuleEntries = getLogBookProvider().getPerformanceModuleInfos(finalType);
            if (performanceModuleEntries.size() > 0) {
                final Entry performanceModuleEntry = performanceModuleEntries.get(0);
                final PerformanceUnit moduleFinal = createPerformanceModulUnit(finalType, performanceModuleEntry);
                final XMLGregorianCalendar logBookEndTime = getLogBookEndTime();
                moduleFinal.setEndTime(logBookEndTime);
                msModules.add2Sequence(moduleFinal);
            }
        } catch (final  MissingPerformanceUnitException e) {
            throw new PerformanceUnitsException(e);
        }
    }

    /**
     * A missing VP entry is tolerated only when there is no programming result or its type is
     * DEFAULT. Any other programming result means programming took place, so the missing entry
     * becomes a PerformanceUnitsException.
     */
    private void addVpModule(final PerformanceUnits msModules) throws  PerformanceUnitsException, PerformanceIllegalUnitsException {
        try {
            final PerformanceUnit moduleVp = calculateSingleModule(PerformanceModuleType.VP);
            msModules.add2Sequence(moduleVp);
        } catch (final  MissingPerformanceUnitException e) {
            
            IbResultType commonProgResult = IbResultType.DEFAULT;
            if(getCommonProcessResults().getProgrammingResult().isPresent()) {
                IbResult pr = getCommonProcessResults().getProgrammingResult().get();
                commonProgResult = pr.getType();
            }
            
            final boolean doThrowException = calulateThrowException(commonProgResult);
            if (doThrowException) {
                throw new PerformanceUnitsException(e);
            }
            PerformanceModulesProvider.logger.info(e.getMessage(), e);
        }
    }
    
    /**
     * Returns true for every result type except DEFAULT, so any recorded outcome, successful or
     * not, makes the missing entry fatal.
     */
    private boolean calulateThrowException(IbResultType resultType) {
        if(IbResultType.DEFAULT!=resultType) {
            return true;
        }
        return false;
    }

    /**
     * Master and dependant ECUs sit in separate try blocks so that a failure building the master
     * unit does not stop the dependant units from being added.
     */
    private void addFlashModules(final PerformanceUnits msModules) throws  PerformanceUnitsException, PerformanceIllegalUnitsException {

        try {
            final PerformanceUnit moduleFlashMasterEcu = calculateModuleMasterEcu(PerformanceModuleType.FLASH, LogBookLabel.FLASH_PROCESS);
            // Null means no entry carried a master label, which is a valid case with nothing to
            // add.
            if (moduleFlashMasterEcu != null) {
                msModules.add2Sequence(moduleFlashMasterEcu);
            }
        } catch (final  MissingPerformanceUnitException e) {
            PerformanceModulesProvider.logger.info(e.getMessage(), e);
        }

        try {
            // The list may be empty when no entry has the dependant label, and it is passed on as
            // is.
            final List<PerformanceUnit> moduleFlashsDependantEcus = calculateModuleDepandantEcus(PerformanceModuleType.FLASH,
                    LogBookLabel.FLASH_PROCESS);
            msModules.add2Sequence(moduleFlashsDependantEcus);

        } catch (final  MissingPerformanceUnitException e) {
            PerformanceModulesProvider.logger.info(e.getMessage(), e);
        }

    }

    private void addScnModules(final PerformanceUnits msModules) throws  PerformanceUnitsException, PerformanceIllegalUnitsException {

        try {
            final PerformanceUnit moduleScnMasterEcu = calculateModuleMasterEcu(PerformanceModuleType.SCN, LogBookLabel.SCN_PROCESS);

            if (moduleScnMasterEcu != null) {
                msModules.add2Sequence(moduleScnMasterEcu);
            }
        } catch (final  MissingPerformanceUnitException e) {
            PerformanceModulesProvider.logger.info(e.getMessage(), e);
        }

        try {
            final List<PerformanceUnit> moduleScnDependantEcus = calculateModuleDepandantEcus(PerformanceModuleType.SCN, LogBookLabel.SCN_PROCESS);
            msModules.add2Sequence(moduleScnDependantEcus);

        } catch (final  MissingPerformanceUnitException e) {
            PerformanceModulesProvider.logger.debug(e.getMessage(), e);
        }

    }

    /**
     * A missing FBS4 entry is tolerated when the FBS4 result is absent, UNDEFINED or FAIL. For
     * example, a FAIL result only logs the cause, while any other result raises a
     * PerformanceIllegalUnitsException for module FBS4.
     */
    private void addFbs4Modul(final PerformanceUnits msModules) throws PerformanceUnitsException, PerformanceIllegalUnitsException {

        try {
            final PerformanceUnit moduleFbs4 = calculateModuleFbs4();

            msModules.add2Sequence(moduleFbs4);

        } catch (final  MissingPerformanceUnitException e) {
            
            FBS4ResultType commonFbs4Result = FBS4ResultType.UNDEFINED;
            if(getCommonProcessResults().getFbs4Result().isPresent()) {
                commonFbs4Result =getCommonProcessResults().getFbs4Result().get();
            }
            final boolean doThrowException = FBS4ResultType.FAIL!=commonFbs4Result && FBS4ResultType.UNDEFINED!=commonFbs4Result;
            logger.debug("fbs4 result="+commonFbs4Result);
            if (doThrowException) {
                throwMissingEntryExeption(e, PerformanceModuleType.FBS4);
            } else {
                PerformanceModulesProvider.logger.debug(e.getMessage(), e);
            }
        }
    }

    /**
     * Always throws. It wraps the cause with no unit, so the exception's getPmUnit() is empty and
     * only the module id and the missing-entry abnormality identify the problem.
     */
    private void throwMissingEntryExeption(final MissingPerformanceUnitException e, final PerformanceModuleType module)
            throws  PerformanceIllegalUnitsException {
        final PerformanceIllegalUnitsException performanceIllegalUnitsException = new PerformanceIllegalUnitsException(e, module,
                PerformanceUnitAbnormality.Entry_Violation_MissingPerformanceEntry);
        PerformanceModulesProvider.logger.debug(performanceIllegalUnitsException.getMessage(), performanceIllegalUnitsException);
        throw performanceIllegalUnitsException;
    }

    /**
     * Follows the same DEFAULT rule as VP, but a recorded immobilizer result turns the missing
     * entry into a PerformanceIllegalUnitsException for module IMMOBILIZER rather than a
     * PerformanceUnitsException.
     */
    private void addImmoModules(final PerformanceUnits msModules) throws  PerformanceUnitsException, PerformanceIllegalUnitsException {

        try {
            final PerformanceUnit moduleImmobilizer = calculateModuleImmobilizer();

            msModules.add2Sequence(moduleImmobilizer);

        } catch (final  MissingPerformanceUnitException e) {
            IbResultType commonResultImmobilizer = IbResultType.DEFAULT;
            if(getCommonProcessResults().getImmobilizerResult().isPresent()) {
                IbResult immoResult = getCommonProcessResults().getImmobilizerResult().get();
                commonResultImmobilizer = immoResult.getType();
            }
            final boolean doThrowException = calulateThrowException(commonResultImmobilizer);
            logger.debug("immobilizer result="+commonResultImmobilizer);
            if (doThrowException) {
                throwMissingEntryExeption(e, PerformanceModuleType.IMMOBILIZER);
            } else {
                PerformanceModulesProvider.logger.debug(e.getMessage(), e);
            }
        }
    }

    /**
     * Relearning is always optional, so any missing-entry failure is logged and the sequence is
     * returned without it.
     */
    private void addRelearning(final PerformanceUnits msModules) throws PerformanceUnitsException, PerformanceIllegalUnitsException {

        try {
            final PerformanceUnit moduleRelearning = calculateModuleRelearning();

            msModules.add2Sequence(moduleRelearning);

        } catch (final  MissingPerformanceUnitException e) {

            PerformanceModulesProvider.logger.info(e.getMessage(), e);
        }

    }

    /**
     * Exactly one entry of the type is required; zero entries, or two or more, end in the
     * exception built by createIllegalPerformanceModueTypeExeption.
     */
    private PerformanceUnit calculateSingleModule(final PerformanceModuleType msType)
            throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException {

        final List<Entry> performanceModuleEntries = getLogBookProvider().getPerformanceModuleInfos(msType);
        final int size = performanceModuleEntries.size();

        if (size == 1) {
            final Entry performanceModuleEntry = performanceModuleEntries.get(0);
            final PerformanceUnit pm = createPerformanceModulUnit(msType, performanceModuleEntry);
            return pm;
        }
        throw createIllegalPerformanceModueTypeExeption(msType);
    }

    /**
     * The unit's timing comes from the first performance entry of the type, but the Diogenes name
     * comes from a separate entry found by the control tree's generated id. That entry must be
     * unique and must hold a property whose value is the tree ident.
     */
    private PerformanceUnit calculateModuleByControlTreeId(final ITreeIdent controlTree, final PerformanceModuleType msType)
            throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException {
        final LogBookProvider logBookProvider = getLogBookProvider();
        final List<Entry> performanceModuleEntries = logBookProvider.getPerformanceModuleInfos(msType);
        final String treeIdent = controlTree.getTreeIdent();
        if (!performanceModuleEntries.isEmpty()) {
            final Entry performanceModuleEntry = performanceModuleEntries.get(0);
            final String controlTreeId = logBookProvider.generateControlTreeId(controlTree);
            final List<Entry> ctEntries = logBookProvider.getEntriesById(controlTreeId);
            if (ctEntries != null && ctEntries.size() == 1) {
                final Entry singleCtEntry = ctEntries.get(0);
                final Property ctProperty = logBookProvider.searchControlTreeIdPropertyByValue(singleCtEntry, treeIdent);
                if (ctProperty != null) {
                    final String diogenesName = getDiogenesName(singleCtEntry);
                    if (diogenesName != null) {
                        final PerformanceUnit pModule = createPerformanceModulUnitAddDiogenesName(msType, performanceModuleEntry,
                                diogenesName);
                        return pModule;
                    }

                }
            }
        }
        // Reached whenever any step fails: no performance entries, not exactly one control tree
        // entry, no matching property or no Diogenes name. The message names both the module id
        // and the tree ident.
        throw new MissingPerformanceUnitException("failed creating module id=" + msType.getId() + " control tree id=" + treeIdent);

    }

    /**
     * Keeps an entry only when it has a child carrying the process label and that child carries
     * the master or dependant label. Entries that lack either are skipped silently, so the result
     * can be empty. Here the Diogenes name is read from the performance entry itself.
     */
    private List<PerformanceUnit> calculateModuleEcu(final PerformanceModuleType msType, final LogBookLabel processLabel,
            final LogBookLabel dependancyLabel) throws MissingPerformanceUnitException, PerformanceUnitsException, PerformanceIllegalUnitsException {

        final List<PerformanceUnit> retList = new ArrayList<>();
        final List<Entry> performanceModuleEntries = getLogBookProvider().getPerformanceModuleInfos(msType);
        Label searchDependantLabel;

        for (final Entry performanceModuleEntry : performanceModuleEntries) {

            final Entry resultSearchEntry = getLogBookProvider().searchChildEntryByLabel(performanceModuleEntry, processLabel);
            if (resultSearchEntry != null) {
                searchDependantLabel = getLogBookProvider().searchLabel(resultSearchEntry, dependancyLabel);
                if (searchDependantLabel != null) {
                    final String diogenesName = getDiogenesName(performanceModuleEntry);
                    final PerformanceUnit pm = createPerformanceModulUnitAddDiogenesName(msType, performanceModuleEntry, diogenesName);
                    retList.add(pm);
                }
            }

        }
        return retList;
    }

    private PerformanceUnit calculateModuleFbs4() throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException {
            return calculateModuleByControlTreeId(IsLocalFunctions.MISC_FBS4, PerformanceModuleType.FBS4);

    }

    private PerformanceUnit calculateModuleImmobilizer() throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException {
            return calculateModuleByControlTreeId(IsLocalFunctions.MISC_IMMOBILIZER, PerformanceModuleType.IMMOBILIZER);

    }

    private PerformanceUnit calculateModuleRelearning() throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException

    {
            return calculateModuleByControlTreeId(IsLocalCallbacks.CB_RELEARNING, PerformanceModuleType.RELEARN);
    }

    /**
     * One master unit is returned as is, none yields null for the caller to skip, and two or more,
     * such as two flash entries both labelled master, end in the illegal-type exception.
     */
    private PerformanceUnit calculateModuleMasterEcu(final PerformanceModuleType msType, final LogBookLabel processLabel)
            throws  PerformanceUnitsException, MissingPerformanceUnitException, PerformanceIllegalUnitsException {
        final List<PerformanceUnit> masterEcus = calculateModuleEcu(msType, processLabel, LogBookLabel.ECU_MASTER);
        final int size = masterEcus.size();
        if (size == 1) {
            final PerformanceUnit pm = masterEcus.get(0);
            return pm;
        }
        if (size == 0) {
            return null;
        }
        throw createIllegalPerformanceModueTypeExeption(msType);
    }

    /**
     * Unlike the master case, any number of dependant units is accepted.
     */
    private List<PerformanceUnit> calculateModuleDepandantEcus(final PerformanceModuleType msType, final LogBookLabel processLabel)
            throws  PerformanceUnitsException, MissingPerformanceUnitException , PerformanceIllegalUnitsException{
        return calculateModuleEcu(msType, processLabel, LogBookLabel.ECU_DEPENDANT);
    }

}
