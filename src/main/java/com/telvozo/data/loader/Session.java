/*
 * Opens one JDBC connection when built, and creates the schema from the script when no table named
 * ORDERS is found. Queries then go through list, which binds the parameters, walks the result set
 * and hands one shared row reader to the serializer for each row.
 */
package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's connection to its database. A new database gets the schema of /schema.sql.
 */
public class Session {

    private final Connection m_connection;

    public Session(String url, String user, String password) throws BasicException {
        try {
            m_connection = DriverManager.getConnection(url, user, password);
            // The lookup uses the exact name ORDERS, and the null arguments leave catalog, schema
            // and table types unrestricted.
            try (ResultSet tables = m_connection.getMetaData().getTables(null, null, "ORDERS", null)) {
                if (!tables.next()) {
                    createSchema();
                }
            }
        } catch (SQLException | IOException ex) {
            throw new BasicException(ex);
        }
    }

    private void createSchema() throws SQLException, IOException {
        try (InputStream in = Session.class.getResourceAsStream("/schema.sql");
                Statement stmt = m_connection.createStatement()) {
            // The script is split on every semicolon, so no statement may hold a semicolon inside
            // a literal or comment. Blank pieces, such as the one after the last semicolon, are
            // skipped.
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!sql.isBlank()) {
                    stmt.execute(sql);
                }
            }
        }
    }

    /**
     * Runs a query whose ? take params in order, and reads each row through serializer.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String sql, SerializerRead serializer, Object... params) throws BasicException {
        try (PreparedStatement stmt = m_connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters are numbered from 1, so params[0] fills the first ?.
                stmt.setObject(i + 1, params[i]);
            }
            List<T> rows = new ArrayList<>();
            try (ResultSet rs = stmt.executeQuery()) {
                // One reader wraps the result set for the whole loop and reads whichever row
                // rs.next() has just moved to.
                DataRead dr = new JDBCDataRead(rs);
                while (rs.next()) {
                    // The cast is unchecked, so a serializer returning another type fails only
                    // where the caller uses the element.
                    rows.add((T) serializer.readValues(dr));
                }
            }
            return rows;
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }
}
