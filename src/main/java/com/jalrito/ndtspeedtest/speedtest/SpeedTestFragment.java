/*
 * Drives the speed-test screen from a shared SpeedTestModel: LiveData observers turn state, speed,
 * ping, location, provider, error and score updates into view changes. setState is the hub,
 * swapping the content area between the start-button layout and the live speedometer, recolouring
 * the gauge for download or upload, and calling finishSpeed when the state reaches FINISH. Each
 * speed sample moves the gauge and redraws a two-line chart of smoothed download and upload
 * samples. A run begins in startSpeed, from the start button, the retest menu item or the snackbar
 * retry, which clears the views and model before posting CONNECTING_INIT and starting the test.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.gson.Gson;
import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.advertisement.ads.support.NativeAdsGlobal;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.databinding.FragmentSpeedtestBinding;
import com.jalrito.ndtspeedtest.databinding.SpeedtestFinishLayoutBinding;
import com.jalrito.ndtspeedtest.databinding.SpeedtestIntLayoutBinding;
import com.jalrito.ndtspeedtest.databinding.SpeedtestLayoutBinding;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.viewmodel.SpeedTestModel;
import com.jalrito.utilscommon.MainApplication;

import java.util.ArrayList;

import timber.log.Timber;

public class SpeedTestFragment extends Fragment {
    private FragmentSpeedtestBinding binding ;
    private SpeedTestModel speedTestModel;
    private  NativeAds nativeAds ;
    private   boolean started  = false;
    private Menu menu ;
    /**
     * Last requested visibility of the retest menu item, kept so onCreateOptionsMenu can apply it
     * if the menu is built after setMenuStart was called.
     */
    private  boolean menuCheck;
    private  MenuItem menuStart ;
    /**
     * True while the content area shows the start-button layout and false while it shows the
     * speedometer; goTransition compares against it to skip redundant scene changes.
     */
    private  boolean check  ;
    int colorDownload ;
    int colorUpload ;
    private  SpeedtestLayoutBinding speedtestLayoutBinding ;
    private SpeedtestIntLayoutBinding speedtestIntLayoutBinding ;
    /**
     * Tint captured right after inflation, before setState changes anything, so every non-ERROR
     * state can put the button's own tint back.
     */
    private ColorStateList serverConnectIconTint ;
    private SpeedtestFinishLayoutBinding speedtestFinishLayoutBinding ;
    private SpeedTestAccessResult speedtestAccessResult ;
    private SpeedTestScore speedtestScore ;
    private UserRatingView userRating ;
    private Snackbar snackbar ;
    /**
     * Any connectivity broadcast makes the model re-initialise the speed test, so location and
     * provider data follow network changes.
     */
    BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.v("mWifiReceiver" + intent.getAction());

            speedTestModel.initSpeedtest();
        }
    };
    /**
     * Registered on the host activity in onCreateView and paired with unregisterWifiReceiver in
     * onDestroyView, so each view instance registers exactly once.
     */
    private void registerWifiReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mWifiReceiver, intentFilter);
    }
    private void unregisterWifiReceiver(){
        getActivity().unregisterReceiver(mWifiReceiver);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSpeedtestBinding.inflate(getLayoutInflater(), container, false);
        // These three layouts are inflated without a parent because they are never attached
        // directly; they are swapped into binding.content as Scenes.
        speedtestLayoutBinding = SpeedtestLayoutBinding.inflate(getLayoutInflater(), null, false);
        speedtestIntLayoutBinding = SpeedtestIntLayoutBinding.inflate(getLayoutInflater(), null, false);
        serverConnectIconTint = speedtestIntLayoutBinding.serverConnect.getIconTint();
        speedtestFinishLayoutBinding = SpeedtestFinishLayoutBinding.inflate(getLayoutInflater(), null, false);
        speedtestAccessResult = new SpeedTestAccessResult(this);
        speedtestScore = new SpeedTestScore(this);
         userRating = new UserRatingView(this);
        colorDownload = ContextCompat.getColor(requireActivity(), R.color.download_color)  ;
         colorUpload = ContextCompat.getColor(requireActivity(), R.color.upload_color)  ;
         setHasOptionsMenu(true);
        // The model is scoped to the activity, so test state outlives this view, while every
        // observer below is bound to the view lifecycle and detaches when the view is destroyed.
        speedTestModel = new ViewModelProvider(requireActivity()).get(SpeedTestModel.class) ;
        NativeAdsGlobal nativeAdsGlobal=NativeAdsGlobal.getInstance(getContext());
        nativeAds= nativeAdsGlobal.getAd(NativeAds.TYPEADS.FULL);
        // An ad is shown only when the global pool hands one out; it is destroyed in
        // onDestroyView.
        if(nativeAds != null){
            binding.contentAd.addView(nativeAds.getView());
        }

        // Placed before the observers so the start layout is already in place and check is true
        // when the first state arrives.
        goTransitionInit();
        speedTestModel.getPing().observe(getViewLifecycleOwner(), aFloat -> {
            // -1 marks a missing ping and shows a placeholder; any other value is rounded, so 23.6
            // is shown as 24.
            if(aFloat.equals(-1f)){
                binding.ping.setText(getString(R.string.nothing));
            }else{
                binding.ping.setText(getString(R.string.pingValue,String.valueOf(Math.round(aFloat))));
            }

        });
        speedTestModel.getLocation().observe(getViewLifecycleOwner(), s -> binding.locationText.setText(s));
        speedTestModel.getProvider().observe(getViewLifecycleOwner(), s -> binding.providerText.setText(s));
        speedTestModel.getState().observe(getViewLifecycleOwner(), data -> {
            setState(data);
        });
        // Every speed sample both moves the gauge and rebuilds the whole chart from the model's
        // accumulated sample lists.
        speedTestModel.getSpeed().observe(getViewLifecycleOwner(), data -> {
            Timber.v("speed"+data);
            updateSpeed(data);
            updateChart(speedTestModel.getDownloadList(),speedTestModel.getUploadList());


        });
        speedTestModel.getErrorMessages().observe(getViewLifecycleOwner(),this::showSnackbar);

        // Score data can arrive after the test has finished, so this observer redraws the score
        // panel whenever the model signals it.
        speedTestModel.getUpdateSpeedTestScore().observe(getViewLifecycleOwner(),data->{
            updateTestSpeedScore();
        });
        speedtestLayoutBinding.pointerSpeedometer.setSpeedAt(0);

        speedtestLayoutBinding.pointerSpeedometer.setUnit( "Mbps");
        // The gauge starts at 0 to 100 Mbps; updateSpeed raises the maximum when a sample exceeds
        // it.
        speedtestLayoutBinding.pointerSpeedometer.setMinMaxSpeed(0f, 100f);
        speedtestLayoutBinding.pointerSpeedometer.setWithTremble(false);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setDrawMarkers(false);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setDrawBorders(false);

        binding.chart.setTouchEnabled(false);
        binding.chart.getAxisLeft().setValueFormatter(new HumanValueFormatter());

        binding.chart.getLegend().setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
        binding.chart.getLegend().setEnabled(false);
        binding.chart.getAxisRight().setEnabled(false);
        binding.chart.getAxisLeft().setEnabled(false);
        binding.chart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
        binding.chart.getXAxis().setEnabled(false);
        // Plays the press animation on the start-screen gauge; returning false leaves the event
        // unconsumed so the click listener below still starts the test.
        speedtestIntLayoutBinding.serverConnect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if(eventAction == MotionEvent.ACTION_DOWN){
                    speedtestIntLayoutBinding.pointerSpeedometer.animateTouchDown();
                }else if(eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL){
                    speedtestIntLayoutBinding.pointerSpeedometer.animateTouchUp();
                }
                return false;
            }
        });
        // Tapping the ping icon cancels the running test in the model.
        binding.pingIcon.setOnClickListener(view -> {
            speedTestModel.cancel();
        });
        speedtestIntLayoutBinding.serverConnect.setOnClickListener(view -> startSpeed());
        registerWifiReceiver();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu ;
        inflater.inflate(R.menu.start_speed, menu);
        menuStart = menu.findItem(R.id.retest);
       // Applies any visibility set before the menu existed, since setMenuStart does nothing while
       // menuStart is null.
       setMenuStart(menuCheck);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
         if(item.getItemId() == R.id.retest){
             startSpeed();
         }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters: views and model data are cleared and a stale error snackbar is closed before
     * CONNECTING_INIT is posted, so the new run starts from an empty chart and result panels.
     */
    private void startSpeed(){
        cleanView();
        speedTestModel.clean();
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
        }
        // postValue delivers on the main thread later, so the observer's setState runs after
        // startTest has been called.
        speedTestModel.getState().postValue(NDTState.CONNECTING_INIT);
        speedTestModel.getNdtTestImpl().startTest();
    }

    /**
     * Unregisters the receiver registered in onCreateView and frees the ad view attached to this
     * fragment's layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterWifiReceiver();
        if(nativeAds!=null){
            nativeAds.destroy();
        }
    }

    /**
     * Shows the result area and retest item, but fills in results only when both download and
     * upload produced at least one sample; otherwise the previous layout stays in place.
     */
    private void finishSpeed(){

        binding.mlab.setVisibility(View.VISIBLE);
        binding.chart.setVisibility(View.VISIBLE);
         setMenuStart(true);
         if (speedTestModel.getDownloadList().size() > 0 && speedTestModel.getUploadList().size() > 0) {

             updateChart(speedTestModel.getDownloadList(), speedTestModel.getUploadList());
             speedtestFinishLayoutBinding.download.setText(getString(R.string.download_byte, HumanValueFormatter.humanReadableByteCount(speedTestModel.getDownload(), true)));
             speedtestFinishLayoutBinding.download.setTextColor(colorDownload);
             speedtestFinishLayoutBinding.upload.setText(getString(R.string.download_byte, HumanValueFormatter.humanReadableByteCount(speedTestModel.getUpload(), true)));
             speedtestFinishLayoutBinding.upload.setTextColor(colorUpload);
             // Replaces the content area with the finish layout holding the formatted download and
             // upload totals, using a 300 ms elevation-scale transition.
             Scene scene = new Scene(binding.content, speedtestFinishLayoutBinding.getRoot());
             MaterialElevationScale transition = new MaterialElevationScale(false);
             transition.setDuration(300);
             TransitionManager.go(scene, transition);
             speedtestAccessResult.addData(speedTestModel.getPing().getValue(), speedTestModel.getDownload(), speedTestModel.getUpload());
            speedtestAccessResult.goTransition(binding.contentAccessLayout);
             // Results are packed for rating only when an app id and IP information are both
             // available; the sample lists and measurement values go in as Gson JSON strings with
             // the current time in milliseconds.
             if (MainApplication.getApplication(getContext()).getIdAPP() != null && speedTestModel.getIpInfo() != null) {
                 long timeStamp =   System.currentTimeMillis();
                 DataSpeedTest dataSpeedTest = new DataSpeedTest(MainApplication.getApplication(getContext()).getIdAPP(),
                         speedTestModel.getIpInfo().getIp(),
                         speedTestModel.getIpInfo().getCity(),
                         speedTestModel.getIpInfo().getCountry(),
                         speedTestModel.getPing().getValue(),
                         speedTestModel.getLocation().getValue(),
                         speedTestModel.getIpInfo().getOrg(),

                         speedTestModel.getNetworkType().getValue(),
                         speedTestModel.getDownload(), speedTestModel.getUpload(),
                         new Gson().toJson(speedTestModel.getDownloadList()),
                         new Gson().toJson(speedTestModel.getUploadList()),
                         new Gson().toJson(speedTestModel.getMeasurementDownload().getValue()),
                         new Gson().toJson(speedTestModel.getMeasurementUpload().getValue()),
                         timeStamp


                 );
                 // The rating view receives the packed result and is shown with a delay, then the
                 // score panel is refreshed from the same totals.
                 userRating.goTransitionWithDelay( binding.contentUserRatingLayout,dataSpeedTest);
                    updateTestSpeedScore();


             }

         }

    }
    /**
     * The score panel is filled only when the model already holds provider data; with an empty
     * list it stays as it is until the update signal fires again.
     */
    private void updateTestSpeedScore(){
        if(speedTestModel.getDataProviders().size() != 0 ){
         speedtestScore.addData(speedTestModel.getDataProviders(), speedTestModel.getDownload(), speedTestModel.getUpload());
            speedtestScore.goTransition(binding.contentScoreLayout);
        }
    }


    /**
     * Always stores the request, but touches the menu item only once it exists and only when its
     * visibility actually changes.
     */
    private void setMenuStart(boolean menuCheck){
        this.menuCheck = menuCheck ;
        if(menuStart != null && ( menuStart.isVisible() != menuCheck) ){
            menuStart.setVisible(menuCheck);
        }
    }
    /**
     * Attaches the start layout without a transition and sets check to true, so a later
     * goTransition(true) does nothing and the first visible switch is to the speedometer.
     */
    public void goTransitionInit(){
        binding.content.addView(speedtestIntLayoutBinding.getRoot());
        binding.chart.setVisibility(View.GONE);
        check = true ;
    }
    /**
     * true selects the start-button layout and hides the chart; false selects the speedometer and
     * shows the chart. Calls with the current value return at once, so repeated states do not
     * restart the animation.
     */
    public void goTransition(boolean check) {
         if(this.check != check){
             Timber.d("check"+check);
             this.check = check ;
             // Old children are removed before the Scene is entered so the two layouts are never
             // attached to the content area together.
             binding.content.removeAllViewsInLayout();

             Scene scene = new Scene(binding.content, (check)?speedtestIntLayoutBinding.getRoot():speedtestLayoutBinding.getRoot());
             MaterialElevationScale transition = new MaterialElevationScale(false);


             if(check){
                 binding.chart.setVisibility(View.GONE);
             }else{
                 binding.chart.setVisibility(View.VISIBLE);
             }


             transition.setDuration(300);
             TransitionManager.go(scene, transition);

         }
    }
    /**
     * FINISH goes straight to finishSpeed; every other state first hides the retest item and mlab
     * view, picks the layout, then sets the start-screen gauge state, button text, clickability
     * and, for upload or download, the big gauge's colours.
     */
    private void setState(NDTState state){

        Timber.d("setState"+state.toString());
        if(state.equals(NDTState.FINISH)){

            finishSpeed();

        }else{
            resetView();
        if( state.equals(NDTState.DOWNLOADING)){
             goTransition(false);
            // A repeated DOWNLOADING after CONNECTING_DOWNLOAD leaves the gauge in that state, so
            // the method returns here and skips recolouring and button changes on every sample;
            // the same holds for UPLOADING below.
            if(speedtestIntLayoutBinding.pointerSpeedometer.getCurrentState() ==  NDTState.CONNECTING_DOWNLOAD){
                return ;
            }
        }else if(state.equals(NDTState.UPLOADING)){
             goTransition(false);
             if(speedtestIntLayoutBinding.pointerSpeedometer.getCurrentState() ==  NDTState.CONNECTING_UPLOAD){
                 return ;
             }


        }else{

                    goTransition(true);
        }

        // ERROR below tints the icon; every other state shows the button's own tint.
        speedtestIntLayoutBinding.serverConnect.setIconTint(serverConnectIconTint);
        // IDLE clears results and chart and re-enables the button with the go label.
        if(state.equals(NDTState.IDLE)){
            cleanView();
            speedtestIntLayoutBinding.pointerSpeedometer.setState(NDTState.IDLE);
            speedtestIntLayoutBinding.serverConnect.setText(R.string.go);
            speedtestIntLayoutBinding.serverConnect.setClickable(true);
        }else{


        // CONNECTING_INIT is tested by a separate if, so the ERROR, upload and download checks
        // after it still run but none match that state.
        if(state.equals(NDTState.CONNECTING_INIT) ){
            speedtestIntLayoutBinding.pointerSpeedometer.setState(NDTState.CONNECTING_INIT);
            speedtestIntLayoutBinding.serverConnect.setText(R.string.initializing);
            speedtestIntLayoutBinding.serverConnect.setClickable(false);

        }   if(state.equals(NDTState.ERROR) ){
            // ERROR tints the button with the disconnected colour and leaves it clickable so the
            // user can start again.
            speedtestIntLayoutBinding.pointerSpeedometer.setState(NDTState.ERROR);
            speedtestIntLayoutBinding.serverConnect.setIconTintResource(R.color.disconnected);
            speedtestIntLayoutBinding.serverConnect.setText(R.string.disconnected);
            speedtestIntLayoutBinding.serverConnect.setClickable(true);
        }else if(  state.equals(NDTState.CONNECTING_UPLOAD) || state.equals(NDTState.UPLOADING)){
            speedtestIntLayoutBinding.pointerSpeedometer.setState(NDTState.CONNECTING_UPLOAD);
            speedtestIntLayoutBinding.serverConnect.setText(R.string.uploading);
            speedtestLayoutBinding.pointerSpeedometer.setCenterCircleColor(colorUpload);
            speedtestLayoutBinding.pointerSpeedometer.setPointerColor(colorUpload);
            speedtestLayoutBinding.pointerSpeedometer.setSpeedometerColor(colorUpload);
            speedtestLayoutBinding.pointerSpeedometer.setIndicatorLightColor(colorUpload);
            speedtestLayoutBinding.pointerSpeedometer.getIndicator().setColor(colorUpload);
            speedtestLayoutBinding.pointerSpeedometer.setMarkColor(colorUpload);
            speedtestIntLayoutBinding.serverConnect.setClickable(false);


        }else if((state.equals(NDTState.CONNECTING_DOWNLOAD) || state.equals(NDTState.DOWNLOADING))){

            speedtestIntLayoutBinding.pointerSpeedometer.setState(NDTState.CONNECTING_DOWNLOAD);
            speedtestLayoutBinding.pointerSpeedometer.setCenterCircleColor(colorDownload);
            speedtestLayoutBinding.pointerSpeedometer.setPointerColor(colorDownload);
            speedtestLayoutBinding.pointerSpeedometer.setSpeedometerColor(colorDownload);
            speedtestLayoutBinding.pointerSpeedometer.setIndicatorLightColor(colorDownload);
            speedtestLayoutBinding.pointerSpeedometer.getIndicator().setColor(colorDownload);
            speedtestLayoutBinding.pointerSpeedometer.setMarkColor(colorDownload);
            speedtestIntLayoutBinding.serverConnect.setText(R.string.downloading);
            speedtestIntLayoutBinding.serverConnect.setClickable(false);
        }
        }
        }
    }
    /**
     * Resets started, hides the chart, the score, access-result and rating panels, then runs
     * resetView to hide the retest item and mlab view.
     */
    public void cleanView(){
        Timber.v("resetView");
        started = false ;
        binding.chart.setVisibility(View.GONE);
        if(speedtestScore != null) {
            speedtestScore.goHide(binding.contentScoreLayout);
        }
        if(speedtestAccessResult != null) {
            speedtestAccessResult.goHide(binding.contentAccessLayout);
        }
        if(userRating != null) {
            userRating.goHide(binding.contentUserRatingLayout);
        }
resetView();



    }
    /**
     * Called at the start of every non-FINISH state, so the retest item is visible only after
     * finishSpeed.
     */
    private void resetView(){
        setMenuStart(false);


        if(binding.mlab.getVisibility() != View.GONE){
            binding.mlab.setVisibility(View.GONE);
        }
    }


    /**
     * Each sample list element is read with index 1 as the x value and index 0 as the y value, and
     * the download line is built on the first pass, the upload line on the second. For y samples
     * 30, 60 and 90 at x 1, 2 and 3 the entries are (1/3, 10), (1, 30) and (2, 60). An empty list
     * gives an empty line.
     */
    private void updateChart(ArrayList<ArrayList<Long>> downloadList,ArrayList<ArrayList<Long>> uploadList  ){
         Timber.v("downloadList"+downloadList.size()+"uploadList"+uploadList.size());
         // Clears any touch-tracking state before new data replaces the old set.
         binding.chart.resetTracking();

         ArrayList< ILineDataSet >dataSets = new ArrayList<>();

         // Each point is the sum of up to the last three samples divided by three
         for( int t = 0; t< 2;t++){
             ArrayList<Entry> lineEntries = new ArrayList<>();
             for( int i = 0 ; i < (t==0?downloadList.size():uploadList.size()) ; i++) {
                 if(i == 0){
                     if(t == 0){

                         // The long is cast to float before dividing, so the first point keeps its
                         // fraction instead of being truncated.
                         lineEntries.add(new Entry((float)downloadList.get(i).get(1)/3,(float) downloadList.get(i).get(0)/3 ) );

                     }else{
                         lineEntries.add(new Entry((float)uploadList.get(i).get(1)/3,(float) uploadList.get(i).get(0)/3 ) );

                     }
                 }else if(i == 1){
                     if(t == 0){

                         lineEntries.add(new Entry((downloadList.get(i-1).get(1) + downloadList.get(i).get(1))/3f,(downloadList.get(i-1).get(0)+ downloadList.get(i).get(0))/3f ) );

                     }else{
                         lineEntries.add(new Entry((uploadList.get(i-1).get(1) + uploadList.get(i).get(1))/3f,(uploadList.get(i-1).get(0)+ uploadList.get(i).get(0))/3f ) );

                     }


                 }   else{
                     if(t == 0) {

                         lineEntries.add(new Entry((downloadList.get(i-2).get(1) + downloadList.get(i-1).get(1) + downloadList.get(i).get(1))/3f,
                                 (downloadList.get(i-2).get(0)+ downloadList.get(i-1).get(0) + downloadList.get(i).get(0))/3f) );
                     } else {
                         lineEntries.add(new Entry((uploadList.get(i - 2).get(1) + uploadList.get(i - 1).get(1) + uploadList.get(i).get(1))/3f,
                                 (uploadList.get(i - 2).get(0) + uploadList.get(i - 1).get(0) + uploadList.get(i).get(0))/3f));

                     }
                 }

                     }
             // Both lines are drawn as smooth cubic curves without markers, fill or value labels,
             // in the download or upload colour.
             LineDataSet dataSetLine = new LineDataSet(lineEntries, null);
             dataSetLine.setDrawFilled(false);
             dataSetLine.setDrawCircles(false);
             dataSetLine.setDrawValues(false);
             dataSetLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
             dataSetLine.setLineWidth(4.0f);
             dataSetLine.setCircleRadius(4.0f);
             int color = (t == 0) ? colorDownload : colorUpload;
             dataSetLine.setColor(color);
             dataSetLine.setCircleColor(color);
             dataSets.add(dataSetLine);
         }


         LineData data = new LineData(dataSets);
         // Sets a minimum visible x range of 1000 before the data is set, then invalidate redraws
         // with the rebuilt data.
         binding.chart.setVisibleXRangeMinimum(1000);
         binding.chart.setData(data);
         binding.chart.invalidate();
    }




    private void showSnackbar(String data){
        // The snackbar stays up until dismissed and is kept in snackbar so startSpeed can close it.
        // Its retry action starts a full new test.
        snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), data,Snackbar.LENGTH_INDEFINITE)
                .setAction( R.string.try_again, view -> {
                    startSpeed();
                });
        snackbar.show();

    }

    /**
     * Raises the gauge maximum whenever a sample exceeds it, so the needle never runs past the
     * scale; nothing here lowers it again, so a value of 250 leaves the maximum at 250 until reset
     * elsewhere.
     */
    private void updateSpeed(float x ){

        if(x > speedtestLayoutBinding.pointerSpeedometer.getMaxSpeed()){
            speedtestLayoutBinding.pointerSpeedometer.setMaxSpeed(x);
        }
        speedtestLayoutBinding.pointerSpeedometer.speedTo(x);


    }
    private boolean checkStatus(){
          return false ;
    }
}
