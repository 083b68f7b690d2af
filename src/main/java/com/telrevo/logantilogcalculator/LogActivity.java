/*
 * Computes a logarithm: it reads a value x from a text field and divides its natural log by the
 * natural log of a base chosen by radio buttons (10, 2 or e), then shows the formatted quotient
 * with a label from a string resource. The calculate handler sets resultText, and the send handler
 * checks it before offering a share chooser. Clearing hides the result views and resets the base
 * but keeps resultText. Dark mode is loaded from shared preferences on creation, flipped and saved
 * from the options menu, and reflected in the theme item's check state.
 */
package com.telrevo.logantilogcalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DecimalFormat;

public final class LogActivity extends AppCompatActivity {

    public String inputText = "";
    /**
     * The last quotient, written only by the calculate handler.
     */
    public Double resultValue = 0.0;
    /**
     * An empty string means no calculation has succeeded yet; the send handler uses this to decide
     * whether to share.
     */
    public  String resultText = "";

    public  String labelText = "";
    /**
     * Set in onCreate from the DARK_MODE preference before onCreateOptionsMenu reads it.
     */
    public boolean darkMode;
    public SharedPreferences preferences;
    public static final int INITIAL_VALUE = 0;
    public Button calculateButton;
    public Button clearButton;
    public Button sendButton;
    public EditText valueXInput;
    public TextView resultView;
    public TextView resultLogView;
    public RadioButton base10Radio;
    public RadioButton base2Radio;
    public RadioButton baseERadio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Log Calculator");
        }


        // This screen shares the preference file and key with the other two screens, so the theme
        // stays consistent across them; it defaults to light when the key is absent.
        preferences = getSharedPreferences(getString(R.string.PREF_NAME), MODE_PRIVATE);
        darkMode = preferences.getBoolean("DARK_MODE", false);
        // AppCompat recreates activities if this changes the app-wide night mode.
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);


        calculateButton = findViewById(R.id.button_calculate);
        clearButton = findViewById(R.id.btn_clear);
        sendButton = findViewById(R.id.btn_send);


        valueXInput = findViewById(R.id.edt_value_x);


        resultView = findViewById(R.id.result);
        resultLogView = findViewById(R.id.result_log);


        base10Radio = findViewById(R.id.radio_button_log_base_10);
        base2Radio = findViewById(R.id.radio_button_log_base_2);
        baseERadio = findViewById(R.id.radio_button_log_base_e);



        calculateButton.setOnClickListener(view -> {
            try {
                // Get the entered value
                String valueXInputText = valueXInput.getText().toString().trim();

                // Check for missing input
                if (TextUtils.isEmpty(valueXInputText)) {

                    // Reached for empty or whitespace-only input, because the text is trimmed
                    // before the check; any previous result stays visible.
                    valueXInput.setError("Please enter input value");
                    valueXInput.requestFocus();
                    return;

                } else {

                    // The default of 10 covers the base-10 radio and also any state where neither
                    // of the other two radios is checked.
                    double b = 10;

                    if (base2Radio.isChecked()) {

                        b = 2;

                    } else if (baseERadio.isChecked()) {

                        b = Math.E;
                    }

                    // Non-numeric text throws NumberFormatException here, and the catch below
                    // turns it into an "Invalid value" toast without changing the result views.
                    double x = Double.parseDouble(valueXInputText);


                    // Uses the change-of-base rule: log_b(x) = ln x / ln b, and with base e the
                    // divisor is 1. Example: x = 8 with base 2 gives 3. Math.log makes x = 0 give
                    // negative infinity and a negative x give NaN.
                    resultValue = Math.log(x) / Math.log(b);

                    // With x = 1000 and base 10, the division yields 2.9999999999999996; rounding
                    // to at most 15 fraction digits prints "3".
                    DecimalFormat df = new DecimalFormat("#.###############");
                    resultText = df.format(resultValue);

                    // The argument order is the input value first and the base second.
                    labelText = String.format(getResources().getString(R.string.result_string), x, b);


                    // Both views are shown on each success, since the clear handler sets them to
                    // GONE.
                    resultView.setVisibility(View.VISIBLE);
                    resultLogView.setVisibility(View.VISIBLE);
                    resultView.setText(resultText);
                    resultLogView.setText(labelText);

                }
            } catch (NumberFormatException e) {
                Toast.makeText(LogActivity.this, "Invalid value", Toast.LENGTH_LONG).show();
            }
        });
        clearButton.setOnClickListener(view -> {

            valueXInput.getText().clear();

            // Matches the base the calculate handler uses when no other radio is checked.
            base10Radio.setChecked(true);

            // Clears any error message set by the calculate or send handler.
            valueXInput.setError(null);
            valueXInput.clearFocus();
            resultView.setVisibility(View.GONE);
            resultLogView.setVisibility(View.GONE);
        });
        sendButton.setOnClickListener(view -> {

            // resultText survives the clear handler, so once any calculation has succeeded this
            // branch no longer blocks sharing.
            if (TextUtils.isEmpty(resultText)) {
                valueXInput.setError("Please enter input value");
                valueXInput.requestFocus();

            } else {

                // Builds a store link from the package name; the computed value is not included in
                // the shared text.
                String packageName = getPackageName();
                String updateUrl = "https://play.google.com/store/apps/details?id=" + packageName;

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app!!!\n*Log and Antilog Calculator Calculator* " + updateUrl);

                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");

                startActivity(shareIntent);
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested separately, and the method always falls through to super.
        if (item.getItemId() == R.id.theme) {
            // The order is flip, apply the night mode, then store asynchronously with apply(); the
            // next onCreate of any screen reads the stored value.
            darkMode = !darkMode;
            AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("DARK_MODE", darkMode);
            editor.apply();
            item.setChecked(darkMode);
        }

        if (item.getItemId() == R.id.about) {
            MaterialAlertDialogBuilder about = new MaterialAlertDialogBuilder(this);

            about.setTitle("About");
            // The message is HTML that bolds the name, description and version taken from string
            // resources.
            about.setMessage(Html.fromHtml("<br>App Name : <br><b>" + getString(R.string.app_name) + "</b><br><br>" + "Description : <br><b>" + getString(R.string.description) + "</b><br><br>" + "Version:<br><b>" + getString(R.string.version) + "</b><br><br>Share for More Amazing Apps<b>"));
            about.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
            about.create();
            about.create().show();
        }

        if (item.getItemId() == R.id.share) {

            String packageName = getPackageName();
            String updateUrl = "https://play.google.com/store/apps/details?id=" + packageName;

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app!!!\n*Log and Antilog Calculator Calculator* " + updateUrl);

            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");

            startActivity(shareIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        // menu is checked for null before the lookup; the theme item's check state follows
        // darkMode.
        MenuItem themeSwitch = menu != null ? menu.findItem(R.id.theme) : null;
        if (themeSwitch != null) {
            themeSwitch.setChecked(darkMode);
        }
        // Returning true lets the menu be displayed.
        return true;
    }
}
