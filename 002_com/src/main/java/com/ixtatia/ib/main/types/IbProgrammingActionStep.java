/*
 * A programming step that adds flash settings copied once from IbProgrammingStepProperties. These
 * settings decide whether steps can be grouped: parallel flashing, CAN mute strategy, DoIP
 * strategy and flash-predecessor order. Equality also requires matching CAN and single-DoIP
 * settings.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.flash.util.can.CanMuteStrategyComparator;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;

import java.util.List;

public class IbProgrammingActionStep extends IbActionStep {

	private final boolean hasSeparatedFlashBlocks;
	private final boolean isFlashWayTelematic;
	private final CanMuteParameter canMuteParameter;
	private final boolean isSingleDoip;
	private final List<String> flashPredecessors;
	/**
	 * Taken from the properties, not from the service client that getFirstDiogenesName queries, so
	 * the two can differ.
	 */
	private final String diogesnesName;
	private final boolean isSharedHardwareDomain;


	public IbProgrammingActionStep(final IbActionStepContext ibActionStepContext, final IbProgrammingStepProperties ecuProperties) {
		super(ibActionStepContext);
		this.hasSeparatedFlashBlocks = ecuProperties.isHasSeparatedFlashBlocks();
		this.isFlashWayTelematic = ecuProperties.isFlashWayTelematic();
		this.canMuteParameter = ecuProperties.getCanMuteParameter();
		this.isSingleDoip = ecuProperties.isUseSingleDoip();
		this.flashPredecessors = ecuProperties.getFlashPredecessors();
		this.diogesnesName = ecuProperties.getDiogenesName();
		this.isSharedHardwareDomain = ecuProperties.isSharedHardwareDomain();
	}

	@Override
	public int hashCode() {
		// Delegates to the base hash. The extra equals conditions only narrow equality, so equal
		// steps still hash alike.
		return super.hashCode();
	}

	// kann gruppiert werden
	public boolean isParallelFlashable() {
		// All four must hold: the step is modular, has no separated flash blocks, does not use the
		// telematic flash way, and is not in a shared hardware domain.
		if (isUseModularIS() && !hasSeparatedFlashBlocks && !isFlashWayTelematic && !this.isSharedHardwareDomain) {
			return true;
		}
		return false;
	}

	public boolean hasSeparatedFlashBlocks() {
		return hasSeparatedFlashBlocks;
	}

	public boolean isFlashWayTelematic() {
		return isFlashWayTelematic;
	}

	public boolean hasEqualCanStrategy(final IbProgrammingActionStep other) {
		return new CanMuteStrategyComparator().compare(other.canMuteParameter, this.canMuteParameter);
	}

	public boolean hasEqualDoipStrategy(final IbProgrammingActionStep other) {
		// The strategies match when both steps are in full DoIP mode, or when both have the same
		// single-DoIP flag.
		if (compareFullDoip(other) || compareSingleDoip(other)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof IbProgrammingActionStep)) {
			return false;
		}
		// The CAN strategy and the single-DoIP flag are checked before the base comparison of
		// modular flag, type and IEcuBl.
		if (!this.hasEqualCanStrategy((IbProgrammingActionStep) obj)) {
			return false;
		}
		if (this.isSingleDoip != ((IbProgrammingActionStep) obj).isSingleDoip) {
			return false;
		}
		return super.equals(obj);
	}

	private boolean compareSingleDoip(final IbProgrammingActionStep other) {
		if (this.isSingleDoip == other.isSingleDoip) {
			return true;
		}
		return false;
	}

	private boolean compareFullDoip(final IbProgrammingActionStep other) {
		if (this.canMuteParameter.isFullDoipMode() && other.canMuteParameter.isFullDoipMode()) {
			return true;
		}
		return false;
	}

	public boolean isFlashPredecessorOf(final IbProgrammingActionStep other) {
		// True when this step's name appears in the other step's predecessor list. With other's
		// list ["A","B"] and this name "B", the result is true.
		return other.flashPredecessors.stream().anyMatch(fpDiogenesName -> this.diogesnesName.equals(fpDiogenesName));
	}

}
