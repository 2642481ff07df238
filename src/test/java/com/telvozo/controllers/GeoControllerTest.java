/*
 * Checks, on a shown geo dialog backed by the local Places stub, that three letters fill the
 * prediction list and that cutting the text to two letters empties it.
 */
package com.telvozo.controllers;

import com.telvozo.FxTests;

import javafx.fxml.FXMLLoader;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import static com.telvozo.FxTests.fx;
import static com.telvozo.FxTests.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rule of the place search: fewer than three letters empty the list.
 */
class GeoControllerTest {

    @Test
    void textCutUnderThreeLettersEmptiesTheList() throws Exception {
        // This must run before the controller asks for predictions, so that its requests reach the
        // stub.
        FxTests.startPlacesServer();
        FXMLLoader loader = FxTests.load("/fx/templates/geo/index.fxml");
        geoController geo = loader.getController();
        Stage stage = FxTests.stage(loader);
        fx(() -> {
            geo.init(stage);
            stage.show();
            geo.autoComplete.setText("Mar");
            return null;
        });
        // Predictions arrive later, so the test polls for them. The emptiness check after
        // shortening runs in the same JavaFX task as the change, so it must hold at once.
        waitFor(() -> !geo.listView.getItems().isEmpty());
        assertTrue(fx(() -> {
            geo.autoComplete.setText("Ma");
            return geo.listView.getItems().isEmpty();
        }));
        fx(() -> {
            stage.close();
            return null;
        });
    }
}
