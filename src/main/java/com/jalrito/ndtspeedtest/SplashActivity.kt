package com.jalrito.ndtspeedtest

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.jalrito.advertisement.ads.AppOpenManager
import com.jalrito.ndtspeedtest.databinding.SplashscreenBinding
import com.jalrito.utilscommon.BaseActivity
import com.jalrito.utilscommon.MainApplication
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication
import java.util.Calendar

/** Duration of wait in seconds.  */
private const val COUNTER_TIME : Long = 3L

class SplashActivity : BaseActivity() {

    lateinit var binding : SplashscreenBinding
    private var secondsRemaining: Long = 0
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    fun init() {
        sharedPreferenceApplication = SharedPreferencesApplication(applicationContext)
        /** reset the ads time */
        sharedPreferenceApplication.clearTimeAds()
        sharedPreferenceApplication.initApp(this)

        // The company string is formatted with the current calendar year as text.
        binding.copyright
            .setText(getString(R.string.company, Calendar.getInstance()[Calendar.YEAR].toString()))


    }
    override fun onResume() {
        super.onResume()
        // A new countdown is created on every resume, so coming back to this screen starts another
        // full wait; onPause cancels the one running.
        createTimer(COUNTER_TIME)
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }
    /**
     * Create the countdown timer, which shows the app open ad when it ends and then starts MainActivity.
     *
     * @param seconds The number of seconds in the future from now to stop the countdown
     */
    private fun createTimer(seconds: Long) {
        val countDownTimer: CountDownTimer =
                object : CountDownTimer(seconds * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Rounds the remaining time up to whole seconds, e.g. 2400 ms left gives 2
                        // + 1 = 3.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1)

                    }

                    override fun onFinish() {
                        secondsRemaining = 0
                        val application = getApplication()
                        if (application is MainApplication) {
                            val appOpenManager: AppOpenManager? = application.appOpenManager
                            if (appOpenManager != null) {
                                // startMainActivity runs only from the completion callback, after
                                // the ad flow ends.
                                appOpenManager.showAdIfAvailable(
                                        object :
                                                AppOpenManager.OnShowAdCompleteListener {
                                            override fun onShowAdComplete() {
                                                startMainActivity()

                                            }
                                        })
                            }
                        }
                    }
                }
        countDownTimer.start()
        // Kept so onPause can cancel it; each onResume replaces the reference with the new timer.
        this.countDownTimer = countDownTimer
    }


     fun startMainActivity() {
         var options: ActivityOptions = ActivityOptions.makeCustomAnimation(
                 this,
                 android.R.anim.fade_in,
                 android.R.anim.fade_out
         )

         var intent = Intent(this, MainActivity::class.java)
         // CLEAR_TOP closes any activities above an existing MainActivity in the task, and finish
         // below removes the splash so back does not return to it.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         // The options bundle applies the platform fade-in and fade-out animations to the
         // transition.
         startActivity(intent, options.toBundle())
         finish()
    }

}
