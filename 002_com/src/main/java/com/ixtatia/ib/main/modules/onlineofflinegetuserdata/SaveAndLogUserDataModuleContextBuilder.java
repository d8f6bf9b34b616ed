/*
 * Assembles a SaveAndLogUserDataModuleContext from newly constructed main, common and user
 * information service clients, and each build call creates its own three clients. They are passed
 * in the constructor's order, user information first, which differs from the order they are
 * created in here.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.UserInformationServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class SaveAndLogUserDataModuleContextBuilder implements IBuilder<SaveAndLogUserDataModuleContext> {

    @Override
    public SaveAndLogUserDataModuleContext build() {
        final MainServiceClient mainServiceClient = new MainServiceClient();
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final UserInformationServiceClient userInformationServiceClient = new UserInformationServiceClient();

        final SaveAndLogUserDataModuleContext moduleContext =
                new SaveAndLogUserDataModuleContext(userInformationServiceClient, mainServiceClient, commonServiceClient);
        return moduleContext;
    }
}
