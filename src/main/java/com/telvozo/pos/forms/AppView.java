package com.telvozo.pos.forms;

import com.telvozo.data.loader.Session;

/**
 * What the main window hands its panels.
 */
public interface AppView {

    /**
     * JRootFrame returns the Session it was built with, on every call.
     */
    Session getSession();
}
