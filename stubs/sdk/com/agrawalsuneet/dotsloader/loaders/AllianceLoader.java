// Stand-in for the dotsloader library's AllianceLoader (not served by the registry here): a plain, empty view.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AllianceLoader extends LinearLayout {

    public AllianceLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
