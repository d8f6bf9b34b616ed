package com.ixtatia.ib.updatecalculation.vp.sympflash.util;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Compares ECU lists by diogenes name and part numbers, and copies part numbers from one ECU onto
 * another.
 */
public final class EcuUtil {

   private EcuUtil() {
      // should not be instanciated
   }

   /**
    * Get a list of ECU's that are new or who's partnumbers have been changed. The knowledge is based on <br/>
    * 1. an old list of ECU's and their partnumbers and <br/>
    * 2. a new list of ECU's and their current partnumbers.
    * 
    * @param lastEcuList
    * @param newEcuList
    */
   public static List<Ecu> getNewOrChangedEcus(List<Ecu> lastEcuList, List<Ecu> newEcuList) {
      // The result keeps the order of newEcuList. ECUs that exist only in lastEcuList are never
      // reported.
      List<Ecu> deltaList = Lists.newArrayList();

      for (Ecu newEcu : newEcuList) {
         // The name match is exact and case-sensitive, so a name that differs only in case counts
         // as a new ECU.
         Optional<Ecu> oldEcu = getEcuByDiogenesName(lastEcuList, newEcu.getDiogenesName());

         if (oldEcu.isPresent()) {
            if (hasChangedPartNumbers(oldEcu.get(), newEcu)) {
               deltaList.add(newEcu);
            }
         } else {
            deltaList.add(newEcu); // new ECU --> add
         }
      }

      return deltaList;
   }

   /**
    * Changes oldEcu in place and resets its programming result to DEFAULT. The two ECUs must not
    * share one software list object, because clear would empty the source before addAll runs.
    */
   public static void setChangedPartNumbers(Ecu oldEcu, Ecu newEcu) {
      oldEcu.getSoftwarePartnumbers().clear();
      oldEcu.getSoftwarePartnumbers().addAll(newEcu.getSoftwarePartnumbers());
      oldEcu.setHardwarePartnumber(newEcu.getHardwarePartnumber());
      oldEcu.setProgrammingResult(new IbResult(IbResultType.DEFAULT));
   }


   /**
    * The software numbers are sorted so that their order does not matter. The later equals is
    * still case-sensitive, and duplicates count, so [A, A] differs from [A]. ecu1 must have a
    * non-null hardware part number.
    */
   private static boolean hasChangedPartNumbers(Ecu ecu1, Ecu ecu2) {
      List<String> swSnrEcu1 =
         ecu1.getSoftwarePartnumbers().stream().map(x -> x.getMainPartAndZgs()).collect(Collectors.toList());
      List<String> swSnrEcu2 =
         ecu2.getSoftwarePartnumbers().stream().map(x -> x.getMainPartAndZgs()).collect(Collectors.toList());
      swSnrEcu1.sort(String.CASE_INSENSITIVE_ORDER);
      swSnrEcu2.sort(String.CASE_INSENSITIVE_ORDER);

      if (ecu1.getHardwarePartnumber().equals(ecu2.getHardwarePartnumber()) && swSnrEcu1.equals(swSnrEcu2)) {
         return false;
      } else {
         return true;
      }
   }

   public static Optional<Ecu> getEcuByDiogenesName(List<Ecu> lastEcuList, String diogenesName) {
      // reduce calls the combiner only when two or more names match. An empty list or no match
      // gives Optional.empty.
      return lastEcuList.stream().filter(x -> x.getDiogenesName().equals(diogenesName))
         .reduce(StreamUtil.toOnlyElement());
   }

}
