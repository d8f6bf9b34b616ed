/*
 * Holds the fixed service names and display texts for functional diagnostic services. The UDS
 * texts are built by joining shared private word pieces, with SPACE between them where needed.
 * SOFTING and CAESAR each define a SERVICE enum that maps the same kinds of service to different
 * id strings, read through getId. Every field is a constant, so no state or call order is
 * involved.
 */
package com.ixtatia.ib.asam.functional;

/**
 * Contains constants for functional service names. For better discoverability, the constants are structured by types to
 * simplify selection.
 */
public class FunctionalServices {
    private static final String SPACE = " ";

    private static final String muteCan = "Mute CAN";
    private static final String unmuteCan = "Unmute CAN";
    private static final String DTC = "DTC";
    private static final String disable = "Disable";
    private static final String enable = "Enable";
    private static final String nmt = "Normal Message Transmission.";
    private static final String disable_nmt = "Disable Normal Message Transmission.";
    private static final String enable_nmt = "Enable Normal Message Transmission.";

    public static class UDS {
        private static final String UDS = "UDS";
        /**
         * For example, this yields "Mute CAN UDS Disable Normal Message Transmission.", which ends
         * with the period carried over from disable_nmt.
         */
        public static final String muteCanUdsText = muteCan + SPACE + UDS + SPACE + disable_nmt;
        public static final String unmuteCanUdsText = unmuteCan + SPACE + UDS + SPACE + enable_nmt;
        public static final String disableDtcUdsText = disable + SPACE + DTC + UDS;
        public static final String enableDtcUdsText = enable + SPACE + DTC + UDS;

        public static class SOFTING {
            private static final String JOB_PRE_POST_FLASH_SEQUENCE = "PrePostFlashSequence";

            /**
             * These two reprogramming state values are private, so callers only receive them
             * inside the two flash sequence texts below.
             */
            private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_PREREPROGRAMMING = "preReprogramming";
            private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_POSTREPROGRAMMING = "postReprogramming";

            /**
             * The high voltage property name, its "yes" value and the reprogramming state key are
             * public, so callers can set the matching properties on the pre/post flash sequence
             * job.
             */
            public static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM = "Reprog_High_Voltage_Systems";
            public static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM_YES = "yes";
            public static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE = "reprogrammingState";

            /**
             * This evaluates to "preReprogramming PrePostFlashSequence"; the post text differs
             * only in its first word.
             */
            public static final String preProgrammingFlashSequenceText =
                    PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_PREREPROGRAMMING + SPACE
                            + JOB_PRE_POST_FLASH_SEQUENCE;

            public static final String postProgrammingFlashSequenceText =
                    PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_POSTREPROGRAMMING + SPACE
                            + JOB_PRE_POST_FLASH_SEQUENCE;

            public enum SERVICE {
                /**
                 * Seven constants are defined here. JOB_PRE_POST_FLASH_SEQUENCE exists only in
                 * this enum, and its id is the same string as the private job name above.
                 */
                NMT_DISABLE("EnableRxAndDisableTx_Control_Func"), NMT_ENABLE(
                        "EnableRxAndEnableTx_Control_Func"), DTC_OFF(
                                "DTC_Setting_Mode_Off_Control_Func"), DTC_ON(
                                        "DTC_Setting_Mode_On_Control_Func"), CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE(
                                                "Deactivation_of_Fail_Safe_Reactions_Start_Func"), CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE(
                                                        "Deactivation_of_Fail_Safe_Reactions_Stop_Func"),JOB_PRE_POST_FLASH_SEQUENCE("PrePostFlashSequence");

                private final String id;

                private SERVICE(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class CAESAR {
            public enum SERVICE {
                /**
                 * The six constants here have the same names as the first six SOFTING constants,
                 * so valueOf(name()) maps them across. For JOB_PRE_POST_FLASH_SEQUENCE it throws
                 * IllegalArgumentException, because this enum has no such constant.
                 */
                NMT_DISABLE("FN_EnableRxAndDisableTx_functional"), NMT_ENABLE("FN_EnableRxAndEnableTx_functional"), DTC_OFF(
                        "FN_DTC_Setting_Mode_Off_functional"), DTC_ON("FN_DTC_Setting_Mode_On_functional"), CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE(
                                "RT_Control_Fail_Safe_Reactions_Start_inactive_functional"), CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE(
                                        "RT_Control_Fail_Safe_Reactions_Stop_inactive_functional");

                private final String id;

                private SERVICE(String id) {
                    this.id = id;

                }

                public String getId() {
                    return id;
                }

            }
        }
    }
}
