/*
 * Groups process types into the nested enums VP, Scn, Flash and Asc, each implementing
 * IDiagFunctionAndProcessType. Each enum returns a per-constant process type string and one
 * AquaDiagFunction shared by all its constants. Their strings mirror ids in AquaProcessStep, such
 * as "Start_VP" and "CS_CHECK", and each step also reports the function it belongs to.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

public class AquaProcessStepsProposal {

    /**
     * Every VP constant reports AquaDiagFunction.FLASH rather than a value of its own, so VP and
     * Flash steps share one function.
     */
    public enum VP implements  IDiagFunctionAndProcessType{
        START ("Start_VP"),
        RESP ("Response_VP"),
        HANDLE ("VP_Handle");

         private final String processType;

         VP(String processType) {
            this.processType = processType;
        }

        @Override
        public String getProcessType() {
            return processType;
        }

        @Override
        public AquaDiagFunction getDiagFunction() {
            return AquaDiagFunction.FLASH;
        }
    }


    /**
     * Scn is the only enum here that returns AquaDiagFunction.SCN, for all eight of its constants.
     */
    public enum Scn implements IDiagFunctionAndProcessType{
        START("Start"),
        REQUESTDATA("RequestData"),
        OFFLINETIME("OfflineTime"),
        SOURCE("Source"),
        PREPARATION("Preparation"),
        DELTA("Delta"),
        DOWNLOAD("Download"),
        CS_CHECK ("CS_CHECK");

        private final String processType;

        Scn(String processType) {
            this.processType = processType;
        }

        @Override
        public String getProcessType() {
            return processType;
        }

        @Override
        public AquaDiagFunction getDiagFunction() {
            return AquaDiagFunction.SCN;
        }
    }

    /**
     * Flash holds "Download" as Scn does; getDiagFunction() tells the two apart, returning FLASH
     * here and SCN there.
     */
    public enum Flash implements IDiagFunctionAndProcessType{
        DOWNLOAD ("Download"),
        REASON ("FlashReason");

        private final String processType;

        Flash(String processType) {
            this.processType = processType;
        }

        @Override
        public String getProcessType() {
            return processType;
        }

        @Override
        public AquaDiagFunction getDiagFunction() {
            return AquaDiagFunction.FLASH;
        }
    }


    /**
     * All three Asc constants report AquaDiagFunction.ASC.
     */
    public enum Asc implements IDiagFunctionAndProcessType{
        USE_CASE_DURATION("UseCaseDuration"),
        USE_CASE_ERROR("UseCaseError"),
        PROCESS_STEP_MAINTENANCE("MaintenanceMessage");

        private final String processType;

        Asc(String processType) {
            this.processType = processType;
        }

        @Override
        public String getProcessType() {
            return processType;
        }

        @Override
        public AquaDiagFunction getDiagFunction() {
            return AquaDiagFunction.ASC;
        }
    }


}
