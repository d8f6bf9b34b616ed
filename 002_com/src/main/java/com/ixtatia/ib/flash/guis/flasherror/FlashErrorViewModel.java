/*
 * Holds the state that IFlashErrorView.update reads to render a flash error. The state is flags,
 * the flash result, ECU names, battery voltage strings, a session timestamp, and error and
 * solution messages. Each field is filled by its own setter, with no validation, and read back
 * unchanged, except that the message getters stand in an empty ErrorCodeMessages when a field is
 * unset. The flashware list is fixed at construction. On every call, three package-private getters
 * build comma-separated flashware GUI IDs from that list, taking only
 * FingerprintIdentificationImpl entries flagged for HW/SW mismatch, SW/SW mismatch or an invalid
 * CRC fingerprint.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FingerprintIdentificationImpl;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class FlashErrorViewModel
{
   /**
    * Used only by the fingerprint getters and their helpers, to report an absent flashware list or
    * an unexpected mismatch kind.
    */
   private static final IBProtocol logger = IBProtocol.getLogger(FlashErrorViewModel.class);
   private boolean bShowBatteryProblem;
   private boolean bShowDoipEthernetActivationProblem;

   private FlashResult res;
   private boolean bBootmode;
   private FlashWareList flashkeys;
   private boolean bRunCounter;
   private String ecuNameLong;
   private String batteryVoltageLow;
   private String batteryVoltageHigh;
   /**
    * Cannot be replaced after construction; when it is empty, all three fingerprint getters log an
    * error and return "".
    */
   private final Optional<EcuContextFlashwareList> fwList;
   private String diogenesName;

   private long sessionTimeStamp;
   private ErrorCodeMessages errorMessages;

   private ErrorCodeMessages solutionMessages;

   public FlashErrorViewModel (final Optional<EcuContextFlashwareList> flashwareList)
   {
      this.fwList = flashwareList;
   }

   public boolean showAbhilfeTexte ()
   {
      // True only for a set result other than NOT_SET, FW_MISMATCH_HWSW or FW_MISMATCH_SWSW; for
      // example, a null result or FW_MISMATCH_SWSW gives false.
      return res != null && res != FlashResult.NOT_SET && res != FlashResult.FW_MISMATCH_HWSW
            && res != FlashResult.FW_MISMATCH_SWSW;
   }

   /**
    * @return the bShowDoipEthernetActivationProblem
    */
   public boolean isBShowDoipEthernetActivationProblem ()
   {
      return bShowDoipEthernetActivationProblem;
   }

   /**
    * @param val the bShowDoipEthernetActivationProblem to set
    */
   public void setBShowDoipEthernetActivationProblem (boolean val)
   {
      bShowDoipEthernetActivationProblem = val;
   }

   public boolean isBShowBatteryProblem ()
   {
      return bShowBatteryProblem;
   }

   public void setBShowBatteryProblem (final boolean val)
   {
      bShowBatteryProblem = val;
   }

   /**
    * @return the ecuNameLong
    */
   public String getEcuNameLong ()
   {
      return ecuNameLong;
   }

   public String getDiogenesName ()
   {
      return diogenesName;
   }

   public void setDiogenesName (final String val)
   {
      diogenesName = val;
   }

   /**
    * Writes the same field that getEcuNameLong returns; there is no separate short-name field.
    */
   public void setStrEcuName (final String val)
   {
      ecuNameLong = val;
   }

   public FlashResult getRes ()
   {
      return res;
   }

   public void setResult (final FlashResult val)
   {
      res = val;
   }

   public boolean isBBootmode ()
   {
      return bBootmode;
   }

   public void setBBootmode (final boolean val)
   {
      bBootmode = val;
   }

   public FlashWareList getFlashkeys ()
   {
      return flashkeys;
   }

   public void setFlashkeys (final FlashWareList val)
   {
      flashkeys = val;
   }

   public boolean isRunCounter ()
   {
      return bRunCounter;
   }

   public void setIsRunCounter (final boolean val)
   {
      // Pairs with isRunCounter, which reads the same bRunCounter field.
      bRunCounter = val;
   }

   /**
    * Entries that are not FingerprintIdentificationImpl are skipped without logging. The matching
    * IDs keep list order and are joined with ", ", so GUI IDs a and b give "a, b", and no match
    * gives "".
    */
   private static String getStringOfMismatchFlashkeysInternal (
         final List<IEcuContextFlashware> ecuContextFlashwareList,
         final FingerprintMismatch fingerPrintMismatch)
   {
      final List<String> resultList = Lists.newArrayList();

      for (final IEcuContextFlashware anyTypeFlashkey : ecuContextFlashwareList)
      {
         if (anyTypeFlashkey instanceof FingerprintIdentificationImpl)
         {
            final FingerprintIdentificationImpl flashkey = (FingerprintIdentificationImpl) anyTypeFlashkey;
            checkMismatchAndAddToResultList(fingerPrintMismatch, resultList, flashkey);
         }
      }

      return Joiner.on(", ").join(resultList);
   }

   private static void checkMismatchAndAddToResultList (final FingerprintMismatch fingerPrintMismatch,
         final List<String> resultList,
         final FingerprintIdentificationImpl flashkey)
   {
      // Both callers pass a constant here; any kind other than HWSW or SWSW adds nothing and only
      // logs an error.
      switch (fingerPrintMismatch)
      {
         case HWSW:
            if (flashkey.hasHwSwMismatch())
               resultList.add(flashkey.getFlashwareIdGui());
            break;
         case SWSW:
            if (flashkey.hasSwSwMismatch())
               resultList.add(flashkey.getFlashwareIdGui());
            break;
         default:
            logger.error("Unknown FingerprintMismatch: " + fingerPrintMismatch);
            break;
      }
   }

   String getStringOfHwSwMismatchFlashkeys ()
   {
      if (!fwList.isPresent())
      {
         logger.error("No EcuContext available.");
         return "";
      }
      return getStringOfMismatchFlashkeysInternal(fwList.get(), FingerprintMismatch.HWSW);
   }

   /**
    * Done inline rather than through the shared helper because it tests the CRC fingerprint flag,
    * which is not a FingerprintMismatch kind.
    */
   String getStringOfInvalidFingerprintFlashkeys ()
   {
      if (!fwList.isPresent())
      {
         logger.error("No EcuContext available.");
         return "";
      }
      final List<String> resultList = Lists.newArrayList();

      for (final IEcuContextFlashware anyTypeFlashkey : fwList.get())
      {
         if (anyTypeFlashkey instanceof FingerprintIdentificationImpl)
         {
            final FingerprintIdentificationImpl flashkey = (FingerprintIdentificationImpl) anyTypeFlashkey;
            if (flashkey.hasCrcInvalidFingerprint())
               resultList.add(flashkey.getFlashwareIdGui());
         }
      }

      return Joiner.on(", ").join(resultList);
   }

   String getStringOfSwSwMismatchFlashkeys ()
   {
      if (!fwList.isPresent())
      {
         logger.error("No EcuContext available.");
         return "";
      }
      return getStringOfMismatchFlashkeysInternal(fwList.get(), FingerprintMismatch.SWSW);
   }

   public String getBatteryVoltageLow ()
   {
      return batteryVoltageLow;
   }

   public void setBatteryVoltageLow (final String val)
   {
      batteryVoltageLow = val;
   }

   public String getBatteryVoltageHigh ()
   {
      return batteryVoltageHigh;
   }

   public void setBatteryVoltageHigh (final String val)
   {
      batteryVoltageHigh = val;
   }

   public void setSessionTimeStamp (final long val)
   {
      sessionTimeStamp = val;
   }

   public long getSessionTimeStamp ()
   {
      return sessionTimeStamp;
   }

   /**
    * @return the errorMessages
    */
   public ErrorCodeMessages getErrorMessages ()
   {
      // An unset field gives a new empty instance on every call, and that instance is not stored,
      // so changes made to it are lost.
      return errorMessages != null
            ? errorMessages
            : new ErrorCodeMessages();
   }

   public void setErrorMessages (final ErrorCodeMessages val)
   {
      errorMessages = val;
   }

   public ErrorCodeMessages getSolutionMessages ()
   {
      // Same fallback as getErrorMessages: the empty substitute is not stored.
      return solutionMessages != null
            ? solutionMessages
            : new ErrorCodeMessages();
   }

   public void setSolutionMessages (final ErrorCodeMessages val)
   {
      solutionMessages = val;
   }
}
