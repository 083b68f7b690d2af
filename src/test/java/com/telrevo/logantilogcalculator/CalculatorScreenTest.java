/*
 * Holds the checks that every calculator screen must pass, so each subclass only names its
 * activity, its input field and its base-10 and base-2 radio buttons. Before each test the screen
 * is started and its input field is looked up. calculate then picks a base, types a value and
 * presses calculate, and shown reads a result view back, giving null while that view is hidden.
 * Sharing is checked through the chooser intent that ScreenTest unpacks.
 */
package com.telrevo.logantilogcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the log and the antilog screens share: input checks, clear, send and the menu. */
public abstract class CalculatorScreenTest<A extends AppCompatActivity> extends ScreenTest {

    /**
     * Text that every share from these screens is expected to end with.
     */
    static final String APP_LINK =
            "https://play.google.com/store/apps/details?id=com.telrevo.logantilogcalculator";

    private final Class<A> screen;
    private final int inputId;
    private final int base10Id;
    private final int base2Id;
    /**
     * Assigned by startScreen before each test; calculate and shown work on this instance.
     */
    A activity;
    EditText input;

    CalculatorScreenTest(Class<A> screen, int inputId, int base10Id, int base2Id) {
        this.screen = screen;
        this.inputId = inputId;
        this.base10Id = base10Id;
        this.base2Id = base2Id;
    }

    @Before
    public void startScreen() {
        activity = start(screen);
        input = activity.findViewById(inputId);
    }

    /**
     * The base is clicked before the value is typed and calculate is pressed, so the computation
     * sees the chosen base.
     */
    void calculate(String value, int baseId) {
        activity.findViewById(baseId).performClick();
        input.setText(value);
        activity.findViewById(R.id.button_calculate).performClick();
    }

    /** The text of a result view, or null while it is hidden. */
    String shown(int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    void assertSharesAppLink() {
        assertTrue(sharedText(activity).endsWith(APP_LINK));
    }

    @Test
    public void emptyInputSetsErrorAndTextThatIsNoNumberShowsToast() {
        calculate("", base10Id);
        assertEquals("Please enter input value", input.getError().toString());
        assertNull(shown(R.id.result));

        // "-." is not empty, so it gets past the check that the first case trips, yet it is no
        // number. The screen answers with a toast instead of a field error and still shows no
        // result.
        calculate("-.", base10Id);
        assertEquals("Invalid value", ShadowToast.getTextOfLatestToast());
        assertNull(shown(R.id.result));
    }

    @Test
    public void clearEmptiesInputChecksBase10AndHidesResults() {
        // Calculating in base 2 first leaves results visible and base 10 unchecked, so the asserts
        // below prove that clear resets both.
        calculate("3", base2Id);
        activity.findViewById(R.id.btn_clear).performClick();

        assertEquals("", input.getText().toString());
        assertTrue(((RadioButton) activity.findViewById(base10Id)).isChecked());
        assertNull(shown(R.id.result));
        assertNull(shown(R.id.result_log));
    }

    @Test
    public void sendSetsErrorBeforeAResultAndSharesTheAppLinkAfter() {
        // With no result yet, send sets the same error as calculate on empty input and starts no
        // share.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter input value", input.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        calculate("3", base2Id);
        activity.findViewById(R.id.btn_send).performClick();
        assertSharesAppLink();
    }

    @Test
    public void menuSharesShowsAboutAndTogglesTheStoredTheme() {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));

        activity.onOptionsItemSelected(menu.findItem(R.id.share));
        assertSharesAppLink();

        activity.onOptionsItemSelected(menu.findItem(R.id.about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        String message = ((TextView) about.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains(activity.getString(R.string.app_name)));
        assertTrue(message.contains(activity.getString(R.string.version)));

        MenuItem theme = menu.findItem(R.id.theme);
        // A fresh test starts with the theme item unchecked; one toggle checks it, switches to
        // night mode and stores DARK_MODE as true.
        assertFalse(theme.isChecked());
        activity.onOptionsItemSelected(theme);
        assertTrue(theme.isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.getSharedPreferences(activity.getString(R.string.PREF_NAME),
                Context.MODE_PRIVATE).getBoolean("DARK_MODE", false));

        // A screen opened later reads the stored choice and checks the item.
        A next = start(screen);
        RoboMenu nextMenu = new RoboMenu(next);
        next.onCreateOptionsMenu(nextMenu);
        assertTrue(nextMenu.findItem(R.id.theme).isChecked());
    }
}
