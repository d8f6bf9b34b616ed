/*
 * Immutable value object carrying fin and resultGardataEnc for a Request. It is built either
 * directly or from a BackendRequestData.Fbs4Usecase05RequestData, whose getters supply the same
 * two values, and toString lists both fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 5 to the backend.
 */
final public class Fbs4Usecase05Request extends Request {
     /**
      * Final fields set once in the constructor; neither is checked for null or empty.
      */
     private final String fin;
     private final String resultGardataEnc;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase05Request( String fin, String resultGardataEnc ) {
          this.fin = fin;
          this.resultGardataEnc = resultGardataEnc;
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Copy constructor from the backend request data.
      */
     public Fbs4Usecase05Request( BackendRequestData.Fbs4Usecase05RequestData d ) {
          // Delegates to the two-argument constructor in the order fin, resultGardataEnc; a null d
          // throws NullPointerException.
          this( d.getFin(), d.getResultGardataEnc() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getResultGardataEnc() {
          return resultGardataEnc;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints both fields verbatim, resultGardataEnc included, with null shown as "null".
          return "Fbs4Usecase05Request [fin=" + fin + ", resultGardataEnc=" + resultGardataEnc + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
