package com.telvozo.pos.forms;

/**
 * A part of the program that the main window creates, initialises with itself, then takes.
 */
public interface BeanFactoryApp {

    /**
     * JRootFrame calls init first, then getBean, and casts the bean to JPanelView.
     */
    void init(AppView app) throws BeanFactoryException;

    Object getBean();
}
