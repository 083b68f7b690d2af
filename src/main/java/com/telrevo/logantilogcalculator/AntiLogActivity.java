/*
 * Computes an antilog: it reads an exponent y from a text field, raises a base chosen by radio
 * buttons (10, 2 or e) to that power, and shows the formatted result with a label built from a
 * string resource. The calculate handler stores resultText, and the send handler checks it before
 * opening a share chooser. Clearing hides the result views but leaves resultText as it was. A
 * dark-mode flag is read from shared preferences in onCreate, toggled and saved from the options
 * menu, and used to set the check state of the theme menu item.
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

public final class AntiLogActivity extends AppCompatActivity {

    public String inputText = "";
    /**
     * Holds the last computed power as a boxed Double; only the calculate handler writes it.
     */
    public Double resultValue = 0.0;
    /**
     * Stays empty until the first successful calculation; the send handler treats empty as nothing
     * calculated yet.
     */
    public  String resultText = "";

    public String labelText = "";
    /**
     * Mirrors the DARK_MODE preference. It is loaded in onCreate, before the menu is built, so
     * onCreateOptionsMenu can check the theme item.
     */
    public boolean darkMode;
    public SharedPreferences preferences;
    public static final int INITIAL_VALUE = 0;
    public Button calculateButton;
    public Button clearButton;
    public Button sendButton;
    public EditText valueYInput;
    public TextView resultView;
    public TextView resultLogView;
    public RadioButton base10Radio;
    public RadioButton base2Radio;
    public RadioButton baseERadio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antilog);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Antilog Calculator");
        }


        // Uses the same preference file and DARK_MODE key as the other screens, so a toggle saved
        // here is picked up by each screen's onCreate; a missing key means light mode.
        preferences = getSharedPreferences(getString(R.string.PREF_NAME), MODE_PRIVATE);
        darkMode = preferences.getBoolean("DARK_MODE", false);
        // The night mode applies app-wide, and AppCompat recreates activities when the mode
        // actually changes.
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);


        calculateButton = findViewById(R.id.button_calculate);
        clearButton = findViewById(R.id.btn_clear);
        sendButton = findViewById(R.id.btn_send);


        valueYInput = findViewById(R.id.edt_value_y);


        resultView = findViewById(R.id.result);
        resultLogView = findViewById(R.id.result_log);

        base10Radio = findViewById(R.id.radio_button_antilog_base_10);
        base2Radio = findViewById(R.id.radio_button_antilog_base_2);
        baseERadio = findViewById(R.id.radio_button_antilog_base_e);



        calculateButton.setOnClickListener(view -> {
            try {

                String valueYInputText = valueYInput.getText().toString().trim();


                // The input is trimmed first, so whitespace-only text counts as missing; returning
                // here leaves any earlier result on screen.
                if (TextUtils.isEmpty(valueYInputText)) {

                    valueYInput.setError("Please enter input value");
                    valueYInput.requestFocus();

                    return;

                } else {

                    // The base starts at 10 and base10Radio is never read, so any state with
                    // neither the base-2 nor the base-e radio checked computes base 10.
                    double x = 10;

                    if (base2Radio.isChecked()) {
                        x = 2;
                    } else if (baseERadio.isChecked()) {

                        x = Math.E;
                    }

                    // Text such as "abc" throws NumberFormatException, which is caught below to
                    // show a toast; the result views are left untouched in that case.
                    double y = Double.parseDouble(valueYInputText);

                    // Example: base 2 with y = 3 gives 8.0, and base 10 with y = -1 gives 0.1. A
                    // large exponent such as 400 with base 10 overflows to Infinity.
                    resultValue = Math.pow(x, y);

                    // Keeps up to 15 fraction digits and drops trailing zeros, so 8.0 shows as
                    // "8".
                    DecimalFormat df = new DecimalFormat("#.###############");
                    resultText = df.format(resultValue);

                    // Passes the exponent first and the base second to the result_string resource.
                    labelText = String.format(getResources().getString(R.string.result_string), y, x);


                    // The views are made visible again on each success because the clear handler
                    // hides them with GONE.
                    resultView.setVisibility(View.VISIBLE);
                     resultLogView.setVisibility(View.VISIBLE);
            
                    resultView.setText(resultText);
                    resultLogView.setText(labelText);

                }
            } catch (NumberFormatException e) {
                Toast.makeText(AntiLogActivity.this, "Invalid value", Toast.LENGTH_LONG).show();
            }
        });
        clearButton.setOnClickListener(view -> {

            valueYInput.getText().clear();

            // Restores base 10, the same base the calculate handler falls back to.
            base10Radio.setChecked(true);

            // Removes any input error left by the calculate or send handler.
            valueYInput.setError(null);
            valueYInput.clearFocus();
            resultView.setVisibility(View.GONE);
            resultLogView.setVisibility(View.GONE);
        });
        sendButton.setOnClickListener(view -> {

            // The clear handler does not reset resultText, so sharing stays enabled after clearing
            // once a value has been calculated.
            if (TextUtils.isEmpty(resultText)) {

                valueYInput.setError("Please enter input value");
                valueYInput.requestFocus();

                return;

            } else {
                // The shared text is a store link built from the package name, not the computed
                // result; it matches the menu's share action.
                String packageName = getPackageName();
                String updateUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app!!!\n *Log and Antilog Calculator Calculator* " + updateUrl);
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The three checks are independent ifs, and every path still returns super's result.
        if (item.getItemId() == R.id.theme) {
            // The flag is flipped and applied first, then persisted with apply(), which writes
            // asynchronously; the stored value is what the next onCreate reads.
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
            // Html.fromHtml renders the app name, description and version strings from resources
            // in bold.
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
        // The check state comes from darkMode, which onCreate has already loaded because the menu
        // is created after it.
        MenuItem themeSwitch = menu != null ? menu.findItem(R.id.theme) : null;
        if (themeSwitch != null) {
            themeSwitch.setChecked(darkMode);
        }
        // Returning true makes the inflated menu show.
        return true;
    }
}
