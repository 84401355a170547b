package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home screen opens; its content lies outside this part of the app.
 */
public class CurrentAffairsActivity extends AppCompatActivity {
}
