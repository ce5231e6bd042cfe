/*
 * Base activity that applies the stored theme and locale from ThemeManager, then makes the
 * window's status and navigation bars transparent, all before the normal activity setup runs.
 * Subclasses get this order by calling super.onCreate.
 */
package com.jalrito.utilscommon;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

public class TranslucentBaseActivity extends AppCompatActivity {
    private Context context;
    protected ThemeManager manager;

    public SharedPreferencesApplication sharedPreferenceApplication;
    protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and the views it creates use
        // it. The window flags in setThemeCommon are applied before super.onCreate for the same
        // reason.
        context = getApplicationContext();
        manager = ThemeManager.getInstance(context);
        setTheme(manager.getCurrentThemeResource());
        manager.setLocale(getBaseContext());
        setThemeCommon();
        super.onCreate(savedInstanceState);
    }

    protected void setThemeCommon() {
        // Status bar and navigation bar colours can only be set from API 21. Older devices keep
        // their default opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            w.setWindowAnimations(R.style.nothing);
            w.setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        }
    }
}
