/*
 * Immutable value object carrying four strings, fin, snrComp, aSnrComp and adrComp, for a Request.
 * It is built either directly or from a BackendRequestData.Fbs4Usecase02RequestData, whose getters
 * supply the values in the same order, and toString lists all four fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 2 to the backend.
 */
final public class Fbs4Usecase02Request extends Request {
     /**
      * Final fields set once in the constructor; no value is checked for null or empty.
      */
     private final String fin;
     private final String snrComp;
     private final String aSnrComp;
     private final String adrComp;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase02Request( String fin, String snrComp, String aSnrComp, String adrComp ) {
          this.fin = fin;
          this.snrComp = snrComp;
          this.aSnrComp = aSnrComp;
          this.adrComp = adrComp;
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Copy constructor from the backend request data.
      */
     public Fbs4Usecase02Request( BackendRequestData.Fbs4Usecase02RequestData d ) {
          // Delegates to the four-argument constructor, keeping the argument order fin, snrComp,
          // aSnrComp, adrComp; a null d throws NullPointerException.
          this( d.getFin(), d.getSnrComp(), d.getASnrComp(), d.getAdrComp() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getSnrComp() {
          return snrComp;
     }

     public String getASnrComp() {
          return aSnrComp;
     }

     public String getAdrComp() {
          return adrComp;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints every field verbatim, with a null field shown as "null".
          return "Fbs4Usecase02Request [fin=" + fin + ", snrComp=" + snrComp + ", aSnrComp=" + aSnrComp + ", adrComp="
                    + adrComp + "]";
     }
}
