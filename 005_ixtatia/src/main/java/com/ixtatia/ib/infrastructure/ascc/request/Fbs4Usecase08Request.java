/*
 * Immutable value object carrying fin, enDisKidsMask and an action for a Request. When built from
 * BackendRequestData.Fbs4Usecase08RequestData, the action's string code is turned into the nested
 * enum, so only the codes "4" and "3", or null, are accepted. The enum prints as its code, so
 * toString shows the code and not the constant name.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 8 to the backend.
 */
final public class Fbs4Usecase08Request extends Request {
//================================================================================================================
     
     /** the defined values for en/disabling */
     public enum EnDisKidsAct {
          /**
           * Codes sent for each action: ENABLE is "4" and DISABLE is "3". The enum of the same
           * name in Fbs4Usecase04Request uses "2" and "1", so a code valid there is rejected here.
           */
          ENABLE("4"), DISABLE("3");

          private final String value;

          EnDisKidsAct( String value ) {
               this.value = value;
          }

          /**
           * Linear search over all constants with an exact string match, e.g. "3" gives DISABLE.
           * Null maps to null, so an absent action stays absent; any other string, such as "2" or
           * "", throws IllegalArgumentException.
           */
          static EnDisKidsAct fromValue( String entryValue ) {
               if (entryValue == null) {
                    return null;
               }

               for (EnDisKidsAct enumValue : values()) {
                    if (enumValue.getValue().equals(entryValue)) {
                         return enumValue;
                    }
               }
               // Reached only when no constant matched; the message carries the rejected value.
               throw new IllegalArgumentException("Unknown parameter enDisKidsAct " + entryValue);
          }

          public String getValue() {
               return value;
          }

          @Override
          public String toString() {
               // Returns the code rather than the constant name, so ENABLE prints as "4".
               return getValue();
          }
     };
//================================================================================================================

     private final String fin;
     private final String enDisKidsMask;
     /**
      * Null when built from backend data that carries no action code.
      */
     private final EnDisKidsAct enDisKidsAct;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase08Request( String fin, String enDisKidsMask, EnDisKidsAct enDisKidsAct ) {
          this.fin = fin;
          this.enDisKidsMask = enDisKidsMask;
          this.enDisKidsAct = enDisKidsAct;
     }
//---------------------------------------------------------------------------------------------------------------------

     /** copy+convert constructor */
     public Fbs4Usecase08Request( BackendRequestData.Fbs4Usecase08RequestData d ) {
          // The code is converted before delegation, so an unknown code aborts construction with
          // IllegalArgumentException and no object is created.
          this( d.getFin(), d.getEnDisKidsMask(), EnDisKidsAct.fromValue( d.getEnDisKidsAct() ) );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getEnDisKidsMask() {
          return enDisKidsMask;
     }

     public EnDisKidsAct getEnDisKidsAct() {
          return enDisKidsAct;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // enDisKidsAct prints through the enum's toString, i.e. as its code, or "null" when
          // absent.
          return "Fbs4Usecase08Request [fin=" + fin + ", enDisKidsMask=" + enDisKidsMask + ", enDisKidsAct=" + enDisKidsAct + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
