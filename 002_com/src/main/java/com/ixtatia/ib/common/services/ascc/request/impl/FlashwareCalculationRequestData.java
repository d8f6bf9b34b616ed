/*
 * Holds a flashware calculation request: a vin, FinLog data and FinLog extension data, the flash
 * data version, an isDoVedocRequest flag, and category, series and model designation strings. It
 * extends BaseRequestData directly, so it has no FIN field and names the vehicle only through vin.
 * All fields are final and set once in the constructor. The two FinLog objects are stored as the
 * references passed in.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

class FlashwareCalculationRequestData extends BaseRequestData
      implements BackendRequestData.IFlashwareCalculationRequestData {

   private final String vin;
   private final IFinLogData finLogData;
   private final String flashDataVersion;
   private final boolean isDoVedocRequest;
   private final String category;
   private final String series;
   private final String modelDesignation;
   private final IFinLogExtensionData finLogExtensionData;

   /**
    * Takes eight parameters in the same order as createFlashwareCalculationRequestData. category,
    * series and modelDesignation are adjacent Strings, so reordering them compiles without error.
    */
   public FlashwareCalculationRequestData(final String vin, final IFinLogData finLogData,
         final String flashDataVersion, final boolean isDoVedocRequest, final String category,
         final String series, final String modelDesignation,
         final IFinLogExtensionData finLogExtensionData) {
      super();

      this.vin = vin;
      this.finLogData = finLogData;
      this.flashDataVersion = flashDataVersion;
      this.isDoVedocRequest = isDoVedocRequest;
      this.category = category;
      this.series = series;
      this.modelDesignation = modelDesignation;
      this.finLogExtensionData = finLogExtensionData;
   }

   @Override
   public String getVin() {
      return this.vin;
   }

   @Override
   public IFinLogData getFinLogData() {
      return this.finLogData;
   }

   @Override
   public String getFlashDataVersion() {
      return this.flashDataVersion;
   }

   @Override
   public boolean isDoVedocRequest() {
      return this.isDoVedocRequest;
   }

   @Override
   public String getCategory() {
      return this.category;
   }

   @Override
   public String getSeries() {
      return this.series;
   }

   @Override
   public String getModelDesignation() {
      return this.modelDesignation;
   }

   public IFinLogExtensionData getFinLogExtensionData() {
      return this.finLogExtensionData;
   }

}
