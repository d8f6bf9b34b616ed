package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.google.common.base.Strings;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * This class is the model of the VP usecase {@link FlashReasonPresenter}. It
 * knows how to map the given {@link #complaintList} into a list of
 * {@link CommonSymptom}s.
 * 
 */

public class FlashReasonModel {


	private final Collection<Complaint> complaintList;
	private CommonSymptom userSelectedCommonSymptomFromGui;

	/**
	 * Keep in mind that the complaintList can be null.
	 * 
	 * @param complaintList
	 */
	public FlashReasonModel(Collection<Complaint> complaintList) {
		// A null list becomes an empty one, so no method has to check for null.
		this.complaintList = complaintList != null ? complaintList : Collections.emptyList();
		// Starts with the first complaint marked selected, so a preselection is in the model
		// before any GUI event.
		userSelectedCommonSymptomFromGui = getPreselectedComplaintAsCommonSymptom().orElse(null);
	}

	public Collection<CommonSymptom> getComplaintsAsCommonSymptoms() {
		// This and getComplaintsWithoutDisplayText split the list. Null or empty display text goes
		// only to the other one.
		return complaintList.stream().filter(complaint -> !Strings.isNullOrEmpty(complaint.getDisplayText()))
							.map(Complaint::getSymptom).collect(Collectors.toList());
	}

	public Collection<Complaint> getComplaintsWithoutDisplayText() {
		return complaintList.stream().filter(complaint -> Strings.isNullOrEmpty(complaint.getDisplayText()))
				.collect(Collectors.toList());
	}

	public CommonSymptom getUserSelectedCommonSymptomFromGui() {
		if (userSelectedCommonSymptomFromGui == null) {
			// Returns a fresh placeholder instead of null. All its strings carry the illegal-state
			// message.
			return new NullCommonSymptom();
		} else {
			return userSelectedCommonSymptomFromGui;
		}
	}
	
	public void setUserSelectedCommonSymptomFromGui(final CommonSymptom userSelectedCommonSymptomFromGui) {
		this.userSelectedCommonSymptomFromGui = userSelectedCommonSymptomFromGui;
	}

	/**
	 * Counts every complaint, including those without display text that get no button.
	 */
	boolean hasSymptoms() {
		return !complaintList.isEmpty();
	}

	/**
	 * @return Optional of CommonSymptom which matches to the selected complaint
	 *         or an empty optional if none selected.
	 */
	public Optional<CommonSymptom> getPreselectedComplaintAsCommonSymptom() {
		// If several complaints are selected, the first in iteration order wins.
		return complaintList.stream().filter(Complaint::isSelected).findFirst().map(Complaint::getSymptom);

	}

	/**
	 * A NullCommonSymptom which represents an illegal variant where the user
	 * selected no symptom.
	 *
	 */
	private static final class NullCommonSymptom implements CommonSymptom {

		@Override
		public String getIdentifier() {
			return "User did not select a symptom in FlashReasonView. This is an illegal state.";
		}

		@Override
		public String getText() {
			return "User did not select a symptom in FlashReasonView. This is an illegal state.";
		}

		@Override
		public String getDisplayText() {
			return "User did not select a symptom in FlashReasonView. This is an illegal state.";
		}
		
	}
}
