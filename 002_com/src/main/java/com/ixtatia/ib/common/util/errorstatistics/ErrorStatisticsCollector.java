/*
 * Records an error-statistics entry for an ECU in the logbook, together with circumstances
 * gathered at the time of the error. Each public method works out a step id and an incident text
 * from its inputs and passes them down a chain of private addError overloads. Those overloads fill
 * in defaults until a single Incident list is logged and passed to handleType. handleType picks a
 * circumstances collector by collector type: for FLASH_SYNC, MAIN, SCN and VP the circumstances
 * come back as a list and the entry is written at once. For FLASH, writing happens later in a
 * listener that then notifies the caller's ErrorStatisticsCollectorListener.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashModulStep;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobType;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * The ErrorStatisticsCollector will collect the ErrorStatisticsEntry-objects from source (i.e. a
 * process) and write the ErrorStatisticEntry (including collected error circumstances) with the
 * LogbookHandler.
 */
public final class ErrorStatisticsCollector {

  /**
   * Shared empty immutable defaults, used by the overloads that take no extra circumstances or
   * abnormalities.
   */
  private static final ImmutableList<IErrorCircumstancesCollector> NO_ADDITIONAL_CIRCUMSTANCES = ImmutableList.of();
	private static final ImmutableList<String> NO_ABNORMALITIES = ImmutableList.of();
	private static final IBProtocol logger = IBProtocol.getLogger(ErrorStatisticsCollector.class);
	/**
	 * Supplies the ECU name for the logbook and is handed to every circumstances collector this
	 * instance creates.
	 */
	private final ErrorStatisticsCollectorContext context;

  private ErrorStatisticsCollector(ErrorStatisticsCollectorContext context) {
    this.context = context;
  }

