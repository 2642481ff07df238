/*
 * Holds one statistics row: an order count, a turnover and an integer value that groups them.
 * Instances come from the constructor or from the SerializerRead, which reads three columns in a
 * fixed order.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

public class IntegerDateInfo {
    
    private int orders;
    /**
     * Boxed, so it stays null when the no-argument constructor is used.
     */
    private Double turnover;
    private int value;

    public IntegerDateInfo(int orders, Double turnover, int value) {
        this.orders = orders;
        this.value = value;
        this.turnover = turnover;
    }

    public IntegerDateInfo() {
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Double getTurnover() {
        return turnover;
    }

    public void setTurnover(Double turnover) {
        this.turnover = turnover;
    }
    
    /**
     * Column 1 must be the order count, column 2 the turnover and column 3 the integer value. The
     * third column fills value.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                return new IntegerDateInfo(dr.getInt(1),dr.getDouble(2),dr.getInt(3));
            }
        };
    }

    @Override
    public String toString() {
        return "IntegerDateInfo{" + "orders=" + orders + ", turnover=" + turnover + ", value=" + value + '}';
    }
    
   
    
}
