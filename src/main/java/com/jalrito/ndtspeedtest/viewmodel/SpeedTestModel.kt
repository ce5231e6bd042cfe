/*
 * Backs a speed-test screen. LiveData fields carry ping, provider, network type, speed and state
 * to the UI, while two lists of [value, time] pairs collect the download and upload series that
 * updateChart feeds. Construction first cancels any earlier run, which clears the lists and posts
 * IDLE. It then looks up the network type and IP info and prepares a combined download-and-upload
 * test. Once both series have points, pushData builds a record from their last values plus the IP
 * info, writes it to Firestore, then adds or updates a per-city provider entry.
 */
package com.jalrito.ndtspeedtest.viewmodel

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import com.jalrito.ndtspeedtest.Control.ISP
import com.jalrito.ndtspeedtest.Control.IpInfo
import com.jalrito.ndtspeedtest.controller.FireBaseStoreUtil
import com.jalrito.ndtspeedtest.model.DataProvider
import com.jalrito.ndtspeedtest.model.DataSpeedTest
import com.jalrito.ndtspeedtest.model.NDTTestImpl
import com.jalrito.ndtspeedtest.speedtest.NDTState
import com.jalrito.utilscommon.MainApplication
import com.jalrito.utilscommon.utils.UtilsLocal
import java.io.IOException
import java.util.Locale
import net.measurementlab.ndt7.android.NDTTest
import net.measurementlab.ndt7.android.models.Measurement
import timber.log.Timber

class SpeedTestModel(private val context: Application) : AndroidViewModel(context) {
  // the state of the UI elements

  val ping: MutableLiveData<Float> = MutableLiveData(-1.0f)
  val location: MutableLiveData<String> = MutableLiveData()
  val provider: MutableLiveData<String> = MutableLiveData()
  val speed: MutableLiveData<Float?> = MutableLiveData()
  val networkType: MutableLiveData<String> = MutableLiveData()
  val errorMessages: MutableLiveData<String> = MutableLiveData()
  val state: MutableLiveData<NDTState> = MutableLiveData()
  /**
   * Last record built by pushData; it stays null until pushData runs with both series holding
   * points.
   */
  var dataSpeedTest: DataSpeedTest? = null
  val updateSpeedTestScore: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * Set by the ISP callback. pushData does nothing while it is null.
   */
  var ipInfo: IpInfo? = null

  // the model from which this class extracts data
  val ndtTestImpl: NDTTestImpl = NDTTestImpl(this)
  val measurementUpload: MutableLiveData<Measurement> = MutableLiveData()
  val measurementDownload: MutableLiveData<Measurement> = MutableLiveData()

  /**
   * Each entry is [value, time]. A series starts with [0, 0] whenever its first added point has a
   * time above zero.
   */
  var downloadList: ArrayList<ArrayList<Long>> = arrayListOf()
  var uploadList: ArrayList<ArrayList<Long>> = arrayListOf()

  /**
   * Property initializers and init blocks run in declaration order, so ndtTestImpl and both lists
   * already exist when cancel() clears them. dataProviders, declared below, is assigned only after
   * this block.
   */
  init {
    cancel()
    initSpeedtest()
    ndtTestImpl.initTest(NDTTest.TestType.DOWNLOAD_AND_UPLOAD)
  }

  var dataProviders: MutableList<DataProvider> = arrayListOf()

  /**
   * Reads the value of the newest download point; an empty list makes the indexing throw.
   */
  fun getDownload(): Long {
    return downloadList[downloadList.size - 1][0]
  }

  fun getUpload(): Long {
    return uploadList[uploadList.size - 1][0]
  }

  /**
   * Pads a series so it reaches time 1000: if the newest point is earlier, its value is repeated
   * at 1000, e.g. last [5000, 400] gains [5000, 1000]. An empty series, or one already at 1000 or
   * later, is left unchanged and nothing is posted.
   */
  fun updateChart(isDownload: Boolean) {
    if (isDownload) {
      if (downloadList.size > 0 &&
        downloadList[downloadList.size - 1][1] < 1000L)
        updateChart(downloadList[downloadList.size - 1][0], 1000L, true, speed.value)
    } else {
      if (uploadList.size > 0 &&
        uploadList[uploadList.size - 1][1] < 1000L)
        updateChart(uploadList[uploadList.size - 1][0], 1000L, false, speed.value)
    }
  }

  /**
   * Appends one point; e.g. updateChart(3000, 250, true, s) on an empty download list gives
   * [[0,0],[3000,250]]. A first point at time 0 gets no origin entry. speed is posted rather than
   * set, so this may be called off the main thread.
   */
  fun updateChart(downup: Long, time: Long, isDownload: Boolean, speed: Float?) {
    if (isDownload) {
      if (downloadList.size == 0 && time > 0)
        downloadList.add(arrayListOf(0L, 0L))
      downloadList.add(arrayListOf(downup, time))
    } else {
      if (uploadList.size == 0 && time > 0)
        uploadList.add(arrayListOf(0L, 0L))
      uploadList.add(arrayListOf(downup, time))
    }
    this.speed.postValue(speed)
  }

  fun clean() {
    Timber.i("clean down upload")
    downloadList.clear()
    uploadList.clear()
  }

