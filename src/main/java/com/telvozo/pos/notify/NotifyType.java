package com.telvozo.pos.notify;

import java.awt.Color;

/**
 * Kind of a notification, which gives its colour.
 */
public enum NotifyType {
    /**
     * The colour fills the label behind white text.
     */
    ERROR_NOTIFICATION(new Color(0xD9534F));

    private final Color m_color;

    NotifyType(Color color) {
        this.m_color = color;
    }

    public Color getColor() {
        return m_color;
    }
}
