/*
 * Holds a user id and password for a use case 11 request, fixed at construction with the
 * Fbs4Usecase11RequestData use case constant; toString shows the password only in masked form.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * This class maps to the request data required for Usecase 11.
 */
class Fbs4Usecase11RequestDataImpl extends BaseRequestData implements BackendRequestData.Fbs4Usecase11RequestData {

    private final String userID;

    private final String passwd;

    public Fbs4Usecase11RequestDataImpl(final String userId, final String password) {
        super(BackendRequestData.Fbs4Usecase11RequestData.usecase);
        this.userID = userId;
        this.passwd = password;
    }

    public String getUserId() {
        return this.userID;
    }

    public String getPassword() {
        return this.passwd;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase11RequestDataImpl [userID=" + this.userID + ", passwd=" + maskPassWord() + "]";
    }

    private String maskPassWord() {
        // The pattern (?s). matches every character, line breaks included, so each becomes an
        // asterisk and the length is kept: a password of abc prints as ***, and null stays null.
        return this.passwd != null ? this.passwd.replaceAll("(?s).", "*") : this.passwd;
    }

}
