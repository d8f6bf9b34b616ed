package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Tactic container which maps DBL error messages to its message text blocks.
 */
public class DblErrorMessageMapper extends ContainerTacticSupport implements ComponentChild
{

  /**
   * These two values are both the child identifiers looked up in getTextBlocks and the map keys
   * for those text blocks.
   */
  private static final String NO = "NEIN";
  private static final String YES = "JA";

  /** Class member static final protocol logger */
  private static final IBProtocol logger = IBProtocol.getLogger(DblErrorMessageMapper.class);

  /** Class member static final master log message */
  private static final String MASTER_LOG_MESSAGE = "Dbl_EMM::";

  public static final String PROPERTY_DBL_BUSINESSCASE = "dbl_businesscase";

  public static final String PROPERTY_DBL_MESSAGE_CODE = "dbl_message_code";

  public static final String PROPERTY_DBL_MESSAGE_SOURCE = "dbl_message_source";

  public static final String PROPERTY_DBL_MESSAGE = "dbl_message";

  public static final String PROPERTY_ERRORFILE = "ErrorFile";

  /**
   * Property for the filepropertyobject
   */
  public static final String PROPERTY_FILEPROP = "fileprop";

  /**
   * Property name for the file object property.
   */
  public static final String PROPERTY_FILEOBJPROP = "fileObjProp";

  /**
   * Property for Additional Data
   */
  public static final String PROPERTY_ADDITIONALDATA = "additionalData";

  /**
   * Cache for getTextBlocks; null means it is not built yet. Only setErrorFile clears it in this
   * class.
   */
  private HashMap<String, Message> textBlockMap;

  @Override
  public void execute(TacticContext context, TacticListener listener)
  {
    Presentation p = context.getPresentation();
    // Only registers this tactic with the presentation; no result is reported from here.
    SimplePresenterListener sp = new SimplePresenterListener(p, this, listener);
    p.addPresenterModel(this, sp);
  }

  /**
   * Gets the value of the DBL businesscase.
   *
   * @return businesscase for the DBL.
   */
  public Object getDbl_businesscase()
  {
    // The cast relies on the nucleus coming from createNucleus.
    return ((DblErrorMessageMapperNucleus) getNucleus()).getDbl_businesscase();
  }

  /**
   * Gets the value of Message Code for the DBL.
   *
   * @return Message Code for the DBL.
   */
  public Object getDbl_message_code()
  {
    return ((DblErrorMessageMapperNucleus) getNucleus()).getDbl_message_code();
  }

  /**
   * Gets the value of Message Source for the DBL.
   *
   * @return Message Source for the DBL.
   */
  public Object getDbl_message_source()
  {
    return ((DblErrorMessageMapperNucleus) getNucleus()).getDbl_message_source();
  }

  /**
   * Gets the value of Message for the DBL.
   *
   * @return Message for the DBL.
   */
  public Object getDbl_message()
  {
    return ((DblErrorMessageMapperNucleus) getNucleus()).getDbl_message();
  }

  /**
   * Method for getting the dblBusinesscase property as String.
   *
   * @return dblBusinesscase as a String Type.
   */
  public String getDblBusinesscaseAsString()
  {
    // A plain String is returned as is, without unescaping. Otherwise the property is resolved as
    // a StringVariable reference and its value is HTML-unescaped. An unresolved reference gives
    // "".
    Object obj = getDbl_businesscase();
    String result = "";
    if (obj instanceof String)
    {
      return ((String) obj);
    }
    else
    {
      StringVariable stringObj = ((StringVariable) getRefObject(getDbl_businesscase(), StringVariable.class));
      if (stringObj != null)
      {
        result = stringObj.getStringValue();
      }
      return convertTextForXml(result);
    }
  }

  /**
   * Method for getting the dblMessageCode property as String.
   *
   * @return dblMessageCode property as a String Type.
   */
  public String getDblMessageCodeAsString()
  {
    // Same rules as getDblBusinesscaseAsString: a plain String is returned unchanged, a reference
    // value is unescaped, an unresolved reference gives "".
    Object obj = getDbl_message_code();
    String result = "";
    if (obj instanceof String)
    {
      return ((String) obj);
    }
    else
    {
      StringVariable stringObj = ((StringVariable) getRefObject(getDbl_message_code(), StringVariable.class));
      if (stringObj != null)
      {
        result = stringObj.getStringValue();
      }
      return convertTextForXml(result);
    }
  }

