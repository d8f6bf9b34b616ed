package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.util.CheckedExceptionWrapper;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Thread context for the "FlashRunner" startup module. It gives the sequence runner access to
 * flash data, the ECUs of the action step and session settings.
 */
public class FlashStartupModuleContext extends StartupModulThreadContext
{
  FlashStartupModuleContext(IIbActionStep ibActionStep)
  {
    super("FlashRunner", ibActionStep, null);
  }



  /**
   * @return flashManager read from ibManager
   */
  public FlashManager getFlashManager()
  {
    return getIbManager().getFlashManager();
  }



  /**
   * @param ecu must be checked by client(s)
   * @return list of flashWares for ECU
   */
  public FlashWareList getFlashWaresForDownload(IEcuBl ecu)
  {
    // A new client is built on every call, so nothing is kept between calls.
    VpServiceClient vpServiceClient = new VpServiceClient(ecu, "");
    try
    {
      final FlashWareList fwSnrEcu = vpServiceClient.getFlashWaresForDownload(ecu);
      return fwSnrEcu;
    }
    catch (EcuBlServiceException e)
    {
      // The checked service exception is rethrown unchecked with the original as cause, so callers
      // need not declare it.
      throw new IllegalStateException(e);
    }
  }
  
  /**
   * @param ecu must be checked by client(s)
   * @param ibResult programming flash result to store for the ECU
   */
  public void setProgFlashResult( IEcuBl ecu,IbResult ibResult)
  {
	  ((IEcu)ecu).getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon().setProgFlashResult(ibResult);
  }
  
  
  /**
   * Sets the SCN coding result of the ECU to the given result.
   *
   * @param ecu must be checked by client(s)
   * @param ibResult SCN coding result to store for the ECU
   */
  public void setScnCodingResult( IEcuBl ecu,IbResult ibResult)
  {
	  ((IEcu)ecu).getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon().setScnCodingResult(ibResult);
  }

  
  /**
   * Resets the flash loop counter for INDIA scope.
   *
   * @param ecu must be checked by client(s)
   */
  public void resetIndiaScopeFlashVariables(IEcuBl ecu) throws ControlFlowException{
	  // The cast requires the ECU to also be an IEcu; any other IEcuBl implementation fails with
	  // ClassCastException.
	  IEcuDataHandlerFlash ecuDataHandlerFlash = ((IEcu)ecu).getEcuDataHandler().getEcuDataHandlerFlash();
	  ecuDataHandlerFlash.resetFlashLoopCounter();
  }

  /**
   * @return list of ECUs, which need to be opened (for initialization)
   */
  public List<IEcuBl> getEcus() 
  {
	  List<IEcuBl> ecuBlList;
	  try
	  {
		  // Same unchecked wrapping as in getFlashWaresForDownload; an empty step yields an empty
		  // list.
		  ecuBlList = transformToIEcuBlList(ibActionStep.getEcus());
	  }
	  catch (EcuBlServiceException e) 
	  {
		  throw new IllegalStateException(e);	
	  }
    
    return ecuBlList;
	}
    

  

  /**
   * @return list of Diogenes-Names for ECUs, which need to be opened (for reporting)
   */
  public List<String> getDiogenesNameList() throws ControlFlowException
  {
    try
    {
      List<IEcu> ecus = ibActionStep.getEcus();
      // Names keep the order of the step's ECUs, one entry per ECU.
      List<String> diogenesNameList = ecus
        .stream()
        .map(ecu -> 
          {
            try
            {
              return ecu.getDiogenesName();
            }
            catch (ControlFlowException e)
            {
              // Lambdas in a stream cannot throw checked exceptions, so the ControlFlowException
              // is carried out in a runtime wrapper.
              throw new CheckedExceptionWrapper(e);
            }
          })
        .collect(Collectors.toList());

      return diogenesNameList;
    }
    // the map in the pipeline only calls ecu.getDiogenesName() which throws ControlFlowException
    // we transform it to wrapper RuntimeException and transform it back outside
    catch (CheckedExceptionWrapper cew)
    {
      Propagater.propagateIfControlFlowException(cew);
      // any other wrapped exception is rethrown as runtime exception
      throw cew;
    }
  }



  /**
   * @return whether the application is running in PDU mock simulation mode
   */
  public boolean isPduSimulationMode()
  {
    return getIbSession().getDataModel().isPduSimulationMode();
  }



  /**
   * @return current debug settings
   */
  public DebugIni getDebugSettings()
  {
    return getIbSession().getDataModel().getDebugIni();
  }



  /**
   * Each IEcu is cast to IEcuBl, so an element that is not an IEcuBl throws ClassCastException
   * here rather than an EcuBlServiceException.
   */
  private List<IEcuBl> transformToIEcuBlList(List<IEcu> listToTransform) throws EcuBlServiceException
  {
	List<IEcuBl> ecuBlList = listToTransform.stream()
		      .map(ecu -> (IEcuBl)ecu)
		      .collect(Collectors.toList()); 
	if (ecuBlList.size() != listToTransform.size()) {
		throw new EcuBlServiceException("Lists are not compatible");
	}
    return ecuBlList;
  }

}
