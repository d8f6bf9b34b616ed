/*
 * Holds one measured procedure or function step with its real start, end and duration and a
 * derived "aqua" start, end and duration, and writes them to the debug log. The times and
 * durations are set from outside through the setters, and log and logSingle then read them
 * unchecked, so all four timestamps and both duration strings must be set before either is called.
 * Logging first writes a header built from the unit type, id, sub-function id, summation index and
 * optional diogenes name. It then writes the aqua times, and adds the real times and their
 * differences from the aqua times only when some difference is non-zero. log gives the multi-line
 * form framed by long separators, and logSingle gives the compact form.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolLevel;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunctionPerformanceModuleType;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

public class PerformanceUnit
{
    
    private static final IBProtocol logger = IBProtocol.getLogger( PerformanceUnit.class);
    
    /**
     * the procedureId or functionId depending on the performance unit type
     */
    private final String id;
    
    /**
     * Chooses the header wording in calcHeaderLine, whose switch throws NullPointerException if
     * this is null.
     */
    private final UnitType unitType;
    /**
     * May be null: getAquaDiagFunc then returns null, and headers print the module type as the
     * text null.
     */
    private final PerformanceModuleType mType;
    
    /**
     * a diogenes path name
     */
    private String diogenesName;
    
    
    /**
     * Real measured times. durationMs holds a duration in milliseconds as decimal text, parsed
     * with Long.parseLong while logging, so it must be a valid long by then.
     */
    private XMLGregorianCalendar startTime;
    private XMLGregorianCalendar endTime;
    private String durationMs;
    
    /**
     * Derived aqua times. aquaDurationMs is also decimal millisecond text and must parse as a long
     * when log runs.
     */
    private XMLGregorianCalendar aquaStartTime;
    private XMLGregorianCalendar aquaEndTime;
    private String aquaDurationMs;
    
    private String subFunctionId;
    /**
     * Summation index starting at 1. Any value above 1 switches the header suffix to the summation
     * unit number form.
     */
    private int sumIndex=1;
    
        
    /**
     * 
     * @param id the procedureId or functionId as String
     * @param unitType the type of unit
     * @param mType the performance module type of the unit
     */
    PerformanceUnit(String id,UnitType unitType,PerformanceModuleType mType){
        this.id=id;
        this.unitType = unitType;
        this.mType=mType;
       
    }
    
    
    
    public String getId() {
        return id;
    }


    public UnitType getUnitType() {
        return unitType;
    }

    public PerformanceModuleType getModuleType() {
        return mType;
    }


    public String getDiogenesName() {
        return diogenesName;
    }


    public void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }
    
    public AquaDiagFunctionPerformanceModuleType getAquaDiagFunc(){
        AquaDiagFunctionPerformanceModuleType diagAquaFunc = (mType!=null)?mType.getDiagAquaFunc():null;
        return diagAquaFunc;
    }
    
    /**
     * Multi-line form: the header sits between long separator lines and each start, end and
     * duration is a separate debug line.
     */
    public void log(){
        log(false);
    }
    
    /**
     * Compact form: no separator lines around the header, and each start/end/duration triple is
     * joined into one debug line.
     */
    void logSingle(){
        log(true);
    }
    
    /**
     * Converts every timestamp to epoch milliseconds, derives jitter as real minus aqua for start,
     * end and duration, then logs. Example: real 1120–1200 ms and aqua 1100–1200 ms, with real
     * duration 80 and aqua duration 100, give jitter start 20, end 0 and duration 20. The real and
     * jitter blocks are therefore printed.
     */
    private void log(boolean singleUnit){

        GregorianCalendar gregStartAqua = getAquaStartTime().toGregorianCalendar();
        GregorianCalendar gregEndAqua = getAquaEndTime().toGregorianCalendar();
        
        String aquaStartMillis = Long.valueOf(gregStartAqua.getTimeInMillis()).toString();
        String aquaEndMillis = Long.valueOf(gregEndAqua.getTimeInMillis()).toString();
        
        String aquaStarttime = "aqua starttime= "+aquaStartMillis+"ms"+ " ("+format(getAquaStartTime())+")";
        String aquaEndtime = "aqua endtime="+aquaEndMillis+"ms"+ " ("+format(getAquaEndTime())+")";
        String aquaDuration = "aqua duration difftime="+aquaDurationMs+"ms"+ " ("+format(aquaDurationMs)+")";
     
        GregorianCalendar gregStart = getStartTime().toGregorianCalendar();
        GregorianCalendar gregEnd = getEndTime().toGregorianCalendar();
        
        String realStartMs = Long.valueOf(gregStart.getTimeInMillis()).toString();
        String realEndMs = Long.valueOf(gregEnd.getTimeInMillis()).toString();
        // Start and end jitter keep their sign: a positive value means the real time lies after
        // the aqua time.
        long jitterStartDiff = Long.parseLong(realStartMs)-Long.parseLong(aquaStartMillis);
        long jitterEndDiff = Long.parseLong(realEndMs)-Long.parseLong(aquaEndMillis);
        long jitterDurationDiff = Long.parseLong(durationMs)-Long.parseLong(aquaDurationMs);
        
        String jitterStartMs = Long.valueOf(jitterStartDiff).toString();
        String jitterEndMs = Long.valueOf(jitterEndDiff).toString();
        // Only the duration jitter is made absolute for printing, while the hasJitter check below
        // still tests the signed difference.
        String jitterDurationMs = Long.valueOf(Math.abs(jitterDurationDiff)).toString();
        
        if(!singleUnit)
            logger.logSeparationLong(IBProtocolLevel.Debug);
        logHeader(singleUnit);
        if(!singleUnit)
            logger.logSeparationLong(IBProtocolLevel.Debug);
        logTimes(aquaStarttime, aquaEndtime, aquaDuration,singleUnit);
        
        // real and jitter times are only logged if they differ from the aqua times
        final boolean hasJitter = (jitterStartDiff != 0) 
                || (jitterEndDiff != 0) 
                || (jitterDurationDiff != 0);
        if(hasJitter){
            logger.logSeparationShort(IBProtocolLevel.Debug);
            // The "ms (" prefix and ")" suffix are passed in so real and jitter lines follow the
            // same layout as the aqua lines.
            logRealTimes("ms"+" (", ")", realStartMs, realEndMs,singleUnit);
            logger.logSeparationShort(IBProtocolLevel.Debug);
            logJitterTimes("ms"+" (", ")", jitterStartMs, jitterEndMs,jitterDurationMs,singleUnit);

        }
        
    }

    private void logRealTimes(String msOpenBracket,String closingBracket,String realStartMs,String realEndMs,boolean singleUnit){

        String realStarttime = "real starttime= "+realStartMs+msOpenBracket+format(getStartTime())+closingBracket;
        String realEndtime = "real endtime="+realEndMs+msOpenBracket+format(getEndTime())+closingBracket;
        String realDuration = "real duration difftime="+durationMs+msOpenBracket+format(durationMs)+closingBracket;
        logTimes(realStarttime, realEndtime, realDuration,singleUnit);
    }
    
    private void logJitterTimes(String msOpenBracket,String closingBracket,String jitterStartMs,String jitterEndMs,String jitterDurationMs,boolean singleUnit){
        String jitterStarttime = "jitter starttime= "+jitterStartMs+msOpenBracket+format(jitterStartMs)+closingBracket;
        String jitterEndtime = "jitter endtime="+jitterEndMs+msOpenBracket+format(jitterEndMs)+closingBracket;
        String jitterDuration = "jitter duration difftime="+jitterDurationMs+msOpenBracket+format(jitterDurationMs)+closingBracket;
        logTimes(jitterStarttime, jitterEndtime, jitterDuration,singleUnit);
    }
    /**
     * Prints any three labelled lines, whether aqua, real or jitter. singleUnit chooses between
     * three separate debug lines and one space-joined line.
     */
    private void logTimes(String aquaStarttime,String aquaEndtime,String aquaDuration,boolean singleUnit){
        if(!singleUnit){
        logger.debug(aquaStarttime);
        logger.debug(aquaEndtime);
        logger.debug(aquaDuration);
        }else{
        logger.debug(aquaStarttime+" "+aquaEndtime+" "+aquaDuration);
        }
    
    }

    
    /**
     * A null diogenes name is mapped to an empty string, so the bracketed name is appended only
     * when a non-empty name is set.
     */
    private void logHeader(boolean singleUnit){
        String diogenesName = (getDiogenesName()!=null)?getDiogenesName():"";
        String message = calcHeaderLine(singleUnit);
        if((diogenesName!=null)&&(!diogenesName.isEmpty()))
            message+=" ["+diogenesName+"]";
        logger.debug(message);
    }

    /**
     * Example for a FUNCTION unit with id 7, sub-function 3 and sumIndex 1: the multi-line form
     * gives "performance function id=7/subfunc id=3 belongs to module type=" followed by the
     * module type. The single form gives "subfunc id=3 [summeration Unit index=1]".
     */
    private String calcHeaderLine(boolean singleUnit){
        
        String idText;
        String unitIndexText = "";
        switch(unitType){
        case PROCEDURE:{
            idText="performance module id="+this.id;
            break;
        }
        case FUNCTION:{
            String subFunctionIdText = getSubFunctionIdText();
            
            // The single form leaves out id and module type. Without a sub-function id, the header
            // consists only of the index suffix.
            if(singleUnit){
                idText = subFunctionIdText;
                unitIndexText =" [summeration Unit index="+sumIndex+"]";
            }else{
                if(!subFunctionIdText.isEmpty()){
                    idText="performance function id="+this.id+"/"+subFunctionIdText+" belongs to module type="+this.mType;
                }else{
                    idText="performance function id="+this.id+" belongs to module type="+this.mType;              
                }
            }
            break;
        }
        default:{
            idText="performance module undefined id="+this.id+" belongs to module type="+this.mType;
            break;
        }
        }    
        // Runs for every unit type and replaces any index suffix set above, so sumIndex 3 always
        // ends the header with " [summeration Unit number=3]".
        if(sumIndex>1)
            unitIndexText =" [summeration Unit number="+sumIndex+"]";
        return idText+unitIndexText;
    }



    /**
     * Returns an empty string when no sub-function id is set, which calcHeaderLine tests with
     * isEmpty.
     */
    private String getSubFunctionIdText() {
        String idText;
        if(getSubFunctionId()!=null){
             idText = "subfunc id="+getSubFunctionId();
        }else{
            idText="";
        }
        return idText;
    }
    
    
    
    /**
     * Parses the millisecond text and formats it as a time of day. SimpleDateFormat reads the
     * count as an instant since the epoch in the JVM's default time zone, so for a duration the
     * hour field includes that zone's offset. A single S prints milliseconds unpadded: 1005 ms
     * shows ".5" after the seconds. Text that is not a valid long throws NumberFormatException.
     */
    private String format(String pMillis){
        Long millis = Long.valueOf(pMillis);

       SimpleDateFormat sdfTime =new SimpleDateFormat ();
       sdfTime.applyPattern("HH:mm:ss.S");
       String formatedTime = sdfTime.format(millis);
       return formatedTime;
    
    }
    
    /**
     * Uses the calendar's own fields without zero padding, so 9 h 5 min 3 s 7 ms prints as
     * 9:5:3.7. No zone conversion is applied here, unlike the epoch value logged beside it.
     */
    private String format(XMLGregorianCalendar gregTime){
        int hour = gregTime.getHour();
        int minute = gregTime.getMinute();
        int second = gregTime.getSecond();
        int millisecond = gregTime.getMillisecond();
        String time = hour+":"+minute+":"+second+"."+millisecond;
        return time;
    }

    
    /**
     * Selects the header wording in calcHeaderLine.
     */
    public enum UnitType{
        PROCEDURE,FUNCTION
    }




    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }


    public void setStartTime(XMLGregorianCalendar startTime) {
        this.startTime = startTime;
    }
    
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }


    public void setEndTime(XMLGregorianCalendar endTime) {
        this.endTime = endTime;
    }
    
    public XMLGregorianCalendar getAquaStartTime() {
        return aquaStartTime;
    }


    public void setAquaStartTime(XMLGregorianCalendar aquaStartTime) {
        this.aquaStartTime = aquaStartTime;
    }


    public XMLGregorianCalendar getAquaEndTime() {
        return aquaEndTime;
    }


    public void setAquaEndTime(XMLGregorianCalendar aquaEndTime) {
        this.aquaEndTime = aquaEndTime;
    }
    
    public String getDurationMs() {
        return durationMs;
    }


    /**
     * Stores the real duration in durationMs; aquaDurationMs has its own setter below.
     */
    public void setDurationMs(String aquaDurationMs) {
        this.durationMs = aquaDurationMs;
    }


    public String getAquaDurationMs() {
        return aquaDurationMs;
    }


    public void setAquaDurationMs(String aquaDurationMs) {
        this.aquaDurationMs = aquaDurationMs;
    }
    
    public int getSumIndex() {
        return sumIndex;
    }

    public void setSumIndex(int sumIndex) {
        this.sumIndex = sumIndex;
    }


    public String getSubFunctionId() {
        return subFunctionId;
    }


    public void setSubFunctionId(String subFunctionId) {
        this.subFunctionId = subFunctionId;
    }
    
}