  /**
   * Method for getting the dblMessageSource property as String.
   *
   * @return dblMessageSource property as a String Type.
   */
  public String getDblMessageSourceAsString()
  {
    // Same rules as getDblBusinesscaseAsString.
    Object obj = getDbl_message_source();
    String result = "";
    if (obj instanceof String)
    {
      return ((String) obj);
    }
    else
    {
      StringVariable stringObj = ((StringVariable) getRefObject(getDbl_message_source(), StringVariable.class));
      if (stringObj != null)
      {
        result = stringObj.getStringValue();
      }
      return convertTextForXml(result);
    }
  }

  /**
   * Method for getting the dblMessage property as String.
   *
   * @return dblMessage property as a String Type.
   */
  public String getDblMessageAsString()
  {
    // Same rules as getDblBusinesscaseAsString.
    Object obj = getDbl_message();
    String result = "";
    if (obj instanceof String)
    {
      return ((String) obj);
    }
    else
    {
      StringVariable stringObj = ((StringVariable) getRefObject(getDbl_message(), StringVariable.class));
      if (stringObj != null)
      {
        result = stringObj.getStringValue();
      }
      return convertTextForXml(result);
    }
  }

  /**
   * Gets the value of the error file
   *
   * @return error file
   */
  public Object getErrorFile()
  {
    return ((DblErrorMessageMapperNucleus) getNucleus()).getErrorFile();
  }

  /**
   * Getter method for the property error file as an actual File object
   *
   * @return a java.io.File
   */
  public File getErrorFile_asFile()
  {
    // Returns the property resolved as a File through its descriptor, whereas getErrorFile returns
    // the stored raw object.
    return FileObjectPropertyDescriptor.getFile(this, PROPERTY_ERRORFILE);
  }

