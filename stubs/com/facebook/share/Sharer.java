/*
 * Stand-in for the Facebook SDK's sharer (a sign-in and share service whose SDK this build cannot
 * use).
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
