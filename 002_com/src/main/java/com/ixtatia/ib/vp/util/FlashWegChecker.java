package com.ixtatia.ib.vp.util;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Check for avfd flashWeg '4'.
 * 
 */
class FlashWegChecker {

  /**
   * String.split takes a regex, so the pipe must be escaped.
   */
  private static final String PIPE_SEPARATOR = "\\|";
  
  private static final String SG_NEWSW_FLASHWEG_DIRECT_UPDATE = "4";
  
  /**
   * Default-CONST - hidden
   */
  protected FlashWegChecker() {

  }

  /**
   * Checks if all flashWeg's of sg_newSW equal {@link #SG_NEWSW_FLASHWEG_DIRECT_UPDATE}.
   * 
   * @param newFlashSwFlashWeg the pipe separated flashWeg values of the new flash software.
   */
  public static boolean checkNewFlashSwFlashWegOnly4(final String newFlashSwFlashWeg) {
    
    boolean r = false;

    // Null or empty input never counts as direct update.
    if (Strings.isNullOrEmpty(newFlashSwFlashWeg)) {
      return false;
    }
    
    // get a set of single strings.
    Set<String> flashWegSet = 
        Arrays.stream(newFlashSwFlashWeg.split(PIPE_SEPARATOR))
        .map( x -> x.trim())
        .collect(Collectors.toSet());
    
    // A set collapses repeats, so "4|4| 4" is true and "4|2" is false. Trailing empty parts are
    // dropped by split, but "|4" keeps an empty first part and is false.
    if (flashWegSet.size() == 1) {
      r = SG_NEWSW_FLASHWEG_DIRECT_UPDATE.equals(flashWegSet.toArray()[0]);
    }
    
    return r;
  }
}
