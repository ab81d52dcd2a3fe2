package com.calrofen.interurbanos.presentation.initialization.task;

import android.content.Context;
import android.os.Message;

import com.calrofen.interurbanos.core.api.ApiClient;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.platform.device.DeviceInfo;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.initialization.error.UserError;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

/**
 * Re-registers the device with the backend when the current Firebase push token differs from the
 * one last stored in IdentityStore. It sends the device id, token and platform through a
 * synchronous Retrofit call, so it must run off the main thread, as TaskRunner does. Only a
 * successful response stores the new token, so a rejected call is made again on the next run.
 */
public class UserSyncTask extends MessageSource {

    private final Context context;

    public UserSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public Message execute() {
        Message message = new Message();
        IdentityStore identityStore = new IdentityStore(context);
        ApiClient api = new LondonApiClient(context);
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String firebaseToken = deviceInfo.getFirebaseToken();
        String localFcmToken = identityStore.getGcmToken();
        // With neither token there is nothing to compare or register.
        if(firebaseToken==null && localFcmToken==null){
            message.what = 0;
            return message;
        }
        // Register the user again only when the push token changed
        if(localFcmToken == null  || !localFcmToken.equals(firebaseToken)){
            Call<User> call = api.userCall(identityStore.getDeviceId(), firebaseToken,
                    deviceInfo.getPlatform());
            try {
                Response<User> response = call.execute();
                if (response.isSuccessful()) {
                    identityStore.setGcmToken(firebaseToken);
                } else {
                    // An HTTP error is reported but still yields what 0, so startup continues. An
                    // IOException, including one from reading errorBody, yields what 1.
                    ErrorReporter.reportException(new UserError(response.errorBody().string()));
                }
                message.what = 0;
            } catch (IOException e) {
                ErrorReporter.reportException(new UserError(e));
                message.what = 1;
                message.obj = e.getMessage();
            }
        }
        return message;
    }
}
