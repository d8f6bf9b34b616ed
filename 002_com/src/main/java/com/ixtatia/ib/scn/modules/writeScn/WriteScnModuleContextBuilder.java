/*
 * Each build call wraps the stored ScnWriteModuleContext and the write flag into a new
 * WriteScnModuleContext. The wrapped context reference is shared between the built objects.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.IBuilder;

public class WriteScnModuleContextBuilder implements IBuilder<WriteScnModuleContext>
{
   private final ScnWriteModuleContext moduleContext;
   private final boolean shallScnNumberBeWritten;

   /**
    * The scnNumberWritten argument is stored as shallScnNumberBeWritten.
    */
   public WriteScnModuleContextBuilder(ScnWriteModuleContext moduleContext, boolean scnNumberWritten)
   {
      this.moduleContext = moduleContext;
      this.shallScnNumberBeWritten = scnNumberWritten;
   }

   @Override
   public WriteScnModuleContext build()
   {
      final WriteScnModuleContext writeScnWorkingData = new WriteScnModuleContext(moduleContext, shallScnNumberBeWritten);
      return writeScnWorkingData;
   }
}
