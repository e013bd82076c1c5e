/*
 * Callback asking the host to show the screen at a given position.
 */
package com.midavel.otappbus.view.callback;

public interface HomeCallback {
    void setFragment(int position);
}