  public void addFlashErrorByCbResultSync(IEcuBl ecu, AquaErrorStatisticsProcessStep step,
      ControlTreeResult callbackResult) throws ControlFlowException {
    // Uses the overload that takes a string step, so the error source category comes from the
    // callback result instead of the default OTHER.
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu, step.getId(),
        IncidentUtil.getIncidentFromCallbackResult(callbackResult), NO_ABNORMALITIES,
        ErrorStatisticsUtil.getErrorSourceByCallbackResult(callbackResult), AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  public void addPreFlashErrorDoipActivationSync(IEcuBl ecu) throws ControlFlowException {
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu,
        AquaErrorStatisticsProcessStep.PRE_FLASH_DOIP_ACTIVATION, "ActivationFailed",
        AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  public void addPostFlashErrorDoipDeactivationSync(IEcuBl ecu) throws ControlFlowException {
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu,
        AquaErrorStatisticsProcessStep.POST_FLASH_DOIP_DEACTIVATION, "DeActivationFailed",
        AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  public void addUnknownFlashPreconditionCheckResultsSync(IEcuBl ecu,
      List<PreconditionCheckResult> preconditionResults) throws ControlFlowException {
    // Only the FLASH_SYNC path records through this call, so no listener is needed.
    addUnknownPreconditionCheckResults(ErrorStatisticsCollectorType.FLASH_SYNC, ecu, preconditionResults,
        AquaItems.FLASHSYMPTOME_DERROR);
  }

  public void addPreFlashErrorZkbTactic(AquaErrorStatisticsProcessStep step, IEcuBl ecu,
      ErrorStatisticsCollectorListener listener) {
    // The FLASH type collects circumstances through a listener, so the given listener is told when
    // recording is done or aborted.
    try {
      addError(ErrorStatisticsCollectorType.FLASH, ecu, step,
          ResultDefinition.NOK.getId(), AquaItems.FLASHSYMPTOME_DERROR, listener);
    } catch (ControlFlowException e) {
      // The returned exception is thrown, which lets this method avoid declaring
      // ControlFlowException.
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }

  }

  public void addFlashErrorFlashjobSync(final IEcuBl ecu,
      final Optional<FlashJobType> flashJobType, final FlashModulException e,
      final ErrorAuthorCallbackData errorAuthorCallbackData) throws ControlFlowException {
    // Same as the overload below, with no additional circumstance collectors.
    addFlashErrorFlashjobSync(ecu, flashJobType, e, errorAuthorCallbackData, NO_ADDITIONAL_CIRCUMSTANCES);
  }

  public void addFlashErrorFlashjobSync(final IEcuBl ecu,
      final Optional<FlashJobType> flashJobType, final FlashModulException e,
      final ErrorAuthorCallbackData errorAuthorCallbackData, 
      List<IErrorCircumstancesCollector> additionalErrorCircumstances) throws ControlFlowException {
    String step;
    String incident;
    // Step id is built from where the flash module failed. At Flashjob with a job type,
    // FLASH_FLASHJOB's id plus "." plus the type's suffix gives a step such as "<id>.<suffix>".
    // Without a type, only the id is used.
    if (e.getStep().getPosition() == FlashModulStep.Position.Flashjob) {
      if (flashJobType.isPresent()) {
        step = AquaErrorStatisticsProcessStep.FLASH_FLASHJOB.getId() + "." + flashJobType.get()
            .getAquaErrorStatisticsStepSuffix();
      } else {
        step = AquaErrorStatisticsProcessStep.FLASH_FLASHJOB.getId();
      }
      incident = IncidentUtil.getIncidentFromFlashjob(errorAuthorCallbackData);
    } else if (e.getStep().getPosition() == FlashModulStep.Position.PostFlashjob) {
      // e.getStep() is joined through its string form, so the step reads as POST_FLASH's id, a
      // dot, then that text.
      step = AquaErrorStatisticsProcessStep.POST_FLASH.getId() + "." + e.getStep();
      incident = IncidentUtil.getIncidentFromPrePostFlashjob(e, errorAuthorCallbackData);
    } else { // PreFlashjobs
      step = AquaErrorStatisticsProcessStep.PRE_FLASH.getId() + "." + e.getStep();
      incident = IncidentUtil.getIncidentFromPrePostFlashjob(e, errorAuthorCallbackData);
    }
    // The listener is null because FLASH_SYNC never calls it.
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu, step, incident, additionalErrorCircumstances,
        AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  public void addPostFlashErrorCommRestartAfterProgrammingSync(IEcuBl ecu, Exception exception,
      ErrorAuthorCallbackData errorAuthorCallbackData) throws ControlFlowException {
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu, AquaErrorStatisticsProcessStep.POST_FLASH_COMM_RESTART,
        IncidentUtil.getIncidentFromCommunicationException(exception, errorAuthorCallbackData),
        AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  public void addPostFlashErrorPostFlashCheckSync(IEcuBl ecu,
      FlashCheckException flashCheckException) throws ControlFlowException {
    // Both the step and the incident text are taken from the flash check exception.
    addError(ErrorStatisticsCollectorType.FLASH_SYNC, ecu,
        ErrorStatisticsUtil.getStepForFlashCheckException(flashCheckException),
        IncidentUtil.getIncidentFromFlashCheckException(flashCheckException),
        AquaItems.FLASHSYMPTOME_DERROR, null);
  }

  /**
   * Each call returns a new collector bound to the given context; instances keep no other state.
   */
  public static ErrorStatisticsCollector get(ErrorStatisticsCollectorContext context) {
    return new ErrorStatisticsCollector(context);
  }

  private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
      final AquaErrorStatisticsProcessStep step, final String incident, final AquaItem aquaItem,
      final ErrorStatisticsCollectorListener errorCollectorFinished)
      throws ControlFlowException {
    // Converts the step enum to its id and applies defaults: no abnormalities and source category
    // OTHER.
    addError(type, ecu, step.getId(), incident, NO_ABNORMALITIES, ErrorSourceCategory.OTHER,
        aquaItem, errorCollectorFinished);
  }

  private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
			final String step,
			final String incident,
			final List<String> abnormalities,
			final ErrorSourceCategory errorSourceCategory,
			AquaItem aquaItem,
			final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
		// Adds the default of no additional circumstance collectors.
		addError(type, ecu, step, incident, abnormalities, errorSourceCategory, NO_ADDITIONAL_CIRCUMSTANCES,
				aquaItem, errorCollectorFinished);
	}
	
	private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
									 final String step,
									 final String incident,
									 final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
									 AquaItem aquaItem,
									 final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
		// Adds the defaults of no abnormalities and source category OTHER while keeping the
		// caller's extra circumstance collectors.
		addError(type, ecu, step, incident, NO_ABNORMALITIES, ErrorSourceCategory.OTHER,
        additionalErrorCircumstances, aquaItem, errorCollectorFinished);
  }
  
  private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
									 final String step,
									 final String incident,
									 final List<String> abnormalities,
									 final ErrorSourceCategory errorSourceCategory,
									 final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
									 AquaItem aquaItem,
									 final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
    // Incident takes the incident text first and the step second.
    addError(type, ecu, new Incident(incident, step), abnormalities, errorSourceCategory,
        additionalErrorCircumstances, aquaItem, errorCollectorFinished);
  }

  private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
									 final Incident incident,
									 final List<String> abnormalities,
									 final ErrorSourceCategory errorSourceCategory,
									 final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
									 AquaItem aquaItem,
									 final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
    // Wraps the single incident in a mutable one-element list so it joins the list-based path
    // below.
    addError(type, ecu, Lists.newArrayList(incident), abnormalities, errorSourceCategory,
        additionalErrorCircumstances, aquaItem, errorCollectorFinished);
  }

