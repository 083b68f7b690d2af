/*
 * Runs the shared calculator-screen checks against the antilog screen, and checks that it raises
 * each base to the entered power and echoes the input and base to four decimals.
 */
package com.telrevo.logantilogcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AntiLogActivityTest extends CalculatorScreenTest<AntiLogActivity> {

    public AntiLogActivityTest() {
        super(AntiLogActivity.class, R.id.edt_value_y, R.id.radio_button_antilog_base_10,
                R.id.radio_button_antilog_base_2);
    }

    @Test
    public void computesAntilogInEachBase() {
        calculate("3", R.id.radio_button_antilog_base_10);
        assertEquals("1000", shown(R.id.result));
        assertEquals("Input 3.0000, base 10.0000", shown(R.id.result_log));

        calculate("10", R.id.radio_button_antilog_base_2);
        assertEquals("1024", shown(R.id.result));

        calculate("1", R.id.radio_button_antilog_base_e);
        // e is printed with every digit the double keeps; 2.7183 appears only in the rounded echo
        // line.
        assertEquals("2.718281828459045", shown(R.id.result));
        assertEquals("Input 1.0000, base 2.7183", shown(R.id.result_log));
    }
}
