/*
 * Immutable value object carrying four strings, fin, snrKey, aSnrKey and kid, for a Request. It is
 * built either directly or from a BackendRequestData.Fbs4Usecase01RequestData, whose getters
 * supply the values in the same order, and toString lists all four fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 1 to the backend.
 */
final public class Fbs4Usecase01Request extends Request {
     /**
      * All four fields are final and set once in the constructor; none is checked for null or
      * empty.
      */
     private final String fin;
     private final String snrKey;
     private final String aSnrKey;
     private final String kid;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase01Request( String fin, String snrKey, String aSnrKey, String kid ) {
          this.fin = fin;
          this.snrKey = snrKey;
          this.aSnrKey = aSnrKey;
          this.kid = kid;
     }
     
     /**
      * Copy constructor from the backend request data.
      */
     public Fbs4Usecase01Request( BackendRequestData.Fbs4Usecase01RequestData d ) {
          // Delegates to the four-argument constructor; a null d throws NullPointerException
          // before any field is set.
          this( d.getFin(), d.getSnrKey(), d.getASnrKey(), d.getKid() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getSnrKey() {
          return snrKey;
     }

     public String getASnrKey() {
          return aSnrKey;
     }

     public String getKid() {
          return kid;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints every field verbatim, with a null field shown as "null".
          return "Fbs4UseCase01Request [fin=" + fin + ", snrKey=" + snrKey + ", aSnrKey=" + aSnrKey + ", kid=" + kid + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
