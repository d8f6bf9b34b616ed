/*
 * Builds a per-ECU process-result record for the IB scope ECUs. An ECU is kept only if it is
 * planned, has a non-DEFAULT SecOC result, has a programming-relevant VP error or has an exchange
 * result. For each kept ECU, a fresh IbProcessResults is filled with the programming, SCN,
 * immobilizer, FBS4, manual coding, exchange and SecOC results read from the context. That object
 * is wrapped with the ECU and stored in a map keyed by the ECU. The context is the only data
 * source, and the calculator keeps no state between calls.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 *
 * Calculates the IbEcuSingleProcessResult for all IB EcuScope ECUs.
 */
public class IbSingleEcuProcessResultCalculator {

  private static final IBProtocol logger =
      IBProtocol.getLogger(IbSingleEcuProcessResultCalculator.class);
  private final com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.IbSingleEcuProcessResultCalculatorContext context;

  public IbSingleEcuProcessResultCalculator(
      final com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.IbSingleEcuProcessResultCalculatorContext context) {
    this.context = context;
  }

  /**
   * Calculates the IbEcuSingleProcessResult for all IB EcuScope ECUs.
   * 
   * @param allIbScopeEcusIncludingDisabled all IB scope ECUs, including disabled ones
   * @return the process result per ECU
   * @throws ControlFlowException
   */
  public Map<IEcuBl, IbEcuSingleProcessResult> calculate(
      final List<IEcuBl> allIbScopeEcusIncludingDisabled) throws ControlFlowException {

    // A linked map keeps entries in the order of the input list, and an equal ECU key put again
    // keeps its first position.
    final Map<IEcuBl, IbEcuSingleProcessResult> resultMap = Maps.newLinkedHashMap();
    // Planned names are fetched once before the loop, and membership is tested by diogenes name
    // rather than by ECU object.
    final List<String> plannedDiogenesNames = context.getAllPlannedDiogenesNames();

    for (final IEcuBl ecu : allIbScopeEcusIncludingDisabled) {

      final String diogenesName = context.getDiogenesName(ecu);
      logger.debug("evaluate add ecu=" + diogenesName + " to coding mismatch list");

      // An ecu is part of the processResult list when it is planned, its SecOc result is not
      // DEFAULT, an exchange has been done or a VP error occured
      final boolean isPlannedIbEcu = plannedDiogenesNames.contains(diogenesName);
      // Read before the filter because it both decides inclusion and is later stored unchanged in
      // the results.
      final IbResult secOcIbResult = context.getLastProcessRelevantSecOcIbResult(ecu);
      final boolean hasSecOcResult = (secOcIbResult.getType() != IbResultType.DEFAULT);
      final boolean hasVpError = context.hasProgRelevantEcuVpError(ecu);
      // A null exchange result counts as "no exchange" in the filter, and that same null is what
      // gets stored for a kept ECU.
      final ExchangeResult exchangeResult = context.getExchangeResult(ecu);
      // Any one condition suffices: an unplanned ECU with DEFAULT SecOC and no VP error is still
      // kept if it has an exchange result, while one failing all four is left out of the map.
      final boolean doAddIbScopeEcu =
          isPlannedIbEcu || hasSecOcResult || hasVpError || exchangeResult != null;
      if (doAddIbScopeEcu) {
        final IbProcessResults ibProcessResults = new IbProcessResults();
        final IbEcuSingleProcessResult ibEcuSingleProcessResult =
            new IbEcuSingleProcessResult(ecu, ibProcessResults);

        final IbResult programmingResult = context.getProgammingResultFor(ecu);
        ibProcessResults.setProgrammingResult(programmingResult);

        final IbResult scnResult = context.getScnResultFor(ecu);
        ibProcessResults.setScnResult(scnResult);

        final IbResult immobilizerResult = context.getImmobilizerResultForEcu(ecu);
        ibProcessResults.setImmobilizerResult(immobilizerResult);

        final FBS4ResultType fbs4Result = context.getFbs4ResultFor(ecu);
        ibProcessResults.setFbs4Result(fbs4Result);

        final ManualCodingResultType manualCodingResult = context.getManualCodingResultForEcu(ecu);
        ibProcessResults.setManualCodingResult(manualCodingResult);

        ibProcessResults.setExchangeResult(exchangeResult);

        ibProcessResults.setSecOcIbResult(secOcIbResult);

        // Only kept ECUs get an entry, so the map can be smaller than the input list.
        resultMap.put(ecu, ibEcuSingleProcessResult);
      }
    }
    // Empty input, or no ECU passing the filter, gives an empty map rather than null.
    return resultMap;
  }

}
