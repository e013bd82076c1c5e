package com.midavel.otappbus.Utils;

/**
 * A printer device; the print screens only declare fields of this type.
 */
public class Device {
}
