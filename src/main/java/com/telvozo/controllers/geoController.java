/*
 * Place search dialog. Once the text field holds at least three characters, each edit cancels the
 * pending lookup and schedules a new prediction query one second later on a single background
 * thread. Results return to the JavaFX thread through Platform.runLater and replace the list
 * contents. Selecting a list entry stores that Place in result and closes the stage. init must be
 * called once before the stage is shown, and the scheduler shuts down when the window is hidden.
 */
package com.telvozo.controllers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import se.walkercrou.places.GoogleServices;
import se.walkercrou.places.Place;
import se.walkercrou.places.Prediction;

public class geoController {

    @FXML
    TextField autoComplete;
    @FXML
    ListView listView;
    private Stage stage;
    /**
     * Slot 0 holds the selected Place or null, and slot 1 is true from init onward. A closed
     * dialog with null in slot 0 means nothing was chosen.
     */
    private Object[] result;
    private GoogleServices client;
    private Place placeCurrent;
    /**
     * The latest scheduled lookup. It is cancelled with interruption before a newer one replaces
     * it, so each burst of typing ends in a single query.
     */
    private ScheduledFuture scheduledFuture;
    private  ScheduledExecutorService scheduler;
    /**
     * data is the observable list shown by listView, and items is the scratch list that is rebuilt
     * before data.setAll copies it in.
     */
    private ObservableList<Place> data;
    private List<Place> items;
    
    public geoController() {
    }
    
    public void init(Stage stage){
        this.stage = stage;
        result = new Object[2];
        result[0] = null;
        result[1] = true;
        items = new ArrayList<>();
         client = new GoogleServices();
         data =  FXCollections.observableArrayList();
         scheduler = Executors.newSingleThreadScheduledExecutor();
         // The dialog is not shown again once closed, so its scheduler stops with it.
         stage.addEventHandler(WindowEvent.WINDOW_HIDDEN, event -> scheduler.shutdownNow());
        
        listView.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Place>() {

            @Override
            public void changed(ObservableValue<? extends Place> observable, Place oldValue, Place newValue) {
                // Clearing the list or its selection fires this listener with null, which is
                // ignored so the dialog stays open.
                if(newValue != null){
                    result[0] = newValue;
                    result[1] = true;
                    stage.close();
                }
                
            }
        });
        
       autoComplete.textProperty().addListener(new ChangeListener<String>() {

           @Override
           public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
              callUpdate();
           }
           
           private void callUpdate(){
                 System.out.println("+++++++++++++++++++++test");
               // Under three characters, the else branch empties all three lists and cancels any
               // pending lookup.
               if(autoComplete.getText().length()>=3){
                    if(scheduledFuture != null){
                        scheduledFuture.cancel(true);
                    }
                   final String inputText = autoComplete.getText();
                    if(inputText.isEmpty()){
                        return;
                    }

                    // wait one second after the last keystroke before querying predictions
                    scheduledFuture = scheduler.schedule(new Runnable() {

                       @Override
                       public void run() {
                           
                            // This runs on the scheduler thread and blocks until the service
                            // answers. The query is always prefixed with "France, ".
                            final List<Prediction> predictions = client.getPlacePredictions("France, " + inputText);
                           
                            // The ListView and its lists may only be changed on the JavaFX thread,
                            // so the update is posted there.
                            Platform.runLater(new Runnable() {
                                 @Override
                                 public void run() {

                                         if(items.size() >  0){
                                             // The list is cleared here on the FX thread, where it
                                             // is refilled, so only that thread touches items.
                                             items.clear();
                                         }
                                         // A null answer leaves the list empty after the clear
                                         // above, rather than showing stale entries.
                                         if(predictions != null){
                                             for(Prediction prediction : predictions){
                                                 items.add(prediction.getPlace());
                                             }
                                              // setAll replaces all entries at once, and setItems
                                              // attaches the same data list again.
                                              data.setAll(items);
                                             listView.setItems(data);
                                         }

                                     }
                                 });
                       }
                   }, 1, TimeUnit.SECONDS);
               }else{
                   listView.getItems().clear();
                   data.clear();
                   items.clear();
                   if(scheduledFuture != null){
                        scheduledFuture.cancel(true);
                    }
               }
           }
       });
    }
    
    
    public Object[] getResult(){
        return this.result;
    }

    
}
