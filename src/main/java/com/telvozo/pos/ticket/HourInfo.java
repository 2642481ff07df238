/*
 * Holds one row of hourly statistics: an order count, a turnover and an hour. Instances come from
 * the constructor or from the SerializerRead, which reads three columns in a fixed order.
 */
package com.telvozo.pos.ticket;

import com.telvozo.basic.BasicException;
import com.telvozo.data.loader.DataRead;
import com.telvozo.data.loader.SerializerRead;

public class HourInfo {
    
    private int orders;
    /**
     * Boxed, so it stays null when the no-argument constructor is used.
     */
    private Double turnover;
    private int hour;

    public HourInfo(int orders, Double turnover, int hour) {
        this.orders = orders;
        this.hour = hour;
        this.turnover = turnover;
    }

    public HourInfo() {
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public Double getTurnover() {
        return turnover;
    }

    public void setTurnover(Double turnover) {
        this.turnover = turnover;
    }
    
    /**
     * Column 1 must be the order count, column 2 the turnover and column 3 the hour. A query that
     * selects them in another order fills the wrong fields.
     */
    public static SerializerRead getSerializerRead() {
        return new SerializerRead() {
            @Override
            public Object readValues(DataRead dr) throws BasicException {
                return new HourInfo(dr.getInt(1),dr.getDouble(2),dr.getInt(3));
            }
        };
    }

    @Override
    public String toString() {
        return "HourInfo{" + "orders=" + orders + ", turnover=" + turnover + ", hour=" + hour + '}';
    }
    
   
    
}
