/*
 * Extends an enum property descriptor with two parallel string arrays, the display tags and the
 * XML identifiers, both taken from a usecase enum. The constructor reads all constants once, and
 * both arrays are built from that single list. As a result, position i in each array describes the
 * same constant. Callers get the arrays through NullSafeClone rather than by direct reference.
 */
package com.ixtatia.ib.india.tactic.usecasespecific;

import com.ixtatia.ib.common.primitives.NullSafeClone;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * {@link EnumPropertyDescriptor} with added displayed tags and tacticXML-IDs for the usecases.
 *
 * @param <UsecaseEnumType> the specific enum type that holds the usecase definition; must implement {@link IUsecaseEnum}.
 */
public class UsecasePropertyDescriptor<UsecaseEnumType extends Enum<UsecaseEnumType> & IUsecaseEnum> extends EnumPropertyDescriptor
{
    private final String[] tags;
    private final String[] xmlTags;

    public UsecasePropertyDescriptor(String property, Class<?> beanClass, Class<UsecaseEnumType> usecaseEnumClass) throws IntrospectionException
    {
        super(property, (Class) beanClass);
        // Both arrays come from this one list, so entry i of tags and entry i of xmlTags always
        // refer to the same enum constant.
        List<UsecaseEnumType> usecaseDefinitionList = getUsecaseDefinitionList(usecaseEnumClass);
        tags = makeTagsArray(usecaseDefinitionList);
        xmlTags = makeXmlTagsArray(usecaseDefinitionList);
    }

    private List<UsecaseEnumType> getUsecaseDefinitionList(Class<UsecaseEnumType> usecaseEnumClass)
    {
        // EnumSet iterates in ordinal order, so a constant's list position equals its ordinal. For
        // example, constants A, B, C give the list [A, B, C], with A at index 0.
        EnumSet<UsecaseEnumType> enumSet = EnumSet.allOf(usecaseEnumClass);
        List<UsecaseEnumType> result = new ArrayList<>(enumSet.size());
        for (UsecaseEnumType entry : enumSet)
        {
            result.add(entry);
        }
        return result;
    }

    private String[] makeTagsArray(List<UsecaseEnumType> usecaseDefinitionList)
    {
        int size = usecaseDefinitionList.size();
        String[] result = new String[size];
        for (int i = 0; i < size; i++)
        {
            // Each tag is stored exactly as the constant returns it, with no check for null or
            // duplicate values.
            result[i] = usecaseDefinitionList.get(i).getUsecaseTag();
        }
        return result;
    }

    private String[] makeXmlTagsArray(List<UsecaseEnumType> usecaseDefinitionList)
    {
        int size = usecaseDefinitionList.size();
        String[] result = new String[size];
        for (int i = 0; i < size; i++)
        {
            result[i] = usecaseDefinitionList.get(i).getUsecaseXmlTag();
        }
        return result;
    }

    /**
     * @return the display tags for the usecase enum-values
     */
    public String[] getTags()
    {
        return NullSafeClone.clone(tags);
    }

    /**
     * @return the values to be used as usecase-id in the tactic XML file
     */
    public String[] getXmlTags()
    {
        return NullSafeClone.clone(xmlTags);
    }

    /**
     * equals and hashCode only delegate to the superclass, so the tag arrays play no part in
     * equality or hashing.
     */
    @Override
    public boolean equals(Object other)
    {
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }
}