  private void addError(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
									 final List<Incident> incidents,
									 final List<String> abnormalities,
									 final ErrorSourceCategory errorSourceCategory,
									 final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
									 AquaItem aquaItem,
                   final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
    // Incidents are logged before circumstances are collected, so they appear in the log even if
    // collection later aborts.
    logIncidents(incidents, errorSourceCategory);

    handleType(type, ecu, incidents, abnormalities, errorSourceCategory, additionalErrorCircumstances,
        aquaItem, errorCollectorFinished);
  }

  /**
   * Writes one info line per incident; an empty list, as from the precondition path, logs nothing.
   */
  private void logIncidents(List<Incident> incidents, ErrorSourceCategory errorSourceCategory) {
    for (Incident incident : incidents) {
      logger.info(String.format("Incoming error statistics: step='%s' incident='%s' sourceCategory='%s'",
          incident.getStep(), incident.getIncident(), errorSourceCategory.toString()));
    }
  }

  private void handleType(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
                             final List<Incident> incidents, final List<String> abnormalities,
                             final ErrorSourceCategory errorSourceCategory,
                             final List<IErrorCircumstancesCollector> additionalErrorCircumstances,
                             AquaItem aquaItem, final ErrorStatisticsCollectorListener errorCollectorFinished) throws ControlFlowException {
    // Every collector receives the same context and the caller's extra collectors; only the
    // collector class and the way it returns its result differ by type.
    switch (type) {
      case FLASH_SYNC: {
        List<String> errorCircumstancesFlash = new FlashErrorCircumstancesCollectorSync( context,
            additionalErrorCircumstances).collect();
        recordErrorToLogBook(type, ecu, incidents, abnormalities, errorSourceCategory,
            errorCircumstancesFlash, aquaItem);
        break;
      }
      case MAIN: {
        List<String> errorCircumstancesSyncMain = new MainErrorCircumstancesCollector(context,
            additionalErrorCircumstances).collectSync();
        recordErrorToLogBook(type, ecu, incidents, abnormalities, errorSourceCategory,
            errorCircumstancesSyncMain, aquaItem);
        break;
      }
      case SCN: {
        List<String> errorCircumstancesSyncScn = new ScnErrorCircumstancesCollector(context,
            additionalErrorCircumstances).collectSync();
        recordErrorToLogBook(type, ecu, incidents, abnormalities, errorSourceCategory,
            errorCircumstancesSyncScn, aquaItem);
        break;
      }
      case VP: {
        List<String> errorCircumstancesSyncVp = new VpErrorCircumstancesCollector(context,
            additionalErrorCircumstances).collectSync();
        recordErrorToLogBook(type, ecu, incidents, abnormalities, errorSourceCategory,
            errorCircumstancesSyncVp, aquaItem);
        break;
      }
      // Nothing is written here: the listener records the entry and notifies
      // errorCollectorFinished once circumstances arrive.
      case FLASH: {
        IErrorCircumstancesCollector.Listener errorFlashCircumstancesCollectorListener =
            createListener(type, ecu, incidents, abnormalities, errorSourceCategory, aquaItem,
                errorCollectorFinished);
        new FlashErrorCircumstancesCollector(context, additionalErrorCircumstances)
            .collect(errorFlashCircumstancesCollectorListener);
        break;
      }
      // Reached only by an enum constant not handled above; all five current constants are
      // handled.
      default:
        throw new IllegalStateException(type.name());
    }
  }

