/*
 * Runs a referenced tactic model either under logbook recording or directly. execute reads the use
 * case index and the model reference from the nucleus. It takes the logbook path only when a
 * LogBookService is registered and IsLocalCallbacks reports the tree as called inside the state
 * machine. Otherwise it runs the model with a provider-less DefaultTacticListener, then resets the
 * worker queue observer when no session exists. A RuntimeException during this is logged and sent
 * to the aqua logger with a shortened stack trace. It then reaches the listener as an exception
 * event.
 */
package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.LogBookService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticExecutorStandAlone;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Optional;

@Tactic
public class IbLogBookTactic extends TacticModelExecuter implements PresenterModel, Executable {
    private final static IBProtocol logger = IBProtocol.getLogger(IbLogBookTactic.class);

    /**
     * The property names are shared with IbLogBookTacticBeanInfo's descriptors and with the change
     * events fired by the setters.
     */
    final static String PROPERTY_ENUM_USECASE = "UseCase";
    final static String PROPERTY_TACTIC_MODEL = "PropertyTacticModelObject";

    @Override
    public void execute(final TacticContext tacticContext, final TacticListener tacticListener) {
        // Declared outside the try so the catch block can name the tree. It stays null if the
        // failure comes before the name is read, and then "noDiagTree" is used.
        String originalTreeId = null;

        try {
            ISubTacticExecutor subTacticExecutor = new SubTacticExecutorStandAlone(tacticContext, this);
            // An unknown use case index or a non-Integer value throws here, and the catch block
            // below handles it.
            IbLogBookUseCase ibLogBookUseCase = getIbLogBookUseCase();
            TacticModel propertyTacticModel = getPropertyTacticModel();
            originalTreeId = propertyTacticModel.getName().getStringValue();

            Optional<LogBookService> optLogBookService =
                    ServiceRegistry.INSTANCE.getOptionalService(LogBookService.class);

            // An absent service is passed on as null, which makes shallUseLogbook return false.
            boolean shallUseLogbook = shallUseLogbook(originalTreeId, optLogBookService.orElse(null));

            if (shallUseLogbook) {
                // get() cannot fail here, because shallUseLogbook returns true only for a non-null
                // service.
                LogBookProvider logBookProvider = optLogBookService.get().getLogBookProvider();
                executeTreeTacticModel(subTacticExecutor, logBookProvider, tacticListener, ibLogBookUseCase,
                        propertyTacticModel);
            } else {
                logger.debug("Do not use LogBook - only execute TreeModel");
                // The listener has no provider, so no logbook entry is made; only the completion
                // result is replaced with the default.
                subTacticExecutor.executeTactic(propertyTacticModel,
                        new ExtendedContainerTacticSupport.DefaultTacticListener(tacticListener), false);
                resetWorkerQueueObserver();
            }
        } catch (RuntimeException e) {
            // Spaces are stripped so the id fits the dot-separated aqua message, for example "My
            // Tree" becomes "MyTree".
            String treeIdForAquaLogging = originalTreeId != null ? originalTreeId.replaceAll(" ", "") : "noDiagTree";
            aqualogStackTrace(treeIdForAquaLogging, e);
            logger.error("Uncaught Exception!", e);
            ExceptionEvent exceptionEvent = new ExceptionEvent(this, e);
            tacticListener.tacticException(exceptionEvent);
        }
    }

    /**
     * The LogBook is used only if a LogBookService is available and the tree is called inside the state machine.
     * 
     * @param originalTreeId id of the tree to execute
     * @param service the LogBookService, or null if none is available
     * @return true if the LogBook shall be used
     * @throws IllegalArgumentException
     */
    private boolean shallUseLogbook(String originalTreeId, LogBookService service) throws IllegalArgumentException {
        boolean serviceAvailable = (service != null);
        logger.debug("Checking tree ID: " + originalTreeId);
        logger.debug("LogBookService " + (serviceAvailable ? "" : "not ") + "present");

        boolean isATreeThatShouldBeCalled = IsLocalCallbacks.isCBCalledInsideStatemachine(originalTreeId);

        boolean shallExecuteTree = serviceAvailable && isATreeThatShouldBeCalled;
        logger.debug("Shall execute tree: " + shallExecuteTree);
        return shallExecuteTree;
    }

