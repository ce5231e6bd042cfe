/*
 * Base activity that applies the saved theme and language before the framework creates the
 * activity. It then offers helpers that subclasses call after setting their content view: one
 * tints the system bars and toolbar with the theme's colors, and others read the action bar height
 * and the content height. ThemeManager supplies every color and the theme style.
 */
package com.jalrito.utilscommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private   Context context;

    public SharedPreferencesApplication sharedPreferenceApplication;
    public ThemeManager  manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();
        manager = ThemeManager.getInstance(context);
        // Theme and locale are set before super.onCreate so the views the activity creates from
        // here on use them. Setting the theme after views exist would leave those views in the old
        // style.
        setTheme(manager.getCurrentThemeResource());
        manager.setLocale(getBaseContext());

        super.onCreate(savedInstanceState);
    }

    protected void setThemeCommon(final String title) {
        // The bar color setters exist only from API 21. The flag lets the window draw the bar
        // backgrounds; without it the colors set below don't show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(manager.getColorPrimaryDarkResource());
            window.setNavigationBarColor(manager.getColorPrimaryDarkResource());
        }

        // The layout must already be set for this lookup to work. A layout without this id skips
        // all toolbar styling.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
            toolbar.setBackgroundColor(manager.getColorPrimaryResource());
        }
    }

    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[]{androidx.preference.R.attr.actionBarSize};
        int indexOfAttrActionBarSize = 0;
        TypedArray typedArray = obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        // Pixel height from the theme, or -1 when the attribute doesn't resolve to a dimension.
        int actionBarSize = typedArray.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
        typedArray.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight() {
        // Reads 0 until the content view has been through a layout pass.
        return findViewById(android.R.id.content).getHeight();
    }
}
