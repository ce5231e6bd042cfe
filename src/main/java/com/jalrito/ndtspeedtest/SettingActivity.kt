/*
 * Hosts the settings screen. On creation it sets the layout and title, turns on the up arrow,
 * loads a banner ad into the layout's ad container and places a SettingFragment in the content
 * frame. The banner's resume, pause and destroy follow this activity's own lifecycle callbacks.
 * The "INTENT_CLEAR_ACTIVITY" extra, which saveTheme sets when it restarts this screen in a new
 * task, makes back and the up arrow finish and open MainActivity instead of returning to the
 * previous screen.
 */
package com.jalrito.ndtspeedtest

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import com.jalrito.advertisement.ads.BannerAds
import com.jalrito.utilscommon.BaseActivity
import timber.log.Timber

class SettingActivity : BaseActivity() {
    private var bannerAds: BannerAds? = null
    private var mainLayoutBanner: RelativeLayout? = null
    var customBackMainActivity = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_layout)
        setThemeCommon(resources.getString(R.string.setting))

        // when set, back returns to MainActivity instead of the previous screen
        customBackMainActivity = getIntent().getBooleanExtra("INTENT_CLEAR_ACTIVITY", false)
        // The up arrow and elevation are only set when both a toolbar and a support action bar
        // exist.
        if (toolbar != null) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setElevation(20f)
            }
        }
        mainLayoutBanner = findViewById(R.id.mainAdViewLayout)
        // bannerAds is assigned here, before onResume, onPause and onDestroy use it, but those
        // callbacks still check it for null.
        bannerAds = BannerAds(this, mainLayoutBanner)
        bannerAds!!.loadBanner()
        // replace removes any fragment already in content_frame, so only one SettingFragment is
        // shown there.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, SettingFragment())
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (customBackMainActivity) {
            // After saveTheme's restart the task holds only this activity, so a plain back would
            // leave the app; MainActivity is opened instead.
            finish()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    // appbar click listener
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed so it follows the same
            // customBackMainActivity rule as the back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveTheme(selectedColor: Int) {
        Timber.v("onColorSelection%s", selectedColor)
        // The theme is derived from the chosen primary colour and stored through manager; the
        // restart below is what applies it.
        val currentTheme: Int = manager.getCurrentThemeFollowColorPrimary(selectedColor)
        Timber.v("currentTheme%s", currentTheme)
        manager.setCurrentTheme(currentTheme)
        finish()
        val intent = Intent(this, SettingActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so the restarted screen is
        // alone in it, which is why the extra below is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // pass the constant to delete the stack
        intent.putExtra("INTENT_CLEAR_ACTIVITY", true)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        if (bannerAds != null) {
            bannerAds!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (bannerAds != null) {
            bannerAds!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bannerAds != null) {
            bannerAds!!.destroy()
        }
    }
}
