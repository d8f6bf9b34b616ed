/*
 * Switches an ECU to the ethernet (DoIP) interface and later back to CAN. Each call first builds a
 * helper context whose isDoipEcu decides whether anything happens; otherwise only log lines are
 * written. Activation creates a provider, stores it per ECU in the map, switches to ethernet and
 * registers a shutdown hook keyed by the context's diogenes name. Deactivation needs that stored
 * provider: it removes the hook, switches back to CAN and drops the map entry. The hook calls
 * deactivation itself, so a session shutdown before an explicit deactivation still switches back.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.flash.util.DoipEcuHelperContext;
import com.ixtatia.ib.flash.util.DoipEthernetProvider;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

class DoipManager
{
   private static final IBProtocol logger = IBProtocol.getLogger(DoipManager.class);
   private static final String DOIP_SHUTDOWN_HOOK_ID = "DOIP";
   /** ecu to DoipEthernetProvider **/
   private final Map<IEcuBl, DoipEthernetProvider> doipEthernetProviderMap = Maps.newHashMap();
   private final DoipManagerContext doipManagerContext;

   //ctor:

   DoipManager (final DoipManagerContext moduleContext)
   {
      super();
      this.doipManagerContext = moduleContext;
   }

   //public methods:

   public void doipActivation (final IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException
   {
      // A new helper context is built on every call, so activation and deactivation each evaluate
      // isDoipEcu on their own.
      final DoipEcuHelperContext doipHelperContext = doipManagerContext.createDoipEthernetContext(ecuBl);
      final String diogenesName = doipHelperContext.getDiogenesName();
      final boolean isDoipEcu = doipHelperContext.isDoipEcu();
      if (isDoipEcu)
      {
         final DoipEthernetProvider doipEthernetProvider = doipManagerContext.createDoipProvider(doipHelperContext);

         // The provider is stored before switching, and the hook is registered only after
         // switchToEthernetInterface returns; if the switch throws, the entry stays and no hook is
         // registered.
         doipEthernetProviderMap.put(ecuBl, doipEthernetProvider);

         // Activate Doip
         doipEthernetProvider.switchToEthernetInterface();

         registerShutdownHook(diogenesName, ecuBl);
      }
      else
         logDoipDisabled(diogenesName);
   }

   public void doipDeactivation (final IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException
   {
      final DoipEcuHelperContext doipHelperContext = doipManagerContext.createDoipEthernetContext(ecuBl);
      final String diogenesName = doipHelperContext.getDiogenesName();
      final boolean isDoipEcu = doipHelperContext.isDoipEcu();

      if (isDoipEcu)
      {
         // Deactivating a DoIP ECU without a stored provider throws, for example "doip
         // deactivation was not executed - missing pre conditions for ecu=ECU1".
         if (!doipEthernetProviderMap.containsKey(ecuBl))
            throw new IllegalStateException(getDoipIllegalStateMessage("doip deactivation", diogenesName));

         // remove ShutdownHook
         doipManagerContext.removeShutdownHook(getDoipShutDownHookKey(diogenesName));

         // Deactivate Doip
         doipEthernetProviderMap.get(ecuBl).switchToCanInterface();
         // Reached only after switchToCanInterface returns; if it throws, the provider stays in
         // the map while its hook is already gone.
         doipEthernetProviderMap.remove(ecuBl);
      }
      else
         logDoipDisabled(diogenesName);
   }

   //private methods:

   private String getDoipShutDownHookKey (final String diogenesName)
   {
      // For the name ECU1 the key is "DOIP_ECU1"; adding and removing use this same key, so ECUs
      // that share a diogenes name share one hook slot.
      return DOIP_SHUTDOWN_HOOK_ID + "_" + diogenesName;
   }

   private String getDoipIllegalStateMessage (final String text, final String diogenesName)
   {
      return text + " was not executed - missing pre conditions for ecu=" + diogenesName;
   }

   /**
    * Only logs; it changes no state and switches no interface.
    */
   private void logDoipDisabled (final String diogenesName)
   {
      logger.info("Programming Author-Parameter useEthernet/Doip= false for ecu=" + diogenesName);
      logger.info("DOIP DISABLED - DOIP ACTIVAITION NOT EXECUTED");
      logger.logSeparationLong();
   }

   /**
    * Public, so callers can register a hook directly; it is keyed by name only and does not check
    * the map.
    */
   public void registerShutdownHook (final String diogenesName, final IEcuBl ecuBl)
   {
      final IShutdownHook shutdownHook = createShutDownHookFor(ecuBl);
      doipManagerContext.addShutdownHook(getDoipShutDownHookKey(diogenesName), shutdownHook);
   }

   private IShutdownHook createShutDownHookFor (final IEcuBl ecuBl)
   {
      return new IShutdownHook()
      {
         @Override
         public void onShutdown () throws ControlFlowException
         {
            // AsamAccessException is logged and swallowed, EcuBlServiceException is rethrown as
            // RuntimeException, and ControlFlowException or IllegalStateException pass through.
            // Deactivation also removes this hook's own key.
            try
            {
               doipDeactivation(ecuBl);
            }
            catch (final AsamAccessException e)
            {
               final String message = "´A technical error occurred in the shutdown hook while executing switchToCanInterface";
               logger.error(message, e);
            }
            catch (final EcuBlServiceException e)
            {
               throw new RuntimeException("Fatal error from switchToCanInterface in shutdown hook", e);
            }
         }
      };
   }
}
