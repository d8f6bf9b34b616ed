package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.services.IbErrorDataForOneClickProvider;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.Optional;
import java.util.Set;

/**
 * Encapsulation of data required during processing of the error view page.
 */
public class ErrorViewUiContext
{
  private static final IBProtocol logger = IBProtocol.getLogger(ErrorViewUiContext.class);

  private final IViewManager viewManager;

  private final ComponentFactory componentFactory;

  private final ITextBlockMapper textBlockMapper;

  private final ErrorSessionInfo errorSessionInfo;

  private final IbError ibError;

  private final String errorDataContent;

  private final boolean isAuthoringSystem;

  private final boolean sessionAvailable;

  private final Optional<GlobalStatePanelController> globalStatePanelController;

  private final String ecuName;

  /**
   * Constructor (package private!).
   * 
   * @param viewManager
   *          the viewManager
   * @param componentFactory
   *          the component factory
   * @param textBlockMapper
   *          the text block mapper
   * @param errorSessionInfo
   *          the error session info
   * @param ibError
   *          the error object
   * @param errorDataContent
   *          the additional error data content
   * @param isAuthoringSystem
   *          true= authoring system, false otherwise
   * @param isSessionAvailabel
   *          true= session is availabe, false otherwise
   * @param globalStatePanelController
   *          state panel controller
   * @param ecuName
   *          the name of the affected ecu
   */
  ErrorViewUiContext(IViewManager viewManager,
          ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper,
          ErrorSessionInfo errorSessionInfo,
          IbError ibError,
          String errorDataContent,
          boolean isAuthoringSystem,
          boolean isSessionAvailabel,
          GlobalStatePanelController globalStatePanelController,
          String ecuName)
  {
    this.viewManager = viewManager;
    this.componentFactory = componentFactory;
    this.textBlockMapper = textBlockMapper;
    this.errorSessionInfo = errorSessionInfo;
    this.ibError = ibError;
    this.errorDataContent = errorDataContent;
    this.isAuthoringSystem = isAuthoringSystem;
    this.sessionAvailable = isSessionAvailabel;
    // A null controller is kept as an empty Optional, so setGlobalStatePanelText and
    // clearGlobalStatePanelText then do nothing.
    this.globalStatePanelController = Optional.ofNullable(globalStatePanelController);
    this.ecuName = ecuName;
  }

  /** @return the viewManager */
  public IViewManager getViewManager()
  {
    return viewManager;
  }

  /** @return the componentFactory */
  public ComponentFactory getComponentFactory()
  {
    return componentFactory;
  }

  /** @return the textBlockMapper */
  public ITextBlockMapper getTextBlockMapper()
  {
    return textBlockMapper;
  }

  /** @return the errorSessionInfo */
  public ErrorSessionInfo getErrorSessionInfo()
  {
    return errorSessionInfo;
  }

  /** @return the ibError */
  public IbError getError()
  {
    return ibError;
  }

  /** @return the errorDataContent */
  public Optional<String> getErrorDataContent()
  {
    // errorDataContent may be null and is exposed as Optional, like ecuName in getEcuName.
    return Optional.ofNullable(errorDataContent);
  }

  /**
   * Get authoring system flag.
   * 
   * @return true if the setup is an authoring system.
   */
  public boolean isAuthoringSystem()
  {
    return isAuthoringSystem;
  }

  /**
   * Prepares the necessary data for gradex 1 click.
   *
   */
  void set1ClickData()
  {
    // Without an error the one-click provider is left untouched, so data set earlier stays in
    // place.
    if (ibError == null) {
      logger.warn("No ibError data given for ibError view!");
      return;
    }

    String errorCode = ibError.getErrorCode();
    // The set starts empty and is filled only when a code definition with a presentation is
    // present.
    Set<Integer> suppressed1ClickToolQuestionsIDs = Collections.emptySet();
    ErrorCodeDefinition errorCodeDefinition = ibError.getErrorCodeDefinition();
    if (errorCodeDefinition != null) {
      if (errorCodeDefinition.getErrorCodePresentation().isPresent()) {
        suppressed1ClickToolQuestionsIDs.addAll(errorCodeDefinition.getErrorCodePresentation()
                .get().getSuppressed1ClickSupportQuestions());
      }
    }

    // The error code is passed even without a code definition; the suppressed question IDs are
    // then empty.
    IbErrorDataForOneClickProvider.SINGLETON.set(errorCode, suppressed1ClickToolQuestionsIDs);
  }

  /**
   * Necessary data for 1-Click is reset.
   *
   */
  void reset1ClickData()
  {
    // Counterpart to set1ClickData; clears the data held in the one-click provider singleton.
    IbErrorDataForOneClickProvider.SINGLETON.reset();
  }

  /**
   * Shows if a session is currently available.
   *
   * @return true if session is available
   */
  public boolean isSessionAvailable()
  {
    return sessionAvailable;
  }

  /**
   * Sets the state text for the global state panel.
   *
   * @param text
   *          a {@link String} with state text
   */
  public void setGlobalStatePanelText(String text)
  {
    // Without a controller the text is ignored.
    this.globalStatePanelController.ifPresent(controller -> controller.setStateText(text));
  }

  /**
   * Clears the state text of the global state panel.
   */
  void clearGlobalStatePanelText()
  {
    this.globalStatePanelController.ifPresent(controller -> controller.clearStateText());
  }

  /** @return the ecuName */
  Optional<String> getEcuName()
  {
    return Optional.ofNullable(ecuName);
  }

}
