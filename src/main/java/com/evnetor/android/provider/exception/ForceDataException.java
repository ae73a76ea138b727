/*
 * Checked exception that ForceApp's getters throw when a required static field is still null.
 */
package com.evnetor.android.provider.exception;

public class ForceDataException extends Exception {
    public ForceDataException(String error_message) {
        super(error_message);
    }
}
