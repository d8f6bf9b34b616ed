/*
 * Static helper that rebuilds a flashware description into its FULL_SW_10 form. The session finder
 * uses it to match a session key while ignoring everything except the target main part.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;

final class FlashWareUtil {

   private FlashWareUtil() {

      // prevent instantiation
   }

   static FlashWareDescription getFlashWareDescriptionAsFullSw10(final FlashWareDescription flashWareDescription) {

      // Only the main part of the target part number is passed to the builder, so descriptions
      // that share a main part are built from the same input.
      final String mainPart = flashWareDescription.getTargetPartNumber().getMainPart();

      final FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
      final FlashWareDescription flashWareDescriptionAsFullSw10 = fwdb.build(mainPart);

      return flashWareDescriptionAsFullSw10;
   }
}
