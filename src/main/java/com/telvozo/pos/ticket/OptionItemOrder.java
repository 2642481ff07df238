/*
 * Holds one option chosen for an order line: the carte, the product and the supplement, each with
 * an id and a name, plus a count, a bold flag and a unit price. Rows come either from the
 * constructors or from the SerializerRead, which fills the fields directly from nine columns.
 * printPrice multiplies the count by the unit price and formats the total as currency.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.format.Formats;

public class OptionItemOrder {

    private int idCarte;
    private int idProduct;
    private int supplement;
    private String nameSupplement;
    private String nameProduct;
    private String nameCarte;
    private int numberOption;
    /**
     * Boxed. It stays null with the eight-argument and no-argument constructors and is set only by
     * the nine-argument constructor, the reader or the setter.
     */
    private Boolean isBold;
    /**
     * Boxed, and unboxed by printPrice, so price must be set before printPrice is called.
     */
    private Double price;

    /**
     * Same as the nine-argument constructor but leaves isBold null.
     */
    public OptionItemOrder(int idCarte, int idProduct, int supplement, String nameSupplement, String nameProduct, String nameCarte, int numberOption, double price) {

        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.price = price;
    }

    public OptionItemOrder(int idCarte, int idProduct, int supplement, String nameSupplement, String nameProduct, String nameCarte, int numberOption, boolean isBold, double price) {
        this.idCarte = idCarte;
        this.idProduct = idProduct;
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.nameProduct = nameProduct;
        this.nameCarte = nameCarte;
        this.numberOption = numberOption;
        this.isBold = isBold;
        this.price = price;
    }

    public OptionItemOrder() {
    }

    public int getIdCarte() {
        return idCarte;
    }

    public void setIdCarte(int idCarte) {
        this.idCarte = idCarte;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    public int getSupplement() {
        return supplement;
    }

    public void setSupplement(int supplement) {
        this.supplement = supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public void setNameSupplement(String nameSupplement) {
        this.nameSupplement = nameSupplement;
    }

    public String getNameProduct() {
        return nameProduct;
    }

    public void setNameProduct(String nameProduct) {
        this.nameProduct = nameProduct;
    }
    
    public String getNameCarte() {
        return nameCarte;
    }

    public void setNameCarte(String nameCarte) {
        this.nameCarte = nameCarte;
    }

    public int getNumberOption() {
        return numberOption;
    }

    public void setNumberOption(int numberOption) {
        this.numberOption = numberOption;
    }


    
    /**
     * The column order is not the constructor order: 1 idCarte, 2 nameCarte, 3 idProduct, 4
     * nameProduct, 5 supplement, 6 nameSupplement, 7 numberOption, 8 isBold, 9 price.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
             @Override
            public Object readValues(DataRead dr) throws BasicException {
                OptionItemOrder orderItem  =  new OptionItemOrder();
                orderItem.idCarte = dr.getInt(1);
                orderItem.nameCarte = dr.getString(2);
                orderItem.idProduct = dr.getInt(3);
                orderItem.nameProduct = dr.getString(4);
                orderItem.supplement = dr.getInt(5);
                orderItem.nameSupplement = dr.getString(6);
                orderItem.numberOption = dr.getInt(7);
                orderItem.isBold = dr.getBoolean(8);
                orderItem.price = dr.getDouble(9);
                
                return orderItem;
            }
        };
    }

    public Boolean getIsBold() {
        return isBold;
    }

    public void setIsBold(Boolean isBold) {
        this.isBold = isBold;
    }

    /**
     * Returns an empty string when the unit price is zero or negative. Otherwise it formats count
     * times unit price, so a count of 2 at 1.5 formats 3.0.
     */
    public String printPrice() {
        if(this.price > 0){
         return Formats.CURRENCY.formatValue(this.numberOption * this.price);
        }
        
        return "";
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
