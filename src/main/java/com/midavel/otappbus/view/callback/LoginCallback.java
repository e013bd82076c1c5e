/*
 * Callback reporting a login result: the agent on success, or an error message.
 */
package com.midavel.otappbus.view.callback;

import com.midavel.otappbus.service.model.Agent;

public interface LoginCallback {
    void onSuccess(Agent agent);
    void onError(String sErrorMessage);
}
