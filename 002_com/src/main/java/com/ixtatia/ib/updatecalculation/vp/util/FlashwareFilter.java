/*
 * Reads a parsed FIN log and builds one FwInfo for each new software entry of each ECU section
 * that also appears among that section's fitting software. Each section's pipe-separated fields
 * are split into lists for current, fitting and new software and for fitting info, and fitting
 * entries are paired with fitting infos by position. Each FwInfo gets a file name, an extension,
 * late-bound files when there are any, and a regular expression for delta files. The form of that
 * expression depends on whether current software is known. filterFlashwares narrows the result
 * with a predicate from the caller.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FlashwareFilter implements IFlashwareFilter {

   /**
    * Splitter.on(String) splits on the literal pipe character. Joiner writes the same character
    * into regular expressions, where it acts as alternation.
    */
   private static final String SEPARATOR = "|";

   private final IFinLogData finLogData;


   public FlashwareFilter(final IFinLogData finLogData) {
      this.finLogData = finLogData;
   }


   /**
    * Results are ordered by ECU section, then by the order of new software within the section.
    */
   public List<FwInfo> getMissingFlashwares() {
      final List<FwInfo> missings = Lists.newArrayList();

      for (IFinLogEcuSection ecuSection : finLogData.getEcuSections()) {
         missings.addAll(getMissingFwInfos(ecuSection));
      }
      return missings;
   }


   @Override
   public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
      // The whole list is rebuilt on every call and then filtered on getSnr, which is set to the
      // new software entry.
      return getMissingFlashwares().stream().filter(fwInfo -> shouldBeCopiedPredicate.test(fwInfo.getSnr())).collect(
         Collectors.toList());
   }


   private List<FwInfo> getMissingFwInfos(final IFinLogEcuSection ecuSection) {
      final List<FwInfo> fwInfos = Lists.newArrayList();

      final List<String> currentSws = getCurrentFlashSw(ecuSection);
      final List<String> fittingFlashSws = getSgFittingFlashSw(ecuSection);
      final List<String> newFlashSwsWithZgs = getSgNewFlashSw(ecuSection);
      final List<FittingFwInfo> fittingFwInfos = getSgFittingFwInfos(ecuSection);
      for (String newSwWithZgs : newFlashSwsWithZgs) {
         // Matching is exact and case-sensitive. A new entry with no fitting counterpart produces
         // no FwInfo and is skipped without any message.
         final int indexOfFitting = fittingFlashSws.indexOf(newSwWithZgs);
         if (indexOfFitting >= 0) {
            // Requires the fitting info list to line up with the fitting software list. If the
            // info list is shorter, this get throws IndexOutOfBoundsException.
            final FittingFwInfo fittingSwWithZgs = fittingFwInfos.get(indexOfFitting);

            final FlashfileExtension extension = fittingSwWithZgs.getExtension();
            final List<Flashfile> lateboundPaths = fittingSwWithZgs.getLatebounds();
            FwInfo fwInfo =
               new FwInfo(ecuSection.getDiogenesName(),
                  new FileIdentifier(newSwWithZgs + extension.getFileExtension(), null), null, null);
            fwInfo.setExtension(extension);
            // An empty late-bound list leaves the FwInfo's late-bound files unset instead of
            // setting them to an empty list.
            if (!lateboundPaths.isEmpty()) {
               fwInfo.setLateboundFiles(lateboundPaths);
            }
            fwInfo.setSnr(newSwWithZgs);
            if (!currentSws.isEmpty()) {
               // Current entries form an alternation group, so a delta file matches any one of
               // them. For example, new N with current X and Y gives (N)_((X|Y)_[0-9]{3})_[0-9]{2}
               // followed by the extension. Entries go in unescaped, so any regex metacharacters
               // in them keep their meaning.
               String currentSwsWithoutZgsGroup = "(" + Joiner.on(SEPARATOR).join(currentSws) + ")";
               // Here the extension is appended through its toString, not through getFileExtension
               // as in the file name above.
               String deltaPattern =
                  "(" + newSwWithZgs + ")" + "_" + "(" + currentSwsWithoutZgsGroup + "_[0-9]{3})_" + "[0-9]{2}"
                     + extension;
               fwInfo.setDeltaData(new DeltaData(deltaPattern, newSwWithZgs, currentSws));
            } else {
               // With no current software, the pattern expects a ten-digit field in place of the
               // current software group.
               fwInfo.setDeltaData(
                  new DeltaData(newSwWithZgs + "_[0-9]{10}_[0-9]{3}_[0-9]{2}" + extension, newSwWithZgs, currentSws));
            }
            fwInfos.add(fwInfo);
         }
      }
      return fwInfos;
   }


   private List<String> getCurrentFlashSw(final IFinLogEcuSection ecuSection) {
      String currentSw = ecuSection.getCurrentSw();
      // Only null counts as absent. An empty string splits into one empty entry, which sends the
      // delta pattern down the alternation branch with an empty alternative.
      if (currentSw == null) {
         return Collections.emptyList();
      }

      return Lists.newArrayList(Splitter.on(SEPARATOR).split(currentSw));
   }


   private List<String> getSgFittingFlashSw(final IFinLogEcuSection ecuSection) {
      String fittingFlashSw = ecuSection.getFittingFlashSW();
      // Unlike current and new software, an empty string here is also treated as absent.
      if (Strings.isNullOrEmpty(fittingFlashSw)) {
         return Collections.emptyList();
      }

      return Lists.newArrayList(Splitter.on(SEPARATOR).split(fittingFlashSw));
   }


   private List<String> getSgNewFlashSw(final IFinLogEcuSection ecuSection) {
      String newFlashSw = ecuSection.getNewFlashSw();
      // An empty string yields one empty entry, and that finds a match only if the fitting list
      // also holds an empty entry.
      if (newFlashSw == null) {
         return Collections.emptyList();
      }

      return Lists.newArrayList(Splitter.on(SEPARATOR).split(newFlashSw));
   }


   private List<FittingFwInfo> getSgFittingFwInfos(final IFinLogEcuSection ecuSection) {
      String fittingFwInfo = ecuSection.getFittingFlashWareInfo();
      if (Strings.isNullOrEmpty(fittingFwInfo)) {
         return Collections.emptyList();
      }

      final List<String> infoPartsFromFittingFwInfo = Lists.newArrayList(Splitter.on(SEPARATOR).split(fittingFwInfo));
      // The extension comes from the log header and is shared by every fitting info of the
      // section.
      final FlashfileExtension flashfileExtension = getFlashfileExtension(finLogData.getHeaderSection());

      return new FittingFwInfosBuilder(infoPartsFromFittingFwInfo, flashfileExtension).build();
   }


   private FlashfileExtension getFlashfileExtension(final IFinlogHeaderSection finlogHeaderSection) {
      final String extension = finlogHeaderSection.getFlashfileExtension();
      // Matching ignores case and accepts each name with or without a leading dot, so ".ODX-F"
      // gives ODXF. Null and any value not recognised fall back to CFF.
      if (extension == null) {
         return FlashfileExtension.CFF;
      }

      if (".cff".equalsIgnoreCase(extension)) {
         return FlashfileExtension.CFF;
      }

      if ("cff".equalsIgnoreCase(extension)) {
         return FlashfileExtension.CFF;
      }

      if (".odx-f".equalsIgnoreCase(extension)) {
         return FlashfileExtension.ODXF;
      }

      if ("odx-f".equalsIgnoreCase(extension)) {
         return FlashfileExtension.ODXF;
      }

      if (".smr-f".equalsIgnoreCase(extension)) {
         return FlashfileExtension.SMRF;
      }

      if ("smr-f".equalsIgnoreCase(extension)) {
         return FlashfileExtension.SMRF;
      }

      return FlashfileExtension.CFF;
   }
}
