/*
 * Immutable value object carrying four strings, fin, snrEzs, snrComp and adrComp, for a Request.
 * It is built either directly or from a BackendRequestData.Fbs4Usecase07RequestData, whose getters
 * supply the values in the same order, and toString lists all four fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 7 to the backend.
 */
final public class Fbs4Usecase07Request extends Request {
     /**
      * Final fields set once in the constructor; no value is checked for null or empty.
      */
     private final String fin;
     private final String snrEzs;
     private final String snrComp;
     private final String adrComp;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase07Request( String fin, String snrEzs, String snrComp, String adrComp ) {
          this.fin = fin;
          this.snrEzs = snrEzs;
          this.snrComp = snrComp;
          this.adrComp = adrComp;
     }
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase07Request( BackendRequestData.Fbs4Usecase07RequestData d ) {
          // Delegates to the four-argument constructor in the order fin, snrEzs, snrComp, adrComp;
          // a null d throws NullPointerException.
          this( d.getFin(), d.getSnrEzs(), d.getSnrComp(), d.getAdrComp() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getSnrEzs() {
          return snrEzs;
     }

     public String getSnrComp() {
          return snrComp;
     }

     public String getAdrComp() {
          return adrComp;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints every field verbatim, with a null field shown as "null".
          return "Fbs4Usecase07Request [fin=" + fin + ", snrEzs=" + snrEzs + ", snrComp=" + snrComp + ", adrComp=" + adrComp + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
