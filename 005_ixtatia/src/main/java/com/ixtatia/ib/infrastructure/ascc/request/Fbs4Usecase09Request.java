/*
 * Immutable value object carrying fin and diagNr for a Request. It is built either directly or
 * from a BackendRequestData.Fbs4Usecase09RequestData, and toString lists both fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 9 to the backend.
 */
final public class Fbs4Usecase09Request extends Request {
     /**
      * Final fields set once in the constructor; neither is checked for null or empty.
      */
     private final String fin;
     private final String diagNr;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase09Request( String fin, String diagNr ) {
          this.fin = fin;
          this.diagNr = diagNr;
     }
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase09Request( BackendRequestData.Fbs4Usecase09RequestData d ) {
          // Delegates in the order fin, diagNr; a null d throws NullPointerException.
          this( d.getFin(), d.getDiagNr() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getDiagNr() {
          return diagNr;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints both fields verbatim, with null shown as "null".
          return "Fbs4Usecase09Request [fin=" + fin + ", diagNr=" + diagNr + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
