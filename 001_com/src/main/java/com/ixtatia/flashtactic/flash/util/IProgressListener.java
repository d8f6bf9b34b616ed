package com.ixtatia.flashtactic.flash.util;

/**
 * This has a simple method which informs the flash progress to view.
 */
public interface IProgressListener {

   // updates the progress level for ecu flashing.
   void updateCurrentStep(int progress);
}
