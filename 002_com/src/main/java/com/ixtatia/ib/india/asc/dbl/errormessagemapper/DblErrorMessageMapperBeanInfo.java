/*
 * Tells the bean framework which properties DblErrorMessageMapper exposes for editing. Six
 * property descriptors are appended to the inherited ones. Each one takes its display name and
 * short description from the resource table, keyed by CLSID and a per-property resource id. Each
 * property name comes from a PROPERTY_ constant in the mapper, and these match the mapper's
 * getDbl_..., getErrorFile and getAdditionalData accessors. The bean descriptor uses resource id 1
 * for the bean's own name and places the bean in a tactic group.
 */
package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Bean info class for the DBL_ErrorMessage container.
 */
public class DblErrorMessageMapperBeanInfo extends ContainerTacticSupportBeanInfo
{

  /** Class member static final protocol logger */
  private static final IBProtocol logger = IBProtocol.getLogger(DblErrorMessageMapperBeanInfo.class);

  /**
   * Shared key for every Res.get lookup in this class, including resource id 1 for the bean's own
   * name; getCLSID exposes it to other classes.
   */
  private static final int CLSID = 10017;

  /**
   * Resource ids come in display-name and short-description pairs, one pair per property; the
   * message source pair, 4 and 5, is declared inside its own descriptor class.
   */
  private static final int RESID_DBLMESSAGECODE_DISPLAYNAME = 2;
  private static final int RESID_DBLMESSAGECODE_SHORTDESC = 3;

  private static final int RESID_DBLBUSINESSACSE_DISPLAYNAME = 6;
  private static final int RESID_DBLBUSINESSCASE_SHORTDESC = 7;

  private static final int RESID_DBLMESSAGE_DISPLAYNAME = 8;
  private static final int RESID_DBLMESSAGE_SHORTDESC = 9;

  private static final int RESID_ERRORFILE_DISPLAYNAME = 10;
  private static final int RESID_ERRORFILE_SHORTDESC = 11;

  private static final int RESID_ADDITIONALDATA_DISPLAYNAME = 14;
  private static final int RESID_ADDITIONALDATA_SHORTDESC = 15;

  /**
   * Gets the property descriptors for this componentBean.
   *
   * @return The property descriptors.
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // If any of the six descriptor constructors throws IntrospectionException, the error is logged
    // and null is returned instead of a partial array.
    try
    {
      // The mapper's descriptors follow the ones inherited from super; all six are built against
      // the bean class from getBeanClass.
      return addPropertyDescriptors(
          super.getPropertyDescriptors(),
          new PropertyDescriptor[]
          { new DblMessageCodePropertyDescriptor(getBeanClass()),
              new DblMessageSourcePropertyDescriptor(getBeanClass()),
              new DblBusinesscasePropertyDescriptor(getBeanClass()), new DblMessagePropertyDescriptor(getBeanClass()),
              new ErrorFilePropertyDescriptor(getBeanClass()), new AdditionalDataPropertyDescriptor(getBeanClass()) });
    }
    catch (IntrospectionException e)
    {
      logger.error("Error adding property descriptors", e);
      return null;
    }
  }

  /**
   * Gets the CLSID for this componentBean.
   *
   * @return Returns the CLSID
   */
  public static int getCLSID()
  {
    return CLSID;
  }

  /**
   * Gets the bean class
   *
   * @return The bean class as java.lang.Class
   */
  protected Class<?> getBeanClass()
  {
    // Passed to every descriptor constructor, so the properties are looked up on the mapper rather
    // than on this bean info class.
    return DblErrorMessageMapper.class;
  }

  /* @see java.beans.BeanInfo#getBeanDescriptor() */
  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // The bean's name comes from resource id 1, and the BeanGroup1 value files it under the
    // inherited tactic group with the "/COBRA-II" sub-path.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_TACTIC + "/COBRA-II");
    return bd;
  }

  private static class DblMessageCodePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    /**
     * Simple Constructor.
     *
     * @throws IntrospectionException
     */
    DblMessageCodePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_DBL_MESSAGE_CODE, beanClass);
      setDisplayName(Res.get(CLSID, RESID_DBLMESSAGECODE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_DBLMESSAGECODE_SHORTDESC));
      setPreferred(true);
      // The four string descriptors and the error file pass 1 here; only additional data passes 0.
      setMandatory(1);
    }
  }

  private static class DblMessageSourcePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    /**
     * Unlike the other ids, this pair is declared in the nested class; 4 is the display name and 5
     * the short description.
     */
    private static final int RESID_DBLMESSAGESOURCE_SHORTDESC = 5;

    private static final int RESID_DBLMESSAGESOURCE_DISPLAYNAME = 4;

    /**
     * Simple Constructor.
     *
     * @throws IntrospectionException
     */
    DblMessageSourcePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_DBL_MESSAGE_SOURCE, beanClass);
      setDisplayName(Res.get(CLSID, RESID_DBLMESSAGESOURCE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_DBLMESSAGESOURCE_SHORTDESC));
      setPreferred(true);
      setMandatory(1);
    }
  }

  private static class DblBusinesscasePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    /**
     * Simple Constructor.
     *
     * @throws IntrospectionException
     */
    DblBusinesscasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_DBL_BUSINESSCASE, beanClass);
      setDisplayName(Res.get(CLSID, RESID_DBLBUSINESSACSE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_DBLBUSINESSCASE_SHORTDESC));
      setPreferred(true);
      setMandatory(1);
    }
  }

  private static class DblMessagePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    /**
     * Simple Constructor.
     *
     * @throws IntrospectionException
     */
    DblMessagePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_DBL_MESSAGE, beanClass);
      setDisplayName(Res.get(CLSID, RESID_DBLMESSAGE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_DBLMESSAGE_SHORTDESC));
      setPreferred(true);
      setMandatory(1);
    }
  }

  /**
   * Descriptor for the error file, under the same property name the mapper passes to
   * FileObjectPropertyDescriptor.getFile in getErrorFile_asFile.
   */
  private static class ErrorFilePropertyDescriptor extends FileObjectPropertyDescriptor
  {
    /**
     * Simple Constructor.
     *
     * @throws IntrospectionException
     */
    ErrorFilePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_ERRORFILE, beanClass);
      setDisplayName(Res.get(CLSID, RESID_ERRORFILE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_ERRORFILE_SHORTDESC));
      setPreferred(true);
      setMandatory(1);
      setMode(0);
      // Uses the FILES_ONLY selection mode for this property.
      setFileSelectionMode(FILES_ONLY);
    }
  }

  /**
   * Optional reference to a SimpleInternalFolder. The mapper's getAdditionalData(String) casts the
   * reference to that class and reads a StringVariableAtom child, looked up by the given tag, from
   * it.
   */
  private static class AdditionalDataPropertyDescriptor extends ObjectPropertyDescriptor
  {
    AdditionalDataPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
    {
      super(DblErrorMessageMapper.PROPERTY_ADDITIONALDATA, beanClass);
      setDisplayName(Res.get(CLSID, RESID_ADDITIONALDATA_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_ADDITIONALDATA_SHORTDESC));
      setPreferred(true);
      setMandatory(0);
      // Ties the editor's choice to the same class the mapper later casts to.
      setReferenceClass(SimpleInternalFolder.class);
    }
  }

}
