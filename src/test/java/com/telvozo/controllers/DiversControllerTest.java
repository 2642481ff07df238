/*
 * Loads the Divers layout into its own stage, then initialises the controller with one tax and one
 * category and shows it before each test. The stage is closed after each test. Each test drives
 * the controller's keypad and validation methods on the JavaFX thread through fx, then checks
 * getResult: slot 1 holds the price, slot 3 the quantity and slot 4 the confirmed flag.
 */
package com.telvozo.controllers;

import com.telvozo.FxTests;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.telvozo.FxTests.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules of the Divers dialog.
 */
class DiversControllerTest {

    private diversController divers;
    private Stage stage;

    @BeforeEach
    void open() throws Exception {
        FXMLLoader loader = FxTests.load("/fx/templates/divers/index.fxml");
        divers = loader.getController();
        stage = FxTests.stage(loader);
        fx(() -> {
            // The lists hold one entry each, so selectFirst picks the only category.
            divers.init(stage, List.of(new TaxInfo(2, "TVA 10%", 0.10)), List.of(new CategoryInfo(2, "Plats")));
            stage.show();
            return null;
        });
    }

    @AfterEach
    void close() throws Exception {
        fx(() -> {
            stage.close();
            return null;
        });
    }

    @Test
    void validerWithoutCategoryOrWithTwoPointsIsNotConfirmedAndKeepsTheDialogOpen() throws Exception {
        fx(() -> {
            // This validates once with no category, then once with a category but a price typed
            // with two points, and neither attempt may confirm.
            divers.select4();
            divers.valider();
            divers.categoryCombo.getSelectionModel().selectFirst();
            divers.selectPoint();
            divers.selectPoint();
            divers.valider();
            return null;
        });
        // A refused validation leaves the stage showing.
        assertEquals(false, divers.getResult()[4]);
        assertTrue(fx(stage::isShowing));
    }

    @Test
    void pointAndBackOnAnEmptyFieldChangeNothing() throws Exception {
        assertEquals("", fx(() -> {
            divers.selectPoint();
            divers.selectBack();
            return divers.price.getText();
        }));
    }

    @Test
    void emptyQuantityReadsAsZero() throws Exception {
        fx(() -> {
            divers.select8();
            divers.categoryCombo.getSelectionModel().selectFirst();
            divers.valider();
            return null;
        });
        // Typed digits go to the price by default. The quantity, left empty, comes back as 0.0,
        // and a price with a category is enough to confirm.
        assertEquals(List.of(8.0, 0.0, true), List.of(divers.getResult()[1], divers.getResult()[3], divers.getResult()[4]));
    }
}
