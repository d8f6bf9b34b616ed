/*
 * Collects the performance units of one run under an id, plus an optional session unit, and
 * processes them in end-time order. getAllUnits returns a fresh list sorted by end time that
 * includes the session unit. calculateAquaStartTimesAndDuration walks that order and writes aqua
 * start, end and both durations into each unit, and logUnits logs every unit in the same order.
 * Logging reads the aqua values, so the calculation must run after all units and their times are
 * in place and before logUnits.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class PerformanceUnits
{
    private static final IBProtocol logger = IBProtocol.getLogger(PerformanceUnits.class);
    
    private final String unitsId;

    private final List<PerformanceUnit> unitList;
    /**
     * Kept apart from unitList and merged in only by getAllUnits; null means there is no session
     * unit.
     */
    private PerformanceUnit sessionModul;
    
    PerformanceUnits(String unitsId){
        this.unitsId = unitsId;
        this.unitList = Lists.newArrayList();
    }
    
    void add2Sequence(PerformanceUnit toAdd){
        unitList.add(toAdd);
    }
    
    /**
     * Orders ascending by end time in epoch milliseconds, so every unit needs an end time.
     * Collections.sort is stable, so equal end times keep insertion order, which places the
     * session unit after list units that end at the same time.
     */
    private void sort(List<PerformanceUnit> list){
        
        
        Collections.sort(list, new Comparator<PerformanceUnit>() {

            @Override
            public int compare(PerformanceUnit unit1, PerformanceUnit unit2) {
                
                long endTime1 = getTimeInMs(unit1.getEndTime());
                long endTime2 = getTimeInMs(unit2.getEndTime());
                if(endTime1==endTime2){
                    return 0;
                }else if(endTime1<endTime2){
                    return -1;
                }else{
                    return 1;
                }
                
            }
        });

    }
    
    /**
     * A null or empty list adds nothing. Otherwise each element is appended in order, repeats
     * included.
     */
    void add2Sequence(List<PerformanceUnit> toAddList){
        if((toAddList!=null)&&(!toAddList.isEmpty())){
            for(PerformanceUnit pmToAdd:toAddList){
                add2Sequence(pmToAdd);
            }
        }else{
            return;
        }
    }
    
    /**
     * Copies unitList so sorting never reorders the stored sequence. The copy refers to the same
     * unit objects, so setters called on its elements change the stored units.
     */
    public List<PerformanceUnit> getAllUnits(){
        List<PerformanceUnit> arrayList = Lists.newArrayList(this.unitList);
        if(sessionModul!=null)
            arrayList.add(this.sessionModul);
        sort(arrayList);
        return arrayList;
    }
    
    
    public void logUnits(){
        logger.info("Performance "+unitsId);
        List<PerformanceUnit> allUnits = getAllUnits();
        for(PerformanceUnit pUnit:allUnits){
            pUnit.log();
        }   
        logger.logSeparationLong();
    }
    
    /**
     * Each unit's aqua start is the real end of its predecessor in end-time order, or its own real
     * start for the first unit, and its aqua end is its real end. Example: A at 0–100 ms and B at
     * 120–200 ms give A aqua 0–100 with duration 100, and B aqua 100–200 with aqua duration 100
     * and real duration 80. A gap between units moves the aqua start before the real start, and an
     * overlap moves it after.
     */
    void calculateAquaStartTimesAndDuration(){
        
        PerformanceUnit predecessorPm = null;
        List<PerformanceUnit> allUnits = getAllUnits();
        for(PerformanceUnit pm:allUnits){
            XMLGregorianCalendar realStartTime = pm.getStartTime();
            XMLGregorianCalendar realEndTime = pm.getEndTime();
            
            XMLGregorianCalendar aquaStartTime;
            XMLGregorianCalendar aquaEndTime;
            
            if(predecessorPm!=null){
                
                aquaStartTime = predecessorPm.getEndTime();
                aquaEndTime = realEndTime;
            }else{
                aquaStartTime = realStartTime;
                aquaEndTime = realEndTime;
            }
            
            pm.setAquaStartTime(aquaStartTime);
            pm.setAquaEndTime(aquaEndTime);
            
            String aquaDurationTime = getDiffTime(aquaStartTime, aquaEndTime);
            String realDurationTime = getDiffTime(realStartTime, realEndTime);
            
            pm.setDurationMs(realDurationTime);
            pm.setAquaDurationMs(aquaDurationTime);
            
            predecessorPm=pm;
            
        }
        
    }
    
    private static long getTimeInMs(XMLGregorianCalendar time){
        GregorianCalendar gTime = time.toGregorianCalendar();
        long timeMs = gTime.getTimeInMillis();
        return timeMs;
    }
    
    static String getDiffTime(XMLGregorianCalendar startTime,XMLGregorianCalendar endTime){

        String durationTime = Long.toString(getDiffTimeLong(startTime, endTime));
        return durationTime;
        
    }   
    
    /**
     * Returns end minus start in epoch milliseconds, which is negative when the end precedes the
     * start. Both calendars must be non-null.
     */
    static long getDiffTimeLong(XMLGregorianCalendar startTime,XMLGregorianCalendar endTime){
        GregorianCalendar gEndTime = endTime.toGregorianCalendar();
        GregorianCalendar gStartTime = startTime.toGregorianCalendar();
        
        long endTimeMs = gEndTime.getTimeInMillis();
        long startTimeMs = gStartTime.getTimeInMillis();

        long durationMillis = endTimeMs-startTimeMs;
        return durationMillis;
        
    } 

    public void setSessionModul(PerformanceUnit sessionModul) {
        this.sessionModul = sessionModul;
    }


    public String getUnitId() {
        return unitsId;
    }
    
}
