/*
 * Prepares, starts and evaluates the flash run for the ECUs held in a shared
 * FlashStartupModuleContext, on top of AbstractStartupModulThread. For each ECU, init logs the
 * flashware planned for download, sets the programming result to FAIL and the SCN coding result to
 * DEFAULT, and resets that ECU's flash variables. createRunner sets up the flash manager and
 * builds a runner through FlashRunnerFactory. Only if that runner initialises does it set up the
 * ECUs to flash, store debug settings built from the debug ini and the flashware ini files, and
 * make FLASHEN the active process. calculateRunnerSpecificResult then turns the runner's single
 * result into per-ECU results.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.ModulResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.AbstractStartupModulThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.file.FlashwareFileReader;
import com.ixtatia.ib.flash.datacontainer.IbFlashDebug;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.statemachine.flash.FlashRunnerFactory;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FlashStartupModul extends AbstractStartupModulThread<ModulResultContainer> {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashStartupModul.class);
    private static final String LOGGING_TITLE = "Flash Run actions";
    /**
     * Holds the same object that is passed to the superclass, so changes made here to results,
     * debug settings and the active process are shared with the base thread.
     */
    private final FlashStartupModuleContext context;

    /**
     * Creates startup modul for flashwarerun
     * 
     * @param context {@link FlashStartupModuleContext}
     */
    public FlashStartupModul(final FlashStartupModuleContext context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void init() throws ControlFlowException, EcuBlServiceException {
        for (IEcuBl ecu : context.getIEcuBls()) {
            init(ecu);
        }
    }

    private void init(IEcuBl ecu) throws ControlFlowException {
        FlashWareList fwSnrEcu = context.getFlashWaresForDownload(ecu);
        logger.info(FlashStartupModul.LOGGING_TITLE, " FwSnr - " + fwSnrEcu.getFwSnrAsStringHttpLog());
        // The programming result starts as FAIL, so an ECU keeps a failed result unless later code
        // overwrites it.
        context.setProgFlashResult(ecu, new IbResult(IbResultType.FAIL));
        context.setScnCodingResult(ecu, new IbResult(IbResultType.DEFAULT));

        context.resetIndiaScopeFlashVariables(ecu);
    }

    @Override
    protected Optional<IAbstractStartupRunner> createRunner() throws ControlFlowException, EcuBlServiceException {
        // The flash manager is set up before the runner is built and initialised.
        context.initializeFlashManagerForCurrentFlashRun();
        final FlashRunnerFactoryContext flashRunnerFactoryContext = new FlashRunnerFactoryContextBuilder().build();

        IAbstractStartupRunner flashRunner = FlashRunnerFactory.create(flashRunnerFactoryContext);

        // When initRunner returns false, an empty Optional comes back and the ECU setup, debug
        // settings and active process stay untouched.
        if (flashRunner.initRunner()) {
            context.setupEcusToFlash();
            IbFlashDebug debugSettings = createFlashDebugSettings();
            context.setDebugSettings(debugSettings);
            context.setActiveProcess(ProcessModel.ProcessNames.FLASHEN);
            return Optional.of(flashRunner);
        }
        return Optional.empty();
    }

    @Override
    protected ModulResultContainer calculateRunnerSpecificResult(final ModulResult runnerResult)
        throws ControlFlowException, EcuBlServiceException {

        // A fatal failure is copied unchanged to every ECU in the context instead of being
        // evaluated per ECU.
        if (runnerResult.isFailedFatal()) {
            // fuer fatal fails gibt es keine verteile fehler
            ModulResultContainer modulResultContainer = new ModulResultContainer();
            modulResultContainer.addResult(context.getIEcuBls(), runnerResult);
            return modulResultContainer;
        } else {
            // Non-fatal results are split per ECU by the calculator, using the current action step
            // and the context.
            FlashRunnerResultCalculator flashRunnerResultCalculator =
                new FlashRunnerResultCalculator(context.getIbActionStep(), context, LOGGING_TITLE);
            return flashRunnerResultCalculator.evaluateFlashModuleRes();
        }
    }

    /**
     * Gives true as soon as one name has simulation switched on in the debug settings, and false
     * for an empty list. With more than one name, a warning is logged, because this single flag
     * then applies to all ECUs.
     */
    private boolean isAnySimActivated() throws ControlFlowException {
        List<String> diogensNames = context.getDiogenesNameList();
            boolean isAnySimActivated = diogensNames.stream()
                .anyMatch(diogenesName -> context.getDebugSettings().isSimActivated(diogenesName));
 
            if (isAnySimActivated && diogensNames.size() > 1) {
                logger.warn("we use for all ecus sim activated" + diogensNames.toString());
            }

        return isAnySimActivated;
    }

    /**
     * Keeps, in list order, the names whose debug settings ask for a simulated unsuccessful run.
     */
    private List<String> calcSimUnSucActivatedEcuList() throws ControlFlowException {
        List<String> diogensNames = context.getDiogenesNameList();
        return diogensNames.stream().filter(diogenesName -> context.getDebugSettings().isSimUnSucActivated(diogenesName))
            .collect(Collectors.toList());
    }

    /**
     * Keeps, in list order, the names for which the debug settings turn on disable-comp.
     */
    private List<String> calcDisableCompEcuList() throws ControlFlowException {
        List<String> diogensNames = context.getDiogenesNameList();
        return diogensNames.stream().filter(diogenesName -> context.getDebugSettings().isDisableComp(diogenesName))
            .collect(Collectors.toList());
    }

    /**
     * The debug ini value wins over the flashware ini value. For example, with a null or empty
     * debug ini entry and a first non-empty flashware entry, that entry is used; when both are
     * empty the result is "". The flashware files are read even when the debug ini value is set.
     */
    private String getFlashJobLogLevelString(DebugIni debugIni) {
        String r = "";
        String flashwareIniLogLevel = getFlashJobLogLevelStringFromFlashwareIni();
        String debugIniLogLevel = debugIni.getFlashJobLogLevel();
    
        if (!Strings.isNullOrEmpty(debugIniLogLevel)) {
            r = debugIniLogLevel;
        } else if (!Strings.isNullOrEmpty(flashwareIniLogLevel)) {
            r = flashwareIniLogLevel;
        }
    
        return r;
    }

    /**
     * Walks the files in the order findAll returns them and gives back the first non-empty
     * LOGGING/FlashJobLogLevel entry. A file that throws IOException is logged at info level and
     * skipped, and "" comes back when no file has an entry.
     */
    private String  getFlashJobLogLevelStringFromFlashwareIni () {
        Collection<File> files = FlashwareInis.findAll();
        for (File file : files) {
            try {
                String entry = new FlashwareFileReader(file).get("LOGGING", "FlashJobLogLevel");
                if (Strings.isNullOrEmpty(entry)) {
                    continue;
                } else {
                    return entry;
                }
            } catch (IOException e) {
                logger.info(
                    "File '"+file.getAbsolutePath()+"' seems to be corrupt."
                    , e);
            }
        }
        return "";
    }

    private IbFlashDebug createFlashDebugSettings() throws ControlFlowException {
        DebugIni debugSettings = context.getDebugSettings();
        String flashJobLogLevel = getFlashJobLogLevelString(debugSettings);
        // The arguments are read from the same debug settings object as above, since each helper
        // calls context.getDebugSettings() again.
        IbFlashDebug debug = new IbFlashDebug(isAnySimActivated(),
            context.isPduSimulationMode(),
            calcSimUnSucActivatedEcuList(),
            calcDisableCompEcuList(),
            debugSettings.getSimulateMcdErrorInFlashJob(),
            debugSettings.getFlashJobDebugParameter(),
            flashJobLogLevel
            );
        return debug;
    }
}
