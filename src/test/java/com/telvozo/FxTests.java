package com.telvozo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test helpers: the JavaFX thread, dialogs and the Places stand-in.
 */
public final class FxTests {

    private static boolean placesStarted;

    static {
        try {
            // startup throws when the runtime already runs in this JVM.
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // started by another test class
        }
        // Without this the runtime would stop once a test closes its last stage.
        Platform.setImplicitExit(false);
    }

    /** Runs task on the JavaFX thread and returns its result. */
    public static <T> T fx(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        // Fails with TimeoutException after 10 s. An exception thrown by task comes back wrapped
        // in ExecutionException.
        return future.get(10, TimeUnit.SECONDS);
    }

    /** Checks condition on the JavaFX thread until it holds, for 10 seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 100 checks 100 ms apart make about 10 s, plus the time each check takes.
        for (int i = 0; i < 100; i++) {
            if (fx(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("condition not met in 10 s");
    }

    /** Loads a layout into a new stage, shown on the JavaFX thread. */
    public static FXMLLoader load(String layout) throws Exception {
        return fx(() -> {
            FXMLLoader loader = new FXMLLoader(FxTests.class.getResource(layout));
            // The stage is not shown here; callers show it.
            new Stage().setScene(new Scene(loader.load()));
            return loader;
        });
    }

    public static Stage stage(FXMLLoader loader) {
        return (Stage) ((Node) loader.getRoot()).getScene().getWindow();
    }

    /** The stage of that title, once it shows. */
    public static Stage showing(String title) throws Exception {
        Predicate<Window> titled = w -> w instanceof Stage && title.equals(((Stage) w).getTitle());
        waitFor(() -> Window.getWindows().stream().anyMatch(titled));
        // Windows are read on the JavaFX thread, and the first matching stage is returned.
        return fx(() -> (Stage) Window.getWindows().stream().filter(titled).findFirst().get());
    }

    public static Button button(Scene scene, String text) {
        return (Button) scene.getRoot().lookupAll(".button").stream().filter(b -> text.equals(((Button) b).getText())).findFirst().get();
    }

    /** Starts stubs/PlacesServer.java on a free port and points the setting places.url at it. */
    public static synchronized void startPlacesServer() throws Exception {
        // One server per JVM; later calls reuse it.
        if (placesStarted) {
            return;
        }
        int port;
        // Port 0 picks a free port. The socket closes so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the source file with the java of the test JVM, resolved from the working directory.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/PlacesServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // The server prints one line once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // Set only after the server listens, so no request goes out first. The system property
        // overrides the settings file.
        System.setProperty("places.url", "http://localhost:" + port + "/");
        placesStarted = true;
    }
}
