/*
 * Factory and service gateway for DoipManager. It builds per-ECU helper contexts and ethernet
 * providers, and adds or removes shutdown hooks on the BusinessLayerService looked up from
 * ServiceRegistry. It keeps no state: each call creates new objects or repeats the lookup.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.flash.util.DoipEcuHelperContext;
import com.ixtatia.ib.flash.util.DoipEcuHelperContextBuilder;
import com.ixtatia.ib.flash.util.DoipEthernetProvider;
import com.ixtatia.ib.flash.util.DoipProgressProvider;

class DoipManagerContext
{

   public DoipManagerContext ()
   {
      super();
   }

   DoipEthernetProvider createDoipProvider (final DoipEcuHelperContext context)
   {
      // The progress provider is built from the same context and passed in, so both providers work
      // on one ECU context.
      final DoipProgressProvider doipProgressProvider = new DoipProgressProvider(context);
      final DoipEthernetProvider doipEthernetProvider = new DoipEthernetProvider(context, doipProgressProvider);
      return doipEthernetProvider;
   }

   DoipEcuHelperContext createDoipEthernetContext (final IEcuBl ecuBl)
   {
      final DoipEcuHelperContext context = new DoipEcuHelperContextBuilder(ecuBl).build();
      return context;
   }

   void addShutdownHook (final String doipShutDownHookKey, final IShutdownHook shutdownHook)
   {
      getBlService().getShutdownHookManager().addShutdownHook(doipShutDownHookKey, shutdownHook);
   }

   void removeShutdownHook (final String doipShutDownHookKey)
   {
      getBlService().getShutdownHookManager().removeShutdownHook(doipShutDownHookKey);
   }

   private BusinessLayerService getBlService ()
   {
      // Looked up on every call rather than cached, so the current registry entry is always the
      // one used.
      return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
   }
}
