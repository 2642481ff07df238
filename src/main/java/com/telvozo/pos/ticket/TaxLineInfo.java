/*
 * Holds one tax line: an id, a name, a tax amount, a rate and the sums before and after tax. The
 * print methods format these values through Formats.CURRENCY. The SerializerRead fills only the
 * name and the amount.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;
import com.telvozo.format.Formats;

public class TaxLineInfo {

    /**
     * Stays null when the two-argument constructor or the reader builds the object.
     */
    private String id;
    private String name;
    private double amount;
    /**
     * Rate and both sums default to 0.0 unless the six-argument constructor or a setter fills
     * them.
     */
    private double rate;
    private double sumHT;
    private double sumTTC;

    public TaxLineInfo(String id, String name, double amount, double rate, double sumHT, double sumTTC) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.rate = rate;
        this.sumHT = sumHT;
        this.sumTTC = sumTTC;
    }

    /**
     * Leaves id null and rate, sumHT and sumTTC at 0.0.
     */
    public TaxLineInfo(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String printAmount() {
        return Formats.CURRENCY.formatValue(getAmount());
    }
    
    /**
     * Static helper that applies the same currency format to any double, with no TaxLineInfo
     * instance needed.
     */
    public static String printThisDoubleAsAmount(double myDouble){
        return Formats.CURRENCY.formatValue(myDouble);
    }

    /**
     * For a line built by the reader, this formats 0.0, because sumHT is never read.
     */
    public String printSumHT() {
        return Formats.CURRENCY.formatValue(getSumHT());
    }

    public String printSumTTC() {
        return Formats.CURRENCY.formatValue(getSumTTC());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getSumHT() {
        return sumHT;
    }

    public void setSumHT(double sumHT) {
        this.sumHT = sumHT;
    }

    public double getSumTTC() {
        return sumTTC;
    }

    public void setSumTTC(double sumTTC) {
        this.sumTTC = sumTTC;
    }

    /**
     * Column 1 supplies the name and column 2 the amount. All other fields keep their defaults.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                return new TaxLineInfo(dr.getString(1), dr.getDouble(2));
            }
        };
    }

}
