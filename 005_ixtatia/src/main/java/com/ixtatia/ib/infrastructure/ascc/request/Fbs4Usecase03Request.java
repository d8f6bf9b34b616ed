/*
 * Immutable value object carrying four strings, fin, snrEzs, aSnrEzs and ezsStatus, for a Request.
 * It is built either directly or from a BackendRequestData.Fbs4Usecase03RequestData, whose getters
 * supply the values in the same order, and toString lists all four fields.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 3 to the backend.
 */
final public class Fbs4Usecase03Request extends Request {
     /**
      * Final fields set once in the constructor; no value is checked for null or empty.
      */
     private final String fin;
     private final String snrEzs;
     private final String aSnrEzs;
     private final String ezsStatus;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase03Request( String fin, String snrEzs, String aSnrEzs, String ezsStatus ) {
          this.fin = fin;
          this.snrEzs = snrEzs;
          this.aSnrEzs = aSnrEzs;
          this.ezsStatus = ezsStatus;
     }
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase03Request( BackendRequestData.Fbs4Usecase03RequestData d ) {
          // Copies the backend data through the four-argument constructor in the order fin,
          // snrEzs, aSnrEzs, ezsStatus; a null d throws NullPointerException.
          this( d.getFin(), d.getSnrEzs(), d.getASnrEzs(), d.getEzsStatus() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }

     public String getSnrEzs() {
          return snrEzs;
     }

     public String getASnrEzs() {
          return aSnrEzs;
     }

     public String getEzsStatus() {
          return ezsStatus;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // Prints every field verbatim, with a null field shown as "null".
          return "Fbs4Usecase03Request [fin=" + fin + ", snrEzs=" + snrEzs + ", aSnrEzs=" + aSnrEzs + ", ezsStatus=" + ezsStatus + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

}
