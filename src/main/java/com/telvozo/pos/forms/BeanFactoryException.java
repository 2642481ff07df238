package com.telvozo.pos.forms;

/**
 * A part of the program could not be initialised.
 */
public class BeanFactoryException extends Exception {

    /**
     * JRootFrame logs it and opens without that screen.
     */
    public BeanFactoryException(Throwable cause) {
        super(cause);
    }
}
