/*
 * Holds four untyped settings for the ZKB tactic and saves them through the gradex model stream.
 * Each setter stores the new value and returns the previous one, and the postfix getter gives
 * "_Part" when nothing is set. writeObject and readObject handle the superclass state first and
 * then the four fields in one fixed order, so both methods must keep that order.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class ZkbTacticNucleus extends ContainerTacticSupportNucleus {
	private Object seedService;
	private Object unlockService;
	private Object isRenault;
	private Object renaultServicePostfix;
	
	public Object getSeedService() {
		return seedService;
	}

	/**
	 * Returns the value being replaced, which is null on the first call; the other three setters
	 * work the same way.
	 */
	public Object setSeedService(Object seedService) {
		Object oldValue = this.seedService;
		this.seedService = seedService;
		return oldValue;
	}

	public Object getUnlockService() {
		return unlockService;
	}

	public Object setUnlockService(Object unlockService) {
		Object oldValue = this.unlockService;
		this.unlockService = unlockService;
		return oldValue;
	}

	public Object getIsRenault() {
		return isRenault;
	}

	public Object setIsRenault(Object isRenault) {
		Object oldValue = this.isRenault;
		this.isRenault = isRenault;
		return oldValue;
	}

	public Object getRenaultServicePostfix() {
		// The default is applied only when reading through the getter; the field itself stays
		// null, so writeObject saves null rather than "_Part".
		return renaultServicePostfix == null?"_Part":renaultServicePostfix;
	}

	public Object setRenaultServicePostfix(Object renaultServicePostfix) {
		Object oldValue = this.renaultServicePostfix;
		this.renaultServicePostfix = renaultServicePostfix;
		return oldValue;
	}

	@Override
    public void writeObject( ModelOutput out, GrAtom instance ) throws IOException {
        super.writeObject( out, instance );
        writeReference( out, instance, seedService );
        writeReference( out, instance, unlockService );
        writeReference( out, instance, isRenault );
        writeReference( out, instance, renaultServicePostfix );
    }
	
	@Override
    public void readObject( ModelInput in, GrAtom instance ) throws IOException {
        super.readObject( in, instance );
        // Reads must follow the order used in writeObject: seed, unlock, isRenault, postfix;
        // changing the order on one side puts values into the wrong fields.
        seedService = in.readObject( Object.class );
        unlockService = in.readObject( Object.class );
        isRenault = in.readObject( Object.class );
        renaultServicePostfix = in.readObject( Object.class );
    }
}
