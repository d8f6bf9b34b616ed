package com.ixtatia.ib.common.types;

/**
 * Single steps of handling an ECU. EcuActions groups these steps into the combinations that are
 * allowed for each business case.
 */
public enum EcuAction{
   /**
    * FBS4.<br/>
    * Display a message for the tester which value for
    * "Permanently enabled customization" (Dauerhaft aktivierte Individualisierung) 
    * shall be programmed into the FBS4.<br/>
    * equals "Einzelanfertig" in German
    */
   FBS4,
   /**
    * Relearning.<br/>
    * Display a message for the <b>mechanic</b> that a re-learning for ESM is required
    * at this vehicle.
    */
   RELEARNING,
   /**
    * Immobilizer handling of the ECU.
    */
   IMMOBILIZER,
   /**
    * Thus a new ECU has to be programmed.
    */
   NEW_HARDWARE,
   /**
    * Thus the FlashKey of this ECU has to be programmed.
    */
   PROGRAMMING,
   /**
    * Thus the ECU which was removed has to get a coding.
    */
   SCN
}
