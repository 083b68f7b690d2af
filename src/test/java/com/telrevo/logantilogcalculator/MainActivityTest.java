/*
 * Checks the entry screen: that it is the package's launch activity, that it applies a stored
 * dark-mode choice on start, and that its two buttons open the log and antilog screens by starting
 * intents for those activities.
 */
package com.telrevo.logantilogcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startAppliesStoredTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the choice before the screen starts, and the screen reads it during setup.
        context.getSharedPreferences(context.getString(R.string.PREF_NAME), Context.MODE_PRIVATE)
                .edit().putBoolean("DARK_MODE", true).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent resolves to MainActivity, so this is the screen a user opens first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = start(MainActivity.class);

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Log calculator", activity.logButton.getText().toString());
        assertEquals("Antilog calculator", activity.antiLogButton.getText().toString());
    }

    @Test
    public void logButtonOpensLogScreen() {
        MainActivity activity = start(MainActivity.class);
        activity.findViewById(R.id.btnLogCalculator).performClick();
        // Robolectric records started intents instead of launching them, so the next one is read
        // back from the shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void antiLogButtonOpensAntiLogScreen() {
        MainActivity activity = start(MainActivity.class);
        activity.findViewById(R.id.btnAntiLogCalculator).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntiLogActivity.class.getName(), started.getComponent().getClassName());
    }
}
