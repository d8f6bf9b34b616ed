/*
 * Sums flash session lengths over a flashware list. It also appends paths of unpacked flashware
 * that could not be deleted to SwtobedeletedList.txt, one per line, so FileUtil can read them back
 * and clear the file on a later run. An instance holds a search helper, either built by default or
 * passed in; the static append method uses no instance state.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import de.schlichtherle.truezip.file.TFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IbFlashTacticHelper {
	
	private static final Logger logger = LogManager.getLogger(IbFlashTacticHelper.class);

    private FlashWareList flashWareList = new FlashWareList();
    private SearchForFileInFbv fileSearchInstance;
    
    private static String txtFileName = "SwtobedeletedList.txt";
    
    public IbFlashTacticHelper(){
       this.fileSearchInstance = new SearchForFileInFbv(); 
    }
    
    public IbFlashTacticHelper(SearchForFileInFbv searchForFileInFbvjar) {
        this.fileSearchInstance = searchForFileInFbvjar;
    }

    /**
     * Returns -1 for an empty list, which keeps it apart from a non-empty list whose lengths sum
     * to zero; lengths 10 and 30 give 40.
     */
    public long calculateLengthOfAllFlashSessions(FlashWareList authorsFlashWareList) {
        long lengthOfAllFlashSessions = -1L;
        if (!authorsFlashWareList.isEmpty()) {
            lengthOfAllFlashSessions = 0L;
            for (IFlashWare flashWare : authorsFlashWareList) {
                lengthOfAllFlashSessions += flashWare.getLengthOfFlashSession();
            }
            return lengthOfAllFlashSessions;
        }
        return lengthOfAllFlashSessions;
    }
    
    public static void createWritePostFlashSwToDeleteTxtFile(Optional<String> txtfileToCreatePath,Optional<TFile> filesToDelete) {
    	
    	// Nothing is written unless both the folder and the path to record are present.
    	if(txtfileToCreatePath.isPresent() && filesToDelete.isPresent()) {
    		
    	Path txtFileCreatePath = Paths.get(txtfileToCreatePath.get().toString());	
		Path filesToDeletePath = Paths.get(filesToDelete.get().getAbsolutePath()); 
	
		logger.info("Text file created in the path,to list out unziped flashware files : " + txtFileCreatePath);
	    logger.info("Unziped flashware files list to be deleted from the path in the next execution : " + filesToDeletePath);
	
		File file = new File(txtFileCreatePath.toString() + File.separator + txtFileName); 
		
		String content = filesToDeletePath.toString();
		        
		try {		 
			// Append mode keeps earlier entries, so failed deletions pile up until FileUtil reads
			// and truncates the file; try-with-resources closes both writers even when the write
			// fails.
			try (FileWriter fw = new FileWriter(file, StandardCharsets.UTF_8,true);
			    BufferedWriter bw = new BufferedWriter(fw)) {			
			  bw.write(content);
			  bw.newLine();
			}	       
		 }catch (IOException e) {
			 // A write failure is only logged, and the path is then not recorded for retry.
			 logger.error("Write operation failed for the text file SwtobedeletedList.txt.", e);	     
		 }  
		}      
    }  
}
