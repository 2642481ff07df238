package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

/**
 * Turns the current row into an object.
 */
public interface SerializerRead {

    /**
     * Reads only the current row; the caller moves the cursor.
     */
    Object readValues(DataRead dr) throws BasicException;
}
