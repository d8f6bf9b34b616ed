/*
 * Holds a filepath and a file ending given at construction; getFilepath returns the path alone,
 * while toString joins path and ending for display.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaFilepathProvider;

/**
 * IndiaFilepathProvider for a file given by its filepath and its file ending.
 */
public class EcuRelatedFilepathProvider implements IndiaFilepathProvider {
  
  private final String filepath;
  private final String fileEnding;
  
  public EcuRelatedFilepathProvider(final String filepath, final String fileEnding) {
    this.filepath = filepath;
    this.fileEnding = fileEnding;
  }

  @Override
  public String getFilepath() {
    return filepath;
  }

  @Override
  public String toString() {
    // The ending is appended with no separator, so path "a/b" and ending ".x" read "a/b.x".
    return "EcuRelatedFilepathProvider, path: " + filepath + fileEnding;
  }

}
