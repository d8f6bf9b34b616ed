/*
 * Holds a flash session's ECU name, software part number, software version and security methods,
 * plus a flag that picks the data-type label. toString renders all of them as one log line,
 * labelling the part number as FlashKey and the data type as smr-f when the flag is set, otherwise
 * cbf.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Optional;

class FlashSessionData {

   private final String ecuName;
   private final String swPartnumber;
   private final String swVersion;
   private final Collection<String> securityMethods;
   private final boolean isSofting;

   FlashSessionData(final String ecuName, final String swSachnummer, final String swVersion, final Collection<String> securityMethods,
                    final boolean softing) {
      this.ecuName = ecuName;
      this.swPartnumber = swSachnummer;
      this.swVersion = swVersion;
      // The caller's collection is stored as is, not copied, so later changes to it show up in
      // getSecurityMethods and toString.
      this.securityMethods = securityMethods;
      this.isSofting = softing;
   }

   /**
    * A null version becomes an empty Optional, while toString prints the raw field and so shows
    * null.
    */
   public Optional<String> getSwVersion() {
      return Optional.ofNullable(swVersion);
   }

   public Collection<String> getSecurityMethods() {
      return securityMethods;
   }

   @Override
   public String toString() {
      return String.format("%s Data (McdDb): EcuName = %s / FlashKey = %s / SW_VERSION = %s / SecurityMethod(s) = [%s]",
                           getDataType(), ecuName, swPartnumber, swVersion,
                           formatSecurityMethods());
   }

   private String formatSecurityMethods() {
      return StringUtils.formatListCommaSeparated(Lists.newArrayList(securityMethods));
   }

   private String getDataType() {
      return isSofting ? "smr-f" : "cbf";
   }
}
