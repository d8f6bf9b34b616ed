package com.ixtatia.ib.india.asc.fbs4;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Schliessdaten / Schluesselschiene für FBS4.
 *
 */
public class KeytrackTactic extends ContainerTacticSupport
{

	/**
	 * The three exits this tactic reports through getResults, each carrying a code and a name.
	 */
	final static SimpleTacticResult TACTICRESULT_OK = new SimpleTacticResult(new KeytrackTacticReturnType("1", "Ok")); //$NON-NLS-1$ //$NON-NLS-2$

	final static SimpleTacticResult TACTICRESULT_ERROR = new SimpleTacticResult(new KeytrackTacticReturnType("2", "Error")); //$NON-NLS-1$ //$NON-NLS-2$

	final static SimpleTacticResult TACTICRESULT_REFRESH = new SimpleTacticResult(new KeytrackTacticReturnType("3", "Refresh")); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Each name is the suffix of an isXxx/setXxx pair below, for example "StringNoKID" with
	 * isStringNoKID and setStringNoKID; the bean info registers its descriptors under these names,
	 * so a constant and its accessors must be renamed together.
	 */
	public static final String PROPERTY_NOKID = "StringNoKID";

	public static final String PROPERTY_LOCKKZ = "StringLockKZ";

	public static final String PROPERTY_LAST_KEY = "IntLastUsedKey";

	public static final String PROPERTY_PENULTIMATE_KEY = "IntPenultimateKey";

	public static final String PROPERTY_ARTKID = "StringArtKID";

	public static final String PROPERTY_MIETKZ = "StringMietKZ";

	public static final String PROPERTY_TEXTID = "StringTextId";

	public static final String PROPERTY_SELECTION = "BoolSelection";

	private static final Logger logger = LogManager.getLogger(KeytrackTactic.class);

	/**
	 * Appended to a property name in the error that each AsString or AsInteger getter logs before
	 * returning null.
	 */
	private static final String ISNULL = " is null.";

	@Override
	protected Nucleus createNucleus()
	{
		return new KeytrackTacticNucleus();
	}

	/**
	 * Returns the xml tag name of this tactic.
	 *
	 * @return xml tag name
	 */
	public String getXmlTag()
	{
		return "KeybarTactic"; //$NON-NLS-1$
	}

	@Override
	public TacticResult[] getResults()
	{
		return new TacticResult[]
		{
				TACTICRESULT_OK, TACTICRESULT_ERROR, TACTICRESULT_REFRESH
		};
	}

	/**
	 * Only registers this tactic as presenter model; the tactic listener goes to the presenter
	 * listener, and a failure during registration is logged and handed to the presentation instead
	 * of being rethrown.
	 */
	@Override
	public void execute(TacticContext context, TacticListener tacticListener) throws Exception
	{
		logger.info("Start FBS4 Schliessdaten / Schluesselschiene GUI"); //$NON-NLS-1$
		Presentation presentation = context.getPresentation();
		try
		{
			presentation.addPresenterModel(this, new SimplePresenterListener(presentation, this, tacticListener));
		}
		catch (Exception e)
		{
			logger.error("Uncaught Exception!", e); //$NON-NLS-1$
			presentation.handleException(e);
		}
	}

	/* *****************************************************************************************
	 * STRING MAPPING
	 * ****************************************************************************************/

