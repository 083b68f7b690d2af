/*
 * Entry screen that applies the saved dark-mode preference, then opens the log or antilog
 * calculator from its two buttons.
 */
package com.telrevo.logantilogcalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class MainActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    public Button logButton;
    public Button antiLogButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        SharedPreferences preferences =  getSharedPreferences(getString(R.string.PREF_NAME), MODE_PRIVATE);
        boolean darkMode = preferences.getBoolean("DARK_MODE", false);
        // Reads the same preference file and DARK_MODE key that the calculator screens toggle, so
        // the saved theme applies before either screen opens; a missing key means light mode.
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);


        logButton = findViewById(R.id.btnLogCalculator);

        antiLogButton = findViewById(R.id.btnAntiLogCalculator);

        // Each button starts its activity with an explicit intent carrying no extras.
        logButton.setOnClickListener(view -> {

            Intent i = new Intent(MainActivity.this, LogActivity.class);

            startActivity(i);

        });

         antiLogButton.setOnClickListener(view -> {

            Intent i = new Intent(MainActivity.this, AntiLogActivity.class);

            startActivity(i);

        });


    }


}
