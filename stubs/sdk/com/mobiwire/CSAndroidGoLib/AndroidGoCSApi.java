// Stand-in for the MobiWire device API (not served by any registry); the app only creates it.
package com.mobiwire.CSAndroidGoLib;

import android.content.Context;

public class AndroidGoCSApi {

    public AndroidGoCSApi(Context context) {
    }
}
