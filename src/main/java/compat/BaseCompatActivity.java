package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
