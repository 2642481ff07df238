package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;

import javax.swing.JComponent;

/**
 * A screen of the main window.
 */
public interface JPanelView {

    String getTitle();

    /**
     * JRootFrame calls this once, after adding getComponent to the frame.
     */
    void activate() throws BasicException;

    boolean deactivate();

    JComponent getComponent();
}
