// Stand-in for the Hyphenate chat SDK's HyphenateException: thrown when the chat server refuses a call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
