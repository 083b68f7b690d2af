/*
 * Wires the listener classes onto the log and antilog screens' calculate, clear and send buttons,
 * replacing the screens' own click handling, and then drives those buttons. Each listener instance
 * takes the activity and an integer, with a separate instance for each button. The listeners write
 * fixed-precision results straight into the result views and clear them to empty text. They share
 * only once the connectivity shadow reports an active network with internet capability.
 */
package com.telrevo.logantilogcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import app.obratro.listeners.AntiLogClickListener;
import app.obratro.listeners.LogClickListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The Kotlin listeners, registered by a caller on a screen's own buttons. */
public class ClickListenersTest extends ScreenTest {

    @Test
    public void logListenerComputesClearsAndSharesOnline() {
        LogActivity activity = start(LogActivity.class);
        activity.calculateButton.setOnClickListener(new LogClickListener(activity, 0));
        activity.clearButton.setOnClickListener(new LogClickListener(activity, 1));
        activity.sendButton.setOnClickListener(new LogClickListener(activity, 2));

        activity.baseERadio.performClick();
        activity.valueXInput.setText("10");
        activity.calculateButton.performClick();
        // ln 10 is 2.302585 to six places, shown after "= " rather than in the screen's own
        // format.
        assertEquals("= 2.302585", activity.resultView.getText().toString());
        assertEquals("Loge (10)", activity.resultLogView.getText().toString());

        activity.clearButton.performClick();
        // The listener's clear leaves the views with empty text; only the text is checked here,
        // not visibility.
        assertEquals("", activity.resultView.getText().toString());
        assertEquals("", activity.resultLogView.getText().toString());

        assertSharesOnlyOnline(activity, activity.sendButton, "Log e(10) : 2.302585");
    }

    @Test
    public void antiLogListenerComputesClearsAndSharesOnline() {
        AntiLogActivity activity = start(AntiLogActivity.class);
        activity.calculateButton.setOnClickListener(new AntiLogClickListener(activity, 0));
        activity.clearButton.setOnClickListener(new AntiLogClickListener(activity, 1));
        // The antilog send button is built with 5, where the log screen's uses 2; the values are
        // passed as they stand.
        activity.sendButton.setOnClickListener(new AntiLogClickListener(activity, 5));

        activity.base2Radio.performClick();
        activity.valueYInput.setText("3");
        activity.calculateButton.performClick();
        // 2 raised to 3 gives 8.000000, again to six places.
        assertEquals("= 8.000000", activity.resultView.getText().toString());
        assertEquals("Antilog2 (3)", activity.resultLogView.getText().toString());

        activity.clearButton.performClick();
        assertEquals("", activity.resultView.getText().toString());
        assertEquals("", activity.resultLogView.getText().toString());

        assertSharesOnlyOnline(activity, activity.sendButton, "Antilog 2(3) : 8.000000");
    }

    /** With no active network the button only warns; on one with internet it shares the result. */
    private static void assertSharesOnlyOnline(Activity activity, View send, String result) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // With the default network inactive, the send listener shows a toast and starts nothing.
        connectivity.setDefaultNetworkActive(false);
        send.performClick();
        assertEquals("Internet Connection is not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        connectivity.setDefaultNetworkActive(true);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities are registered for the network that the manager reports as active, so a
        // check on the active network finds internet and the share chooser is started.
        connectivity.setNetworkCapabilities(manager.getActiveNetwork(), internet);
        send.performClick();
        assertTrue(sharedText(activity).contains(result));
    }
}