  /**
   * Method for getting the TextBlock map
   * 
   * @return Map of message identifiers to Message-Objects
   */
  public HashMap<String, Message> getTextBlocks()
  {
    // Returns null when there are no enabled children, the lookup fails or a pattern error occurs.
    // A null result is not cached, so the next call tries again. A built map always holds the YES
    // and NO keys, whose values may be null.
    if (textBlockMap != null)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(MASTER_LOG_MESSAGE + "getTextBlocks() - Found existing map, returning it...");
      }
      return textBlockMap;
    }

    // count all enabled children - if there are none -> error
    try
    {
      // Enabled children are listed a second time further down. This first pass only rejects an
      // empty container.
      Collection<?> enabledContents = IndiaHelperAsync.getEnabledContents(this, Object.class);
      if (enabledContents.isEmpty())
      {
        logger.error(MASTER_LOG_MESSAGE + "getTextBlocks() - Did not find enabled children!");
        return null;
      }
    }
    catch (IndiaException e1)
    {
      logger.error(MASTER_LOG_MESSAGE + "getTextBlocks() - Did not find enabled children!", e1);
      return null;
    }

    HashMap<String, Message> textMap = new HashMap<String, Message>();
    // get the standard TextBlock "Yes"
    Message yesObj;
    try
    {
      yesObj = IndiaHelperAsync.getEnabledContentItem(this, YES, Message.class);
      logger.debug(MASTER_LOG_MESSAGE + "getTextBlocks() - Found textblock for 'Ja'");
      textMap.put(YES, yesObj);
    }
    catch (IndiaException e)
    {
      logger.warn(MASTER_LOG_MESSAGE + "getTextBlocks() - Didn't find textblock for 'Ja'. Taking default value 'Yes'",
          e);
      // The key is kept with a null value, so callers must handle a missing "yes" text block
      // themselves.
      textMap.put(YES, null);
    }

    // get the standard TextBlock "No"
    Message noObj;
    try
    {
      noObj = IndiaHelperAsync.getEnabledContentItem(this, NO, Message.class);
      if (logger.isDebugEnabled())
      {
        logger.debug(MASTER_LOG_MESSAGE + "getTextBlocks() - Found textblock for 'Nein'");
      }
      textMap.put(NO, noObj);
    }
    catch (IndiaException e)
    {
      logger.warn(MASTER_LOG_MESSAGE + "getTextBlocks() - Didn't find textblock for 'Nein'. Taking default value 'No'",
          e);
      // Same as for YES: the key stays and its value is null.
      textMap.put(NO, null);
    }

    // get all the other TextBlocks
    try
    {
      Collection<?> enabledContents = IndiaHelperAsync.getEnabledContents(this, Object.class);
      Iterator<?> iter = enabledContents.iterator();
      while (iter.hasNext())
      {
        Object content = iter.next();
        if (content instanceof Message || content instanceof TextBlockAtom || content instanceof GrShortcut)
        {
          Message message = (Message) content;
          String id;
          try
          {
            // Only identifiers starting with five digits, a dash and six digits are mapped. The
            // key is that prefix alone, e.g. "12345-123456 Timeout" becomes "12345-123456".
            // Children without the prefix, such as "JA", are skipped here. When two children share
            // a prefix, the later one overwrites the earlier.
            if (!message.getIdentifier().matches("^(\\d{5}-\\d{6}).*"))
            {
              logger.warn(MASTER_LOG_MESSAGE
                  + "getTextBlocks() - Found an messagetype object which ID does not match pattern '^(\\d{5}-\\d{6}).*");
              continue;
            }
            else
              id = message.getIdentifier().replaceFirst("^(\\d{5}-\\d{6}).*", "$1");
          }
          catch (PatternSyntaxException pse)
          {
            // Clears the partial map and returns null without caching it.
            logger.error(MASTER_LOG_MESSAGE + "getTextBlocks() - PatterSyntaxException raised!", pse);
            textMap.clear();
            return null;
          }

          textMap.put(id, message);
        }
        else
        {
          logger
              .warn(MASTER_LOG_MESSAGE
                  + "getTextBlocks() - Found non-message object while iterating enabled children objects");
          continue;
        }
      }
    }
    catch (IndiaException e)
    {
      // A failure while iterating is only logged. The map built so far, including YES and NO, is
      // still cached below.
      logger.error(e.getMessage(), e);
    }

    // Cached until setErrorFile resets it.
    textBlockMap = textMap;
    return textBlockMap;
  }

  /**
   * Gets the XML tag of this container.
   * 
   * @return XML tag.
   */
  public String getXmlTag()
  {
    return "DblErrorMessageMapper";
  }

  /**
   * Method for setting the value of the DBL businesscase.
   * 
   * @param businesscase
   *          value to set
   */
  public void setDbl_businesscase(Object businesscase)
  {
    // The nucleus returns the previous value, so listeners get both the old and the new value.
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setDbl_businesscase(businesscase);
    firePropertyChange(PROPERTY_DBL_BUSINESSCASE, old, businesscase);
  }

  /**
   * Method for setting the value of Message Code for the DBL.
   * 
   * @param messageCode
   *          value to set
   */
  public void setDbl_message_code(Object messageCode)
  {
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setDbl_message_code(messageCode);
    firePropertyChange(PROPERTY_DBL_MESSAGE_CODE, old, messageCode);
  }

  /**
   * Method for setting the value of Message Source for the DBL.
   * 
   * @param messageSource
   *          value to set
   */
  public void setDbl_message_source(Object messageSource)
  {
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setDbl_message_source(messageSource);
    firePropertyChange(PROPERTY_DBL_MESSAGE_SOURCE, old, messageSource);
  }

  /**
   * Method for setting the value of Message for the DBL.
   * 
   * @param message
   *          value to set
   */
  public void setDbl_message(Object message)
  {
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setDbl_message(message);
    firePropertyChange(PROPERTY_DBL_MESSAGE, old, message);
  }

  /**
   * Sets the value of the error file
   *
   * @param file value to set
   */
  public void setErrorFile(Object file)
  {
    // force the TextBlock-List to reload
    textBlockMap = null;
    // The cache is cleared before the nucleus changes, so any later getTextBlocks call rebuilds
    // it.
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setErrorFile(file);
    firePropertyChange(PROPERTY_ERRORFILE, old, file);
  }

  /**
   * Factory method to create a DBL_ErrorMessage nucleus
   * 
   * @return DblErrorMessageMapperNucleus
   */
  protected Nucleus createNucleus()
  {
    return new DblErrorMessageMapperNucleus();
  }

  /**
   * get results of the tactic
   */
  public TacticResult[] getResults()
  {
    // Builds new result objects on every call. The codes are "1" to "5", "-1", "-100" and
    // "internalError". The list order below, internal error first and ok last, is the order of the
    // returned array.
    ArrayList<SimpleTacticResult> results = new ArrayList<SimpleTacticResult>();
    DblErrorMapperReturnType ok = new DblErrorMapperReturnType("1");
    DblErrorMapperReturnType contDespiteError = new DblErrorMapperReturnType("2");
    DblErrorMapperReturnType checkInput = new DblErrorMapperReturnType("3");
    DblErrorMapperReturnType unspecError = new DblErrorMapperReturnType("4");
    DblErrorMapperReturnType retry = new DblErrorMapperReturnType("5");
    DblErrorMapperReturnType userAbort = new DblErrorMapperReturnType("-100");
    DblErrorMapperReturnType errorStopProcess = new DblErrorMapperReturnType("-1");
    DblErrorMapperReturnType internalError = new DblErrorMapperReturnType("internalError");

    ok.setName("Kein Fehler");
    contDespiteError.setName("Weiter");
    retry.setName("Wiederholen");
    checkInput.setName("EingabePruefen");
    unspecError.setName("Unbeknt Fehler ");
    userAbort.setName("Nutzerabbruch ");
    errorStopProcess.setName("Przs stoppen");
    internalError.setName("Int Fehler");

    results.add(new SimpleTacticResult(internalError));
    results.add(new SimpleTacticResult(errorStopProcess));
    results.add(new SimpleTacticResult(userAbort));
    results.add(new SimpleTacticResult(unspecError));
    results.add(new SimpleTacticResult(checkInput));
    results.add(new SimpleTacticResult(retry));
    results.add(new SimpleTacticResult(contDespiteError));
    results.add(new SimpleTacticResult(ok));

    TacticResult[] result = results.toArray(new TacticResult[results.size()]);

    return result;
  }

  /**
   * Gets the value of Additional Data
   * 
   * @return Additional Data
   */
  public Object getAdditionalData()
  {
    return ((DblErrorMessageMapperNucleus) getNucleus()).getAdditionalData();
  }

  /**
   * Sets the value of Additional Data
   * 
   * @param additionalData
   *          - value to set
   */
  public void setAdditionalData(Object additionalData)
  {
    Object old = ((DblErrorMessageMapperNucleus) getNucleus()).setAdditionalData(additionalData);
    firePropertyChange(PROPERTY_ADDITIONALDATA, old, additionalData);
  }

  /**
   * Looks up an enabled StringVariableAtom named specialTag in the referenced folder. Returns null
   * if the reference does not resolve to a SimpleInternalFolder or the lookup fails.
   */
  public String getAdditionalData(String specialTag)
  {
    SimpleInternalFolder additionalDataFolder = ((SimpleInternalFolder) getRefObject(getAdditionalData(),
        SimpleInternalFolder.class));
    if (additionalDataFolder == null)
    {
      logger.error("AdditionalDataFolder is null");
      return null;
    }
    try
    {
      StringVariableAtom obj = IndiaHelperAsync.getEnabledContentItem(additionalDataFolder,
          specialTag, StringVariableAtom.class);
      return obj.getStringValue();
    }
    catch (IndiaException e)
    {
      logger.error(e.getMessage(), e);
      logger.error("No additional data found!");
      return null;
    }
  }

  /**
   * Unescapes the HTML entities of the given text.
   *
   * @param text the text string to be unescaped
   * @return unescaped text
   */
  public static String convertTextForXml(String text)
  {
    // Despite the name, this unescapes HTML entities, e.g. "&lt;b&gt; &amp;" becomes "<b> &". A
    // null input gives null.
    return StringEscapeUtils.unescapeHtml(text);
  }

}
