package com.ixtatia.ib.india.function;

/**
 * Identifiers of the tactic's folders and of the use case specific input and output variables.
 * <p>
 * Refer to the constants instead of their values when working with input and output folder variables:
 * <p>
 * // GOOD
 * final StringVariableAtom vin = createVar(StringVariableAtom.class, Constants.RedocAoText.VIN);
 * <p>
 * // BAD
 * final StringVariableAtom vin = createVar(StringVariableAtom.class, "vin");
 */
public final class Constants {

	private Constants() {
    }

    /**
     * These are folder identifiers looked up by relative path. Renaming one makes existing tactics
     * miss their folder, so a new empty one is created beside it.
     */
    static final String INPUT = "Input";
    static final String OUTPUT = "Output";
    static final String ERRORS = "Errors";
    private static final String VIN_LOWERCASE = "vin";

	public static class GetVehicleInformation {
        public static class Input {

            /**
             * This is uppercase, unlike the lowercase "vin" used by the other use cases, so the
             * two are distinct variable identifiers.
             */
            public static final String VIN = "VIN";
        }

        public static class Output {
            public static final String EQUIPMENTCODES = "equipmentCodes";
            public static final String SERIES = "series";
            public static final String VEHICLESTOLEN = "vehicleStolen";
        }
    }

    public static class CompareEquipmentCodes {

        /**
         * These match the output variable names, but they live in a different folder, so they do
         * not clash.
         */
        public static final String ADDEDCODES = "addedCodes";
        public static final String DELETEDCODES = "deletedCodes";
        public static final String VIN = VIN_LOWERCASE;
    }

    public static class CheckBlackListCodes {

        public static final String ADDEDCODES = "addedCodes";
        public static final String DELETEDCODES = "deletedCodes";
        public static final String VIN = VIN_LOWERCASE;
    }

    public static class RedocAoText {

        public static final String VIN = VIN_LOWERCASE;
        public static final String AO_TEXT = "aoText";

    }

    /**
     * These variables are created in the error folder only when that folder is first made.
     */
    static class Errors {

        static final String MESSAGE_CODE = "messageCode";
        static final String MESSAGE_SOURCE = "messageSource";
        static final String MESSAGE = "message";
    }

    public static class NrsMaskeInput {
        public static class Input {
            public static final String VIN = VIN_LOWERCASE;
            public static final String VORBELEGUNG_PLUS = "Vorbelegung PlusCodes";
            public static final String VORBELEGUNG_MINUS = "Vorbelegung MinusCodes";
            public static final String VEDOC_CODES = "VeDoc Codes";
        }

        public static class Output {
            public static final String ADDEDCODES = "addedCodes";
            public static final String DELETEDCODES = "deletedCodes";
        }
    }
}
