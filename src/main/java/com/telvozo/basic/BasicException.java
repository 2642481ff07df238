package com.telvozo.basic;

/**
 * Checked exception of the data and screen layer.
 */
public class BasicException extends Exception {

    /**
     * Only wraps a cause; callers such as JRootFrame.main show the cause's message.
     */
    public BasicException(Throwable cause) {
        super(cause);
    }
}
