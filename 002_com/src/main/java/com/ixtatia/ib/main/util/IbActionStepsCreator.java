/*
 * Turns a list of planned ECUs into the action steps run later. StepsPlanner orders atomic steps,
 * and each one becomes a programming, coding, FBS4, immobilizer or relearning entry with a
 * text-block heading. The resulting sequence then passes through the shared-hardware-domain
 * builder and, when one was given, the parallel-flash merger. Programming and coding steps also
 * update the necessity module, and coding marks the ECU in the planner context and records one
 * task result per supported coding type. Headings are built from text blocks whose single-digit
 * placeholders are filled with the ECU's long name.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContext;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbProgrammingStepProperties;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The Class IbActionStepsCreator.
 */
public class IbActionStepsCreator  implements IIbActionStepsCreator {
	private final static IBProtocol logger = IBProtocol.getLogger(IbActionStepsCreator.class);
	private static final String LOGGING_TITLE = "Schedule actions";	
	private final IEcuCheckers ecuCheckers;
	/**
	 * Empty when the constructor got null, in which case create returns the shared-hardware-domain
	 * result without merging.
	 */
	private final Optional<IbActionStepsMerger> ibActionDomainMerger;
	private final StepsPlannerContext stepsPlannerContext;
	private final ITextBlockMapper textBlockMapper;
	private final INecessityModule necessityModule;

	/**
	 * Instantiates a new ib action steps creator.
	 *
	 * @param context the steps planner context
	 * @param ibActionDomainMerger the optional merger for parallel flash domains, may be null
	 */
	public IbActionStepsCreator(StepsPlannerContext context, IbActionStepsMerger ibActionDomainMerger) {
		this.stepsPlannerContext = context;
		this.ecuCheckers = context.getEcuCheckers();
		this.ibActionDomainMerger = Optional.ofNullable(ibActionDomainMerger);
		this.textBlockMapper = context.getTextBlockMapper();
		
		// The necessity module is built once per creator, so every create call on this instance
		// feeds the same module.
		NecessityModuleContext necessityModuleContext = context.createNecessityModuleContext();
		this.necessityModule = new NecessityModule(necessityModuleContext);
	}

	/**
	 * Creates the IB action steps for the given ecus.
	 *
	 * @param ecus the ecus
	 * @return the ib action steps
	 * @throws ControlFlowException
	 */
	@Override
	public IbActionSteps create(List<StepsPlannerEcu> ecus) throws ControlFlowException {
		// Stages run in a fixed order: plan, convert to action steps, build shared hardware
		// domains, then optionally merge; each stage consumes the previous stage's result.
		List<AtomicActionStep> plannedSteps = new StepsPlanner(ecus).plan();		
		IbActionSteps steps = createSingleIbActionSteps(plannedSteps);
		logger.info("StandardPlanner (merged) Steps=" + steps.toString());
		IbActionStepsSharedHardwareDomainsBuilderContext ibActionStepsSharedHardwareDomainsBuilderContext = stepsPlannerContext.createIbActionStepsSharedHardwareDomainsBuilderContext();
		IbActionSteps domainActionSteps = new IbActionStepsSharedHardwareDomainsBuilder(ibActionStepsSharedHardwareDomainsBuilderContext).build(steps);
		logger.info("StandardPlanner (built sharedHardwareDomains) Steps=" + domainActionSteps.toString());
		if (this.ibActionDomainMerger.isPresent()) {
			IbActionSteps mergedSteps = this.ibActionDomainMerger.get().merge(domainActionSteps);
			logger.info("StandardPlanner (merged) Steps=" + mergedSteps.toString());
			return mergedSteps;
		}
		logger.info("StandardPlanner Steps=" + domainActionSteps.toString());
		return domainActionSteps;
	}

