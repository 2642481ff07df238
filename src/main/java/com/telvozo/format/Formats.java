package com.telvozo.format;

import java.text.Format;
import java.text.NumberFormat;

/**
 * Text formats of the values shown and printed.
 */
public class Formats {

    /** Amounts, as currency of the default locale. */
    public static final Formats CURRENCY = new Formats(NumberFormat.getCurrencyInstance());

    private final Format m_format;

    private Formats(Format format) {
        this.m_format = format;
    }

    /**
     * java.text formats keep state while formatting, so calls on the shared instance run one at a
     * time. A null value prints as empty text.
     */
    public synchronized String formatValue(Object value) {
        return value == null ? "" : m_format.format(value);
    }
}
