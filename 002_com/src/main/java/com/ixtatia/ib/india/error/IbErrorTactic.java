/*
 * Tactic that shows a configured error and then completes. Its four properties (error code,
 * source, message and business case) live in an IbErrorTacticNucleus. Each setter writes through
 * the nucleus and fires a property change with the old and the new value. When a
 * BusinessLayerService is registered, execute adds the tactic as a presenter model, and
 * IbErrorTacticSwingPresenter reads it and reports the result. Without that service the tactic
 * completes at once with the default result.
 */
package com.ixtatia.ib.india.error;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

@Tactic
public class IbErrorTactic extends ContainerTacticSupport implements PresenterModel, Executable {

    private static final IBProtocol logger = IBProtocol.getLogger(IbErrorTactic.class);

    /**
     * These property names are used both in firePropertyChange and as the bean property names in
     * IbErrorTacticBeanInfo.
     */
    public static final String PROPERTY_ENUM_ERROR_CODE = "errorCode";

    public static final String PROPERTY_ENUM_ERROR_SOURCE = "errorSource";

    public static final String PROPERTY_ENUM_ERROR_MESSAGE = "errorMessage";

    public static final String PROPERTY_BUSINESS_CASE = "businessCase";

    private static final String IBERROR_TACTIC_START = "Start";

    private static final String IBERROR_TACTIC_END = "End";

    /**
     * The tactic serves as its own model, which fits the presenter reading the properties from its
     * model cast to IbErrorTactic.
     */
    public TacticModel getTacticModel() {

        return this;
    }

    /**
     * Every getter and setter casts getNucleus() to IbErrorTacticNucleus, so this must keep
     * returning that type.
     */
    protected Nucleus createNucleus() {

        final IbErrorTacticNucleus nucleus = new IbErrorTacticNucleus();
        return nucleus;
    }

    public String getXmlTag() {

        return "IbErrorTactic";
    }

    /**
     * The nucleus returns the value it replaced, and that becomes the old value of the change
     * event. The other three setters follow the same pattern.
     */
    public void setErrorCode(final Object errorCode) {

        final Object old = ((IbErrorTacticNucleus) getNucleus()).setErrorCode(errorCode);
        firePropertyChange(PROPERTY_ENUM_ERROR_CODE, old, errorCode);
    }

    public Object getErrorCode() {

        final Object errorCode = ((IbErrorTacticNucleus) getNucleus()).getErrorCode();
        return errorCode;
    }

    public void setErrorSource(final Object errorSource) {

        final Object old = ((IbErrorTacticNucleus) getNucleus()).setErrorSource(errorSource);
        firePropertyChange(PROPERTY_ENUM_ERROR_SOURCE, old, errorSource);

    }

    public Object getErrorSource() {

        final Object errorSource = ((IbErrorTacticNucleus) getNucleus()).getErrorSource();
        return errorSource;
    }

    public void setErrorMessage(final Object errorMessage) {

        final Object old = ((IbErrorTacticNucleus) getNucleus()).setErrorMessage(errorMessage);
        firePropertyChange(PROPERTY_ENUM_ERROR_MESSAGE, old, errorMessage);
    }

    public Object getErrorMessage() {

        final Object errorMessage = ((IbErrorTacticNucleus) getNucleus()).getErrorMessage();
        return errorMessage;
    }

    public void setBusinessCase(final Object businessCase) {

        final Object old = ((IbErrorTacticNucleus) getNucleus()).setBusinessCase(businessCase);
        firePropertyChange(PROPERTY_BUSINESS_CASE, old, businessCase);
    }

    public Object getBusinessCase() {

        final Object businessCase = ((IbErrorTacticNucleus) getNucleus()).getBusinessCase();
        return businessCase;
    }

    @Override
    public void execute(final TacticContext tacticContext, final TacticListener tacticListener) {
        // The tactic listener is not called here. It is handed on inside the
        // SimplePresenterListener, so completion is left to the presentation side. The Start and
        // End log lines bracket only the registration.
        if (wasTacticCalledOutSideInitialStartup()) {
            logger.info(IBERROR_TACTIC_START);
            final Presentation presentation = tacticContext.getPresentation();
            presentation.addPresenterModel(this,
                                           new SimplePresenterListener(presentation,
                                                                       this,
                                                                       tacticListener));
            logger.info(IBERROR_TACTIC_END);
        } else {
            logger.info("tactic not used in side ib");
            // Without a registered BusinessLayerService no presenter model is added, and the
            // tactic completes straight away with the default result type.
            finishTactic(tacticListener);
        }
    }

    public void finishTactic(final TacticListener tacticListener) {
        tacticListener.tacticComplete(new SimpleTacticResult(DefaultResultType.defaultResultType));
    }

    /**
     * True exactly when a BusinessLayerService is registered in ServiceRegistry.
     */
    private boolean wasTacticCalledOutSideInitialStartup() {
        logger.debug("Ib session available. IbErrorTactic was called from Initial startup.");
        return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class).isPresent();
    }

}
