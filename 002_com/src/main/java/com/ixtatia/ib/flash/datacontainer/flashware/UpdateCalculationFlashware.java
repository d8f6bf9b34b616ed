/*
 * Describes one flashware entry of an update calculation, fixed by its diogenes name and flash
 * key, with flash way, priority, size, path and an error flag set after construction. Priority and
 * size are stored as strings and parsed only when read, so a bad value surfaces on access and not
 * when it is set. compareTo orders entries by numeric priority and logs each comparison. equals
 * compares every field and then checks that compareTo agrees.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

public class UpdateCalculationFlashware implements Comparable<UpdateCalculationFlashware> {

    private static final IBProtocol logger = IBProtocol.getLogger( UpdateCalculationFlashware.class );

    private final String diogenesName;
    private final SoftwarePartnumber flashKey;
    /**
     * Null until its setter is called, and counted in both equals and hashCode.
     */
    private String flashWay;
    private String priority;
    private String size;
    private String path;
    private boolean hasError;

    /**
     * Diogenes name and flash key are set only here and may be null; every other field starts as
     * null or false.
     */
    public UpdateCalculationFlashware( final String diogenesName, final SoftwarePartnumber flashKey ) {
        this.diogenesName = diogenesName;
        this.flashKey = flashKey;
    }

    public String getFlashWay() {
        return flashWay;
    }

    public void setFlashWay( final String flashWay ) {
        this.flashWay = flashWay;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Throws NumberFormatException when the priority is null or not an integer: "01" parses to 1,
     * but "1a" fails.
     */
    public int getIntPriority() {
        return this.getIntPriority( this.priority );
    }

    private int getIntPriority( final String prio ) {
        return Integer.parseInt( prio );
    }

    public void setPriority( final String priority ) {
        this.priority = priority;
    }

    /**
     * Returns the parsed size, so "2048" gives 2048. A missing or non-numeric size raises
     * FlashWareException, which keeps the NumberFormatException as its cause when there is one.
     */
    public long getSize() throws FlashWareException {
        long longValue = 0;
        if ( this.size != null ) {
            try {
                longValue = Long.parseLong( size );
            }
            catch ( NumberFormatException e ) {
                throw new FlashWareException( "FlashWare: Size is not available", e );
            }
        }
        else {
            throw new FlashWareException( "FlashWare: Size is not available" );
        }
        return longValue;
    }

    public void setSize( final String size ) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath( final String path ) {
        this.path = path;
    }

    public SoftwarePartnumber getFlashKey() {
        return flashKey;
    }

    public String getDiogensName() {
        return this.diogenesName;
    }

    /**
     * Combines the same seven fields that equals compares, using the multiplier 31, so equal
     * objects hash equally. The boolean term uses the 1231 and 1237 values of Boolean.hashCode.
     * Five of these fields are mutable, so changing one after the entry has gone into a hash set
     * or map changes its hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ( ( this.diogenesName == null ) ? 0 : this.diogenesName.hashCode() );
        result = prime * result + ( ( this.flashKey == null ) ? 0 : this.flashKey.hashCode() );
        result = prime * result
                + ( ( this.flashWay == null ) ? 0 : this.flashWay.hashCode() );
        result = prime * result + ( hasError ? 1231 : 1237 );
        result = prime * result + ( ( this.path == null ) ? 0 : this.path.hashCode() );
        result = prime * result
                + ( ( this.priority == null ) ? 0 : this.priority.hashCode() );
        result = prime * result
                + ( ( this.size == null ) ? 0 : this.size.hashCode() );
        return result;
    }

    @Override
    public boolean equals( final Object obj ) {
        if ( this == obj ) {
            return true;
        }
        if ( obj == null ) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a base instance.
        if ( this.getClass() != obj.getClass() ) {
            return false;
        }
        UpdateCalculationFlashware other = (UpdateCalculationFlashware) obj;
        if ( this.diogenesName == null ) {
            if ( other.diogenesName != null ) {
                return false;
            }
        }
        else if ( !this.diogenesName.equals( other.diogenesName ) ) {
            return false;
        }
        if ( this.flashKey == null ) {
            if ( other.flashKey != null ) {
                return false;
            }
        }
        else if ( !this.flashKey.equals( other.flashKey ) ) {
            return false;
        }
        if ( this.flashWay == null ) {
            if ( other.flashWay != null ) {
                return false;
            }
        }
        else if ( !this.flashWay.equals( other.flashWay ) ) {
            return false;
        }
        if ( this.hasError != other.hasError ) {
            return false;
        }
        if ( this.path == null ) {
            if ( other.path != null ) {
                return false;
            }
        }
        else if ( !this.path.equals( other.path ) ) {
            return false;
        }
        if ( this.priority == null ) {
            if ( other.priority != null ) {
                return false;
            }
        }
        else if ( !this.priority.equals( other.priority ) ) {
            return false;
        }
        if ( this.size == null ) {
            if ( other.size != null ) {
                return false;
            }
        }
        else if ( !this.size.equals( other.size ) ) {
            return false;
        }

        // Only reached when all fields match, including the priority strings. Equal priority
        // strings parse to the same int, so compareTo returns 0 here; if the priority is not a
        // number, the check is skipped.
        try {
            if ( this.compareTo( other ) != 0 ) {
                throw new AssertionError( "Compare is different to equal result" );
            }
        }
        catch ( NumberFormatException e ) {
            // Priority is null or not numeric; the ordering check does not apply.
        }

        return true;
    }

    /**
     * Compares by parsed priority only, so entries with equal priority but different keys compare
     * as 0; for example, priorities "1" and "3" give -1. A null argument returns 0 instead of
     * throwing, and a null or non-numeric priority on either side throws NumberFormatException.
     */
    @Override
    public int compareTo( final UpdateCalculationFlashware compareFlashWare ) {
        // Lower priority value means lower number. So 1 will be installed as first entry
        int retVal = 0;
        if ( ( compareFlashWare != null ) ) {
            int intPriority = this.getIntPriority();
            int intPriorityCompare = compareFlashWare.getIntPriority();

            if ( intPriority > intPriorityCompare ) {
                retVal = 1;
            }
            else if ( intPriority < intPriorityCompare ) {
                retVal = -1;
            }
            // Logs at info level on every comparison, so sorting a list writes one line per
            // comparison made.
            logger.info( "Comparison (" + intPriority + "/" + intPriorityCompare + ") + returns "
                    + retVal );
        }
        else {
            logger.info( "Comparison not possible compareFlashWare is Null =>  returns " + retVal );
        }
        return retVal;
    }

    /**
     * The flag is part of equals and hashCode, so changing it changes both.
     */
    public void setHasError( final boolean hasError ) {
        this.hasError = hasError;

    }

    public boolean isHasError() {
        return hasError;
    }

}
