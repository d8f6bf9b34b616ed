package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Builder for {@link ErrorViewUiContext}.
 */
public class ErrorViewUiContextBuilder
{

  private static final IBProtocol logger = IBProtocol.getLogger(ErrorViewUiContextBuilder.class);

  private final IViewManager viewManager;

  private final ComponentFactory componentFactory;

  private final ITextBlockMapper tbMapper;

  private final ErrorSessionInfo errorSessionInfo;

  private final IbError error;

  private final String errorDataContent;

  private final boolean authoringSystem;

  private final boolean sessionAvailable;

  private final GlobalStatePanelController statePanelController;

  private String ecuName;

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the {@link IViewManager} to be used
   * @param error
   *          the {@link IbError} to be used
   * 
   * @return the builder
   */
  public static ErrorViewUiContextBuilder create(IViewManager viewManager, IbError error)
  {
    // Delegates with a null errorDataContent, which the built context reports as an empty
    // Optional.
    return create(viewManager, error, null);
  }

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the {@link IViewManager} to be used
   * @param error
   *          the {@link IbError} to be used
   * @param errorDataContent
   *          the additional errorDataContent String
   * 
   * @return the builder
   */
  public static ErrorViewUiContextBuilder create(IViewManager viewManager, IbError error, String errorDataContent)
  {
    // Session info is read from ErrorSessionInfoProvider each time a builder is created.
    return new ErrorViewUiContextBuilder(viewManager, ErrorSessionInfoProvider.getSessionInfo(),
        error, errorDataContent);
  }

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the {@link IViewManager}
   * @param sessionInfo
   *          information about session
   * @param error
   *          the {@link IbError} to be used
   * @param errorDataContent
   *          the additional errorDataContent String
   * 
   * @return the builder
   */
  public static ErrorViewUiContextBuilder create(IViewManager viewManager, ErrorSessionInfo sessionInfo, IbError error,
      String errorDataContent)
  {
    return new ErrorViewUiContextBuilder(viewManager, sessionInfo,
        error, errorDataContent);
  }

  /**
   * Creates an instance.
   * 
   * @param error
   *          the {@link IbError} to create a context for
   * @param commonServiceClient
   *          the service client which provides all necessary client context objects
   * 
   * @return a builder instance to create the {@link ErrorViewUiContext}.
   * @throws ControlFlowException
   *           is thrown by the service client while determining the ecu name
   */
  public static ErrorViewUiContextBuilder create(IbError error, ICommonServiceClient commonServiceClient)
          throws ControlFlowException
  {
    // Delegates with a null errorDataContent.
    return create(error, commonServiceClient, null);
  }

  /**
   * Creates an instance.
   * 
   * @param error
   *          the {@link IbError} to create a context for
   * @param commonServiceClient
   *          the service client which provides all necessary client context objects
   * @param errorDataContent
   *          the additional errorDataContent String
   * @return a builder instance to create the {@link ErrorViewUiContext}.
   * @throws ControlFlowException
   *           is thrown by the service client while determining the ecu name
   */
  public static ErrorViewUiContextBuilder create(IbError error,
                                                 ICommonServiceClient commonServiceClient,
                                                 String errorDataContent) throws ControlFlowException
  {
    // Only this path resolves an ECU name. The other create variants leave ecuName null, so the
    // content panel falls back to the error's Diogenes name. A ControlFlowException from the
    // lookup reaches the caller.
    ErrorViewUiContextBuilder builder = new ErrorViewUiContextBuilder(error, commonServiceClient, errorDataContent);
    builder.initialiseEcuNameInternal(error, commonServiceClient);
    return builder;
  }

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the {@link IViewManager} to be used
   * @param error
   *          the {@link IbError} to be used
   */
  private ErrorViewUiContextBuilder(IViewManager viewManager, IbError error)
  {
    // Delegates with a null errorDataContent.
    this(viewManager, error, null);
  }

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the {@link IViewManager} to be used
   * @param error
   *          the {@link IbError} to be used
   * @param errorDataContent
   *          the additional errorDataContent String
   */
  private ErrorViewUiContextBuilder(IViewManager viewManager, IbError error, String errorDataContent)
  {
    this(viewManager, ErrorSessionInfoProvider.getSessionInfo(), error, errorDataContent);
  }