	private IbActionSteps createSingleIbActionSteps(List<AtomicActionStep> plannedSteps) throws ControlFlowException {
		IbActionSteps sequence = stepsPlannerContext.createIbActionSteps();
		// Output entries follow the planner's order one to one, except VUM steps, which add
		// nothing.
		for (AtomicActionStep plannedStep : plannedSteps) {
			StepsPlannerEcu plannedEcu = plannedStep.getEcu();
			IbActionType actionType = plannedStep.getType();
			switch (actionType) {
			case PROGRAMMING:
				// The step is added before its necessity is set, so if adding throws, the
				// necessity module is not updated for that ECU.
				addStepFlashen(sequence, plannedEcu);
				IEcuBl ecu = plannedEcu.getEcu();
				setProgrammingNecessity(ecu);
				break;
			case CODING:
				addStepCoding(sequence, plannedEcu);
				ecu = plannedEcu.getEcu();
				setCodingNecessity(ecu);
				break;
			case FBS4:
				addStepFbs4(sequence, plannedEcu);
				break;
			case IMMOBILIZER:
				addStepImmobilizer(sequence, plannedEcu);
				break;
			case RELEARNING:
				addStepRelearning(sequence, plannedEcu);
				break;
			case VUM:
				break;
			default:
				// Any type not handled above aborts the whole conversion; no partial sequence is
				// returned.
				throw new IllegalStateException("unkown action type=" + actionType);
			}
		}
		return sequence;
	}

	private void addStepCoding(final IbActionSteps actionList, StepsPlannerEcu plannedEcu) throws ControlFlowException {
		IEcuBl ecu = plannedEcu.getEcu();
		boolean isModular = plannedEcu.isModular();
		
		// The ECU is marked as planned for coding before its coding types are checked, so it stays
		// marked even if an unknown type throws below.
		stepsPlannerContext.setPlannedForCoding(ecu);
		
		String ascText = textBlockMapper.getText(TBIDs.SG_COD);
		String heading = createHeading(ecu, ascText);
		List<EcuCodableChecker.CodingType> supportedCodingTypes = ecuCheckers.getCodingTypes(ecu);
		// With an empty type list no task result is recorded, but the coding entry is still added
		// with that empty list.
		for (EcuCodableChecker.CodingType codingType : supportedCodingTypes) {
			switch (codingType) {
			case SCN:
				stepsPlannerContext.addTaskResult(ScnTask.EcuMarkedForScnCoding, ecu);
				break;
			case MANUAL:
				stepsPlannerContext.addTaskResult(ScnTask.EcuMarkedForManualCoding, ecu);
				break;
			default:
				// Throwing here happens before addCoding, so the ECU gets no coding entry although
				// some task results may already be recorded.
				throw new IllegalStateException("Unknown CodingType: " + codingType);
			}
		}		
		
		actionList.addCoding(ecu, isModular, supportedCodingTypes, heading);
		logger.info(LOGGING_TITLE, "Added: Coding. ECU: " + plannedEcu.getDiogenesName());
	}

	private void addStepFbs4(final IbActionSteps actionList, StepsPlannerEcu plannedEcu) {
		IEcuBl ecuBl = plannedEcu.getEcu();
		boolean isModular = plannedEcu.isModular();
		String heading = createHeading(ecuBl, textBlockMapper.getText(TBIDs.SG_FBS4));
		
		actionList.addFbs4(ecuBl, isModular, heading);
		logger.info(LOGGING_TITLE, "Added: FBS4. ECU: " + plannedEcu.getDiogenesName());
	}

	private void addStepFlashen(final IbActionSteps actionList, StepsPlannerEcu plannedEcu) throws ControlFlowException {
		IEcuBl ecuBl = plannedEcu.getEcu();
		logger.info(LOGGING_TITLE, "Added: Flashen. ECU: " + plannedEcu.getDiogenesName());
		// The heading is built from the programming text block, and all other properties are read
		// per ECU from the planner context.
		IbProgrammingStepProperties progProperties = createPropertiesForFlashStep(plannedEcu, textBlockMapper.getText(TBIDs.SG_PROG));
		actionList.addProgramming(ecuBl, progProperties);
	}

	private void addStepImmobilizer(final IbActionSteps actionList, StepsPlannerEcu plannedEcu) {
		IEcuBl ecuBl = plannedEcu.getEcu();
		boolean isModular = plannedEcu.isModular();
		String heading = createHeading(ecuBl, textBlockMapper.getText(TBIDs.SG_IMMOBILIZER));
		
		actionList.addImmobilizer(ecuBl, isModular, heading);
		logger.info(LOGGING_TITLE, "Added: Immobilizer. ECU: " + plannedEcu.getDiogenesName());
	}

