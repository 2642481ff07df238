package com.telvozo.pos.notify;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Screen corner where a notification shows.
 */
public enum NPosition {
    BOTTOM_RIGHT;

    private static final int MARGIN = 20;

    /** Where a window of the given size stands in this corner of the usable screen. */
    public Point locate(Rectangle screen, Dimension size) {
        // A 1920x1040 screen at 0,0 and a 300x50 window give 1600,970.
        return new Point(screen.x + screen.width - size.width - MARGIN, screen.y + screen.height - size.height - MARGIN);
    }
}
