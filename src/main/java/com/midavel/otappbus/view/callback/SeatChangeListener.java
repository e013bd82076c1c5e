/*
 * Listener told when a seat changes, and given its number, type and state as strings.
 */
package com.midavel.otappbus.view.callback;

public interface SeatChangeListener {
    public void onSeatChanged(String seatNumber, String seatType, String seatState);
}
