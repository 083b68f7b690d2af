/*
 * Runs the shared calculator-screen checks against the log screen, and checks the logarithm for
 * each base, with the input and base echoed to four decimals.
 */
package com.telrevo.logantilogcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogActivityTest extends CalculatorScreenTest<LogActivity> {

    public LogActivityTest() {
        super(LogActivity.class, R.id.edt_value_x, R.id.radio_button_log_base_10,
                R.id.radio_button_log_base_2);
    }

    @Test
    public void computesLogInEachBase() {
        calculate("1000", R.id.radio_button_log_base_10);
        assertEquals("3", shown(R.id.result));
        assertEquals("Input 1000.0000, base 10.0000", shown(R.id.result_log));

        calculate("8", R.id.radio_button_log_base_2);
        assertEquals("3", shown(R.id.result));

        // This input is e squared, so base e gives 2, and the echo rounds the input to 7.3891.
        calculate("7.38905609893065", R.id.radio_button_log_base_e);
        assertEquals("2", shown(R.id.result));
        assertEquals("Input 7.3891, base 2.7183", shown(R.id.result_log));
    }
}