  /**
   * networkType is set with value, which LiveData allows only on the main thread. A DISCONNECT
   * result skips the IP lookup, leaving ipInfo and provider unchanged.
   */
  fun initSpeedtest() {
    networkType.value = UtilsLocal.networkType(context)
    if (networkType.value == "DISCONNECT")
      return
    ISP().getServer(object : ISP.ListenerURl {
      override fun finished(newIpInfo: IpInfo) {
        // A stored ip that differs from the new one cancels any test in progress and drops its
        // points; the first lookup cancels nothing.
        if (ipInfo != null && ipInfo!!.ip != newIpInfo.ip) {
          cancel()
        }
        ipInfo = newIpInfo
        val geocoder = Geocoder(context, Locale.getDefault())
        // loc is split on a comma into latitude and longitude. Any other shape skips the reverse
        // lookup, whose addresses are only logged, and an IOException from it is logged without
        // stopping the provider post.
        val latLong = newIpInfo.loc.split(",")
        if (latLong.size == 2) {
          try {
            val addresses =
              geocoder.getFromLocation(latLong[0].toDouble(), latLong[1].toDouble(), 1)
            Timber.v(Gson().toJson(addresses))
          } catch (e: IOException) {
            Timber.e(e)
          }
        }
        provider.postValue(newIpInfo.org.trim())
      }

      override fun error(e: Throwable) {
        Timber.e(e)
      }
    })
  }

  /**
   * Clears both series after cancelling the test, so getDownload and getUpload need new points
   * before they can be called.
   */
  fun cancel() {
    Timber.i("cancel")
    state.postValue(NDTState.IDLE)
    ndtTestImpl.cancel()
    clean()
  }

  /**
   * Posts ERROR and the throwable's message, which may be null; the series are kept.
   */
  fun sendError(error: Throwable) {
    Timber.i("sendError")
    state.postValue(NDTState.ERROR)
    errorMessages.postValue(error.message)
  }

  /**
   * Returns silently without an app id or IP info, and does nothing unless both series hold at
   * least one point.
   */
  fun pushData() {
    if (MainApplication.getApplication(context).idAPP == null ||
      ipInfo == null
    ) return
    val time = System.currentTimeMillis()
    if (downloadList.size > 0 && uploadList.size > 0) {
      val down = downloadList[downloadList.size - 1][0]
      val up = uploadList[uploadList.size - 1][0]

      // down and up are the values of the newest points; the full series and both measurements are
      // stored as JSON.
      dataSpeedTest =
        DataSpeedTest(
                MainApplication.getApplication(context).idAPP,
                ipInfo!!.ip,
                ipInfo!!.city,
                ipInfo!!.country,
                ping.value,
                location.value,
                ipInfo!!.org,
                networkType.value,
                down,
                up,
                Gson().toJson(downloadList),
                Gson().toJson(uploadList),
                Gson().toJson(measurementDownload.value),
                Gson().toJson(measurementUpload.value),
                time
        )

      // The same record is written twice: under idAPP_time in SPEEDTEST and under
      // TABLE_SPEEDTEST/idAPP/time/<time>. Neither write's result is checked.
      FirebaseFirestore.getInstance()
        .collection("SPEEDTEST")
        .document(MainApplication.getApplication(context).idAPP + "_" + time)
        .set(dataSpeedTest!!)

      FirebaseFirestore.getInstance()
        .collection("TABLE_SPEEDTEST")
        .document(MainApplication.getApplication(context).idAPP)
        .collection("time")
        .document("$time")
        .set(dataSpeedTest!!)

      // down and up fill both speed pairs of the new provider entry.
      val dataProvider = DataProvider(
              ipInfo!!.city,
              ipInfo!!.country,
              ipInfo!!.org,
              networkType.value,
              down,
              up,
              down,
              up,
              time
      )

      // Providers are matched by normalized country and city. The listener runs after pushData has
      // returned.
      FirebaseFirestore.getInstance()
        .collection("PROVIDER")
          .whereEqualTo("country", UtilsLocal.normalizer(ipInfo!!.country))
          .whereEqualTo("cityKey", UtilsLocal.normalizer(ipInfo!!.city))
          .get().addOnCompleteListener(fun(task: Task<QuerySnapshot>) {
            if (task.isSuccessful) {
              val snapshot = task.result
              dataProviders.clear()
              // No provider exists yet for this place, so a document with a generated id is added;
              // updateSpeedTestScore is not posted on this path.
              if (snapshot.isEmpty) {
                Timber.v("runnable.isEmpty() addProvider")
                FirebaseFirestore.getInstance()
                  .collection("PROVIDER")
                  .document()
                  .set(dataProvider)
              } else {
                var documentId: String? = null
                // dataProviders is refilled with every stored provider for the place. When several
                // match the org and network type, the last one is updated.
                for (document in snapshot.documents) {
                  val storedProvider = document.toObject(DataProvider::class.java)
                  if (storedProvider != null) dataProviders.add(storedProvider)
                  if (storedProvider != null
                    && UtilsLocal.normalizer(ipInfo!!.org) == storedProvider.providerKey
                    && networkType.value == storedProvider.networkType
                  ) {
                    documentId = document.id
                  }
                }
                // A non-null documentId means a stored provider with the same normalized org and
                // network type gets the new speeds; otherwise a fresh entry is added.
                if (documentId != null) {
                  Timber.v("updateProvider")
                  FireBaseStoreUtil.updateProvider(documentId, down, up)
                } else {
                  Timber.v("addProvider")
                  FirebaseFirestore.getInstance()
                    .collection("PROVIDER")
                    .document()
                    .set(dataProvider)
                }
                updateSpeedTestScore.postValue(true)
              }
            } else {
              // A failed query leaves dataProviders as it was and posts no score update.
              Timber.e(task.exception)
            }
          })
    }
  }

}
