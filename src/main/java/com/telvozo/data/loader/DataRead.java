package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

/**
 * One row of a query result. Columns are numbered from 1.
 */
public interface DataRead {

    /**
     * Boxed return types let an implementation give null for a SQL NULL.
     */
    Integer getInt(int column) throws BasicException;

    String getString(int column) throws BasicException;

    Double getDouble(int column) throws BasicException;

    Boolean getBoolean(int column) throws BasicException;
}
