package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus class for Dbl_Error_Message
 */
public class DblErrorMessageMapperNucleus extends ContainerTacticSupportNucleus
{
  /** Variable for Message Code */
  private Object dblMessageCode;

  /** Variable for Message Source */
  private Object dblMessageSource;

  /** Variable for Businesscase */
  private Object dblBusinesscase;

  /** Variable for the Message */
  private Object dblMessage;

  /** Variable for xml errorfile */
  private Object xmlErrorFile;

  /**
   * Object reference for the additional data
   */
  private Object additionalData;

  /**
   * Gets the value of the message code.
   *
   * @return message code.
   */
  public Object getDbl_message_code()
  {
    return dblMessageCode;
  }

  /**
   * Method for setting the message code.
   *
   * @param messageCode value to set
   * @return old value
   */
  public Object setDbl_message_code(Object messageCode)
  {
    // Each setter returns the previous value so the component can fire a property change with the
    // old and new values.
    Object old = dblMessageCode;
    dblMessageCode = messageCode;
    return old;
  }

  /**
   * Gets the value of the message source.
   *
   * @return message source.
   */
  public Object getDbl_message_source()
  {
    return dblMessageSource;
  }

  /**
   * Sets the value of the message source.
   *
   * @param messageSource value to set
   * @return old value
   */
  public Object setDbl_message_source(Object messageSource)
  {
    Object old = dblMessageSource;
    dblMessageSource = messageSource;
    return old;
  }

  /**
   * Gets the value of businesscase.
   *
   * @return businesscase.
   */
  public Object getDbl_businesscase()
  {
    return dblBusinesscase;
  }

  /**
   * Sets the value of businesscase
   *
   * @param businesscase value to set
   * @return old value
   */
  public Object setDbl_businesscase(Object businesscase)
  {
    Object old = dblBusinesscase;
    dblBusinesscase = businesscase;
    return old;
  }

  /**
   * Gets the value of Message
   *
   * @return Message
   */
  public Object getDbl_message()
  {
    return dblMessage;
  }

  /**
   * Method for setting the Message
   *
   * @param message value to set
   * @return old value
   */
  public Object setDbl_message(Object message)
  {
    Object old = dblMessage;
    dblMessage = message;
    return old;
  }

  /**
   * Gets the value of xmlerrorfile
   *
   * @return xmlerrorfile.
   */
  public Object getErrorFile()
  {
    return xmlErrorFile;
  }

  /**
   * Sets the value of error xml file
   *
   * @param errorFile value to set
   * @return old value
   */
  public Object setErrorFile(Object errorFile)
  {
    Object old = xmlErrorFile;
    xmlErrorFile = errorFile;
    return old;
  }

  /**
   * Gets the value of Additional Data
   * 
   * @return Additional Data
   */
  public Object getAdditionalData()
  {
    return additionalData;
  }

  /**
   * Sets the value of Additional Data
   * 
   * @param additionalDataValue
   *          - value to set
   * @return old value
   */
  public Object setAdditionalData(Object additionalDataValue)
  {
    Object old = additionalData;
    additionalData = additionalDataValue;
    return old;
  }

  /**
   * The write order is code, source, businesscase, message, error file, additional data.
   * readObject must read in exactly this order, and a new field must be added at the same position
   * in both methods.
   */
  @Override
  public void writeObject(ModelOutput out, GrAtom owner) throws IOException
  {
    super.writeObject(out, owner);
    writeReference(out, owner, dblMessageCode);
    writeReference(out, owner, dblMessageSource);
    writeReference(out, owner, dblBusinesscase);
    writeReference(out, owner, dblMessage);
    writeReference(out, owner, xmlErrorFile);
    writeReference(out, owner, additionalData);
  }

  @Override
  public void readObject(ModelInput in, GrAtom owner) throws IOException
  {
    // The superclass state is read first, mirroring writeObject.
    super.readObject(in, owner);
    // Each read must line up one to one with the writeReference calls above. A mismatch puts
    // values into the wrong fields.
    dblMessageCode = in.readObject(Object.class);
    dblMessageSource = in.readObject(Object.class);
    dblBusinesscase = in.readObject(Object.class);
    dblMessage = in.readObject(Object.class);
    xmlErrorFile = in.readObject(Object.class);
    additionalData = in.readObject(Object.class);
  }

}
