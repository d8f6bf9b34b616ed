package com.ixtatia.ib.infrastructure.ascc.definition;

public interface IbAsccUsecase {

	String getDescription();

	enum RequestType {
		XML, JSON, NONE;
	}
}
