/*
 * Holds the persistent state of an OnlineRequestTactic beyond what the container nucleus stores.
 * That is the selected use case, kept as an untyped Object, and the error-message-mapper flag.
 * Both setters return the previous value. writeObject and readObject handle these two fields after
 * the superclass data and in the same order, so the two methods must be changed together.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestTacticNucleus extends ContainerTacticSupportNucleus 
{
    private Object onlineRequestUseCase;
    private boolean useErrorMessageMapper;
    private final static Logger logger = LogManager.getLogger(OnlineRequestTacticNucleus.class);
	 /**
	  * When no use case is set this returns the Integer 0 instead of null, so callers always get a
	  * non-null Object.
	  */
	 public Object getOnlineRequestUseCase() {
		if (onlineRequestUseCase != null)
			return onlineRequestUseCase;
		else
			return 0;
	}

	public Object setOnlineRequestUseCase(Object useCase_) {
		Object old = onlineRequestUseCase;
		onlineRequestUseCase = useCase_;
		return old;
	}
	
	public boolean getUseErrorMessageMapper() {
	    return useErrorMessageMapper;
	  }
	  
	  public boolean setUseErrorMessageMapper(boolean useErrorMessageMapper)
	  {
	    boolean old = this.useErrorMessageMapper;
	    this.useErrorMessageMapper = useErrorMessageMapper;
	    return old;
	  }
	  @Override
	  public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
	    super.writeObject(out, owner);
	    // Written after the superclass fields and before the flag; readObject reads them back in
	    // this same order.
	    writeReference(out, owner, onlineRequestUseCase);
	    out.writeBoolean(useErrorMessageMapper);
	  }

	  @Override
	  public void readObject(ModelInput in, GrAtom owner) throws IOException {
	    super.readObject(in, owner);
	    onlineRequestUseCase = in.<Object>readObject(Object.class);
	    useErrorMessageMapper = in.readBoolean();
	  }
}
