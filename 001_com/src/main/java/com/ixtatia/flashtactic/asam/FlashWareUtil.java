package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescription;

/**
 * Straight forward utility class for getting the right {@link FlashWareDescription} for an individual flashware.
 *
 */
public final class FlashWareUtil {
  
  /**
   * The private constructor keeps this static helper class from being instantiated.
   */
  private FlashWareUtil() {
    // empty ctor
  }
  
  /**
   *
   * Method to get a {@link FlashWareDescription} with a FlashLinkType of FULL_SW_10,
   * built from the main part of the target part number.
   * @param flashWareDescription  {@link FlashWareDescription} to convert.
   * @return  {@link FlashWareDescription} converted to FULL_SW_10.
   */
  public static FlashWareDescription getFlashWareDescriptionAsFullSw10(final FlashWareDescription flashWareDescription) {
    // Only the target part number's main part survives. Everything else in the description is
    // dropped before rebuilding. Callers compare a loaded session's description with the result
    // to accept that session whatever its version.
    final String mainPart = flashWareDescription.getTargetPartNumber().getMainPart();
    final FlashWareDescription flashWareDescriptionAsFullSw10 = FlashWareDescBuilder.build(mainPart);
    return flashWareDescriptionAsFullSw10;
  }

  

  
}
