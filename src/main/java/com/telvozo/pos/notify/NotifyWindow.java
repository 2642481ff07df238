package com.telvozo.pos.notify;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A small window showing a message in a corner of the screen, which closes itself after the given
 * delay. It may be built from any thread: its Swing work runs on the Swing thread.
 */
public class NotifyWindow {

    public NotifyWindow(JFrame owner, NotifyType type, String message, int delay, NPosition position) {
        SwingUtilities.invokeLater(() -> {
            JWindow window = new JWindow(owner);
            JLabel label = new JLabel(message);
            label.setOpaque(true);
            label.setBackground(type.getColor());
            label.setForeground(Color.WHITE);
            label.setBorder(BorderFactory.createEmptyBorder(12, 20, 12, 20));
            window.add(label);
            window.pack();
            // Maximum window bounds leave out taskbars, so the corner is that of the usable area.
            window.setLocation(position.locate(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds(), window.getSize()));
            window.setAlwaysOnTop(true);
            window.setVisible(true);
            // One-shot Swing timer: delay is in milliseconds, and the window is disposed once, on
            // the Swing thread.
            Timer timer = new Timer(delay, e -> window.dispose());
            timer.setRepeats(false);
            timer.start();
        });
    }
}
