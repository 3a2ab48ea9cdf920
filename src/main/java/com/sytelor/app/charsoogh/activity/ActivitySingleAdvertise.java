package com.sytelor.app.charsoogh.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ad's own screen, opened with the extra "postId". Showing the ad belongs to the larger app.
 */
public class ActivitySingleAdvertise extends AppCompatActivity {
}
