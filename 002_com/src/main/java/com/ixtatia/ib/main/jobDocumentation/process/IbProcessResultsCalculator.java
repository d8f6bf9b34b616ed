package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.IbProcessResultsCalculatorContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 *
 * Calculates overall IbResults for all IB EcuScope ECUs.
 */
public class IbProcessResultsCalculator {

  private final IbProcessResultsCalculatorContext context;
  private final IbActionStepsManager ibActionStepsManager;

  public IbProcessResultsCalculator(final IbProcessResultsCalculatorContext context) {
    this.context = context;
    this.ibActionStepsManager = context.getIbActionStepsManager();
  }

  /**
   * Calculates overall IbResults for all IB EcuScope ECUs.
   * 
   * @param allIbScopeEcusIncludingDisabled all IB scope ECUs, including disabled ones
   * @return the common process results
   * @throws ControlFlowException
   */
  public IbProcessResults calculate(final List<IEcuBl> allIbScopeEcusIncludingDisabled)
      throws ControlFlowException {

    // One shared DEFAULT instance is the fallback for every Optional result below and for all of
    // them when another ECU type was identified after an exchange, so those fields may hold the
    // same object.
    final IbResult defaultResult = getDefaultResult();

    // If true, the programming, SCN, FBS4 and immobilizer calculations are not run at all: those
    // fields become DEFAULT, and FBS4 becomes UNDEFINED.
    final boolean identifiedOtherEcuTypeAfterExchange = calculateOtherEcuTypeAfterExchange();

    // SecOc and exchange results are computed whatever the flag is, so they still appear after an
    // ECU type change.
    final IbResult commonSecOcIbResult = createCommonSecOcIbResult(allIbScopeEcusIncludingDisabled);

    // Null when the context has no exchange provider; it is stored as null in the results.
    final ExchangeResult commonExchangeResult = createCommonExchangeResult();

    // Get overall Programming Result.
    final IbResult commonProgResult = identifiedOtherEcuTypeAfterExchange
        ? defaultResult
        : calculateCommonProgResult().orElse(defaultResult);

    // Get overall SCN Result.
    final IbResult commonScnResult = identifiedOtherEcuTypeAfterExchange
        ? defaultResult
        : calculateCommonScnResult().orElse(defaultResult);

    // Get overall FBS4 Result.
    final FBS4ResultType commonFBS4Result =
        identifiedOtherEcuTypeAfterExchange ? FBS4ResultType.UNDEFINED
            : calculateCommonFbs4Result();

    // Get overall Immobilizer Result.
    final IbResult commonImmobilizerResult = identifiedOtherEcuTypeAfterExchange
        ? defaultResult
        : calculateCommonImmobilizerResult().orElse(defaultResult);



    final IbProcessResults commonJobDocumentationResults = new IbProcessResults();
    commonJobDocumentationResults.setSecOcIbResult(commonSecOcIbResult);
    commonJobDocumentationResults.setProgrammingResult(commonProgResult);
    commonJobDocumentationResults.setScnResult(commonScnResult);
    commonJobDocumentationResults.setFbs4Result(commonFBS4Result);
    commonJobDocumentationResults.setImmobilizerResult(commonImmobilizerResult);
    commonJobDocumentationResults.setExchangeResult(commonExchangeResult);

    return commonJobDocumentationResults;
  }

  /**
   * Returns null rather than an empty Optional when no exchange provider is present, so readers of
   * the exchange result must handle null.
   */
  private ExchangeResult createCommonExchangeResult() {
    final Optional<EcuExchangeProvider> optEcuExchangeProvider = context.getEcuExchangeProvider();
    if (optEcuExchangeProvider.isPresent()) {
      final EcuExchangeProvider ecuExchangeProvider = optEcuExchangeProvider.get();
      final IbResult commonExchangeIbResult = ecuExchangeProvider.getIbExchangeResult();
      final ExchangeResult commonExchangeResult =
          new ExchangeResult(commonExchangeIbResult, ecuExchangeProvider.isEntryEcuStillUsableAfterPing());
      return commonExchangeResult;
    } else {
      return null;
    }
  }

  /**
   * Stays DEFAULT when no SecOc container is present. Otherwise it covers disabled ECUs too,
   * because the whole scope list is passed in.
   */
  private IbResult createCommonSecOcIbResult(final List<IEcuBl> allIbScopeEcusIncludingDisabled) {
    IbResult commonSecOcIbResult = getDefaultResult();
    final Optional<SecOcIbResultContainer> optSecOcIbResContainer =
        context.getOptSecOcIbResContainer();
    if (optSecOcIbResContainer.isPresent()) {
      // Names go through a Set first, so two ECUs with the same diogenes name are passed only
      // once; the list then follows set iteration order, not input order.
      final List<String> diogenesNamesInIBScope = Lists
          .newArrayList(allIbScopeEcusIncludingDisabled.stream()
              .map(ecu -> context.getDiogenesName(ecu)).collect(Collectors.toSet()));
      commonSecOcIbResult =
          optSecOcIbResContainer.get().calculateCommonIbResultFor(diogenesNamesInIBScope);
    }
    return commonSecOcIbResult;
  }

  /**
   * collect programming related ECUs with non-DEFAULT IB Results and do within new ActionStep with
   * common result calculation.
   *
   * @return the common programming result, if any
   */
  private Optional<IbResult> calculateCommonProgResult() {
    return ibActionStepsManager.calculateCommonResultForProgramming();
  }

  /**
   * collect SCN related ECUs with non-DEFAULT IB Results and do within new ActionStep with common
   * result calculation.
   * 
   * @return the common SCN result, if any
   * @throws ControlFlowException
   */
  private Optional<IbResult> calculateCommonScnResult() throws ControlFlowException {
    final Optional<IbResult> ibResScn = ibActionStepsManager.calculateCommonResultForScn();
    return ibResScn;
  }

  /**
   * collect FBS4 related ECUs with non-DEFAULT IB Results and do within new ActionStep with common
   * result calculation.
   * 
   * @return the common FBS4 result
   */
  private FBS4ResultType calculateCommonFbs4Result() {
    final FBS4ResultType commonFbs4Result = ibActionStepsManager.calculateCommonResultForFbs4();
    return commonFbs4Result;
  }

  /**
   * collect Immobilizer related ECUs with non-DEFAULT IB Results and do within new ActionStep with
   * common result calculation.
   *
   * @return the common immobilizer result, if any
   * @throws ControlFlowException
   */
  private Optional<IbResult> calculateCommonImmobilizerResult() throws ControlFlowException {
    final Optional<IbResult> ibResImmobilizer =
        ibActionStepsManager.calculateCommonResultForImmobilizer();
    return ibResImmobilizer;
  }

  /**
   * True only in the EXCHANGE business case, with a provider present, and with the entry ECU no
   * longer usable after the ping. Every other combination gives false.
   */
  private boolean calculateOtherEcuTypeAfterExchange() {
    final Optional<EcuExchangeProvider> ecuExchangeProvider = context.getEcuExchangeProvider();
    if (IbBusinessCase.EXCHANGE == context.getBusinessCase() && ecuExchangeProvider.isPresent()) {
      if (!ecuExchangeProvider.get().isEntryEcuStillUsableAfterPing()) {
        return true;
      }
    }
    return false;
  }

  private static IbResult getDefaultResult() {
    final IbResultType defaultResultType = IbResultType.DEFAULT;
    final IbResult defaultResult = new IbResult(defaultResultType);
    return defaultResult;
  }

}
