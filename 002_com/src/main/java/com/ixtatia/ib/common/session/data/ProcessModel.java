/*
 * Holds the state of one process run: the shared DataModel, optional sub-models for the Fbs4,
 * immobilizer and Zkb steps, the business case and a few run flags. The sub-models and business
 * case stay null until their setters are called. The InitResultCollector is created once in the
 * constructor and stays the same for the object's life. The repair order number is kept non-null
 * by both the constructor and its setter, and the failure flag can only be switched on.
 */
package com.ixtatia.ib.common.session.data;

import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.Fbs4ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ImmobilizerProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ZkbProcessModel;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.google.common.base.Strings;

public class ProcessModel {

       //<editor-fold defaultstate="collapsed" desc="declaration">
    public enum ProcessNames {
            CODING("Coding"),
        FBS4("Fbs4"),
        FLASHEN("Flashen"),
        IMMOBILIZER("Immobilizer"),
        ZKB("Zkb"),
        VP("Vp"),
        TS("TargetState"),
        VUM("Vum"),
        UNDEFINED("Undefined");

        private final String descrition;

        ProcessNames(String description) {
            descrition = description;
        }

        @Override
        public String toString() {
            return descrition;
        }
    }
    private DataModel dataModel;
    private Fbs4ProcessModel fbs4ProcessModel;
    private ImmobilizerProcessModel immobilizerProcessModel;
    private ZkbProcessModel zkbProcessModel;
    private boolean redocumentationDisabled;
    private IbBusinessCase processBusinessCase;
    /**
     * Final and built in the constructor, so every caller of getInitResultCollector gets the same
     * collector to add init results to.
     */
    private final InitResultCollector initResultCollector;
    /**
     * Starts false and can only become true through setIbFailed; no method clears it again.
     */
    private boolean ibFailed;
    private boolean useVedocEdu;
    /**
     * Never null: the constructor sets it to "" and the setter turns null into "".
     */
    private String repairOrderNumber;
     //</editor-fold>

    public ProcessModel(DataModel dataModel) {
        this.dataModel = dataModel;
        this.initResultCollector = new InitResultCollector();
        this.useVedocEdu = false;
        this.repairOrderNumber = "";
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(DataModel val) {
        this.dataModel = val;
    }

     public void setRedocumentationDisabled(boolean val) {
         this.redocumentationDisabled = val;
     }

     public boolean isRedocumentationDisabled() {
         return redocumentationDisabled;
     }

     public void setProcessBusinessCase(IbBusinessCase val) {
         this.processBusinessCase = val;
     }

     public IbBusinessCase getProcessBusinessCase() {
         return this.processBusinessCase;
     }

     public void setImmobilizerProcessModel(ImmobilizerProcessModel val) {
         this.immobilizerProcessModel = val;
     }

     public ImmobilizerProcessModel getImmobilizerProcessModel() {
         return this.immobilizerProcessModel;
     }

    public Fbs4ProcessModel getFbs4ProcessModel() {
        return fbs4ProcessModel;
    }

    public void setFbs4ProcessModel(Fbs4ProcessModel val) {
        this.fbs4ProcessModel = val;
    }

    public ZkbProcessModel getZkbProcessModel() {
        return zkbProcessModel;
    }

    public void setZkbProcessModel(ZkbProcessModel val) {
        this.zkbProcessModel = val;
    }

    @Override
    public String toString() {
        return "ProcessModel [dataModel=" + dataModel + ", fbs4Process=" + fbs4ProcessModel
                + ", zkbProcess=" + zkbProcessModel + "]";
    }

    public InitResultCollector getInitResultCollector() {
        return initResultCollector;
    }

    /**
     * One-way latch that takes no argument, so a failure recorded once stays recorded for this
     * model.
     */
    public void setIbFailed() {
        this.ibFailed = true;
    }

    public boolean hasIbFailed() {
        return ibFailed;
    }

    public boolean isUseVedocEdu() {
        return useVedocEdu;
    }

    public void setUseVedocEdu(boolean val) {
        this.useVedocEdu = val;
    }

    public String getRepairOrderNumber() {
        return repairOrderNumber;
    }

    public void setRepairOrderNumber(String val) {
        // Guava's nullToEmpty stores "" for a null argument, so getRepairOrderNumber never returns
        // null.
        this.repairOrderNumber = Strings.nullToEmpty(val);
    }



}
