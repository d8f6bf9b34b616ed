/*
 * Immutable lookup key made of a tactic property name and an ordinal. Its equality is based on
 * value, so two keys built from the same name and ordinal match as hash map or set keys.
 */
package com.ixtatia.ib.india.tactic.usecasespecific;

class UsecaseKey
{
    private final String tacticPropertyName;
    private final int ordinal;

    UsecaseKey(String tacticPropertyName, int ordinal)
    {
        this.tacticPropertyName = tacticPropertyName;
        this.ordinal = ordinal;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The ordinal is mixed in first and the name second, and a null name counts as 0. For
        // example, a null name with ordinal 2 gives 31*(31*1+2)+0 = 1023.
        result = prime * result + ordinal;
        result = prime * result + ((tacticPropertyName == null) ? 0 : tacticPropertyName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Comparing exact classes means an instance of a subclass is never equal to a plain
        // UsecaseKey, which keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        UsecaseKey other = (UsecaseKey) obj;
        if (ordinal != other.ordinal)
        {
            return false;
        }
        // Two null names count as equal, while a null name and a non-null name do not.
        if (tacticPropertyName == null)
        {
            if (other.tacticPropertyName != null)
            {
                return false;
            }
        }
        else if (!tacticPropertyName.equals(other.tacticPropertyName))
        {
            return false;
        }
        return true;
    }

    public String getTacticPropertyName()
    {
        return tacticPropertyName;
    }

    public int getOrdinal()
    {
        return ordinal;
    }

    @Override
    public String toString()
    {
        return "UsecaseKey [tacticPropertyName=" + tacticPropertyName + ", ordinal=" + ordinal + "]";
    }
}
