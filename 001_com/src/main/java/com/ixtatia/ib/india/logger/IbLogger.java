package com.ixtatia.ib.india.logger;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.variant.AbstractTerm;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.ValueAtom;
import com.teradyne.ds.gradex.value.VariableAtom;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings({ "unused", "unchecked" })
public class IbLogger extends ContainerTacticSupport{

	
	public static final String PROPERTY_LOGLEVEL = "LogLevel";

	private static final Logger logger =LogManager.getLogger(IbLogger.class);
	

	@Override
    protected Nucleus createNucleus()
    {
        return new IbLoggerNucleus();
    }
  
	/**
	 * This method must return the XML tag for this atom.
	 * 
	 * @return Returns a String containing the XML tag for this atom.
	 */
	@Override
	public String getXmlTag() {
		// Tag under which this tactic is stored in XML; changing it stops existing models from
		// mapping to this class.
		return "DC-IbLogger";
	}		
	

	/**
	 * This method returns the IbLogger loglevel
	 */

	public int getLogLevel() {
		
		return ((IbLoggerNucleus) this.getNucleus()).getLogLevel();
	}

	/**
	 * This method sets the IbLogger log level and fires a property change.
	 */
	public void setLogLevel(int p_LogLevel) {
		// The nucleus setter returns the previous value, so the property change event carries both
		// the old and the new level.
		int old=((IbLoggerNucleus) this.getNucleus()).setLogLevel(p_LogLevel);
		
		firePropertyChange(PROPERTY_LOGLEVEL, old,p_LogLevel);
		
	}

	public static final String PROPERTY_LOGGERMESSAGE = "loggerMessage";

	public Object getLoggerMessage() {

		return ((IbLoggerNucleus) this.getNucleus()).getLoggerMessage();
	}

	public void setLoggerMessage(Object p_LoggerMessage) {
		Object old=((IbLoggerNucleus) this.getNucleus()).setLoggerMessage(p_LoggerMessage);
		
		firePropertyChange(PROPERTY_LOGGERMESSAGE, old,p_LoggerMessage);
	}
	
	
	/**
	 * Entry point for the tactic execution.
	 * <p/>
	 * Builds a message from the logger message and the children of this tactic, logs it at the configured
	 * log level and notifies the listener with the default result.
	 * 
	 * @param context
	 *            The TacticContext that describes the context for the tactics execution.
	 * @param listener
	 *            The listener that must receive the final result of the tactic.
	 */
	public void execute(final TacticContext context, final TacticListener listener) {
		
		String message = "TreeExecution - ";
	
		Object obj = getLoggerMessage(); 
		// The message is either a plain String or a reference resolved to a StringValue; if it
		// resolves to nothing, only the prefix and children are logged.
		if(obj instanceof java.lang.String){
			message += (String) obj;
		}else
		{
			StringValue messageString =(StringValue) getRefObject(getLoggerMessage(), StringValue.class);
			if(null != messageString)
				message += messageString.getStringValue(); /*Append the string if it is not null*/
		}
		
		Collection<GrAtom> currentContent =null;
		currentContent = (Collection<GrAtom>) this.getContents(GrAtom.class);
		
		String childMessage = parseChildren(currentContent);
		
		message += childMessage;
		
		/*
		 * Replace every escaped "\n" or "\r" sequence in the message with a newline character
		 */
		
		String currentLine = "";
		String loggerMessage = "";
		char ch ;
		// Turns a literal backslash followed by n or r into " \n". For example, the text a\nb
		// becomes "a \n" + "b". Any other backslash is kept as it is.
		for(int i=0; i < message.length() ; i++){
			
			ch = message.charAt(i);
			currentLine += ch;
			
			if(ch == '\\') {
				// Guards the lookahead, so a trailing backslash is kept rather than read past the
				// end.
				if(i != message.length() - 1) {
					if(message.charAt(i+1) == 'n' || message.charAt(i+1) == 'r'){
						currentLine = currentLine.substring(0, currentLine.length()-1);
						// Skips the n or r so it is not copied into the output.
						i += 1;
						loggerMessage += currentLine + " \n" ;
						currentLine = "";
					}
				}				
			}
			
		}
		loggerMessage += currentLine;
		
		
		
		//Log at the configured log level
		switch(getLogLevel()){
		// Levels 0 to 5 map to fatal through trace, in the same order as the tags in
		// IbLoggerBeanInfo. Any other value logs nothing but still completes.
		case 0:
			logger.fatal(loggerMessage);
			break;
		case 1:
			logger.error(loggerMessage);
			break;
		case 2:
			logger.warn(loggerMessage);
			break;
		case 3:
			logger.info(loggerMessage);
			break;
		case 4: 			
			logger.debug(loggerMessage);
			break;
		case 5:
			logger.trace(loggerMessage);
			break;
		}
			
		// The listener is always notified, whatever the level or message.
		listener.tacticComplete(new SimpleTacticResult(DefaultResultType.defaultResultType));
	}
	
	/*
	 * This method collects a description of all the children in the current subtree
	 */
	private String parseChildren(Collection<GrAtom> currentContent){
		StringBuffer childInfo = new StringBuffer();
		for(GrAtom child: currentContent){
			
			String childValue = null;
			try {
				if(child instanceof StringValue){
					childValue = ((StringValue) child).getStringValue();				
					
				}else if(child instanceof VariableAtom){
					childValue = ((VariableAtom<?>) child).getMessageArgumentString();
					
				}else if(child instanceof ValueAtom){
					childValue = ((ValueAtom<?>) child).getMessageArgumentString();
					
				}else if(child instanceof AbstractTerm){
					childValue = String.valueOf(((AbstractTerm) child).getBooleanValue());
					
				}else if((child instanceof  ContainerAtom)&& (!(child instanceof Tree))){
					childInfo.append( parseChildren( ((ContainerAtom)child).getEnabledContents(GrAtom.class)   ) );
				}
			}catch(ClassCastException cce){
				logger.debug(cce.getMessage(), cce);
				continue;
			}
			
			// Each child line is "\n\t[tag]    identifier", followed by "\tValue: '...'" only when
			// a value was found.
			childInfo.append("\n\t");
			childInfo.append("[");
			childInfo.append(child.getXmlTag());
			childInfo.append("]    ");
			childInfo.append(child.getIdentifier());
			if(null != childValue){
				childInfo.append("\tValue: '");
				childInfo.append(childValue);
				childInfo.append("'");
			}
			
		}
		return childInfo.toString();
	}
	
}
