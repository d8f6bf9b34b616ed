package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Splits a Sachnummer at its last underscore into SNR and ZGS. A null input leaves both parts
 * null, not empty.
 */
public class SachnummerWithZgs {

     private final String snr;
     private final String zgs;
     private final String snrWithZgs;

     public SachnummerWithZgs(String snrWithZgs) {
          this.snrWithZgs = snrWithZgs;

          if (snrWithZgs == null) {
               this.snr = null;
               this.zgs = null;
               return;
          }

          // The last underscore is used, so "a_b_c" gives SNR "a_b" and ZGS "c".
          int index = snrWithZgs.lastIndexOf('_');

          // If no index is found it has no ZGS part
          if (index == -1) {
               this.snr = snrWithZgs;
               this.zgs = "";
          } else {
               this.snr = snrWithZgs.substring(0, index);
               this.zgs = snrWithZgs.substring(index + 1);
          }

     }


     public String getSnrWithoutZgs() {
          return snr;
     }

     public String getSnrWithZgs() {
          return snrWithZgs;
     }

     /**
     * The ZGS of the Sachnummer<br>
     * If the Sachnummer does not contain an ZGS, it returns a empty string("")
     * @return the ZGS of the Sachnummer
     */
     public String getZgs() {
       return zgs;
     }
}
