/*
 * Runs the flash step of an action as a startup-module thread. init resets every ECU's
 * flash-related state, and createRunner prepares the flash service for this run and obtains a
 * runner from FlashRunnerFactory. calculateRunnerSpecificResult turns the runner's outcome into
 * per-ECU results. A fatal runner result is copied to all ECUs unchanged; otherwise each ECU is
 * judged from its own flash response.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.statemachine.flash.FlashRunnerFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * The Class FlashStartupModule.
 */
public class FlashStartupModule extends AbstractStartupModuleThread<ModuleResultContainer> {

    /** The Constant logger. */
    private static final IBProtocol logger = IBProtocol.getLogger(FlashStartupModule.class);

    /** The Constant loggingtitle. */
    private static final String LOGGING_TITLE = "Flash Run actions";

    private final FlashStartupModuleContext context;


    /**
     * Constructor.
     * 
     */
    public FlashStartupModule(final FlashStartupModuleContext context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void init() throws ControlFlowException {
        // Resets each ECU from the context in turn. A ControlFlowException from any ECU stops the
        // loop, and the remaining ECUs are not reset.
        for (final IEcuBl ecu : context.getIEcuBls()) {
            init(ecu);
        }
    }


    /**
     * Initialize the flash module given ecu for flash run.
     * resetting flash results and scn coding result variables
     * 
     * @param ecu the ecu to be initialized
     * @throws ControlFlowException in any case of detected scope or control flow fault.
     */
    private void init(final IEcuBl ecu) throws ControlFlowException {

        // The flash wares are fetched here only to log their serial numbers. The steps that follow
        // start the ECU at a FAIL flash result, so it stays failed unless the run later overwrites
        // it. They then set SCN coding to DEFAULT, reset the flash loop counter and select the
        // variant-update use case.
        final FlashWareList fwSnrEcu = context.getFlashWaresForDownload(ecu);
        logger.info(LOGGING_TITLE, " FwSnr - " + fwSnrEcu.getFwSnrAsStringHttpLog());

        // Reset flash results before start
        context.setProgFlashResult(ecu, new IbResult(IbResultType.FAIL));

        // send coding result reset
        context.setScnCodingResult(ecu, new IbResult(IbResultType.DEFAULT));

        // reset indiaScope flash variables
        context.resetIndiaScopeFlashVariables(ecu);

        //set variant update usecase after reset state
        context.setEcuVariantUpdateUsecase(ecu);

    }


    @Override
    protected Optional<IAbstractStartupRunner> createRunner() {
        // Adds the ECUs to the flash service and chooses parallel or sequential mode before the
        // runner is created.
        context.initializeFlashManagerForCurrentFlashRun();
        final FlashRunnerFactoryContext flashRunnerFactoryContext = new FlashRunnerFactoryContextBuilder()
                .build();
        final IAbstractStartupRunner flashRunner = FlashRunnerFactory.create(flashRunnerFactoryContext);
        // Only when initRunner succeeds are the ECUs set up, the simulation provider installed and
        // FLASHEN set as the active process. A failed init returns empty and skips all three.
        if (flashRunner.initRunner()) {
            context.setupEcusToFlash();
            setupFlashSimulationProviderForCurrentFlashRun();
            // set the active process for the flash run
            context.setActiveProcess(ProcessModel.ProcessNames.FLASHEN);
            return Optional.of(flashRunner);
        }
        return Optional.empty();
    }


    private void setupFlashSimulationProviderForCurrentFlashRun() {
        final Optional<FlashSimulationProvider> optFlashSimulationProvider = context.buildFlashSimulationProvider();
        // An absent provider is stored on the flash service as null.
        context.setFlashSimulationProvider(optFlashSimulationProvider.orElse(null));
    }


    @Override
    protected ModuleResultContainer calculateRunnerSpecificResult(final ModuleResult runnerResult) {
        // A fatal runner result is applied to every ECU without reading any flash response.
        if (runnerResult.isFailedFatal()) {
            final ModuleResultContainer moduleResultContainer = new ModuleResultContainer();
            moduleResultContainer.addResult(context.getIEcuBls(), runnerResult);
            return moduleResultContainer;
        } else {
            // A new calculator is built for each call and reads each ECU's response from this
            // context.
            return new FlashRunnerResultCalculator(context.getIbActionStep(), context, LOGGING_TITLE).evaluateFlashModuleRes();
        }
    }

}
