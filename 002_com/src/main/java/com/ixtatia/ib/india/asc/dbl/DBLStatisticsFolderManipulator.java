package com.ixtatia.ib.india.asc.dbl;

/**
 * Manipulator for DBLStatisticsFolder.
 */
public class DBLStatisticsFolderManipulator extends AbstractDBLFolderManipulator {}
