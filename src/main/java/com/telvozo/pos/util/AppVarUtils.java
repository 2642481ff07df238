package com.telvozo.pos.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The screen and the settings of /telvozo.properties, where a system property of the same name
 * overrides a value.
 */
public class AppVarUtils {

    private static Properties m_settings;

    public static Dimension getScreenDimension() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    public static synchronized String getProperty(String name) {
        // The file is read once, on first use. The method is synchronized so two threads never
        // load it twice.
        if (m_settings == null) {
            m_settings = new Properties();
            try (InputStream in = AppVarUtils.class.getResourceAsStream("/telvozo.properties")) {
                m_settings.load(in);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        // A system property wins over the file; a name found in neither gives null.
        return System.getProperty(name, m_settings.getProperty(name));
    }
}
