package com.midavel.otappbus.service.model;

/**
 * The reply to Clear-Processing-Seats: only a status code and a message.
 */
public class CancelSeat extends ChangePasswordResponse {
}
