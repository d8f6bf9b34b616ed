/*
 * Holds the persisted configuration of SymptomVpTactic: four references stored as Object plus the
 * isAutoStart flag. Each setter returns the previous value. writeObject and readObject handle the
 * fields in the same fixed order, after the superclass data, so the two methods must stay in step.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * This represents the serialized data of the SymptomVpTactic model element.
 */
@Tactic
public class SymptomVpTacticNucleus extends ContainerTacticSupportNucleus {
	
	/**
	 * Field values are kept untyped; callers cast them to what they expect.
	 */
	private Object usecase;
	private Object shortTestTool;
	private Object ibRetrieveSymptom;
	private Object processStarterTree;
	private boolean isAutoStart;
	
	public Object getUsecase() {
		return usecase;
	}
	
	/**
	 * Returns the value that was replaced, which is null on the first set.
	 */
	public Object setUsecase(Object usecase) {
		Object old = this.usecase;
		this.usecase = usecase;
		return old;
	}
	
	public Object getShortTestTool () {
		return shortTestTool;
	}
	
	public Object setShortTestTool (Object shortTestTool) {
		Object old = this.shortTestTool;
		this.shortTestTool = shortTestTool;
		return old;
	}
	
	public Object getIbRetrieveSymptom(){
		return ibRetrieveSymptom;
	}
	
	public Object setIbRetrieveSymptom(Object ibRetrieveSymptom){
		Object old = this.ibRetrieveSymptom;
		this.ibRetrieveSymptom = ibRetrieveSymptom;
		return old;
	}
	
	public Object getProcessStarterTree() {
		return processStarterTree;
	}
	
	public Object setProcessStarterTree(Object processStarterTree) {
		Object old = this.processStarterTree;
		this.processStarterTree = processStarterTree;
		return old;
	}

	public boolean getIsAutoStart() {
		return isAutoStart;
	}

	public boolean setIsAutoStart(boolean isAutoStart) {
		boolean old = this.isAutoStart;
		this.isAutoStart = isAutoStart;
		return old;
	}
	
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException{
		super.writeObject(out, owner);
		writeReference(out, owner, usecase);
		writeReference(out, owner, shortTestTool);
		writeReference(out, owner, ibRetrieveSymptom);
		writeReference(out, owner, processStarterTree);
		out.writeBoolean(isAutoStart);
	}
	
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException{
		super.readObject(in, owner);
		usecase = in.readObject(Object.class);
		shortTestTool = in.readObject(Object.class);
		ibRetrieveSymptom = in.readObject(Object.class);
		processStarterTree = in.readObject(Object.class);
		isAutoStart = in.readBoolean();
	}
}
