/*
 * Holds a group id and a list of diogenes names, kept by reference as passed in, plus one selected
 * name that starts as null until setDiogName sets it.
 */
package com.ixtatia.ib.updatecalculation.vp.types;

import java.util.List;

public class IbEcuGroup {

   private final String strGroupId;
   private final List<String> diogenesNameList;
   private String strSelcetedDiogname;


   public IbEcuGroup(final String strGroupId_, final List<String> diogenesNames) {
      this.strGroupId = strGroupId_;
      this.diogenesNameList = diogenesNames;
      strSelcetedDiogname = null;
   }


   public String getGroupId() {
      return strGroupId;
   }


   public List<String> getDiogNames() {
      return diogenesNameList;
   }


   public String getSelDiogName() {
      return strSelcetedDiogname;
   }


   public void setDiogName(final String strSelDiogName_) {
      strSelcetedDiogname = strSelDiogName_;
   }



}
