/*
 * Builds the main window with a toolbar of two buttons, a status line at the bottom and the
 * statistics panel in the centre. The panel is created through its BeanFactoryApp and receives
 * this frame as its AppView. Each button opens a modal JavaFX dialog through openDialog, which
 * works on the JavaFX thread and passes the dialog's summary back to the Swing thread for the
 * status line. main starts the JavaFX runtime before any dialog can be posted to it, opens the
 * Session, then builds the frame on the Swing thread.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.controllers.diversController;
import com.telvozo.controllers.geoController;
import com.telvozo.data.loader.Session;
import com.telvozo.format.Formats;
import com.telvozo.pos.statistic.JPanelStats;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import se.walkercrou.places.Place;

/**
 * The main window: it shows the statistics screen, opens the Divers and Adresse dialogs, and
 * gives its panels access to the database.
 */
public class JRootFrame extends JFrame implements AppView {

    /**
     * Shared with the panels through getSession and used directly by openDivers.
     */
    private final Session m_session;
    /**
     * These fields are package-private, and the tests in this package click the buttons and read
     * the status text.
     */
    final JButton m_jDivers = new JButton("Divers");
    final JButton m_jAdresse = new JButton("Adresse");
    final JLabel m_jStatus = new JLabel(" ");
    /**
     * Set once in the constructor, and left null if the statistics panel fails to initialise.
     */
    JPanelView m_view;

    public JRootFrame(Session session) {
        this.m_session = session;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.add(m_jDivers);
        toolbar.add(m_jAdresse);
        add(toolbar, BorderLayout.NORTH);
        add(m_jStatus, BorderLayout.SOUTH);
        m_jDivers.addActionListener(e -> openDivers());
        m_jAdresse.addActionListener(e -> openDialog("/fx/templates/geo/index.fxml", "Adresse",
                (geoController controller, Stage stage) -> controller.init(stage),
                controller -> {
                    // The dialog's result holds the chosen Place in slot 0. A null there leaves
                    // the status line unchanged; otherwise it shows name - address.
                    Place place = (Place) controller.getResult()[0];
                    return place == null ? null : place.getName() + " - " + place.getAddress();
                }));
        try {
            BeanFactoryApp bean = new JPanelStats();
            // init hands the panel this frame before getBean, so the panel can reach the session.
            bean.init(this);
            m_view = (JPanelView) bean.getBean();
            setTitle(m_view.getTitle());
            add(m_view.getComponent(), BorderLayout.CENTER);
            // Activation runs after the panel is added. A failure is only logged, and the frame is
            // still sized and then shown by main.
            m_view.activate();
        } catch (BeanFactoryException | BasicException ex) {
            Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        setSize(1024, 768);
        setExtendedState(MAXIMIZED_BOTH);
    }

    @Override
    public Session getSession() {
        return m_session;
    }

    private void openDivers() {
        try {
            // Both lists are read on the Swing thread before the dialog opens, so a database error
            // stops here and no dialog shows.
            List<TaxInfo> taxes = m_session.list("SELECT id, name, rate FROM taxes ORDER BY id", TaxInfo.getSerializerRead());
            List<CategoryInfo> categories = m_session.list("SELECT id, name FROM categories ORDER BY id", CategoryInfo.getSerializerRead());
            openDialog("/fx/templates/divers/index.fxml", "Divers",
                    (diversController controller, Stage stage) -> controller.init(stage, taxes, categories),
                    controller -> {
                        // For example, label diver Boissons, quantity 2.0, price 1.5 and tax TVA
                        // 5,5% give "diver Boissons : 2.0 x " + the currency text of 1.5 + " (TVA
                        // 5,5%)". An unconfirmed dialog gives null, and the status stays.
                        Object[] result = controller.getResult();
                        // Slots: 0 tax, 1 price, 2 label, 3 quantity, 4 confirmed flag.
                        return (Boolean) result[4]
                                ? result[2] + " : " + result[3] + " x " + Formats.CURRENCY.formatValue(result[1]) + " (" + result[0] + ")"
                                : null;
                    });
        } catch (BasicException ex) {
            Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads a dialog layout on the JavaFX thread, hands its controller and stage to start, waits
     * until the stage closes, then shows in the status line what done gives, if anything.
     */
    private <C> void openDialog(String layout, String title, BiConsumer<C, Stage> start, Function<C, String> done) {
        // Everything below runs on the JavaFX thread, and showAndWait blocks only that thread's
        // nested loop, so the Swing caller returns at once.
        Platform.runLater(() -> {
            try {
                FXMLLoader loader = new FXMLLoader(getClass().getResource(layout));
                Stage stage = new Stage();
                stage.setTitle(title);
                stage.initModality(Modality.APPLICATION_MODAL);
                stage.setScene(new Scene(loader.load()));
                // getController works only after load. C is taken from the caller, so a controller
                // of another class fails with a ClassCastException once start or done uses it.
                C controller = loader.getController();
                start.accept(controller, stage);
                stage.showAndWait();
                String text = done.apply(controller);
                if (text != null) {
                    // The label is Swing state, so its update is sent back to the Swing thread.
                    SwingUtilities.invokeLater(() -> m_jStatus.setText(text));
                }
            } catch (IOException ex) {
                Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
    }

    public static void main(String[] args) {
        // startup must come before any runLater. setImplicitExit(false) keeps the JavaFX runtime
        // alive after the last dialog closes, so later dialogs can still open.
        Platform.startup(() -> { });
        Platform.setImplicitExit(false);
        try {
            Session session = new Session(AppVarUtils.getProperty("db.url"), AppVarUtils.getProperty("db.user"), AppVarUtils.getProperty("db.password"));
            SwingUtilities.invokeLater(() -> new JRootFrame(session).setVisible(true));
        } catch (BasicException ex) {
            // BasicException wraps the SQLException or IOException, so the message comes from its
            // cause.
            JOptionPane.showMessageDialog(null, ex.getCause().getMessage(), "Base de données", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
    }
}
