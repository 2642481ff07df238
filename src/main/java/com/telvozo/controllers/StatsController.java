package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.ticket.HourInfo;
import com.telvozo.pos.ticket.IntegerDateInfo;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.TableView;

/**
 * Controller of the statistics screen: orders and turnover of the current month, per hour and
 * per day of month.
 */
public class StatsController {

    @FXML
    TableView<HourInfo> hoursTable;
    @FXML
    TableView<IntegerDateInfo> daysTable;
    private AppView m_App;

    public void initialize(AppView app, Scene scene) throws BasicException {
        this.m_App = app;
    }

    /**
     * Reads the orders since the first day of the month and shows them in the two tables.
     */
    public void initalizeAction() throws BasicException {
        // Local midnight on day 1 of the current month; orders dated before it are left out.
        Timestamp monthStart = Timestamp.valueOf(LocalDate.now().withDayOfMonth(1).atStartOfDay());
        List<HourInfo> hours = ordersPer("HOUR", HourInfo.getSerializerRead(), monthStart);
        List<IntegerDateInfo> days = ordersPer("DAY", IntegerDateInfo.getSerializerRead(), monthStart);
        // The queries run on the calling thread; only the table updates go to the JavaFX thread,
        // which owns the tables.
        Platform.runLater(() -> {
            hoursTable.getItems().setAll(hours);
            daysTable.getItems().setAll(days);
        });
    }

    /**
     * Order count, turnover and the given part of the date (HOUR, DAY), per value of that part,
     * for the orders since monthStart.
     */
    private <T> List<T> ordersPer(String datePart, SerializerRead serializer, Timestamp monthStart) throws BasicException {
        String part = "EXTRACT(" + datePart + " FROM date)";
        // Column 3 is the date part, so rows come in hour or day order. EXTRACT(HOUR) merges the
        // same hour of different days: orders at 9:15 and 9:45 give one row, hour 9, with 2
        // orders.
        return m_App.getSession().list("SELECT COUNT(*), SUM(total), " + part + " FROM orders WHERE date >= ? GROUP BY " + part
                + " ORDER BY 3", serializer, monthStart);
    }
}
