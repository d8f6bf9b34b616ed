/*
 * Holds a type string plus simple and complex data lists in final fields, and the getters hand
 * back the stored lists themselves.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.util.ArrayList;

public class RedocData{
	private final String                   type;
	private final ArrayList<SimpleData>  simpleData;
	private final ArrayList<ComplexData> complexData;
	
	private RedocData(String type, ArrayList<SimpleData> simpleData, ArrayList<ComplexData> complexData){
		this.type=type;
		this.simpleData=simpleData;
		this.complexData=complexData;
	}
	
	public RedocData(String type, ArrayList<SimpleData> simpleData){
		// Complex data is set to null here, the only use of the private constructor.
		this(type, simpleData, null);
	}

	public String getType(){
		return type;
	}

	public ArrayList<SimpleData> getSimpleData(){
		return simpleData;
	}

	/**
	 * Returns null for every instance built through the public constructor, so callers must check
	 * before iterating.
	 */
	public ArrayList<ComplexData> getComplexData(){
		return complexData;
	}
}
