/*
 * Stand-in for the Facebook SDK's error (a sign-in and share service whose SDK this build cannot
 * use).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
