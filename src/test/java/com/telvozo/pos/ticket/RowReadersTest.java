/*
 * Runs SELECTs over literal values through a Session on a private in-memory H2 database. Each row
 * reader is thus checked against the types a real JDBC driver returns.
 */
package com.telvozo.pos.ticket;

import com.telvozo.data.loader.Session;

import java.text.NumberFormat;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Row readers on real result sets, in the column orders that their comments give.
 */
class RowReadersTest {

    private static Session session;

    @BeforeAll
    static void openDatabase() throws Exception {
        // Opening the Session also creates the schema, though the queries here read only literals.
        session = new Session("jdbc:h2:mem:rows", "sa", "");
    }

    @Test
    void taxLineReadsNameThenAmount() throws Exception {
        // Column 1 is the name and column 2 the amount. The explicit type argument fixes T so that
        // get(0) is a TaxLineInfo.
        TaxLineInfo line = session.<TaxLineInfo>list("SELECT 'TVA 10%', 2.5", TaxLineInfo.getSerializerRead()).get(0);
        assertEquals("TVA 10%", line.getName());
        assertEquals(2.5, line.getAmount());
    }

    @Test
    void optionItemReadsItsNineColumnsAndPrintsTheLineTotal() throws Exception {
        // Each row gives nine columns in the order of the getters compared below, and the second
        // row differs in its last columns.
        List<OptionItemOrder> items = session.list("SELECT * FROM (VALUES (3, 'Menu', 7, 'Burger', 2, 'Frites', 2, TRUE, 1.5),"
                + " (3, 'Menu', 7, 'Burger', 4, 'Salade', 1, FALSE, 0.0))", OptionItemOrder.getSerializerRead());
        OptionItemOrder item = items.get(0);
        assertEquals(List.of(3, "Menu", 7, "Burger", 2, "Frites", 2, true, 1.5), List.of(item.getIdCarte(), item.getNameCarte(),
                item.getIdProduct(), item.getNameProduct(), item.getSupplement(), item.getNameSupplement(), item.getNumberOption(),
                item.getIsBold(), item.getPrice()));
        // The first row's price 1.5 prints as 3.0 in the default currency. The second row, with
        // price 0.0 and the flag FALSE, prints as empty text.
        assertEquals(NumberFormat.getCurrencyInstance().format(3.0), item.printPrice());
        assertEquals("", items.get(1).printPrice());
    }
}