    /**
     * Builds xmlTag.tree.ExceptionSimpleName.topFrame. If the top frame is outside this class,
     * further frames are appended with "-" up to and including the first frame from this class.
     * For example, an exception from a helper called by execute gives
     * "IbLogBookTactic.MyTree.NullPointerException.<helper frame>-<execute frame>".
     */
    private void aqualogStackTrace(String affectedDiagTree, Exception exception) {
        StackTraceElement[] stackTrace = exception.getStackTrace();

        StringBuilder strBuilder = new StringBuilder(
                this.getXmlTag() + "." + affectedDiagTree + "." + exception.getClass().getSimpleName() + "." + stackTrace[0]);

        String thisClassName = this.getClass().getName();
        // An exception thrown directly in this class logs only its top frame.
        if (!stackTrace[0].getClassName().equals(thisClassName)) {
            for (int i = 1; i < stackTrace.length; i++) {
                strBuilder.append("-" + stackTrace[i].toString());
                String stackTraceClassName = stackTrace[i].getClassName();
                if (stackTraceClassName.equals(thisClassName)) {
                    break;
                }

            }
        }

        AquaLoggerInterface aquaLogger =
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
        aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.TACTIC, AquaItems.ABNORMALITIES,
                strBuilder.toString());
    }

    /**
     * Runs only when no session instance is present. Queued worker errors are checked before the
     * reset clears the state.
     */
    private void resetWorkerQueueObserver() {
        if (!IbSessionHandler.getOptionalSessionInstance().isPresent()) {
            ThreadUtil.checkWorkerQueueErrors();
            ThreadUtil.reset();
        }
    }

    /**
     * The stored Integer is used as an ordinal: 0 selects Default and 1 selects ControllTree. When
     * unset, getUseCase supplies 0.
     */
    private IbLogBookUseCase getIbLogBookUseCase() {
        Integer useCase = (Integer) getUseCase();
        IbLogBookUseCase[] values = IbLogBookUseCase.values();
        int index = useCase;
        IbLogBookUseCase ibLogBookUseCase = values[index];
        return ibLogBookUseCase;
    }

    private TacticModel getPropertyTacticModel() {
        Object propTacticModelObj = getPropertyTacticModelObject();
        logger.info("IbLogBookTactic Info: Retrieving TacticModel by getRefObject...");
        // The stored reference object is resolved into the TacticModel to run.
        TacticModel tm = (TacticModel) getRefObject(propTacticModelObj, TacticModel.class);
        return tm;
    }

    /**
     * @return this tactic as the handled {@link TacticModel}
     */
    public TacticModel getTacticModel() {
        return this;
    }

    /**
     * The property accessors below cast getNucleus() to this type.
     */
    protected Nucleus createNucleus() {
        IbLogBookTacticNucleus nucleus = new IbLogBookTacticNucleus();
        return nucleus;
    }

    /**
     * Also the first part of every aqua abnormality message.
     */
    public String getXmlTag() {
        return "IbLogBookTactic";
    }

    public void setPropertyTacticModelObject(final Object value) {
        // The old value returned by the nucleus feeds the property change event.
        Object old = ((IbLogBookTacticNucleus) getNucleus()).setPropertyTacticModel(value);
        firePropertyChange(PROPERTY_TACTIC_MODEL, old, value);
    }

    public Object getPropertyTacticModelObject() {
        Object useCase = ((IbLogBookTacticNucleus) getNucleus()).getPropertyTacticModel();
        return useCase;
    }

    public void setUseCase(Object useCase) {
        Object old = ((IbLogBookTacticNucleus) getNucleus()).setUseCase(useCase);
        firePropertyChange(PROPERTY_ENUM_USECASE, old, useCase);
    }

    public Object getUseCase() {
        Object useCase = ((IbLogBookTacticNucleus) getNucleus()).getUseCase();
        // A use case never set falls back to 0, which is Default.
        if (useCase == null) {
            useCase = getUseCaseDefault();
        }
        return useCase;
    }

    private Integer getUseCaseDefault() {
        return 0;
    }
}
