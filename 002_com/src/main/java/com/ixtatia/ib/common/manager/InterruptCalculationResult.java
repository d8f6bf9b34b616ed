/*
 * Holds the outcome of evaluating an interruption: the ECUs to drop from the schedule, their
 * display names, the ECUs still planned afterwards, and the chosen use case. Every field starts
 * with a non-null default, either an empty collection or the not-required use case, so a result
 * that is never filled in still reads as "no interrupt needed".
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class InterruptCalculationResult {
	
	private List<IEcuBl> ecusToRemoveFromSchedule =  Lists.newArrayList();
	private Set<IEcuBl> furtherTodos = Sets.newHashSet(); 
	
	private IbInterruptUseCase useCase = IbInterruptUseCase.USECASE_00_INTERRUPT_NOT_REQUIRED;

	/**
	 * Set on its own rather than derived from ecusToRemoveFromSchedule; nothing here keeps the two
	 * lists in step, so the caller sets both.
	 */
	private List<String> ecunameList = Collections.emptyList();

	public List<IEcuBl> getEcusToRemoveFromSchedule() {
		return ecusToRemoveFromSchedule;
	}

	public void setEcusToRemoveFromSchedule(List<IEcuBl> ecusToRemoveFromSchedule) {
		this.ecusToRemoveFromSchedule = ecusToRemoveFromSchedule;
	}

	public Set<IEcuBl> getFurtherTodos() {
		return furtherTodos;
	}

	public void setFurtherTodos(Set<IEcuBl> furtherTodos) {
		this.furtherTodos = furtherTodos;
	}

	public IbInterruptUseCase getUseCase() {
		return useCase;
	}

	public void setUseCase(IbInterruptUseCase useCase) {
		this.useCase = useCase;
	}
	
	public void setEcunamesToRemoveFromScheduleList(List<String> ecunameList) {
		this.ecunameList = ecunameList;
	}

	public List<String> getEcunamesToRemoveFromScheduleList() {
		return this.ecunameList;
	}
}