	/**
	 * Get lastUsedKey value as isXxxLastUsedKey().
	 * 
	 * @return lastUsedKey as object
	 */
	public Object isIntLastUsedKey()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getLastUsedKey();
	}

	/**
	 * Set lastUsedKey Value as IntegerVariable.
	 * 
	 * @param lastUsedKey as IntegerVariable
	 */
	public void setIntLastUsedKey(Object lastUsedKey)
	{
		// The nucleus returns the previous value, so listeners receive both old and new; storing
		// before firing means a listener that reads the property back sees the new value.
		Object old = ((KeytrackTacticNucleus) getNucleus()).setLastUsedKey(lastUsedKey);
		firePropertyChange(PROPERTY_LAST_KEY, old, lastUsedKey);
	}

	/**
	 * Get Value of LastUsedKey as Integer
	 * 
	 * @return Value of LastUsedKey as Integer or null
	 */
	public Integer getLastUsedKeyAsInteger()
	{
		// Resolution order: a plain Integer, then a referenced IntegerVariableAtom, then the
		// enabled contents of a referenced container atom parsed as a number.
		Object obj = isIntLastUsedKey();
		if (obj != null)
		{
			if (obj instanceof Integer)
			{
				return Integer.valueOf(String.valueOf(obj));
			}
			IntegerVariableAtom intVal = (IntegerVariableAtom) getRefObject(obj, IntegerVariableAtom.class);
			if (intVal != null)
			{
				return intVal.getIntegerValue();
			}

			// fall back to the enabled contents of a container atom
			ContainerAtom atom = getRefObject(obj, ContainerAtom.class);
			String retVal;
			try
			{
				retVal = IndiaHelperAsync.getEnabledContents(atom, Object.class).toString();
				// An empty string is not parsed and ends in the null return below.
				if (retVal != null && retVal.length() > 0)
				{
					try
					{
						return Integer.valueOf(retVal);
					}
					catch (NumberFormatException e)
					{
						// A non-numeric value such as "12a" falls through to the null return, so
						// it is logged twice.
						logger.error("The value " + retVal + " is not an Integer", e);
					}
				}
			}
			catch (IndiaException e)
			{
				logger.error(e);
			}
		}
		logger.error(PROPERTY_LAST_KEY + ISNULL);
		return null;
	}

	/**
	 * Get TextID value.
	 * 
	 * @return textId as object
	 */
	public Object isStringTextId()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getTextId();
	}

	/**
	 * Set a object value from a string mapping.
	 * 
	 * @param textId object from a string mapping
	 */
	public void setStringTextId(Object textId)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setTextId(textId);
		firePropertyChange(PROPERTY_TEXTID, old, textId);
	}

	/**
	 * Get Value of TextId as String.
	 * 
	 * @return Value of TextId as String or null
	 */
	public String getTextIdAsString()
	{
		// Resolution order: plain String, StringVariableAtom instance, referenced Message as
		// localised text, referenced StringVariableAtom. A direct atom yields its message argument
		// string, a referenced one its value, and these can differ.
		Object obj = isStringTextId();
		if (obj != null)
		{
			if (obj instanceof String)
			{
				return String.valueOf(obj);
			}
			if (obj instanceof StringVariableAtom)
			{
				return ((StringVariableAtom) obj).getMessageArgumentString();
			}
			Message referencedMessage = getRefObject(obj, Message.class);
			if (referencedMessage != null)
			{
				return referencedMessage.getLocalisedString();
			}
			ContainerAtom referencedAtom = getRefObject(obj, ContainerAtom.class);
			if (referencedAtom instanceof StringVariableAtom)
			{
				return String.valueOf(((StringVariableAtom) referencedAtom).getValue());
			}
		}
		logger.error(PROPERTY_TEXTID + ISNULL);
		return null;
	}

	public Object isBoolSelection()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getSelection();
	}

	public void setBoolSelection(Object selection)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setSelection(selection);
		firePropertyChange(PROPERTY_SELECTION, old, selection);
	}

	/**
	 * Set the value of a string or boolean child variable.
	 * 
	 * @param identifier name of the variable
	 * @param value new value as string
	 */
	public void setChildValue(String identifier, String value)
	{
		try
		{
			Variable variable = IndiaHelperAsync.getVariable(this, identifier);
			if (variable instanceof StringVariable)
			{
				IndiaHelperAsync.setValueToVariable1(this, identifier, value);
			}
			if (variable instanceof BooleanVariable)
			{
				IndiaHelperAsync.setValueToVariable(this, identifier, Boolean.valueOf(value).booleanValue());
			}
		}
		catch (IndiaException e)
		{
			logger.error(e);
		}
	}

	/**
	 * Get NOKID value
	 * 
	 * @return NOKID as object
	 */
	public Object isStringNoKID()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getNoKID();
	}

	/**
	 * Set Value of NOKID
	 * 
	 * @param noKID new NOKID value
	 */
	public void setStringNoKID(Object noKID)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setNoKID(noKID);
		firePropertyChange(PROPERTY_NOKID, old, noKID);
	}

	/**
	 * Get Value of NOKID as String.
	 * 
	 * @return Value of NOKID as String or null
	 */
	public String getNoKIDAsString()
	{
		// String.valueOf turns a null atom value into the text "null", not a null return; the
		// Lock-KZ, ArtKID and MietKZ getters below behave the same.
		Object obj = isStringNoKID();
		if (obj != null)
		{
			if (obj instanceof String)
			{
				return String.valueOf(obj);
			}
			StringVariableAtom retVal = getRefObject(obj, StringVariableAtom.class);
			if (retVal != null)
			{
				return String.valueOf(retVal.getValue());
			}
		}
		logger.error(PROPERTY_NOKID + ISNULL);
		return null;
	}

	/**
	 * get Value of Lock-KZ
	 * 
	 * @return Lock-KZ as object
	 */
	public Object isStringLockKZ()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getLockKZ();
	}

	/**
	 * get Value of ArtKID
	 *
	 * @return ArtKID as object
	 */
	public Object isStringArtKID()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getArtKID();
	}

	public Object isStringMietKZ()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getMietKZ();
	}

	/**
	 * Set Value of Lock-KZ
	 * 
	 * @param lockKZ new Lock-KZ value
	 */
	public void setStringLockKZ(Object lockKZ)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setLockKZ(lockKZ);
		firePropertyChange(PROPERTY_LOCKKZ, old, lockKZ);
	}

	/**
	 * Get Value of Lock-KZ as String
	 * 
	 * @return Value of Lock-KZ as String or null
	 */
	public String getLockKzAsString()
	{
		Object obj = isStringLockKZ();
		if (obj != null)
		{
			if (obj instanceof String)
			{
				return String.valueOf(obj);
			}
			StringVariableAtom retVal = getRefObject(obj, StringVariableAtom.class);
			if (retVal != null)
			{
				return String.valueOf(retVal.getValue());
			}
		}
		logger.error(PROPERTY_LOCKKZ + ISNULL);
		return null;
	}

	/**
	 * get penultimate key number
	 * 
	 * @return penultimate key number
	 */
	public Object isIntPenultimateKey()
	{
		return ((KeytrackTacticNucleus) getNucleus()).getPenultimateKey();
	}

	/**
	 * set penultimate key number
	 * 
	 * @param penultimateKey
	 */
	public void setIntPenultimateKey(Object penultimateKey)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setPenultimateKey(penultimateKey);
		firePropertyChange(PROPERTY_PENULTIMATE_KEY, old, penultimateKey);
	}

	/**
	 * Get Value of penultimate key as Integer
	 * 
	 * @return Value of penultimate key as Integer or null
	 */
	public Integer getPenultimateKeyAsInteger()
	{
		// Unlike the last-used key, no container-atom fallback applies here; only an Integer or a
		// referenced IntegerVariableAtom gives a value.
		Object obj = isIntPenultimateKey();
		if (obj != null)
		{
			if (obj instanceof Integer)
			{
				return Integer.valueOf(String.valueOf(obj));
			}

			IntegerVariableAtom intVal = getRefObject(obj, IntegerVariableAtom.class);
			if (intVal != null)
			{
				return intVal.getIntegerValue();
			}
		}
		logger.error(PROPERTY_PENULTIMATE_KEY + ISNULL);
		return null;
	}

	/**
	 * set artKID
	 * 
	 * @param artKID
	 */
	public void setStringArtKID(Object artKID)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setArtKID(artKID);
		firePropertyChange(PROPERTY_ARTKID, old, artKID);
	}

	/**
	 * get artKID
	 * 
	 * @return artKID
	 */
	public String getArtKIDAsString()
	{
		// Reads the nucleus directly, the same value isStringArtKID returns.
		Object obj = ((KeytrackTacticNucleus) getNucleus()).getArtKID();
		if (obj != null)
		{
			if (obj instanceof String)
			{
				return String.valueOf(obj);
			}
			StringVariableAtom retVal = getRefObject(obj, StringVariableAtom.class);
			if (retVal != null)
			{
				return String.valueOf(retVal.getValue());
			}
		}
		logger.error(PROPERTY_ARTKID + ISNULL);
		return null;
	}

	/**
	 * set mietKZ
	 * 
	 * @param mietKZ
	 */
	public void setStringMietKZ(Object mietKZ)
	{
		Object old = ((KeytrackTacticNucleus) getNucleus()).setMietKZ(mietKZ);
		firePropertyChange(PROPERTY_MIETKZ, old, mietKZ);
	}

	/**
	 * get mietKZ
	 * 
	 * @return mietKz
	 */
	public String getMietKzAsString()
	{
		Object obj = ((KeytrackTacticNucleus) getNucleus()).getMietKZ();
		if (obj != null)
		{
			if (obj instanceof String)
			{
				return String.valueOf(obj);
			}
			StringVariableAtom retVal = getRefObject(obj, StringVariableAtom.class);
			if (retVal != null)
			{
				return String.valueOf(retVal.getValue());
			}
		}
		logger.error(PROPERTY_MIETKZ + ISNULL);
		return null;
	}
}
