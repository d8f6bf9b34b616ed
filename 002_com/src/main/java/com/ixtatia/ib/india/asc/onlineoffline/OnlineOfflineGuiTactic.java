/*
 * Tactic component holding five boolean flags (online, locked, unlock, show offline, redoc) and a
 * parameter folder, each stored as an atom reference in its nucleus. Every flag has an atom
 * getter/setter pair, where setting fires a property change with the old and new reference, and a
 * value getter/setter pair that resolves the reference to a BooleanVariable and reads or writes
 * it. Executing the tactic registers this object as a presenter model. A separate method writes a
 * persistent boolean child, creating it when lookup yields nothing.
 */
package com.ixtatia.ib.india.asc.onlineoffline;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

@Tactic
public class OnlineOfflineGuiTactic extends ContainerTacticSupport implements ComponentChild {

   /**
    * Property names passed to firePropertyChange, plus the identifier of the child variable used
    * by setRedocDespiteErstellsystemResult.
    */
   public static final class Constants {
      /**
       * The create branch of setRedocDespiteErstellsystemResult sets the identifier from an
       * identical literal, not this constant, so both must stay equal for lookup and creation to
       * refer to the same atom.
       */
      public static final String REDOC_DESPITE_AUTHORINGSYSTEM = "Rueckdoku trotz Erstellsystem";
      public static final String PROPERTY_ONLINE_BOOLEAN = "OnlineBooleanAtom";
      public static final String PROPERTY_UNLOCK_BOOLEAN = "UnlockBooleanAtom";
      public static final String PROPERTY_SHOW_OFFLINE_BOOLEAN = "ShowOfflineBooleanAtom";
      public static final String PROPERTY_REDOC_BOOLEAN = "RedocBooleanAtom";
      public static final String PROPERTY_PARAMETER_FOLDER = "ParameterFolder";
      public static final String PROPERTY_LOCKED_BOOLEAN = "LockedBooleanAtom";

      private Constants() {
      }
   }

