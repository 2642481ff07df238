/*
 * Reads the columns of whatever row the wrapped result set stands on. Each getter goes through
 * JDBC's typed getObject and wraps any SQLException in BasicException. The cursor is never moved
 * here, so the caller advances it, and one instance serves every row.
 */
package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The current row of a JDBC result set. A SQL NULL reads as null.
 */
public class JDBCDataRead implements DataRead {

    private final ResultSet m_rs;

    public JDBCDataRead(ResultSet rs) {
        this.m_rs = rs;
    }

    @Override
    public Integer getInt(int column) throws BasicException {
        return get(column, Integer.class);
    }

    @Override
    public String getString(int column) throws BasicException {
        return get(column, String.class);
    }

    @Override
    public Double getDouble(int column) throws BasicException {
        return get(column, Double.class);
    }

    @Override
    public Boolean getBoolean(int column) throws BasicException {
        return get(column, Boolean.class);
    }

    /**
     * The four getters share this method, and the conversion to the requested type is left to the
     * JDBC driver.
     */
    private <T> T get(int column, Class<T> type) throws BasicException {
        try {
            return m_rs.getObject(column, type);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }
}
