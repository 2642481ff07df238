/*
 * Read-only row model for a list of orders. It holds seven string values, each wrapped in a
 * SimpleStringProperty. The fields are final and there are no setters or property accessors, so
 * the values are fixed at construction and read only through the getters.
 */
package com.telvozo.pos.ticket;

import javafx.beans.property.SimpleStringProperty;

public class TicketInfoView {
   
        private final SimpleStringProperty numOrder;
        private final SimpleStringProperty dateOrder;
        private final SimpleStringProperty hourOrder;
        private final SimpleStringProperty typeOrder;
        private final SimpleStringProperty etatOrder;
        private final SimpleStringProperty totalOrder;
        private final SimpleStringProperty serveurOrder;
        

        /**
         * The argument order must match the field order: number, date, hour, type, state, total
         * and then server.
         */
        public TicketInfoView(String numOrder, String dateOrder, String hourOrder, String typeOrder, String etatOrder, String totalOrder, String serveurOrder) {
            this.numOrder = new SimpleStringProperty(numOrder);
            this.dateOrder = new SimpleStringProperty(dateOrder);
            this.hourOrder = new SimpleStringProperty(hourOrder);
            this.typeOrder = new SimpleStringProperty(typeOrder);
            this.etatOrder = new SimpleStringProperty(etatOrder);
            this.totalOrder = new SimpleStringProperty(totalOrder);
            this.serveurOrder = new SimpleStringProperty(serveurOrder);
            
        }

        /**
         * Each getter returns the current string of its property, which is the constructor
         * argument because nothing changes it.
         */
        public String getNumOrder() {
            return numOrder.get();
        }

        public String getDateOrder() {
            return dateOrder.get();
        }
        
        public String getHourOrder() {
            return hourOrder.get();
        }

        public String getEtatOrder() {
            return etatOrder.get();
        }

        public String getTotalOrder() {
            return totalOrder.get();
        }
        public String getServeurOrder() {
            return serveurOrder.get();
        }
        
        public String getTypeOrder() {
            return typeOrder.get();
        }
}