   private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineGuiTactic.class);

   /**
    * The presenter listener wraps the given tactic listener; a RuntimeException during
    * registration is logged and passed to the presentation instead of reaching the caller.
    */
   @Override
   public void execute(TacticContext context, TacticListener listener) {
      Presentation presentation = context.getPresentation();
      try {
         presentation.addPresenterModel(this, new SimplePresenterListener(presentation, this, listener));
         logger.debug("Presentation added.");
      } catch (RuntimeException e) {
         logger.error("Uncaught Exception!", e);
         presentation.handleException(e);
      }
   }

   public String getXmlTag() {
      return "IB-CONNECTIVITY";
   }

   /**
    * Every accessor below casts getNucleus() to OnlineOfflineGuiTacticNucleus, so this must keep
    * returning that type.
    */
   protected Nucleus createNucleus() {
      return new OnlineOfflineGuiTacticNucleus();
   }

   /**
    * Returns the stored reference object, not a boolean; the Value methods resolve it.
    */
   public Object isOnlineBooleanAtom() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).isOnlineBooleanAtom();
   }

   /**
    * False when the reference does not resolve or the variable holds no value.
    */
   public boolean isOnlineBooleanValue() {
      return getBooleanValue(isOnlineBooleanAtom());
   }

   /**
    * The nucleus setter returns the previous reference, which becomes the old value of the change
    * event.
    */
   public void setOnlineBooleanAtom(Object onlineBoolean) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setOnlineBooleanAtom(onlineBoolean);
      firePropertyChange(Constants.PROPERTY_ONLINE_BOOLEAN,old,onlineBoolean);
   }

   /**
    * Does nothing when the reference does not resolve to a BooleanVariable; only the atom setters
    * fire property changes.
    */
   public void setOnlineBooleanValue(boolean onlineBooleanValue) {
      BooleanVariable onlineVariable = (BooleanVariable) getRefObject(isOnlineBooleanAtom(), BooleanVariable.class);
      if (onlineVariable != null) {
         onlineVariable.setBooleanValue(onlineBooleanValue);
      }
   }

   public Object isLockedBooleanAtom() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).isLockedBooleanAtom();
   }

   public boolean isLockedBooleanValue() {
      return getBooleanValue(isLockedBooleanAtom());
   }

   public void setLockedBooleanAtom(Object lockedBoolean) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setLockedBooleanAtom(lockedBoolean);
      firePropertyChange(Constants.PROPERTY_LOCKED_BOOLEAN, old, lockedBoolean);
   }

   public void setLockedBooleanValue(boolean lockedBooleanValue) {
      BooleanVariable lockedVariable = (BooleanVariable) getRefObject(isLockedBooleanAtom(), BooleanVariable.class);
      if (lockedVariable != null) {
         lockedVariable.setBooleanValue(lockedBooleanValue);
      }
   }

   public Object isUnlockBooleanAtom() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).isUnlockBooleanAtom();
   }

   public boolean isUnlockBooleanValue() {
      return getBooleanValue(isUnlockBooleanAtom());
   }

   public void setUnlockBooleanAtom(Object unlockBoolean) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setUnlockBooleanAtom(unlockBoolean);
      firePropertyChange(Constants.PROPERTY_UNLOCK_BOOLEAN,old,unlockBoolean);
   }

   public void setUnlockBooleanValue(boolean unlockBooleanValue) {
      BooleanVariable unlockVariable = (BooleanVariable) getRefObject(isUnlockBooleanAtom(), BooleanVariable.class);
      if (unlockVariable != null) {
         unlockVariable.setBooleanValue(unlockBooleanValue);
      }
   }

   public Object isShowOfflineBooleanAtom() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).isShowOfflineBooleanAtom();
   }

   public boolean isShowOfflineBooleanValue() {
      return getBooleanValue(isShowOfflineBooleanAtom());
   }

   public void setShowOfflineBooleanAtom(Object showOfflineBoolean) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setShowOfflineBooleanAtom(showOfflineBoolean);
      firePropertyChange(Constants.PROPERTY_SHOW_OFFLINE_BOOLEAN,old,showOfflineBoolean);

   }

   public void setShowOfflineBooleanValue(boolean showOfflineBooleanValue) {
      BooleanVariable showOfflineVariable = (BooleanVariable)getRefObject(this.isShowOfflineBooleanAtom(), BooleanVariable.class);
      if (showOfflineVariable != null) {
         showOfflineVariable.setBooleanValue(showOfflineBooleanValue);
      }
   }

   public Object isRedocBooleanAtom() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).isRedocBooleanAtom();
   }

   public boolean isRedocBooleanValue() {
      return getBooleanValue(isRedocBooleanAtom());
   }

   /**
    * The Boolean is unboxed only after the null check, so a resolved variable with no value yields
    * false instead of a NullPointerException; an unresolved reference gives false as well.
    */
   private boolean getBooleanValue(Object booleanAtom) {
      BooleanVariable booleanVariableAtom = (BooleanVariable) getRefObject(booleanAtom, BooleanVariable.class);
      if (booleanVariableAtom != null && booleanVariableAtom.getBooleanValue() != null) {
         return booleanVariableAtom.getBooleanValue();
      }
      return false;
   }

   public void setRedocBooleanAtom(Object redocBoolean) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setRedocBooleanAtom(redocBoolean);
      firePropertyChange(Constants.PROPERTY_REDOC_BOOLEAN,old,redocBoolean);

   }

   public void setRedocBooleanValue(boolean redocBooleanValue) {
      BooleanVariable redocVariable = (BooleanVariable) getRefObject(isRedocBooleanAtom(), BooleanVariable.class);
      if (redocVariable != null) {
         redocVariable.setBooleanValue(redocBooleanValue);
      }
   }

   public Object getParameterFolder() {
      return ((OnlineOfflineGuiTacticNucleus) getNucleus()).getParameterFolderAtom();
   }

   /**
    * Null when no folder reference is set; otherwise the result of resolving it as a
    * SimpleInternalFolder.
    */
   public SimpleInternalFolder getParameterFolderAsSimpleInternalFolder() {
      if (null != getParameterFolder()) {
         return (SimpleInternalFolder) getRefObject(getParameterFolder(), SimpleInternalFolder.class);
      }
      return null;
   }

   public void setParameterFolder(Object parameterFolder) {
      Object old = ((OnlineOfflineGuiTacticNucleus) getNucleus()).setParameterFolderAtom(parameterFolder);
      this.firePropertyChange(Constants.PROPERTY_PARAMETER_FOLDER,old,parameterFolder);
   }

   /**
    * A lookup failure is only logged and leaves the variable null, so the method then takes the
    * create branch.
    */
   public void setRedocDespiteErstellsystemResult(boolean result) {
      BooleanVariable redocDespiteAuthoringVariable = null;
      try {
         redocDespiteAuthoringVariable = IndiaAccessWithRelativePath.getEnabledAtom(this, Constants.REDOC_DESPITE_AUTHORINGSYSTEM, BooleanVariable.class);
      } catch (IndiaAccessException e) {
         logger.error(e.getMessage(), e);
      }
      if (redocDespiteAuthoringVariable != null) {
         redocDespiteAuthoringVariable.setBooleanValue(result);
      } else {
         // The new atom is persistent, defaults to false, takes the given result as its value and
         // is added as a child of this container.
         BooleanVariableAtom bva = new BooleanVariableAtom();
         bva.setPersistent(true);
         bva.setIdentifier("Rueckdoku trotz Erstellsystem");
         bva.setDefaultValue(false);
         bva.setBooleanValue(result);
         add(bva);
      }
   }
}
