package com.ixtatia.ib.updatecalculation.vp.types;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

/**
 * Each value carries a display name such as "AllModules", which differs from the constant name.
 */
public enum FlashRateModulesValue {
   ALWAYS("Always"), ALLMODULES("AllModules"), NONE("None"), BYPRIORITY("ByPriority");

   private final String name;

   private final static IBProtocol logger = IBProtocol.getLogger(FlashRateModulesValue.class);

   private FlashRateModulesValue(final String name) {
      this.name = name;
   }

   /**
    * Returns the Enum {@code FlashRateModulesValue} for the given String. The comparison is case insensitive
    * 
    * @param name
    *        the value.
    * @return the Enum {@code FlashRateModulesValue} for the given String, or
    *         Optional.empty
    */
   public static Optional<FlashRateModulesValue> getFlashRateModulesValue(final String name) {
      // This compares the display name, not the constant name, ignoring case: "allmodules" gives
      // ALLMODULES. A null name matches nothing, is logged as an error, and gives empty.
      for (final FlashRateModulesValue value : FlashRateModulesValue.values()) {
         if (value.name.equalsIgnoreCase(name)) {
            return Optional.of(value);
         }
      }

      logger.error("Found no RateModulesValue for key = " + name);
      return Optional.empty();
   }

   public String getName() {
      return name;
   }

   /**
    * Returns the display name, so valueOf(toString()) throws for ALLMODULES and BYPRIORITY. Use
    * getFlashRateModulesValue to go back.
    */
   @Override
   public String toString() {
      return name;
   }

}