  /**
   * Creates a builder.
   * 
   * @param viewManager
   *          the viewManager
   * @param errorSessionInfo
   *          the errorSessionInfo
   * @param error
   *          the error
   * @param errorDataContent
   *          the errorDataContent
   */
  private ErrorViewUiContextBuilder(IViewManager viewManager, ErrorSessionInfo errorSessionInfo, IbError error,
      String errorDataContent)
  {
    this.viewManager = viewManager;
    // The component factory, text block mapper and authoring flag all come from the
    // GlobalBusinessLayerService in the ServiceRegistry.
    this.componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getComponentFactory();
    this.tbMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getTextBlockMapper();
    this.errorSessionInfo = errorSessionInfo;
    this.error = error;
    this.errorDataContent = errorDataContent;

    this.authoringSystem = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).isAuthoringSystem();
    // Session availability comes from IbSessionHandler in both constructors, never from the
    // session info passed in.
    this.sessionAvailable = IbSessionHandler.isSessionAvailable();

    // errorSessionInfo must not be null here. A state panel controller is looked up only for a
    // non-empty session identifier; otherwise it stays null and the context treats it as absent.
    if (!Strings.isNullOrEmpty(errorSessionInfo.getSessionIdentifier())) {
      statePanelController = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
              .getGlobalStatePanelController(errorSessionInfo.getSessionIdentifier());
    } else {
      statePanelController = null;
    }
  }

  /**
   * Creates an instance.
   * 
   * @param error
   *          the {@link IbError} to create a context for
   * @param commonServiceClient
   *          the service client which provides all necessary clientcontext objects
   * @param errorDataContent
   *          the additional errorDataContent String
   */
  private ErrorViewUiContextBuilder(IbError error, ICommonServiceClient commonServiceClient, String errorDataContent)
  {
    this.viewManager = commonServiceClient.getViewManager();
    this.componentFactory = commonServiceClient.getComponentFactory();
    this.tbMapper = commonServiceClient.getTextBlockMapper();
    // Session info comes from the service client here, not from ErrorSessionInfoProvider.
    this.errorSessionInfo = commonServiceClient.getErrorSessionInfo();
    this.error = error;
    this.errorDataContent = errorDataContent;

    this.authoringSystem = commonServiceClient.isAuthoringSystem();
    this.sessionAvailable = IbSessionHandler.isSessionAvailable();

    // The same rule as the other constructor: no controller without a session identifier.
    if (!Strings.isNullOrEmpty(errorSessionInfo.getSessionIdentifier())) {
      statePanelController = commonServiceClient.getGlobalStatePanelController(errorSessionInfo.getSessionIdentifier());
    } else {
      statePanelController = null;
    }
  }

  /**
   * Initialises the ecu name from the Diogenes name of the error.
   *
   * @param error
   *          the {@link IbError} holding the Diogenes name
   * @param commonServiceClient
   *          the service client used to determine the ecu name
   */
  private void initialiseEcuNameInternal(final IbError error,
                                         ICommonServiceClient commonServiceClient) throws ControlFlowException
  {
    // error must not be null here.
    Optional<String> optionalDiogenesName = error.getAffectedDiogenesName();
    if (optionalDiogenesName.isPresent()) {
      String diogenesName = optionalDiogenesName.get();
      logger.debug("Diogenes name from IbError: " + diogenesName);
      try {
        // The long ECU name is used when it can be resolved. On EcuUtilityException the raw
        // Diogenes name is used instead, so ecuName is always set whenever a Diogenes name is
        // present.
        ecuName = commonServiceClient.getEcuNameLong(diogenesName);
        logger.debug("Ecu name determined from the IbError's Diogenes Name: " + ecuName);
      } catch (EcuUtilityException e) {
        logger.debug(
                "No Ecu name could be determined from the IbError's Diogenes Name -> using Diogenes name as Ecu Name: " + diogenesName,
                e);
        ecuName = diogenesName;
      }
    } else {
      // ecuName stays null, and the built context reports no ECU name.
      logger.warn(
              "No Diogenes name was set in the IbError -> no Ecu name could be determined from the Diogenes name.");
    }
  }

  /**
   * Builds and returns an {@link ErrorViewUiContext}.
   * 
   * @return the context object.
   */
  public ErrorViewUiContext build()
  {
    // Each call creates a new context from the builder's current values; the builder can be built
    // more than once.
    return new ErrorViewUiContext(viewManager, componentFactory, tbMapper, errorSessionInfo, error, errorDataContent,
        authoringSystem, sessionAvailable, statePanelController, ecuName);
  }

}
