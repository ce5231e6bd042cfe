/*
 * Rates how well a measured connection suits five uses and shows the ratings in an inflated
 * layout. The constructor inflates the binding and resolves three colours from the fragment's
 * context. addData stores ping, download and upload, then runs every calculate method, each of
 * which picks a 1–5 star rating, a status string and a colour from descending threshold tiers.
 * goTransition swaps the layout into a container with an animation, and goHide empties that
 * container. addData should run before goTransition so the shown view holds current ratings.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialElevationScale;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.databinding.SpeedtestAccessLayoutBinding;

import java.util.Objects;

public class SpeedTestAccessResult {

    /**
     * Inflated with a null parent and attachToRoot false, so the root is detached until
     * goTransition places it in a container.
     */
    private final SpeedtestAccessLayoutBinding speedtestAccessLayoutBinding;
    private long download;
    private long upload;
    private float ping;
    private final Context context;
    /**
     * Resolved colour ints, not resource ids, so they can be passed straight to setTextColor and
     * the tint calls.
     */
    private final int good;
    private final int average;
    private final int weak;

    public SpeedTestAccessResult(Fragment fragment){
        speedtestAccessLayoutBinding = SpeedtestAccessLayoutBinding.inflate(fragment.getLayoutInflater(),null,false);

        context = fragment.getContext();
        // getContext returns null when the fragment is not attached, and requireNonNull then
        // throws a NullPointerException, so the object must be built from an attached fragment.
        good = ContextCompat.getColor(Objects.requireNonNull(context), R.color.good);
        average = ContextCompat.getColor(Objects.requireNonNull(context),R.color.average);
        weak = ContextCompat.getColor(Objects.requireNonNull(context),R.color.weak);
    }

    /**
     * Download and upload thresholds below are multiples of 2^20 (1048576), so callers must pass
     * speeds in the unit those multiples assume; ping is compared with plain limits such as 80 or
     * 200.
     */
    public void addData(float ping, long download, long upload){
        this.ping = ping;
        this.download = download;
        this.upload=upload;
        calculateStreaming();
        calculateEmail();
        calculateBrowser();
        calculateGaming();
        calculateVideoCall();
    }

    /**
     * TransitionManager.go replaces whatever the container holds with the binding's root,
     * animating the change over 300 ms.
     */
    public void goTransition(ViewGroup accessContainer){
        final Scene nextScene = new Scene(accessContainer, speedtestAccessLayoutBinding.getRoot() );
        Transition transition = new MaterialElevationScale(false);
        transition.setDuration(300);
        TransitionManager.go(nextScene, transition);
    }

    private void calculateEmail(){
        // mutate gives this bar its own drawable state, so the tint set in setColorRatingBar does
        // not leak to other views sharing the same drawable.
        speedtestAccessLayoutBinding.emailRate.getProgressDrawable().mutate();
        int color;
        // Tiers are checked top-down and the first match wins; both limits must hold. For example,
        // download 6·2^20 with upload 0.4·2^20 fails tiers 5 and 4 on upload and lands on 3 stars,
        // average.
        if(download >= 5*(Math.pow(2,20)) && upload >= Math.pow(2,20) ){
            speedtestAccessLayoutBinding.emailStatus.setText(R.string.good);
            speedtestAccessLayoutBinding.emailRate.setRating(5);
            color =  good;
        }
        else if(download >= 3*(Math.pow(2,20)) && upload >= (Math.pow(2,20))*0.5 ){
            speedtestAccessLayoutBinding.emailStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.emailRate.setRating(4);
            color =  average;
        }
        else if(download >= 0.5*(Math.pow(2,20)) && upload >= (Math.pow(2,20))*0.1 ){
            speedtestAccessLayoutBinding.emailStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.emailRate.setRating(3);
            color =  average;
        }
        else if(download >= 0.3*(Math.pow(2,20)) && upload >= (Math.pow(2,20))*0.05 ){
            speedtestAccessLayoutBinding.emailStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.emailRate.setRating(2);
            color=  weak;
        }
        else{
            speedtestAccessLayoutBinding.emailStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.emailRate.setRating(1);
            color=  weak;
        }
        // The same colour goes to both the status text and the stars, keeping them visually in
        // step.
        speedtestAccessLayoutBinding.emailStatus.setTextColor(color);
        setColorRatingBar(speedtestAccessLayoutBinding.emailRate,color);
    }

    private void calculateBrowser(){
        speedtestAccessLayoutBinding.browsingRate.getProgressDrawable().mutate();
        int color;
        // Browsing uses only download and ping, so a high ping demotes a fast line. For example,
        // download 2·2^20 with ping 120 fails the 80 and 100 limits and gets 3 stars.
        if(download>=1*(Math.pow(2,20)) && ping <= 80){
            speedtestAccessLayoutBinding.browsingStatus.setText(R.string.good);
            speedtestAccessLayoutBinding.browsingRate.setRating(5);
            color =  good;
        }
        else if(download>=0.8*(Math.pow(2,20)) && ping <= 100){
            speedtestAccessLayoutBinding.browsingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.browsingRate.setRating(4);
            color =  average;
        }
        else if(download>=0.5*(Math.pow(2,20)) && ping <= 160){
            speedtestAccessLayoutBinding.browsingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.browsingRate.setRating(3);
            color =  average;
        }
        else if(download>=0.3*(Math.pow(2,20)) && ping <= 200){
            speedtestAccessLayoutBinding.browsingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.browsingRate.setRating(2);
            color =  weak;
        }
        else{
            speedtestAccessLayoutBinding.browsingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.browsingRate.setRating(1);
            color =  weak;
        }
        speedtestAccessLayoutBinding.browsingStatus.setTextColor(color);
        setColorRatingBar(speedtestAccessLayoutBinding.browsingRate,color);
    }

    private void calculateGaming(){
        speedtestAccessLayoutBinding.gamingRate.getProgressDrawable().mutate();
        int color;
        // Gaming needs download, upload and ping to pass together. For example, download and
        // upload of 4·2^20 with ping 90 fail tier 5 on the 5·2^20 bound and get 4 stars.
        if(download>=5*(Math.pow(2,20)) && upload >=  5*(Math.pow(2,20)) && ping <= 80){
            speedtestAccessLayoutBinding.gamingStatus.setText(R.string.good);
            speedtestAccessLayoutBinding.gamingRate.setRating(5);
            color =  good;
        }
        else if(download>=3*(Math.pow(2,20)) && upload >=  3*(Math.pow(2,20)) && ping <= 100){
            speedtestAccessLayoutBinding.gamingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.gamingRate.setRating(4);
            color =  average;
        }
        else if(download>=0.5*(Math.pow(2,20)) && upload >=  0.5*(Math.pow(2,20)) && ping <= 160){
            speedtestAccessLayoutBinding.gamingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.gamingRate.setRating(3);
            color =  average;
        }
        else if(download>=0.3*(Math.pow(2,20)) && upload >=  0.3*(Math.pow(2,20)) && ping <= 200){
            speedtestAccessLayoutBinding.gamingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.gamingRate.setRating(2);
            color =  weak;
        }
        else{
            speedtestAccessLayoutBinding.gamingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.gamingRate.setRating(1);
            color =  weak;
        }
        speedtestAccessLayoutBinding.gamingStatus.setTextColor(color);
        setColorRatingBar(speedtestAccessLayoutBinding.gamingRate,color);
    }

    private void calculateStreaming(){
        speedtestAccessLayoutBinding.streamingRate.getProgressDrawable().mutate();
        int color;
        // Streaming ignores ping and has the highest download bar, 10·2^20, for 5 stars.
        if(download>=10*(Math.pow(2,20)) && upload >=  5*(Math.pow(2,20))){
            speedtestAccessLayoutBinding.streamingStatus.setText(R.string.good);
            speedtestAccessLayoutBinding.streamingRate.setRating(5);
            color =  good;
        }
        else if(download>=5*(Math.pow(2,20)) && upload >=  3*(Math.pow(2,20))){
            speedtestAccessLayoutBinding.streamingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.streamingRate.setRating(4);
            color =  average;
        }
        else if(download>=4*(Math.pow(2,20)) && upload >=  2*(Math.pow(2,20))){
            speedtestAccessLayoutBinding.streamingStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.streamingRate.setRating(3);
            color =  average;
        }
        else if(download>=3*(Math.pow(2,20)) && upload >=  1*(Math.pow(2,20))){
            speedtestAccessLayoutBinding.streamingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.streamingRate.setRating(2);
            color =  weak;
        }
        else{
            speedtestAccessLayoutBinding.streamingStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.streamingRate.setRating(1);
            color =  weak;
        }
        speedtestAccessLayoutBinding.streamingStatus.setTextColor(color);
        setColorRatingBar(speedtestAccessLayoutBinding.streamingRate,color);
    }

    private void calculateVideoCall(){
        speedtestAccessLayoutBinding.videoCallRate.getProgressDrawable().mutate();
        int color;

        // Video calls allow looser ping than gaming at each tier, up to 250 for 2 stars; anything
        // beyond falls to 1 star.
        if(download>=5*(Math.pow(2,20)) && upload >= 5*(Math.pow(2,20)) && ping <= 100){
            speedtestAccessLayoutBinding.videoCallStatus.setText(R.string.good);
            speedtestAccessLayoutBinding.videoCallRate.setRating(5);
            color =  good;
        }
        else if(download>=3*(Math.pow(2,20)) && upload >= 3*(Math.pow(2,20)) && ping <= 160){
            speedtestAccessLayoutBinding.videoCallStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.videoCallRate.setRating(4);
            color =  average;
        }
        else if(download>=1*(Math.pow(2,20)) && upload >= 1*(Math.pow(2,20)) && ping <= 200){
            speedtestAccessLayoutBinding.videoCallStatus.setText(R.string.average);
            speedtestAccessLayoutBinding.videoCallRate.setRating(3);
            color =  average;
        }
        else if(download>=0.5*(Math.pow(2,20)) && upload >= 0.5*(Math.pow(2,20)) && ping <= 250){
            speedtestAccessLayoutBinding.videoCallStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.videoCallRate.setRating(2);
            color =  weak;
        }
        else{
            speedtestAccessLayoutBinding.videoCallStatus.setText(R.string.weak);
            speedtestAccessLayoutBinding.videoCallRate.setRating(1);
            color =  weak;
        }
        speedtestAccessLayoutBinding.videoCallStatus.setTextColor(color);
        setColorRatingBar(speedtestAccessLayoutBinding.videoCallRate,color);
    }

    /**
     * Casts the bar's progress drawable to a LayerDrawable and tints layers 1 and 2, leaving layer
     * 0 untouched. The drawable needs at least three layers, or the index lookup fails.
     */
    public void setColorRatingBar(RatingBar ratingBar, int color){
        LayerDrawable stars = (LayerDrawable)ratingBar.getProgressDrawable();
        // From M upward, the layers are wrapped through DrawableCompat before tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), color);
            DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stars.getDrawable(1).setTint(color);
            stars.getDrawable(2).setTint(color);
        } else {
            // setTint is unavailable below Lollipop, so only layer 2 is coloured, using an
            // SRC_ATOP colour filter instead.
            stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Removes the layout added by goTransition, and any other children, at once without an
     * animation.
     */
    public void goHide(FrameLayout accessContainer) {
        accessContainer.removeAllViews();
    }
}
