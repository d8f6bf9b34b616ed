/*
 * Immutable value object carrying only fin for a Request, built either directly or from a
 * BackendRequestData.Fbs4Usecase06RequestData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 6 to the backend.
 */
final public class Fbs4Usecase06Request extends Request {
     /**
      * Set once in the constructor and never checked for null or empty.
      */
     private final String fin;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase06Request( String fin ) {
          this.fin = fin;
     }
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase06Request( BackendRequestData.Fbs4Usecase06RequestData d ) {
          // A null d throws NullPointerException before fin is assigned.
          this( d.getFin() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getFin() {
          return fin;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // A null fin prints as "null".
          return "Fbs4Usecase06Request [fin=" + fin + "]";
     }
}
