/*
 * Immutable value object carrying a user id and password for a Request, built either directly or
 * from a BackendRequestData.Fbs4Usecase11RequestData. getPassWord hands out the password as
 * stored, while toString shows it only masked.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * ASSC-Request containing all input parameter from use case 11 to the backend.
 */
final public class Fbs4Usecase11Request extends Request {
     private final String userId;
     /**
      * Held as given; only toString masks it.
      */
     private final String password;
//---------------------------------------------------------------------------------------------------------------------

     public Fbs4Usecase11Request( String userId, String password ) {
          this.userId = userId;
          this.password = password;
     }

     /**
      * Copy constructor from the backend request data.
      */
     public Fbs4Usecase11Request( BackendRequestData.Fbs4Usecase11RequestData d ) {
          this( d.getUserId(), d.getPassword() );
     }
//---------------------------------------------------------------------------------------------------------------------

     public String getUserId() {
          return userId;
     }

     public String getPassWord() {
          return password;
     }
//---------------------------------------------------------------------------------------------------------------------

     @Override
     public String toString() {
          // The password appears under the label passwd and only in masked form.
          return "Fbs4Usecase11Request [userId=" + userId + ", passwd=" + maskPassWord() + "]";
     }
//---------------------------------------------------------------------------------------------------------------------

     /** replaces all characters of the password by stars, the password itself is never logged/displayed! */
     private String maskPassWord() {
          // "(?s)." lets the dot match line terminators too, so every character, newlines
          // included, becomes one star: "ab\nc" gives "****". The length of the password still
          // shows, and a null password stays null and prints as "null".
          return password != null ? password.replaceAll("(?s).", "*") : password;
     }
//---------------------------------------------------------------------------------------------------------------------

}
