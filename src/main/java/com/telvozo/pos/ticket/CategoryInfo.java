package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

/**
 * A product category: id and name. The name is what the combo boxes show.
 */
public class CategoryInfo {

    private int id;
    private String name;

    public CategoryInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads columns by position: 1 id, 2 name.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                // Column 1 is unboxed to int, so a NULL id throws.
                return new CategoryInfo(dr.getInt(1), dr.getString(2));
            }
        };
    }

    @Override
    public String toString() {
        // Combo boxes show toString, so this stays the bare name.
        return name;
    }
}
