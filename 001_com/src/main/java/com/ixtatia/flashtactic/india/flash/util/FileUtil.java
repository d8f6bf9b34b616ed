/*
 * Checks that a flash file exists and is non-empty, deletes unpacked flash files or directory
 * trees, and keeps a UTF-8 list of paths that could not be removed so a later run can retry them.
 * checkAndDeleteFiles hands any surviving root to IbFlashTacticHelper, which appends it to
 * SwtobedeletedList.txt in the folder held in a static field. readPostFlashSwToDeleteFromTxtFile
 * reads those lines back and then empties the file.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;

import de.schlichtherle.truezip.file.TFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileUtil {
	
	private static final Logger logger = LogManager.getLogger(FileUtil.class);
	
    private String absolutePath;
    
    /**
     * Shared by all instances and the static methods; each constructor call replaces it, and it is
     * null until the first call.
     */
    private static Optional<String> absolutefbvPath;  
    
    private static String txtFileName = "SwtobedeletedList.txt";   
	
	public FileUtil(String absolutePath, String absolutefbvPath) {
        this.absolutePath = absolutePath;        
        // The argument must be non-null, since toString is called on it before wrapping.
        FileUtil.absolutefbvPath =  Optional.ofNullable(absolutefbvPath.toString());
    }
    
    /**
     * Either returns true or throws; a file that exists but has length zero counts as missing.
     */
    public boolean isFileExist() throws FlashwareLoaderException {
        File flashFile = new TFile(absolutePath);
        if (flashFile.exists() && flashFile.length()>0) {
            logger.info("Flash file present in this path => " + absolutePath);
            return true;
        } else {
            throw new FlashwareLoaderException(
                    "Flash file does not exist in the Configured FBV, instead located in this path " + absolutePath);
        }
    }
    
    public static void checkAndDeleteFiles(Optional<TFile> fileToDelete) {
    	
    	if (fileToDelete.isPresent()) {
    		
    		Path deleteFileFromPath =  Paths.get(fileToDelete.get().getAbsolutePath());
    	
    		try {
    			
				logger.info("Deleting Uzipped/Problematic files from Path  : " + fileToDelete.get());
				
				// Reverse order puts each child before its parent, so a directory is already empty
				// when its own delete runs; a false return from File.delete is ignored.
				Files.walk(deleteFileFromPath)
				.sorted(Comparator.reverseOrder())
				.map(Path::toFile)
				.forEach(File::delete);		
				
				// A root that survives the walk is recorded for a later run rather than retried
				// now.
				if(fileToDelete.get().exists()){
					logger.info("Logging the un-deleted flash files path,to delete it with a new process");
					IbFlashTacticHelper.createWritePostFlashSwToDeleteTxtFile(absolutefbvPath,fileToDelete);
				}
			} catch (IOException e) {
				logger.warn("Invalid file path, Could not delete the file " + e);
			}					
    	}
	}
    
    
    /**
     * Returns the file's lines in order, or an empty list when the folder or file is absent; after
     * a full read the file is truncated, so each entry is handed out once.
     */
    public static List<String> readPostFlashSwToDeleteFromTxtFile(Optional<String> fbvPath){  
    	
    	List<String> result = new ArrayList<>(); 
    	
    	if(fbvPath.isPresent()) {
    		String fileName = fbvPath.get() + File.separator + txtFileName;
            File file = new File(fileName);
            
            if (file.exists()) {
            	BufferedReader br = null;
            	
              try {
            	  br = new BufferedReader(new FileReader(fileName ,StandardCharsets.UTF_8));
            	  String line;
                while(null != (line = br.readLine()))
                	result.add(line);
                
                if(br != null) {br.close();}
              	} catch (IOException e) { 
              		logger.error("Read operation failed for the text file SwtobedeletedList.txt.", e);
              		// On a read error the lines read so far are returned and the file is not
              		// truncated.
              		return result;
              	}            
              cleanTextFile(file); 
            }
    	}                 
		return result; 
    }
    
    /**
     * Opening a PrintWriter truncates the file; closing it at once leaves it empty.
     */
    private static void cleanTextFile(File file) {                    
                    
         PrintWriter writer;
		try {
			logger.info("Clean the file content");
			writer = new PrintWriter(file, StandardCharsets.UTF_8);
			writer.close();
		} catch (FileNotFoundException e) {
			logger.error("Canot clean the text file", e);
		}catch (IOException e) {
			logger.error("Encoding not supported", e);
		}				         										       
    }
}
