/*
 * Collects one miscellaneous sale line through a dialog: a tax rate, a category, a price and an
 * optional quantity. init must run first, because it fills result with defaults and binds both
 * combo boxes to the given lists. The keypad methods append to whichever text field was clicked
 * last, as tracked by textPrice. valider parses both fields, fills result and closes the stage,
 * and the caller then reads getResult.
 */
package com.telvozo.controllers;

import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.swing.JFrame;

public class diversController {
    private List<TaxInfo> taxes;
    private Stage stage;
    /**
     * Slots: [0] the chosen TaxInfo, [1] the price as a Double, [2] the line label, [3] the
     * quantity as a Double, [4] a Boolean that is true only once valider has succeeded.
     */
    private Object[] result;
    @FXML
    TextField price;
    @FXML
    TextField qtt;
    /**
     * True sends keypad input to price and false sends it to qtt. It starts true and changes only
     * when a field is clicked.
     */
    private boolean textPrice;
    private ObservableList<TaxInfo> data;
    private ObservableList<CategoryInfo> dataCategories;
    private List<CategoryInfo> categories;
    @FXML
    ComboBox tvaCombo;
    @FXML
    ComboBox categoryCombo;

    public diversController() {
    }
    
    /**
     * Needs the FXML fields to be injected already. The tax combo preselects its first entry, or
     * nothing if taxes is empty. The category combo starts with no selection, so valider refuses
     * to finish until one is picked.
     */
    public void init(Stage stage, List<TaxInfo> taxes, List<CategoryInfo> categories){
        this.taxes = taxes;
        this.stage = stage;
        this.categories = categories;
        result = new Object[5];
        result[0] = null;
        result[1] = 0.0;
        result[2] = null;
        result[3] = 0.0;
        result[4] = false;
        
        data =  FXCollections.observableArrayList(taxes);
       
        tvaCombo.setItems(data);
        tvaCombo.getSelectionModel().selectFirst();
        
        dataCategories =  FXCollections.observableArrayList(categories);
       
        categoryCombo.setItems(dataCategories);
        
        
        this.textPrice = true;
        price.getProperties().put("vkType", 4);
        qtt.getProperties().put("vkType", 4);
        // A mouse click chooses the keypad target. Focus gained by keyboard or tab does not change
        // textPrice.
        price.setOnMouseClicked(new EventHandler<MouseEvent>() {
           
            @Override
            public void handle(MouseEvent event) {
                textPrice = true; 
            }
        });
        qtt.setOnMouseClicked(new EventHandler<MouseEvent>() {
           
            @Override
            public void handle(MouseEvent event) {
                textPrice = false; 
            }
        });
    }
    
    
    
    public void valider(){
        TaxInfo taxe = (TaxInfo) tvaCombo.getSelectionModel().getSelectedItem();
        CategoryInfo categorie = (CategoryInfo) categoryCombo.getSelectionModel().getSelectedItem();
        // Quantity may be empty, but price may not. Text that is not a number, such as "1..5",
        // shows the same notification as a missing field and leaves the dialog open.
        if(taxe != null && categorie != null && !price.getText().isEmpty()){
            try{
            // result[0] and result[1] are written before the quantity is parsed. A failed parse
            // can leave slots 0 to 2 filled while slot 4 stays false, so callers should check slot
            // 4 first.
            result[0] = taxe;
            result[1] = Double.parseDouble(price.getText());
            // For example, a category named "Boissons" gives the label "diver Boissons".
            result[2] = "diver " + categorie.getName();
            // An empty quantity is stored as 0.0 rather than rejected.
            result[3] = Double.parseDouble(qtt.getText().isEmpty() ? "0.0":qtt.getText());
            result[4] = true;
            stage.close();
            }catch(NumberFormatException ex){
                new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "Merci de preciser tous les champs.",1500, NPosition.BOTTOM_RIGHT);
            }
        }else{
            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "Merci de preciser tous les champs.",1500, NPosition.BOTTOM_RIGHT);
        }
    }
    
    /**
     * Returns the live array, so later calls to valider change what the caller holds.
     */
    public Object[] getResult(){
        return this.result;
    }

    
    /**
     * Each selectN method appends its digit to the active field. For example, pressing 1, 2 and 5
     * on the price gives "125".
     */
    public void select0(){
        if(textPrice){
        price.setText(price.getText()+"0");
        }else{
            qtt.setText(qtt.getText()+"0");
        }
    }

    public void select1(){
        if(textPrice){
        price.setText(price.getText()+"1");
        }else{
            qtt.setText(qtt.getText()+"1");
        }
    }
    public void select2(){
        if(textPrice){
        price.setText(price.getText()+"2");
        }else{
            qtt.setText(qtt.getText()+"2");
        }
    }

    public void select3(){
       if(textPrice){
        price.setText(price.getText()+"3");
        }else{
            qtt.setText(qtt.getText()+"3");
        }
    }

    public void select4(){
        if(textPrice){
        price.setText(price.getText()+"4");
        }else{
            qtt.setText(qtt.getText()+"4");
        }
    }

    public void select5(){
       if(textPrice){
        price.setText(price.getText()+"5");
        }else{
            qtt.setText(qtt.getText()+"5");
        }
    }

    public void select6(){
        if(textPrice){
        price.setText(price.getText()+"6");
        }else{
            qtt.setText(qtt.getText()+"6");
        }
    }

    public void select7(){
        if(textPrice){
        price.setText(price.getText()+"7");
        }else{
            qtt.setText(qtt.getText()+"7");
        }
    }

    public void select8(){
        if(textPrice){
        price.setText(price.getText()+"8");
        }else{
            qtt.setText(qtt.getText()+"8");
        }
    }

    public void select9(){
        if(textPrice){
        price.setText(price.getText()+"9");
        }else{
            qtt.setText(qtt.getText()+"9");
        }
    }

    /**
     * A point is appended only after at least one character, so the text never starts with one.
     * Repeated points are left to the parse check in valider.
     */
    public void selectPoint(){
        if(textPrice){
            if(price.getText().length()>=1){
                price.setText(price.getText()+".");
            }
        }else if(qtt.getText().length()>=1){
            qtt.setText(qtt.getText()+".");
        }
       
    }

    /**
     * Deletes the last character of the active field and does nothing when the field is empty.
     */
    public void selectBack(){
        if(textPrice){
            if(price.getText().length()>=1){
                price.setText(price.getText().substring(0, price.getText().length()-1));
            }
        }else if(qtt.getText().length()>=1){
            qtt.setText(qtt.getText().substring(0, qtt.getText().length()-1));
        }
       
    }
}
