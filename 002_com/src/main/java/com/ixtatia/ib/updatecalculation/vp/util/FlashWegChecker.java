package com.ixtatia.ib.updatecalculation.vp.util;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

class FlashWegChecker {

   private static final String PIPE_SEPARATOR = "\\|";
   private static final String SG_NEWSW_FLASHWEG_DIRECT_UPDATE = "4";


   protected FlashWegChecker() {
      // no instance
   }


   /**
    * @param newFlashSwFlashWeg
    *        string represents flashweg for actual Sg
    * @return 1. true if actual flashweg string consists of one & only one direct update flashweg (4)
    *         0. false if empty/null
    */
   public static boolean checkNewFlashSwFlashWegOnly4(final String newFlashSwFlashWeg) {
      boolean r = false;
      if (Strings.isNullOrEmpty(newFlashSwFlashWeg)) {
         return false;
      }

      // The pipe is escaped because split takes a regex. Trimming and the set remove blanks and
      // repeats: "4|4" and " 4 " are true, "4|3" is false. "4|" is true because split drops
      // trailing empties, but "|4" is false.
      final Set<String> flashWegSet =
         Arrays.stream(newFlashSwFlashWeg.split(PIPE_SEPARATOR)).map(x -> x.trim()).collect(Collectors.toSet());
      if (flashWegSet.size() == 1) {
         r = SG_NEWSW_FLASHWEG_DIRECT_UPDATE.equals(flashWegSet.toArray()[0]);
      }
      return r;
   }
}
