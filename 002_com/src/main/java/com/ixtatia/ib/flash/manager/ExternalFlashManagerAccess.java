/*
 * Answers flashing capability questions from startup properties, the current vehicle data and IB
 * modes. Parallel programming requires both the global property flag and a model-list match for
 * the current model range. Parallel flash domains are read only when that holds; otherwise an
 * empty multimap is returned.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.stream.Collectors;

class ExternalFlashManagerAccess implements IExternalFlashManagerAccess
{
   private final DataModel dataModel;
   private final IInitialStartupPropertiesService initialStartupPropertiesService;
   private final IbModes ibModes;

   ExternalFlashManagerAccess (final DataModel dataModel, final IInitialStartupPropertiesService initialStartupPropertiesService,
         final IbModes ibModes)
   {
      super();
      this.dataModel = dataModel;
      this.initialStartupPropertiesService = initialStartupPropertiesService;
      this.ibModes = ibModes;
   }

   @Override
   public boolean supportsParallelProgramming ()
   {
      // The && short-circuits, so the model list is read only when the global flag is on.
      if (getProperties().isParallelProgrammingActive() && isParallelProgrammingActiveForModel())
         return true;
      return false;
   }

   private boolean isParallelProgrammingActiveForModel ()
   {
      //checks, if all models are enabled ("*") or the enabled models contain the current model
      final String parallelProgrammingActiveModels = getProperties().getParallelProgrammingActiveForModels();

      // The "*" test is a substring check on the raw property, so any entry containing "*" enables
      // all models; otherwise CommaSeparatedValuesData.contains must find the current model range.
      if (!parallelProgrammingActiveModels.contains("*")
         && !new CommaSeparatedValuesData(parallelProgrammingActiveModels).contains(getCurrentModel()))
         return false;
      return true;
   }

   @Override
   public Multimap<String, String> getParaFlashDomains ()
   {
      // LinkedHashMultimap keeps insertion order and drops duplicate key–value pairs, and a new
      // instance is returned on each call.
      final Multimap<String, String> retParaFlashDomains = LinkedHashMultimap.create();
      if (supportsParallelProgramming())
      {
         final Map<String, CommaSeparatedValuesData> paraFlashDomainMap = getProperties().getParaFlashDomainMap();
         // The map step does the copying; collect is the terminal operation that forces the lazy
         // stream to run, and its result list is discarded.
         paraFlashDomainMap.keySet().stream()
               .map(domainKey -> retParaFlashDomains.putAll(domainKey,
                     paraFlashDomainMap.get(domainKey).toList()))
               .collect(Collectors.toList());
      }
      return retParaFlashDomains;
   }

   private IInitialStartupProperties getProperties ()
   {
      return initialStartupPropertiesService.getProperties();
   }

   private String getCurrentModel ()
   {
      final IVehicleData vehicleData = dataModel.getVehicleData();
      // Without vehicle data the model is "", which only a "*" entry or an empty-string match can
      // enable.
      return vehicleData != null ? vehicleData.getModelRange() : "";
   }

   @Override
   public boolean supportsFlashInTheLoop ()
   {
      return ibModes.supports(IbMode.FlashInTheLoop);
   }

}
