/*
 * Attaches fresh FBS4, immobilizer and ZKB sub-models to the session's process model, then enables
 * processes according to the business case. EXCHANGE and MANUAL_STARTUP set FBS4 and immobilizer
 * from the initial master ECU's India data and enable flash and SCN. PROGRAMMING enables flash and
 * SCN, and SCN enables only SCN. ZKB is enabled in every case, including a null business case.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.Fbs4ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ImmobilizerProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ZkbProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.Preconditions;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The Class InitProcessModelTask.
 * 
 */
final class InitProcessModelTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitProcessModelTask.class);

    private final InitProcessModelTaskContext context;
    private final ProcessModel processModel;

    /**
     * Instantiates a new InitProcessModelTask.
     * 
     * @param context
     *            the context
     */
    InitProcessModelTask(InitProcessModelTaskContext context) {
        super("Initialize process model in IB session");
        this.context = context;
        // The process model is captured once at construction, so the task works on the model the
        // session held at that time.
        this.processModel = context.getProcessModel();
    }

    @Override
    protected void checkPreconditions() {
        Preconditions.checkNotNull(processModel, new IllegalArgumentException("process model must not be null"));
    }

    @Override
    protected void run() throws ControlFlowException {

        final Fbs4ProcessModel fbs4ProcessModel = new Fbs4ProcessModel();
        final ImmobilizerProcessModel immobilizerProcessModel = new ImmobilizerProcessModel();
        final ZkbProcessModel zkbProcessModel = new ZkbProcessModel();

        // The sub-models are set before the business case is read, so they exist even when no case
        // applies.
        processModel.setFbs4ProcessModel(fbs4ProcessModel);
        processModel.setImmobilizerProcessModel(immobilizerProcessModel);
        processModel.setZkbProcessModel(zkbProcessModel);

        IbBusinessCase businessCase = processModel.getProcessBusinessCase();

        // A null case skips all business-specific enabling, but the ZKB step below still runs.
        if (businessCase != null) {
            initProcessModelsForBusinessCase(businessCase, fbs4ProcessModel, immobilizerProcessModel);
        }
        // Enabled unconditionally, after any case handling.
        zkbProcessModel.setEnabled(true);
    }

    private void initProcessModelsForBusinessCase(IbBusinessCase businessCase, Fbs4ProcessModel fbs4ProcessModel, ImmobilizerProcessModel immobilizerProcessModel)
            throws ControlFlowException {
        // Flash and SCN are only ever switched on here. Any case not listed leaves them untouched
        // and leaves the new FBS4 and immobilizer models as constructed.
        switch (businessCase) {
        case EXCHANGE:
        case MANUAL_STARTUP:
            // The FBS4 and immobilizer decisions both read the same master ECU's India data.
            final IEcuBl masterEcu = context.getInitialMasterEcu();
            // Immobilizer and FBS4
            enableFbs4Process(fbs4ProcessModel, masterEcu);
            enableImmobilizerProcess(immobilizerProcessModel, masterEcu);
            // Flash
            context.enableFlashProcess();
            // SCN Process
            context.enableScnProcess();
            break;
        case PROGRAMMING:
            // Flash
            context.enableFlashProcess();
            // SCN Process
            context.enableScnProcess();
            break;
        case SCN:
            // SCN Process
            context.enableScnProcess();
            break;
        // Others
        default:
            break;
        }
    }

    /**
     * Copies the immobilizer relevance of the given ECU's India data into the model, so this can
     * also explicitly set the model to disabled.
     */
    private void enableImmobilizerProcess(ImmobilizerProcessModel immobilizerProcessModel, IEcuBl ecu) throws ControlFlowException {
        boolean immobilizerRelevant = context.getIbIndiaData(ecu).isImmobilizerRelevant();
        immobilizerProcessModel.setEnabled(immobilizerRelevant);
        if (immobilizerRelevant) {
            logger.debug("Immobilizer enabled. Master ECU is Immobilizer relevant.");
        } else {
            logger.debug("Immobilizer disabled. Master ECU is not Immobilizer relevant.");
        }
    }

    /**
     * Same pattern as the immobilizer step: the ECU's FBS4 relevance decides whether the FBS4
     * model is enabled or disabled.
     */
    private void enableFbs4Process(Fbs4ProcessModel fbs4ProcessModel, IEcuBl ecu) throws ControlFlowException {
        boolean fbs4Relevant = context.getIbIndiaData(ecu).isFBS4Relevant();
        fbs4ProcessModel.setEnabled(fbs4Relevant);
        if (fbs4Relevant) {
            logger.debug("FBS4 enabled. Master ECU is FBS4 relevant.");
        } else {
            logger.debug("FBS4 disabled. Master ECU is not FBS4 relevant.");
        }
    }
}
