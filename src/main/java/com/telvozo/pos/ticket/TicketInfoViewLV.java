/*
 * Read-only row model for a list of orders, with eight string values each wrapped in a
 * SimpleStringProperty. It holds the order number, hour, prevue, customer, payment, total, server
 * and livreur values. The fields are final and only getters are exposed, so the values are fixed
 * once constructed.
 */
package com.telvozo.pos.ticket;

import javafx.beans.property.SimpleStringProperty;

public class TicketInfoViewLV {
   
        private final SimpleStringProperty numOrder;
        private final SimpleStringProperty hourOrder;
        private final SimpleStringProperty prevueOrder;
        private final SimpleStringProperty customerOrder;
        private final SimpleStringProperty paymentOrder;
        private final SimpleStringProperty totalOrder;
        private final SimpleStringProperty serveurOrder;
        private final SimpleStringProperty livreurOrder;
        

        /**
         * The argument order must match: number, hour, prevue, customer, payment, total, serveur
         * and then livreur. Swapping two strings swaps the values the getters report.
         */
        public TicketInfoViewLV(String numOrder, String hourOrder, String prevueOrder, String customerOrder, String paymentOrder, String totalOrder, String serveurOrder, String livreurOrder) {
            this.numOrder = new SimpleStringProperty(numOrder);
            this.hourOrder = new SimpleStringProperty(hourOrder);
            this.prevueOrder = new SimpleStringProperty(prevueOrder);
            this.customerOrder = new SimpleStringProperty(customerOrder);
            this.paymentOrder = new SimpleStringProperty(paymentOrder);
            this.totalOrder = new SimpleStringProperty(totalOrder);
            this.serveurOrder = new SimpleStringProperty(serveurOrder);
            this.livreurOrder = new SimpleStringProperty(livreurOrder);
            
        }

        /**
         * Each getter returns its property's string, which is always the constructor argument
         * because no setter exists.
         */
        public String getNumOrder() {
            return numOrder.get();
        }

        public String getPrevueOrder() {
            return prevueOrder.get();
        }
        
        public String getHourOrder() {
            return hourOrder.get();
        }

        public String getCustomerOrder() {
            return customerOrder.get();
        }

        public String getTotalOrder() {
            return totalOrder.get();
        }
        public String getServeurOrder() {
            return serveurOrder.get();
        }
        
        public String getPaymentOrder() {
            return paymentOrder.get();
        }
        public String getLivreurOrder() {
            return livreurOrder.get();
        }
}
