/*
 * Maps a logical-link state integer to its enumeration name; for example, 771 gives "eONLINE", and
 * any value other than 769 to 772 gives "eNotDEFINED".
 */
package com.ixtatia.flashtactic.asam.mcd;

public final class MCDStateDescriptor {

    private MCDStateDescriptor() {
    }

    public static String getLocicalLinkStateByValue(int state) {
        // Returned unchanged for every value the switch does not list, such as 0 or 773.
        String retVal = "eNotDEFINED";
        switch (state) {
        case 769:
            retVal = "eCREATED";
            break;
        case 770:
            retVal = "eOFFLINE";
            break;
        case 771:
            retVal = "eONLINE";
            break;
        case 772:
            retVal = "eCOMMUNICATION";
            break;

        default:
            break;
        }
        return retVal;
    }

}
