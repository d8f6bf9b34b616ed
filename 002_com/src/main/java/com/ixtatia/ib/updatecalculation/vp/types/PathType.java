/*
 * Lists the flash path sources; toString gives each one's label, and DEFAULT prints as UNKNOWN.
 */
package com.ixtatia.ib.updatecalculation.vp.types;

public enum PathType {

   HDD("HDD"),
   DVD("DVD"),
   USB("USB"),
   DEFAULT("UNKNOWN"),
   DEBUG("DEBUG");

   private final String name;

   private PathType(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return name;
   };

}
