/*
 * Turns each info part into a FittingFwInfo that carries the shared flash file extension and the
 * late-bound flash files named in that part. build keeps input order and makes one result per
 * part, so a result's index matches its part's index. FlashwareFilter relies on this to pair
 * fitting software entries with their info by position.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Paths;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

class FittingFwInfosBuilder {

   /**
    * Zero-based position of the late-bound field among a part's comma-separated fields, so it is
    * the fifth field.
    */
   private static final int LATEBOUND_INDEX = 4;

   private final List<String> infoParts;
   private final FlashfileExtension extension;


   FittingFwInfosBuilder(final List<String> infoParts, final FlashfileExtension extension) {
      this.infoParts = infoParts;
      this.extension = extension;

   }


   List<FittingFwInfo> build() {
      final List<FittingFwInfo> retFwInfos = Lists.newArrayList();
      for (String infoPart : infoParts) {
         final List<Flashfile> latebounds = buildLatebounds(infoPart);
         retFwInfos.add(new FittingFwInfo(latebounds, extension));

      }
      return retFwInfos;
   }


   private List<Flashfile> buildLatebounds(final String infoPart) {
      final List<Flashfile> lateboundFiles = Lists.newArrayList();

      List<String> split = convertToList(infoPart, Splitter.on(","));
      //there is a latebound entry in the flashfileinfo...
      if (split.size() > LATEBOUND_INDEX) {
         // Only parts with at least five fields have a late-bound entry. For example, "a,b,c,d"
         // gives an empty list, while "a,b,c,d,x:y" hands "x:y" on for splitting.
         String latebound = split.get(LATEBOUND_INDEX); // fourth index refers to laterbound
         // The late-bound field names several files separated by colons. Blanks around each entry
         // are trimmed and empty entries are dropped.
         final Iterable<String> parts = Splitter.on(":").omitEmptyStrings().trimResults().split(latebound);

         for (String part : parts) {
            final String filename = Paths.extractFilename(part);
            // Entries from which no file name is extracted, whether null or empty, are skipped.
            if (filename != null && !filename.isEmpty()) {
               lateboundFiles.add(Flashfile.forFile(filename));
            }

         }
         return lateboundFiles;
      }
      return lateboundFiles;
   }


   private List<String> convertToList(final CharSequence lateboundsAsString, final Splitter splitter) {
      return Lists.newArrayList(splitter.split(lateboundsAsString));
   }
}
