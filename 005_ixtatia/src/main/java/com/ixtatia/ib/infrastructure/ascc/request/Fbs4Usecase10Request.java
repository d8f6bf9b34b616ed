/*
 * Immutable value object carrying fin, adrComp and dokNr for a Request. It is built either
 * directly or from a BackendRequestData.Fbs4Usecase10RequestData, whose getters supply the values
 * in the same order, and toString lists all three fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 10 to the backend.
 */
final public class Fbs4Usecase10Request extends Request {
     /**
      * Final fields set once in the constructor; no value is checked for null or empty.
      */
     private final String fin;
     private final String adrComp;
     private final String dokNr;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase10Request( String fin, String adrComp, String dokNr ) {
          this.fin = fin;
          this.adrComp = adrComp;
          this.dokNr = dokNr;
     }
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase10Request( BackendRequestData.Fbs4Usecase10RequestData d ) {
          // Delegates to the three-argument constructor in the order fin, adrComp, dokNr; a null d
          // throws NullPointerException.
          this( d.getFin(), d.getAdrComp(), d.getDokNr() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getAdrComp() {
          return adrComp;
     }

     public String getDokNr() {
          return dokNr;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints every field verbatim, with a null field shown as "null".
          return "Fbs4Usecase10Request [fin=" + fin + ", adrComp=" + adrComp + ", dokNr=" + dokNr + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