	private void addStepRelearning(final IbActionSteps actionList, StepsPlannerEcu plannedEcu) {
		IEcuBl ecuBl = plannedEcu.getEcu();
		boolean isModular = plannedEcu.isModular();
		String heading = createHeading(ecuBl, textBlockMapper.getText(TBIDs.SG_REL));
		
		actionList.addReLearning(ecuBl, isModular, heading);
		logger.info(LOGGING_TITLE, "Added: ReLearning. ECU: " + plannedEcu.getDiogenesName());
	}

	/**
	 * Collects the per-ECU flash flags from the planner context into one properties object, along
	 * with two headings and the names of the flash predecessors.
	 */
	private IbProgrammingStepProperties createPropertiesForFlashStep(StepsPlannerEcu plannedEcu, final String actionProgHeading) throws ControlFlowException {
		IEcuBl ecu = plannedEcu.getEcu();
		IbProgrammingStepProperties properties = new IbProgrammingStepProperties();
		
		boolean isModular = plannedEcu.isModular();
		boolean hasSeparatedFlashBlocks = stepsPlannerContext.hasSeparatedFlashBlocks(ecu);
		boolean isFlashWayTelematic = stepsPlannerContext.isFlashWayTelematic(ecu);
		boolean isUseSingleDoip = stepsPlannerContext.isUseSingleDoip(ecu);
		boolean isSharedHardwareDomain = stepsPlannerContext.isSharedHardwareDomain(ecu);
		CanMuteParameter canMuteParameter =  stepsPlannerContext.getCanMuteParameter(ecu);
		String totalTimeForDownload =  stepsPlannerContext.getFormattedTotalTimeForDownload(ecu);
		// The heading carries the formatted download time in brackets, while the title bar below
		// uses the same text without it.
		String progHeading = createProgHeading(ecu, actionProgHeading, totalTimeForDownload);
		String titleBar = createHeading(ecu, actionProgHeading);
		
		properties.setModular(isModular);
    	properties.setHasSeparatedFlashBlocks(hasSeparatedFlashBlocks);
    	properties.setFlashWayTelematic(isFlashWayTelematic);
    	properties.setUseSingleDoip(isUseSingleDoip);
    	properties.setSharedHardwareDomain(isSharedHardwareDomain);
    	properties.setCanMuteParameter(canMuteParameter);
    	properties.setTotalTimeForDownload(totalTimeForDownload);
    	properties.setHeading(progHeading);
    	properties.setTitleBar(titleBar);
    	properties.setDiogenesName(plannedEcu.getDiogenesName());
    	// Predecessors are reduced to their names, in the order the planned ECU returns them.
    	List<String> flashPredeccessors = plannedEcu.getFlashPredecessors().stream().map(s->s.getDiogenesName()).collect(Collectors.toList());
    	properties.setFlashPredecessors(flashPredeccessors);
    	return properties;
	}

	private String createProgHeading(IEcuBl ecuBl, final String strBaseText, final String progTimeMinValue) {
		String heading = createHeading(ecuBl, strBaseText);
		// Example: heading "Engine programming" and time "12 min" give "Engine programming (12
		// min)".
		return heading + " (" + progTimeMinValue + ")";
	}

	private String createHeading(IEcuBl ecuBl, final String baseText) {
		// The long ECU name from the context is what fills the placeholders.
		String ecuNameLong = stepsPlannerContext.getEcuNameLong(ecuBl);
		return createHeading(baseText, ecuNameLong);
	}
	
	// replaces placeholders like {0} in the base text with the title
	private String createHeading(final String baseText, final String title) {
		// Each brace holding exactly one digit is replaced, e.g. "{0} coding" with title "Engine"
		// gives "Engine coding"; "{10}" does not match because only one digit is allowed.
		String detailsText = baseText.replaceAll("\\{\\d}", title);
    	return detailsText;
    }

	private void setCodingNecessity(IEcuBl ecuBl) throws ControlFlowException {
		necessityModule.setNecessityForPlannedScnEcu(ecuBl);
	}

	private void setProgrammingNecessity(IEcuBl ecuBl) throws ControlFlowException {
		necessityModule.setNecessityForPlannedProgrammingEcu(ecuBl);
	}
}
