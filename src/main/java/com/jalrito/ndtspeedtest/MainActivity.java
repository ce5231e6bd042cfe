/*
 * Builds the drawer around the inherited toolbar, then swaps fragments into content_frame or
 * starts other activities as menu items are chosen. showFragment both replaces the fragment and
 * checks the matching menu item, so the drawer's selection stays in step with the screen. Back
 * closes an open drawer first. Otherwise it asks to exit through DialogExitApp, and the activity
 * finishes only when the dialog's listener runs.
 */
package com.jalrito.ndtspeedtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.jalrito.ndtspeedtest.databinding.ActivityMainBinding;
import com.jalrito.ndtspeedtest.speedtest.HistoryFragment;
import com.jalrito.ndtspeedtest.speedtest.SpeedTestFragment;
import com.jalrito.utilscommon.BaseActivity;
import com.jalrito.utilscommon.kts.DialogExitApp;
import com.jalrito.utilscommon.kts.ui.RecommendAppActivity;

/**
 * The main screen: a drawer whose menu opens the speed test, the history, the settings and the
 * recommended apps. The speed test is shown first.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setThemeCommon(getString(R.string.app_name));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        // Called after the listener is added, so the toggle icon matches the drawer's current
        // state.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        // On recreation the fragment manager restores the shown screen.
        if (savedInstanceState == null) {
            showFragment(new SpeedTestFragment(), R.id.nav_speedtest);
        }
    }

    private void showFragment(Fragment fragment, int itemId) {
        // replace drops the previous fragment, and without addToBackStack back never returns to
        // it, so back goes to the exit dialog.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        binding.navView.setCheckedItem(itemId);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_speedtest) {
            showFragment(new SpeedTestFragment(), id);
        } else if (id == R.id.nav_history) {
            showFragment(new HistoryFragment(), id);
        } else if (id == R.id.nav_setting) {
            // Settings and recommended apps open as activities, so the fragment and the checked
            // item stay as they were.
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.nav_recommend) {
            startActivity(new Intent(this, RecommendAppActivity.class));
        }
        // The drawer closes for every item, including ones that match no branch.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            new DialogExitApp(this).setOnClickListener(this::finish).showDialog();
        }
    }
}
