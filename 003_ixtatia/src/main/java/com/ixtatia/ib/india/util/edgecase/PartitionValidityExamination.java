package com.ixtatia.ib.india.util.edgecase;

import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdent;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentDefault;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentGAL;

/**
 * This class handles interpretation of different ECU_IDENT properties where they differ in
 * different ECUs. Both the default and the GAL atom implementation are interpreted.
 * 
 */
public final class PartitionValidityExamination {
    
    /**
     * Number of partitions that can be handled.
     */
    private static final int NUMBER_OF_PARTITIONS = 3;
    
    /**
     * Prevents instantiation.
     */
    private PartitionValidityExamination() {
        
    }
    
    /**
     * Examines three partitions (BOOT, CODE, DATA) for their validity.
     * For details on which value binds to which partition please refer
     * to {@link EcuIdentDefault}.
     * 
     * @param ecuFilepathProvider  provider for the path to the executing ECU
     * @param node       path to the ECU_IDENT on the tester
     * @return an array of boolean flags for boot, code, data in this order
     * @throws IndiaAccessException if the atom cannot be accessed
     */
    public static boolean[] get(
            IndiaFilepathProvider ecuFilepathProvider, IndiaNode node) throws IndiaAccessException {
        // All three flags start false. Index 0 is boot, 1 is code and 2 is data, the same order
        // the caller receives.
        boolean[] partitionValidity = new boolean[NUMBER_OF_PARTITIONS];
        
        AccessOptions accessOptions = AccessOptions.ENABLED_REQUIRED;
        // Any failure to read the atom propagates as IndiaAccessException before any flag is set.
        EcuIdent ecuIdent = IndiaAccessWithAbsolutePath.getAtom(
                ecuFilepathProvider, node, EcuIdent.class, accessOptions);
        
        /*
         * Only the Default and the GAL implementation are handled;
         * any other atom type is rejected.
         */
        if (ecuIdent instanceof EcuIdentDefault) {
            // The Default atom already exposes each partition as a boolean, so its values are
            // copied without conversion.
            EcuIdentDefault ecuIdDef = (EcuIdentDefault) ecuIdent;
            partitionValidity[0] = ecuIdDef.getBootSoftwareId();
            partitionValidity[1] = ecuIdDef.getCodeSoftwareId();
            partitionValidity[2] = ecuIdDef.getDataSoftwareId();
        } else if (ecuIdent instanceof EcuIdentGAL) {
            EcuIdentGAL ecuIdGal = (EcuIdentGAL) ecuIdent;
            // The GAL atom exposes bytes, so a partition counts as valid only if its byte is
            // non-null and non-zero. For example, 5 gives true, while 0 or null gives false.
            partitionValidity[0] = byteToBool(ecuIdGal.getBootPartNumberAsByte());
            partitionValidity[1] = byteToBool(ecuIdGal.getCodePartNumberAsByte());
            partitionValidity[2] = byteToBool(ecuIdGal.getDataPartNumberAsByte());
        } else {
            // A null atom would also land here, and then getClass() throws NullPointerException
            // rather than this exception.
            throw new IllegalStateException(
                    "Unexpected atom type. Expected is a child of "
                            + "'com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdent'. "
                            + "Received: " + ecuIdent.getClass().getName());
        }
        
        return partitionValidity;
    }
    
    /**
     * Converts a byte value to a boolean value.
     * 
     * @param val  value to convert
     * @return <code>false</code> only if byte value is null or zero
     */
    private static boolean byteToBool(Byte val) {
        // The null check must come before byteValue(), because unboxing a null Byte throws.
        if (null != val && 0 != val.byteValue()) {
            return true;
        }
        
        return false;
    }
}
