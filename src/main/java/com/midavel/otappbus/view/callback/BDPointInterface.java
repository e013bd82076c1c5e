/*
 * Callback through which a chosen boarding point is handed back to its listener.
 */
package com.midavel.otappbus.view.callback;

import com.midavel.otappbus.service.model.BDPoints;

public interface BDPointInterface {
    void onBoardingPointSelected(BDPoints points);
}
