package com.vungle.warren.error;

/**
 * Stand-in for the ad SDK's error: a message only.
 */
public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
