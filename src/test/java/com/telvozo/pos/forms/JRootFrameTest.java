/*
 * Starts the program against an in-memory H2 database and the Places stub. The session creates the
 * schema, four orders are inserted, and one JRootFrame is built on the Swing thread for all the
 * tests. The tests then read the statistics tables, click the toolbar buttons and drive each
 * JavaFX dialog through FxTests. Finally they wait for the status line, which openDialog updates
 * on the Swing thread once the dialog has closed.
 */
package com.telvozo.pos.forms;

import com.telvozo.FxTests;
import com.telvozo.data.loader.Session;
import com.telvozo.format.Formats;
import com.telvozo.pos.statistic.JPanelStats;
import com.telvozo.pos.util.AppVarUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javafx.embed.swing.JFXPanel;
import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.walkercrou.places.Place;

import static com.telvozo.FxTests.button;
import static com.telvozo.FxTests.fx;
import static com.telvozo.FxTests.showing;
import static com.telvozo.FxTests.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The statistics screen and the two dialogs, from the main window as the program starts it.
 */
class JRootFrameTest {

    private static JRootFrame frame;

    @BeforeAll
    static void openMainWindow() throws Exception {
        FxTests.startPlacesServer();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows
        // inserted through the second connection are seen by the session. The system property
        // overrides the settings file.
        System.setProperty("db.url", "jdbc:h2:mem:rootframe;DB_CLOSE_DELAY=-1");
        Session session = new Session(AppVarUtils.getProperty("db.url"), AppVarUtils.getProperty("db.user"), AppVarUtils.getProperty("db.password"));
        LocalDateTime monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay();
        try (Connection connection = DriverManager.getConnection(AppVarUtils.getProperty("db.url"), "sa", "");
                PreparedStatement insert = connection.prepareStatement("INSERT INTO orders (date, total) VALUES (?, ?)")) {
            // Two orders at 09:15 and 09:45 on the 1st (10.0 + 5.5), and one at 12:00 on the 2nd
            // (20.0). One falls on the last day of the previous month, which the month-start
            // filter drops, so hour 9 gives 2 orders and 15.5, and hour 12 gives 1 and 20.0.
            Object[][] orders = {{monthStart.plusHours(9).plusMinutes(15), 10.0}, {monthStart.plusHours(9).plusMinutes(45), 5.5},
                {monthStart.plusDays(1).plusHours(12), 20.0}, {monthStart.minusDays(1).plusHours(9), 100.0}};
            for (Object[] order : orders) {
                insert.setTimestamp(1, Timestamp.valueOf((LocalDateTime) order[0]));
                insert.setDouble(2, (Double) order[1]);
                insert.executeUpdate();
            }
        }
        // invokeAndWait ensures the frame exists before any test runs.
        SwingUtilities.invokeAndWait(() -> frame = new JRootFrame(session));
    }

    @Test
    void statisticsShowTheOrdersOfTheMonthPerHourAndPerDay() throws Exception {
        assertEquals("Statistiques", frame.getTitle());
        // The panel's first child is the JFXPanel that holds the statistics scene.
        Scene scene = ((JFXPanel) ((JPanelStats) frame.m_view).getComponent(0)).getScene();
        assertEquals(List.of("HourInfo{orders=2, turnover=15.5, hour=9}", "HourInfo{orders=1, turnover=20.0, hour=12}"), rows(scene, "#hoursTable"));
        // The same three orders grouped by day of month give days 1 and 2.
        assertEquals(List.of("IntegerDateInfo{orders=2, turnover=15.5, value=1}", "IntegerDateInfo{orders=1, turnover=20.0, value=2}"), rows(scene, "#daysTable"));
    }

    private static List<String> rows(Scene scene, String table) throws Exception {
        return fx(() -> ((TableView<?>) scene.lookup(table)).getItems().stream().map(Object::toString).collect(Collectors.toList()));
    }

    @Test
    void diversLineEnteredOnTheKeypadShowsInTheStatusLine() throws Exception {
        // doClick runs on the Swing thread. The dialog opens later on the JavaFX thread, so
        // showing polls for its title.
        SwingUtilities.invokeAndWait(frame.m_jDivers::doClick);
        Stage stage = showing("Divers");
        Scene scene = stage.getScene();
        fx(() -> {
            button(scene, "1").fire();
            button(scene, ".").fire();
            button(scene, "5").fire();
            // A primary click on the qtt field switches input to the quantity, so the next digit 2
            // lands there after 1.5 went to the price.
            Event.fireEvent(scene.lookup("#qtt"), new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
            button(scene, "2").fire();
            ((ComboBox<?>) scene.lookup("#categoryCombo")).getSelectionModel().select(3);
            button(scene, "Valider").fire();
            return null;
        });
        // The amount is built with Formats.CURRENCY, so it matches under any default locale.
        String expected = "diver Boissons : 2.0 x " + Formats.CURRENCY.formatValue(1.5) + " (TVA 5,5%)";
        // The status changes only after showAndWait returns, so the test waits for both the closed
        // stage and the text.
        waitFor(() -> !stage.isShowing() && expected.equals(frame.m_jStatus.getText()));
    }

    @Test
    void placeChosenAmongThePredictionsShowsInTheStatusLine() throws Exception {
        SwingUtilities.invokeAndWait(frame.m_jAdresse::doClick);
        Stage stage = showing("Adresse");
        @SuppressWarnings("unchecked")
        ListView<Place> list = fx(() -> (ListView<Place>) stage.getScene().lookup("#listView"));
        fx(() -> {
            ((TextField) stage.getScene().lookup("#autoComplete")).setText("Lyo");
            return null;
        });
        waitFor(() -> !list.getItems().isEmpty());
        // These are the three predictions the stub returns for Lyo, in this order.
        assertEquals(List.of("lyon-bellecour", "lyon-part-dieu", "lyon-terreaux"),
                fx(() -> list.getItems().stream().map(Place::getPlaceId).collect(Collectors.toList())));
        fx(() -> {
            // Selecting a prediction closes the dialog, and the status then shows the third place
            // as name - address.
            list.getSelectionModel().select(2);
            return null;
        });
        waitFor(() -> !stage.isShowing() && "Place des Terreaux - Place des Terreaux, 69001 Lyon, France".equals(frame.m_jStatus.getText()));
    }
}
