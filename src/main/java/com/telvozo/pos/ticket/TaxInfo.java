package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

/**
 * A tax: id, name and rate. The name is what the combo boxes show.
 */
public class TaxInfo {

    private int id;
    private String name;
    private double rate;

    public TaxInfo(int id, String name, double rate) {
        this.id = id;
        this.name = name;
        this.rate = rate;
    }

    /**
     * Reads columns by position: 1 id, 2 name, 3 rate.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // Columns 1 and 3 are unboxed to int and double, so a NULL id or rate throws.
                return new TaxInfo(dr.getInt(1), dr.getString(2), dr.getDouble(3));
            }
        };
    }

    @Override
    public String toString() {
        // Combo boxes show toString, so this stays the bare name.
        return name;
    }
}
