package com.ixtatia.ib.india.flash;

import com.ixtatia.flashtactic.asam.AbstractAsamCore;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.flash.FlashModule;
import com.ixtatia.flashtactic.flash.util.FlashModulException;
import com.ixtatia.flashtactic.flash.util.IProgressListener;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.ProgressListener;
import com.teradyne.ds.gradex.authoring.ProgressSource;
import com.teradyne.ds.gradex.authoring.ProgressSourceSupport;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs a FlashModule and reports the result to the tactic listener. Progress state is kept through
 * ConfigurationUtil under the cached-value keys below, not in fields.
 */
public class IbFlashTactic extends ContainerTacticSupport
    implements ComponentChild, ProgressSource, IProgressListener, Configurable {

  private static final Logger logger = LogManager.getLogger(IbFlashTactic.class);

  public static final String PROPERTY_ASAM3DLINK = "asam3dLink";
  public static final String PROPERTY_FLASHKEYS = "flashkeys";
  public static final String PROPERTY_USEFWTYPEFORCFFSORTING = "useFWTypeForCFFSorting";
  /**
   * Key for the current step. updateCurrentStep writes it, and the progress support reads it back.
   */
  private static final String CACHED_VALUE_CURRENT_STEP = "cachedValueCurrentStep";
  private static final String CACHED_VALUE_PROGRESS_SUPPORT = "cachedValueProgress";

  private final ProgressSourceSupport indiaPresenterProgressSupport = new ProgressSourceSupport() {
    @Override
    public int getCurrentStep() {
      // The stored value is cast and unboxed to int. It must therefore have been saved as an
      // Integer by updateCurrentStep before any step is read.
      return (Integer) ConfigurationUtil.getValue(IbFlashTactic.this, CACHED_VALUE_CURRENT_STEP,
          Integer.class);
    }
  };

  /**
   * Saves the support under its key and reads it back on every call. All progress getters and
   * listener registration use the object that comes back.
   */
  private ProgressSourceSupport setProgressSupportValue() {
    ConfigurationUtil.saveValue(this, CACHED_VALUE_PROGRESS_SUPPORT, indiaPresenterProgressSupport);
    return (ProgressSourceSupport) ConfigurationUtil.getValue(this, CACHED_VALUE_PROGRESS_SUPPORT,
        ProgressSourceSupport.class);
  }

  /**
   * The getters and setters below cast getNucleus() to IbFlashTacticNucleus, so this must keep
   * returning that type.
   */
  protected Nucleus createNucleus() {
    return new IbFlashTacticNucleus();
  }

  /** Returns the xml tag of this tactic. */
  @Override
  public String getXmlTag() {
    return "IB-FLASH-TOOL";
  }

  public void execute(TacticContext tacticContext, TacticListener tacticListener) {
    logger.debug("Started IbFlashTactic...");

    try {
      IbFlashtacticDataAccess ibFlashtacticDataAccess = new IbFlashtacticDataAccess(this);
      // The progress support is cached before the flash module runs, so progress listeners and
      // step readers can use it during the run.
      setProgressSupportValue();

      IbFlashTacticAsam3dLinkAccess asam3dLinkAccess = new IbFlashTacticAsam3dLinkAccess();
      // Runs synchronously. tacticComplete is only reached if run returns without throwing.
      new FlashModule(
          ibFlashtacticDataAccess.prepareWorkingData(tacticContext, asam3dLinkAccess)).run();

      tacticListener.tacticComplete(new SimpleTacticResult(DefaultResultType.defaultResultType));
    } catch (FlashModulException e) {
      Exception exception = EnumIbFlashTacticExceptionProvider.instance
          .getFlashTacticExceptionInstance(e);
      ExceptionEvent evt = EnumIbFlashTacticExceptionProvider.instance.getExceptionEvent(this,
          exception);
      tacticListener.tacticException(evt);
    } catch (InvalidChecksumException e) {
      Exception exception = EnumIbFlashTacticExceptionProvider.instance
          .getInvalidChecksumException("Found files with MD5 mismatches");
      ExceptionEvent evt = EnumIbFlashTacticExceptionProvider.instance.getExceptionEvent(this,
          exception);
      tacticListener.tacticException(evt);
    }

    // Reached after success and after either reported failure. Any other exception propagates and
    // skips this line.
    logger.debug("Finished IbFlashTactic.");
  }

  /**
   * Disposes this tactic.
   */
  @Override
  public void dispose() {
    super.dispose();
  }

  /**
   * Returns the current step of flashing.
   * 
   * @return The current step of flashing.
   */
  public int getCurrentStep() {
    // Reads the step saved by updateCurrentStep, through the anonymous support.
    return indiaPresenterProgressSupport.getCurrentStep();
  }

  /**
   * Returns the number of steps for the flashing.
   * 
   * @return The number of steps for the flashing.
   */
  public int getNumberOfSteps() {
    return setProgressSupportValue().getNumberOfSteps();
  }

  /**
   * Returns a descriptive string of the current step.
   * 
   * @return A descriptive string of the current step.
   */
  public String getProgressString() {
    return setProgressSupportValue().getProgressString();
  }

  /**
   * Adds a ProgressListener to the progress source.
   * 
   * @param progressListener
   *          the ProgressListener to be added to the progress source
   */
  public void addProgressListener(ProgressListener progressListener) {
    setProgressSupportValue().addProgressListener(progressListener);
  }

  /**
   * Removes a ProgressListener from the progress source.
   * 
   * @param progressListener
   *          the ProgressListener to be removed from the progress source
   */
  public void removeProgressListener(ProgressListener progressListener) {
    setProgressSupportValue().removeProgressListener(progressListener);
  }

  /**
   * Sets the value of the {@link #PROPERTY_ASAM3DLINK} property and fires a property change. <br>
   * The value may be an {@link ICAsam3dLink} or a reference resolved with
   * {@link com.teradyne.ds.gradex.component.Component#getRefObject(Object, Class)}.
   * 
   * @param asam3dLink
   *          the new asam3dLink
   */
  public void setAsam3dLink(Object asam3dLink) {
    // The nucleus setter returns the previous value, which becomes the old value of the change
    // event.
    Object old = ((IbFlashTacticNucleus) getNucleus()).setAsam3dLink(asam3dLink);
    this.firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
  }

  /**
   * Returns the object that transports the {@link String} flashkeys.
   * 
   * @return the flashkeys
   */
  public Object getFlashkeys() {
    return ((IbFlashTacticNucleus) getNucleus()).getFlashkeys();
  }

  /**
   * Accepts either a String or a reference that resolves to a StringValue. Returns null, after
   * logging an error, when the reference resolves to nothing.
   */
  public String getFlashkeysAsString(Object flashkeys) {
    String retVal = null;
    if (flashkeys instanceof String) {
      retVal = (String) flashkeys;
      logger.debug("Using String object from property: " + retVal);
    } else {
      StringValue svProp = (StringValue) getRefObject(flashkeys, StringValue.class);
      if (svProp != null) {
        retVal = svProp.getStringValue();
        logger.debug("Using ref object from property: " + retVal);
      } else {
        logger.error("No String object found!");
      }
    }
    return retVal;
  }

  /**
   * Sets the flashkeys property.
   * 
   * @param flashkeys
   *          the flashkeys to set
   */
  public void setFlashkeys(Object flashkeys) {
    Object old = ((IbFlashTacticNucleus) getNucleus()).setFlashkeys(flashkeys);
    this.firePropertyChange(PROPERTY_FLASHKEYS, old, flashkeys);
  }

  /**
   * @return the useFWTypeForCFFSorting
   */
  public boolean getUseFWTypeForCFFSorting() {
    return ((IbFlashTacticNucleus) getNucleus()).getUseFWTypeForCFFSorting();
  }

  /**
   * @param useFWTypeForCFFSorting
   *          the useFWTypeForCFFSorting to set
   */
  public void setUseFWTypeForCFFSorting(boolean useFWTypeForCFFSorting) {
    boolean old = ((IbFlashTacticNucleus) getNucleus())
        .setUseFWTypeForCFFSorting(useFWTypeForCFFSorting);
    // The old value is a primitive boolean; it is boxed for the event.
    this.firePropertyChange(PROPERTY_USEFWTYPEFORCFFSORTING, old, useFWTypeForCFFSorting);
  }

  /**
   * Updates current value of step for Flash.
   */
  @Override
  public void updateCurrentStep(int currentStep) {
    logger.info("current step update method: " + currentStep);
    // The step is saved before updateProgress, so listeners notified there read the new value
    // through getCurrentStep.
    ConfigurationUtil.saveValue(this, CACHED_VALUE_CURRENT_STEP, currentStep);
    indiaPresenterProgressSupport.updateProgress();
  }

  /**
   * An inner class, so it reads the enclosing tactic's asam3dLink property. The link is resolved
   * again on every call, so a property change takes effect on the next access.
   */
  class IbFlashTacticAsam3dLinkAccess implements IAsam3dLinkAccess {
    @Override
    public ICAsam3dLink getActiveAsam3dLink() {
      return getAsamLinkBeanAsAsam3dLink();
    }

    @Override
    public boolean isSofting() throws AsamAccessException {
      // Checks whichever link is active at the moment of the call.
      return AbstractAsamCore.isSofting(getActiveAsam3dLink());
    }
  }

  /**
   * Returns the value of the asam3dLink property.
   */
  public Object getAsam3dLink() {
    return ((IbFlashTacticNucleus) getNucleus()).getAsam3dLink();
  }

  private ICAsam3dLink getAsamLinkBeanAsAsam3dLink() {
    Object obj = getAsam3dLink();
    // sometimes value set in the Tactic properties is already an ICAsam3dLink...
    if (obj instanceof ICAsam3dLink) {
      logger.info("FlashTactic Info: Retrieving Asam3dLink directly...");
      return (ICAsam3dLink) getAsam3dLink();
    } else {
      logger.info("FlashTactic Info: Retrieving Asam3dLink by getRefObject...");
      // Any non-link value is treated as a reference and resolved to an ICAsam3dLink.
      return (ICAsam3dLink) getRefObject(obj, ICAsam3dLink.class);
    }
  }

}
