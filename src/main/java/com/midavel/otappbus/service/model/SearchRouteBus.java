package com.midavel.otappbus.service.model;

/**
 * The reply type of Route_Bus_Search, which no screen calls.
 */
public class SearchRouteBus {
}
