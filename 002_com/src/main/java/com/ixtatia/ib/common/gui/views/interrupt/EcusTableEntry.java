/*
 * Immutable holder that pairs an ECU name with four text areas: step, part number, per-ECU
 * progress and overall progress. It stores the references it is given and the getters return those
 * same instances, so a change made through a getter reaches whatever component shows that area.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import javax.swing.JTextArea;

final class EcusTableEntry {


        /**
         * No argument is checked, so nulls are stored and later returned by the getters.
         */
        public EcusTableEntry(String ecuName, JTextArea swStep, JTextArea swPartnumber,
                JTextArea singleEcuSwProgress, JTextArea allOverEcuSwProgress) {
            super();
            this.ecuName = ecuName;
            this.swStep = swStep;
            this.swPartnumber = swPartnumber;
            this.singleEcuSwProgress = singleEcuSwProgress;
            this.allOverEcuSwProgress = allOverEcuSwProgress;
        }


        /**
         * ECU Name
         */
        private final String ecuName;

        
        /**
         * Status (Step Info)
         */
        private final JTextArea swStep;


        /**
         * Area for the software part number of this ECU.
         */
        private final JTextArea swPartnumber;

        /**
         * Progress area for this ECU alone.
         */
        private final JTextArea singleEcuSwProgress;

        /**
         * Progress area covering all ECUs together.
         */
        private final JTextArea allOverEcuSwProgress;
        
        
        /**
         * @return the ecuName
         */
        public String getEcuName()
        {
            return ecuName;
        }


        /**
         * @return the swStep
         */
        public JTextArea getSwStep()
        {
            return swStep;
        }


        /**
         * @return the swPartnumber
         */
        public JTextArea getSwPartnumber()
        {
            return swPartnumber;
        }


        /**
         * @return the singleEcuSwProgress
         */
        public JTextArea getSingleEcuSwProgress()
        {
            return singleEcuSwProgress;
        }


        /**
         * @return the allOverEcuSwProgress
         */
        public JTextArea getAllOverEcuSwProgress()
        {
            return allOverEcuSwProgress;
        }

 
}
