package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * Holds only a static factory method; the private constructor keeps it from being instantiated.
 */
final class ScnCodingWriterFactory
{

   /**
    * Private Constructor for static factory class
    */
   private ScnCodingWriterFactory()
   {
      // intentionally not implemented!
   }

   /**
    * returns the instance of the required scn coding writer for the passed coding mode
    * 
    * @param csMode
    *           The current coding mode
    * @param ecuContext
    *           The current ecu context
    * @param guiAdapter
    *           The current gui context
    * @param cebasErrorManager
    *           The cebas error manager for error mapping
    * @param aquaLogger
    *           The logger passed on to the coding writer
    * @return returns the scn coding writer
    */
   static IScnCodingWriter getScnCodingWriter(WriteCsCodingMode csMode, WriteCsEcuContext ecuContext,
         WriteCsGuiContext guiAdapter, CebasTaskErrorManager cebasErrorManager, AquaLoggerInterface aquaLogger)
   {
      // A null csMode makes the enum switch throw NullPointerException before any case is tried.
      switch (csMode)
      {
         case Standard:
         {
            return new ScnStandardCodingWriter(ecuContext, guiAdapter, aquaLogger);
         }
         // Only this mode uses cebasErrorManager. The data builder gets the same ecuContext as the
         // writer.
         case SecureVarcoding:
         {
            return new ScnSecureVarCodingWriter(ecuContext, guiAdapter, aquaLogger, cebasErrorManager,
                  new ScnSecureSgdeSpecificCodingDataBuilder(ecuContext));
         }
         // Any mode without a case ends up here, so a new WriteCsCodingMode constant fails at run
         // time.
         default:
         {
            throw new IllegalStateException("Applikation Error unknown Coding Mode");
         }
      }
   }
}
