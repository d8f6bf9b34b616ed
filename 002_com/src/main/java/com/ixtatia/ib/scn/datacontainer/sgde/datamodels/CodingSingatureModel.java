/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

public class CodingSingatureModel {

}
