package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Eine FlashWare-Repraesentation pro VP.
 *
 */
public class VpFlashWare implements Comparable<VpFlashWare> {
    
    
    /** Logger */
    private static final IBProtocol logger = IBProtocol.getLogger(VpFlashWare.class);
  
    
    /** VP. */
    private final String diogenesName;
    /** Flash-Schluessel neue SW */
    private final SoftwarePartnumber flashKey;
    /** FlashWays der SW. */
    private String flashWay;
    /** Priorität der SW. */
    private String priority;
    /** Größe der SW. */
    private String size;
    /** Path der SW. */
    private String path;
    
    
    /** ERROR. */
    private boolean hasError;
    
    
    /**
     * Constructor
     * 
     * @param diogenesName Diogenes Name
     * @param flashKey FlashKey
     */
    public VpFlashWare(String diogenesName, SoftwarePartnumber flashKey) {
        this.diogenesName = diogenesName;
        this.flashKey = flashKey;
    }
    
    /**
     * Ermittle FlashWays des Steuergeräts.
     * 
     * @return FlashWays
     */
    public String getFlashWay() {
        return flashWay;
    }
    
    /**
     * Setze FlashWays des Steuergeräts.
     * 
     * @param flashWay FlashWays.
     */
    public void setFlashWay(String flashWay) {
        this.flashWay = flashWay;
    }
    
    /**
     * Ermittle Priorität der Flash-Sequenz.
     * 
     * @return Priorität.
     */
    public String getPriority() {
        return priority;
    }
    
    /**
     * Ermittle Priorität der Flash-Sequenz als Int.
     * 
     * @return Priorität
     */
    public int getIntPriority() {
        
        // Needs a numeric priority string, e.g. "3" gives 3. A null or non-numeric value throws
        // NumberFormatException.
        return getIntPriority(priority);
        
    }
    
    private int getIntPriority(String prio) {
        return Integer.parseInt(prio);
    }
  
    /**
     * Setze Priorität der Flash-Sequenz.
     * 
     * @param priority Priorität
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }
    
    /**
     * Ermittle Größe der Flash-Sequenz in Bytes.
     * 
     * @return Größe
     * @throws FlashWareException flashware exception
     */
    public long getSize() throws FlashWareException {
        // A null size and a non-numeric size both end in FlashWareException, so callers never get
        // a silent 0. For example, "1048576" gives 1048576.
        long longValue = 0;
        if (size != null) {
            try {
                longValue = Long.parseLong(size);
            } catch (NumberFormatException ex) {
                throw new FlashWareException("FlashWare: Size is not available", ex);
            }
            return longValue;
        } else {
            throw new FlashWareException("FlashWare: Size is not available");
        }
    }
    
    /**
     * Setze Größe der Flash-Sequenz in Bytes.
     * 
     * @param size Größe
     */
    public void setSize(String size) {
        this.size = size;
    }
    
    /**
     * Ermittle Pfad der Flash-Dateien.
     * 
     * @return Pfad
     */
    public String getPath() {
        return path;
    }
    
    /**
     * Setze Pfad der Flash-Dateien.
     * 
     * @param path Pfad
     */
    public void setPath(String path) {
        this.path = path;
    }    
    
    /**
     * Ermittle Schlüssel der FlashWare.
     * 
     * @return Schlüssel
     */
    public SoftwarePartnumber getFlashKey() {
        return this.flashKey;
    }
     
    /**
     * Ermittle Diogens-Name.
     * 
     * @return diogensName
     */
    public String getDiogensName() {
        return diogenesName;
    }
    
    
    /**
     * The hash covers every field, including those with setters. It therefore changes whenever a
     * setter is called on the object.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((diogenesName == null) ? 0 : diogenesName.hashCode());
        result = prime * result + ((flashKey == null) ? 0 : flashKey.hashCode());
        result = prime * result + ((flashWay == null) ? 0 : flashWay.hashCode());
        result = prime * result + (hasError ? 1231 : 1237);
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + ((priority == null) ? 0 : priority.hashCode());
        result = prime * result + ((size == null) ? 0 : size.hashCode());
        return result;
    }

    /**
     * Equals
     * 
     * @param obj 
     * @return boolean 
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        VpFlashWare other = (VpFlashWare) obj;
        if (diogenesName == null) {
            if (other.diogenesName != null) {
                return false;
            }
        } else if (!diogenesName.equals(other.diogenesName)) {
            return false;
        }
        if (flashKey == null) {
            if (other.flashKey != null) {
                return false;
            }
        } else if (!flashKey.equals(other.flashKey)) {
            return false;
        }
        if (flashWay == null) {
            if (other.flashWay != null) {
                return false;
            }
        } else if (!flashWay.equals(other.flashWay)) {
            return false;
        }
        if (hasError != other.hasError) {
            return false;
        }
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        if (priority == null) {
            if (other.priority != null) {
                return false;
            }
        } else if (!priority.equals(other.priority)) {
            return false;
        }
        if (size == null) {
            if (other.size != null) {
                return false;
            }
        } else if (!size.equals(other.size)) {
            return false;
        }
        // Runs only once all fields match. The priority strings are then equal, so compareTo
        // parses the same value twice.
        try {
            if (compareTo(other) != 0) {
                throw new AssertionError("Compare is different to equal result");
            }
        } catch (NumberFormatException ex) {
            // Priority is not numeric; the field comparison above already decided equality.
        }
        return true;
    }
    
    /**
     * Compare To
     * 
     * @param compareFlashWare to compare
     * @return Integer
     */
    @Override
    public int compareTo(VpFlashWare compareFlashWare) {
        // Orders only by the numeric priority, and no other field plays a part. For example,
        // priority "2" against "5" gives -1. Two flash wares with the same priority but different
        // paths compare as 0.
        int retVal = 0;
        if (compareFlashWare != null) {
            int intPriority = getIntPriority();
            int intPriorityCompare = compareFlashWare.getIntPriority();
            
            if (intPriority > intPriorityCompare) {
                retVal = 1;
            } else if (intPriority < intPriorityCompare) {
                retVal = -1;
            } else {
                retVal = 0;
            }
            logger.info("Comparison (" + intPriority + "/" + intPriorityCompare + ") + returns " + retVal);
        } else {
            // A null argument is logged and treated as equal rather than throwing.
            logger.info("Comparison not possible compareFlashWare is Null =>  returns 0");
        }
        
        return retVal;
    }
    
    /**
     * @param hasError boolean has error
     */
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
        
    }
    
    /**
     * @return boolean if has error
     */
    public boolean isHasError() {
        return hasError;
    }

}
