/*
 * Tactic container whose settings live in an IbAsccTacticNucleus: three use-case indices (ASCC,
 * DBL, Fbs4) and an error-message-mapper flag. The getters read the raw Integer indices from the
 * nucleus and map them to their enums. The setters pass the value to a new
 * IbAsccTacticUsecaseSetter built with a new helper. Child folders and the communicationMode and
 * status atoms are looked up by relative path below this tactic.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccErrorFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;

@Tactic
public class IbAsccTactic extends ContainerTacticSupport {

    /**
     * Outcome labels whose toString gives lower-case text, for example NOT_HANDLED prints as "not
     * handled".
     */
    public enum IbAsccResult {
        PASS("pass"),
        FAIL("fail"),
        NOT_HANDLED("not handled");
        
        private final String name;
        
        private IbAsccResult(final String name) {
            this.name = name;
        }
        
        @Override
        public String toString() {
            return name;
        }
    }
    
private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTactic.class);
    
    /**
     * The bean info builds its descriptors from these property names, so each must match an
     * accessor pair here, for example ASCCUseCase with getASCCUseCase and setASCCUseCase. The
     * mapper name is also the key of the change event that setUseErrorMessageMapper fires.
     */
    public static final String PROPERTY_ASCC_USECASE = "ASCCUseCase";
    public static final String PROPERTY_DBL_USECASE = "DBLUseCase";
    public static final String PROPERTY_FBS4_USECASE = "Fbs4UseCase";
    public static final String PROPERTY_USER_ERROR_MESSAGE_MAPPER = "UseErrorMessageMapper";

    /**
     * Each result carries a code and a label; getResults lists only OK and NOK.
     */
    public static final TacticResult OK = new SimpleTacticResult(new IbAsccTacticReturnType("1", "Erfolgreich"));
    public static final TacticResult NOK = new SimpleTacticResult(new IbAsccTacticReturnType("2", "Nicht erfolgreich"));
    public static final TacticResult RETRY = new SimpleTacticResult(new IbAsccTacticReturnType("3", "Retry"));

    public static final String NAME = "IbAsccTactic";

    public String getXmlTag() {
        return "IbAsccTactic";
    }

    /**
     * Builds "<class name> (<label>)" by checking ASCC, then DBL, then Fbs4, with each selected
     * use case overwriting the label, so the later kind wins. ASCC 2 together with Fbs4 3 gives
     * "(Fbs4-UC03)". With nothing selected the parentheses stay empty. The null checks skip a kind
     * whose lookup returns null.
     */
    protected MessageModel getDefaultDescription() {        
        String strRdseCase = "";
        
        final TacticUseCases asccUC = getASCCUseCaseAsEnum();
        final DblUseCases dblUC = getDBLUseCaseAsEnum();
        final Fbs4UseCases fbs4UC = getFbs4UseCaseAsEnum();
        
        if(asccUC != null) {
            if(!asccUC.equals(TacticUseCases.NO_USECASE_SELECTED)) {
                strRdseCase = asccUC.toString();
            }
        }
        
        if(dblUC != null) {
            if(!dblUC.equals(DblUseCases.NO_USECASE_SELECTED)) {
                strRdseCase = dblUC.toString();
            }
        }
        
        if(fbs4UC != null) {
            if(!fbs4UC.equals(Fbs4UseCases.NO_USECASE_SELECTED)) {
                strRdseCase = fbs4UC.toString();
            }
        }
        
        return new SimpleMessage(getClassName() + " (" + strRdseCase + ")");
    }

    /**
     * Passes the tactic listener on to the presentation through a SimplePresenterListener, so this
     * method returns without reporting a result itself.
     */
    public void execute(TacticContext context, TacticListener tacticListener) {
        Presentation presentation = context.getPresentation();
        PresenterListener myPresenterListener = new SimplePresenterListener(presentation, this, tacticListener);
        presentation.addPresenterModel(this, myPresenterListener);
    }

    public Object getASCCUseCase() {
        return ((IbAsccTacticNucleus)getNucleus()).getASCCUseCase();
    }
    
    TacticUseCases getASCCUseCaseAsEnum() {
        // The nucleus holds the selection as an Object, which is cast here to the Integer index
        // that the enum lookup expects.
        Integer useCase = (Integer) getASCCUseCase();
        return TacticUseCases.get(useCase);
    }

    public Object getDBLUseCase() {
        return ((IbAsccTacticNucleus)getNucleus()).getDBLUseCase();
    }
    
    DblUseCases getDBLUseCaseAsEnum() {
        // Reads the nucleus directly, which gives the same value as getDBLUseCase; the Fbs4
        // variant works the same way.
        Integer useCase = (Integer) ((IbAsccTacticNucleus)getNucleus()).getDBLUseCase();
        return DblUseCases.get(useCase);
    }
    
    public Object getFbs4UseCase() {
        return ((IbAsccTacticNucleus)getNucleus()).getFbs4UseCase();
    }
    
    Fbs4UseCases getFbs4UseCaseAsEnum() {
        Integer useCase = (Integer) ((IbAsccTacticNucleus)getNucleus()).getFbs4UseCase();
        return Fbs4UseCases.get(useCase);
    }

    public void setASCCUseCase(Object o) {
    	// Each setter builds a new IbAsccTacticUsecaseSetter and, through the overridable
    	// createIbAsccTacticHelper, a new helper, so no setter state is kept between calls.
    	new IbAsccTacticUsecaseSetter(this, createIbAsccTacticHelper())
        .setASCCUseCase(o);
    }
    
    public void setFbs4UseCase(Object o) {
    	new IbAsccTacticUsecaseSetter(this, createIbAsccTacticHelper())
        .setFbs4UseCase(o);
    }
    
    public void setDBLUseCase(Object o) {
    	new IbAsccTacticUsecaseSetter(this, createIbAsccTacticHelper())
        .setDBLUseCase(o);
    }

    // Methods to access the child folders
    public IbAsccErrorFolder getErrorFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getEnabledContentItem(this, IbAsccErrorFolder.class);
    }

    public IbAsccRequestFolder getRequestFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getEnabledContentItem(this, IbAsccRequestFolder.class);
    }

    public IbAsccResponseFolder getResponseFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getEnabledContentItem(this, IbAsccResponseFolder.class);
    }

    public SimpleInternalFolder getConfigurationFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getEnabledAtom(this, "Configuration", SimpleInternalFolder.class);
    }
    
    /**
     * Maps the identifier of the enabled communicationMode enumeration: "online" gives ONLINE,
     * "fallback" gives FALLBACK, and any other identifier throws IndiaAccessException.
     */
    public AsccTacticCommunicationMode getCommunicationMode() throws IndiaAccessException {
    	final EnumerationVariable communicationModeEnum = IndiaAccessWithRelativePath.getEnabledAtom(this, "communicationMode", EnumerationVariable.class); 
        final String valueIdentifier = IndiaEdgeCases.getEnumVariableValueIdentifier(communicationModeEnum);
        
        if(valueIdentifier.equals("online")) {
        	return AsccTacticCommunicationMode.ONLINE;
        }
        else if(valueIdentifier.equals("fallback")) {
        	return AsccTacticCommunicationMode.FALLBACK;
        }
        else {
        	throw new IndiaAccessException("Could not determine Configuration/communicationMode value! Both online=false and fallback=false.");
        }
    }
    
    public LongVariableAtom getStatusAtom() {
        try {
            // Unlike the other lookups, an access failure here is logged and turned into null, so
            // callers must check the result.
            return IndiaAccessWithRelativePath.getEnabledAtom(this, "status", LongVariableAtom.class);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
            return null;
		}
    }

    public boolean getUseErrorMessageMapper() {
        Boolean useErrorMessageMapper = ((IbAsccTacticNucleus)getNucleus()).getUseErrorMessageMapper();
        return useErrorMessageMapper;
    }

	public void setUseErrorMessageMapper(boolean useErrorMessageMapper) {
		// The nucleus setter returns the previous value, which goes into the change event so
		// listeners get both the old and the new value.
		boolean old = ((IbAsccTacticNucleus)getNucleus()).setUseErrorMessageMapper(useErrorMessageMapper);
		firePropertyChange(PROPERTY_USER_ERROR_MESSAGE_MAPPER, old, useErrorMessageMapper);
	}
	
	public TacticResult[] getResults() {
        TacticResult[] results = { OK, NOK };
        return results;
    }
	
    protected Nucleus createNucleus() {
        // Every cast to IbAsccTacticNucleus in this class depends on this factory.
        return new IbAsccTacticNucleus();
    }
    
    protected IbAsccTacticHelper createIbAsccTacticHelper() {
    	return new IbAsccTacticHelper(this);
    }

	boolean hasChildren() {
		// True whenever getChildren returns a non-null value, including an empty one.
		if(getChildren() != null) {
			return true;
		}
		else{
			return false;
		}
	}
}