  private ErrorCircumstancesCollectorListener createListener(
      final ErrorStatisticsCollectorType type, final IEcuBl ecu, final List<Incident> incidents,
      final List<String> abnormalities, final ErrorSourceCategory errorSourceCategory,
      final AquaItem aquaItem,
      final ErrorStatisticsCollectorListener errorCollectorFinished) {
    return new ErrorCircumstancesCollectorListener(ecu, type, incidents, abnormalities,
        errorSourceCategory, aquaItem, errorCollectorFinished);
  }

  /**
   * Captures all entry data so it can be recorded after asynchronous circumstance collection.
   * Inner (non-static) so it can call the outer recordErrorToLogBook and use its context.
   */
  private class ErrorCircumstancesCollectorListener implements
      IErrorCircumstancesCollector.Listener {

    private final ErrorStatisticsCollectorType type;
    private final List<Incident> incidents;
    private final List<String> abnormalities;
    private final ErrorSourceCategory errorSourceCategory;
    private final ErrorStatisticsCollectorListener errorCollectorFinished;
    private final IEcuBl ecu;
    private final AquaItem aquaItem;

    ErrorCircumstancesCollectorListener(final IEcuBl ecu,
        final ErrorStatisticsCollectorType type,
        final List<Incident> incidents, final List<String> abnormalities,
        final ErrorSourceCategory errorSourceCategory, AquaItem aquaItem,
        ErrorStatisticsCollectorListener errorCollectorFinished) {
      this.ecu = ecu;
      this.type = type;
      this.incidents = incidents;
      this.abnormalities = abnormalities;
      this.errorSourceCategory = errorSourceCategory;
      this.aquaItem = aquaItem;
      this.errorCollectorFinished = errorCollectorFinished;
    }

    @Override
    public void errorCircumstancesCollected(final List<String> errorCircumstances) {
      recordErrorToLogBook(type, ecu, incidents, abnormalities, errorSourceCategory, errorCircumstances, aquaItem);
      errorCollectorFinished.errorStatisticsCollectorFinished();
    }

    @Override
    public void aborted(ControlFlowException exception) {
      errorCollectorFinished.aborted(exception);
    }
  }

  private void recordErrorToLogBook(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
      final List<Incident> incidents, final List<String> abnormalities,
      final ErrorSourceCategory errorSourceCategory, final List<String> errorCircumstances,
      final AquaItem aquaItem) {
    // Circumstances are joined with semicolons, so ["a", "b"] logs as Circumstances='a;b'.
    logger.info(String.format("Circumstances='%s'", Joiner.on(";").join(errorCircumstances)));
    final ErrorStatisticsEntry errorStatisticsEntry = new ErrorStatisticsEntry(incidents,
        abnormalities, errorSourceCategory, errorCircumstances, aquaItem);
    // A new handler is created for each recorded error.
    final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler =
        new ErrorStatisticsLogbookHandler(LogBookProvider.getLogBookProvider());
    // FLASH and FLASH_SYNC both map to the FLASH usecase. getClass() refers to the outer collector
    // even when called from the listener, so the origin is always ErrorStatisticsCollector's name.
    errorStatisticsLogbookHandler.recordErrorToLogbook(type.getLogBookUsecase(),
        context.getDiogenesName(ecu), errorStatisticsEntry, getClass().getName());
  }

  private void addUnknownPreconditionCheckResults(final ErrorStatisticsCollectorType type, final IEcuBl ecu,
      final List<PreconditionCheckResult> preconditionResults, AquaItem aquaItem)
      throws ControlFlowException {
    // Stays empty: precondition results are recorded only as abnormalities, with no incidents.
    List<Incident> incidents = Lists.newArrayList();
    // Results are filtered by the UNKNOWN_IGNORE and FAIL_IGNORE types, and the result is turned
    // into abnormality strings for the entry.
    List<PreconditionCheckResult> unknownResults = PreconditionResultUtil
        .filterResults(preconditionResults, PreconditionCheckResult.Type.UNKNOWN_IGNORE,
            PreconditionCheckResult.Type.FAIL_IGNORE);
    final List<String> abnormalities = PreconditionResultUtil
        .createAqualogAbnormalities(unknownResults);
    // The listener is null, which holds only for types other than FLASH; the sole caller passes
    // FLASH_SYNC.
    addError(type, ecu, incidents, abnormalities, ErrorSourceCategory.OTHER, NO_ADDITIONAL_CIRCUMSTANCES,
        aquaItem, null);
  }

}
