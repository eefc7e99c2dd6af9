/*
 * Screen that takes a pasted media link, runs it through the YoutubeDL library on a background
 * thread and shows progress and the result. onCreate reads a Services_VGSD value from the
 * launching intent under "SERVICEENUM" and resolves a VGSD_SaveDataModel from it. Together these
 * two fields pick the target of the open-app button, the paste filter, the output folder and the
 * format options. startDownload builds a YoutubeDLRequest and runs it through RxJava. The shared
 * downloading flag refuses a second start until the success or error handler clears it. Progress
 * lines arrive through the callback field and are posted to the UI thread, and every subscription
 * is disposed in onDestroy.
 */
package com.zenmenix.staatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.abdellatif.youtubedl_android.DownloadProgressCallback;
import com.abdellatif.youtubedl_android.YoutubeDL;
import com.abdellatif.youtubedl_android.YoutubeDLRequest;
import com.zenmenix.NativeAdManager;
import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DownloadingExampleActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DownloadingExampleActivity";
    /**
     * Guards against overlapping downloads. It is set just before subscribing and cleared in both
     * the success and the error handler, and it is read and written only on the main thread.
     */
    private boolean downloading = false;
    /**
     * Collects each download subscription so that onDestroy can dispose them together, after which
     * neither result handler runs.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Passed to YoutubeDL execute and invoked on the worker thread, so every view update is
     * wrapped in runOnUiThread.
     */
    private final DownloadProgressCallback callback = new DownloadProgressCallback() {
        @Override
        public void onProgressUpdate(float progress, long etaInSeconds, String line) {
            runOnUiThread(() -> {
                // The float-to-int cast truncates, so a reported progress of 42.7 shows as 42.
                progressBar.setProgress((int) progress);
                tvDownloadStatus.setText(line);
            });
        }
    };
    private Button btnStartDownload;
    private EditText etUrl;
    private Switch useConfigFile;
    private ProgressBar progressBar;
    private ProgressBar pbLoading;
    private TextView tvDownloadStatus;
    private TextView tvCommandOutput;
    /**
     * Holds null if the intent lacks the extra. Both getDownloadLocation and the format choice
     * compare it by identity, so null falls through to their default branches.
     */
    Services_VGSD CurrentService;
    Button gallary;
    ImageView back, ivPaste;
    TextView tvOne, tvTwo;
    /**
     * Supplies the service link for the open-app button and the enum that pasteURL filters on. The
     * filter reads getEnmService() from this model rather than CurrentService.
     */
    VGSD_SaveDataModel servicesModel;
    Button btnOpenNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading_example);
        getSupportActionBar().hide();
        // initViews runs before servicesModel is set. This works because its click listeners read
        // servicesModel only when tapped, by which time onCreate has finished.
        initViews();
        initListeners();
        // The enum must arrive as a Serializable extra under "SERVICEENUM", the same key the
        // gallery button forwards.
        CurrentService = (Services_VGSD) getIntent().getSerializableExtra("SERVICEENUM");
        servicesModel = UtilsDownloder__KRT.GetServicesModel(CurrentService, this);
        loadGoogleNative();
    }

    /**
     * Hands the container frame to NativeAdManager.showAds, which fills it.
     */
    private void loadGoogleNative() {
        FrameLayout frameLayout = findViewById(R.id.container);
        NativeAdManager.showAds(this, frameLayout);
    }

    private void initViews() {
        btnStartDownload = findViewById(R.id.btn_start_download);
        etUrl = findViewById(R.id.et_url);
        useConfigFile = findViewById(R.id.use_config_file);
        progressBar = findViewById(R.id.progress_bar);
        tvDownloadStatus = findViewById(R.id.tv_status);
        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        pbLoading = findViewById(R.id.pb_status);
        tvCommandOutput = findViewById(R.id.tv_command_output);
        gallary = findViewById(R.id.gallary);
        back = findViewById(R.id.back);
        ivPaste = findViewById(R.id.ivPaste);
        btnOpenNow = findViewById(R.id.btnOpenNow);
        // The status line stays hidden until showStart makes it visible for the first download.
        tvDownloadStatus.setVisibility(View.GONE);
        tvTwo.setText("2.Paste copied link in below box then download it.");
        tvOne.setText("1.Open app and copy link.");
        btnOpenNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (servicesModel.getServiceLink().contains("https://") || servicesModel.getServiceLink().contains("http://")) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(servicesModel.getServiceLink()));
                    startActivity(viewIntent);
                } else {
                    PackageManager packageManager = getPackageManager();

                    try {
                        Intent intent = packageManager.getLaunchIntentForPackage(servicesModel.getServiceLink());
                        // A null launch intent means the package is missing or has no launcher
                        // entry. Throwing here sends both cases to the same store-page fallback
                        // below.
                        if (intent == null) {
                            throw new PackageManager.NameNotFoundException();
                        } else {
                            intent.addCategory("android.intent.category.LAUNCHER");
                            startActivity(intent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // App not installed: open its Play Store page instead
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + servicesModel.getServiceLink()));
                        startActivity(intent);
                    }
                }
            }
        });
        // Paste fills the URL field only after the clipboard text passes the per-service filter in
        // pasteURL.
        ivPaste.setOnClickListener(view -> pasteURL());
        back.setOnClickListener(view -> {
            finish();
        });
        gallary.setOnClickListener(view -> {
            // The gallery screen receives the same service enum under the same key.
            startActivity(new Intent(this, GalleryActivity_VGSD.class).putExtra("SERVICEENUM", CurrentService));
        });
    }

    private void initListeners() {
        btnStartDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the start button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.btn_start_download) {
            startDownload();
        }
    }

    /**
     * Refuses to start while another download runs and checks storage permission below API 33. It
     * then validates the URL, builds the request options and runs the request off the main thread.
     */
    private void startDownload() {
        if (downloading) {
            Toasty.error(this, "Cannot start download. a download is already in progress", Toast.LENGTH_LONG).show();
            return;
        }
        // On API 33 and above no permission is checked. Below that, isStoragePermissionGranted may
        // open a permission request and return false, which leads to the toast below, and the user
        // has to tap start again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || isStoragePermissionGranted()) {

            String url = etUrl.getText().toString().trim();
            // The only check is for an empty or whitespace-only field; the URL format itself is
            // left to YoutubeDL.
            if (TextUtils.isEmpty(url)) {
                etUrl.setError("wrong url");
                return;
            }

            YoutubeDLRequest request = new YoutubeDLRequest(url);
            // config.txt is looked up inside the same per-service folder the output goes to.
            File Download_Location = getDownloadLocation();
            File configFile = new File(Download_Location, "config.txt");
            // When the switch is on and the file exists, only --config-location is added, so the
            // config file alone decides format and output path. If the file is absent, the switch
            // has no effect.
            if (useConfigFile.isChecked() && configFile.exists()) {
                request.addOption("--config-location", configFile.getAbsolutePath());
            } else {
                // The FACEBOOK selector picks a single mp4 file, with no merge step. Other
                // services ask for best mp4 video plus m4a audio merged, falling back to the best
                // single mp4 and then to best of any kind.
                if (CurrentService == Services_VGSD.FACEBOOK) {
                    // --no-mtime keeps the file's modification time at the download time instead
                    // of the server's Last-modified value.
                    request.addOption("--no-mtime");
                    request.addOption("-f", "bestvideo[ext=mp4]/best[ext=mp4]/best");
                    // The file name is "Sanck_" plus the current millisecond clock, so a clock
                    // value of 5000 gives Sanck_5000.mp4 in the service folder.
                    request.addOption("-o", Download_Location.getAbsolutePath() + "/Sanck_" + System.currentTimeMillis() + ".mp4");
                } else {
                    request.addOption("--no-mtime");
                    request.addOption("-f", "bestvideo[ext=mp4]+bestaudio[ext=m4a]/best[ext=mp4]/best");
                    request.addOption("-o", Download_Location.getAbsolutePath() + "/Sanck_" + System.currentTimeMillis() + ".mp4");
                }
            }

            // showStart resets the bar to 0 and shows the spinner before the flag goes up, so a
            // stale 100 from an earlier run is cleared.
            showStart();
            downloading = true;
            // execute blocks until the download ends, so it runs on a fresh thread. Its response
            // or any thrown exception is delivered to the handlers on the main thread.
            Disposable disposable = Observable.fromCallable(() -> {
                        return YoutubeDL.getInstance().execute(request, callback);
                    }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(youtubeDLResponse -> {
                        // The spinner is hidden and the bar forced to 100 regardless of the last
                        // progress value reported by the callback.
                        pbLoading.setVisibility(View.GONE);
                        progressBar.setProgress(100);
                        tvDownloadStatus.setText("download complete");
                        // Shows the command's standard output from the response.
                        tvCommandOutput.setText(youtubeDLResponse.getOut());
                        Toasty.success(this, "Download successful", Toast.LENGTH_LONG).show();
                        downloading = false;
                    }, e -> {
                        // The error handler mirrors the success path: it hides the spinner, shows
                        // the exception message in place of command output and clears the flag so
                        // a retry is allowed.
                        pbLoading.setVisibility(View.GONE);
                        tvDownloadStatus.setText("download failed");
                        tvCommandOutput.setText(e.getMessage());
                        Toasty.error(this, "Download failed", Toast.LENGTH_LONG).show();
                        downloading = false;
                    });
            // Registration lets onDestroy drop these handlers if the screen closes mid-download,
            // so they never touch destroyed views.
            compositeDisposable.add(disposable);
        } else {
            Toasty.success(this, "Grant storage permission and retry", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onDestroy() {
        // Disposal happens before super.onDestroy, so no pending result reaches the views once
        // teardown begins.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen; every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the current service to a folder named Downloads/TotalVideoDownloader/<name> in public
     * storage and creates that folder if it is missing. mkdir creates only the last path segment,
     * so it succeeds only when the TotalVideoDownloader folder already exists. Its boolean result
     * is not checked.
     */
    private File getDownloadLocation() {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The default for any service without a branch below is a File with an empty child, which
        // resolves to the Downloads directory itself. Services with no branch include TUMBLR, VK,
        // MITRON and null.
        File youtubeDLDir = new File(downloadsDir, "");
        if (CurrentService == Services_VGSD.FACEBOOK) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Facebook");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.ROPOSO) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Roposo");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.JOSH) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Josh");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.TWITTER) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Twitter");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.VIMEO) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Vimeo");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.ZILI) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Zili");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.MXTAKATAK) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/MXTakatak");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.SHARECHAT) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/ShareChat");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.MOJ) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/MOJ");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.RIZZELE) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/rizzle");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.Pinterest) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Pinterest");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.CHINGARI) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/chingari");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.GDRIVE) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/GDrive");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        } else if (CurrentService == Services_VGSD.INSTAGRAM) {
            youtubeDLDir = new File(downloadsDir, "TotalVideoDownloader/Insta");
            if (!youtubeDLDir.exists()) youtubeDLDir.mkdir();
        }

        return youtubeDLDir;
    }

    /**
     * Resets the status views for a new run. It must be called on the main thread, as
     * startDownload does.
     */
    private void showStart() {
        tvDownloadStatus.setVisibility(View.VISIBLE);
        tvDownloadStatus.setText("Starting Download");
        progressBar.setProgress(0);
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Below API 23 the permission is granted at install time, so true is returned at once. From
     * API 23 on, a missing grant starts an asynchronous request and returns false right away, so
     * the caller never waits for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clipboard
     * service, no clip or no items.
     */
    private String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return "";
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null) {
            return "";
        }
        if (clipData.getItemCount() > 0) {
            return clipData.getItemAt(0).getText().toString();
        }
        return "";
    }

    /**
     * Hides the keyboard, clears the field, then reads the clipboard in a posted task. The text is
     * copied into the field only if it contains the marker for the current service. A mismatched
     * link leaves the field empty with no message. Any exception, such as a null clip description
     * when the clipboard is empty, is swallowed and also leaves the field empty.
     */
    public void pasteURL() {
        try {
            @SuppressLint("ServiceCast")
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            hideKeyboard();
            etUrl.setText("");
            // The Handler is bound to the looper of the calling thread, the main thread here, so
            // the clipboard read runs after the current click has been handled.
            new Handler().post(new Runnable() {
                public void run() {
                    try {
                        if (clipboard != null) {
                            // Only plain-text clips are read. Other MIME types skip the filter and
                            // leave the cleared field as it is.
                            if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                String ss = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                                // Logs the raw clipboard text at error level under the tag "URL
                                // IS--".
                                Log.e("URL IS--", ss);
                                // Accept the pasted link only if it belongs to the selected service
                                if (servicesModel.getEnmService() == Services_VGSD.ROPOSO) {
                                    if (ss.contains("www.roposo.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.INSTAGRAM) {
                                    if (ss.contains("www.instagram.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.FACEBOOK) {
                                    if (ss.contains("www.facebook.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.TWITTER) {
                                    if (ss.contains("twitter")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.SHARECHAT) {
                                    if (ss.contains("sharechat")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.MOJ) {
                                    if (ss.contains("mojapp.in")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.MXTAKATAK) {
                                    if (ss.contains("v.mxtakatak")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.JOSH) {
                                    if (ss.contains("myjosh")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.ZILI) {
                                    if (ss.contains("api.zilivideo")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.VIMEO) {
                                    if (ss.contains("vimeo")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.MITRON) {
                                    if (ss.contains("mitron")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.CHINGARI) {
                                    if (ss.contains("chingari")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.Flickr) {
                                    if (ss.contains("flic.kr")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.Pinterest) {
                                    if (ss.contains("pinterest.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.TUMBLR) {
                                    if (ss.contains("tumblr.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.GDRIVE) {
                                    if (ss.contains("drive.google")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.RIZZELE) {
                                    if (ss.contains("rizzle")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.TRELL) {
                                    if (ss.contains("trell")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.Dubsmash) {
                                    if (ss.contains("dubsmash")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.Triller) {
                                    if (ss.contains("triller")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.BoloIndya) {
                                    if (ss.contains("boloindya")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.IFUNNY) {
                                    if (ss.contains("ifunny")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.MEDIAFIRE) {
                                    if (ss.contains("mediafire")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.VK) {
                                    if (ss.contains("vk.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.VIDEOZA) {
                                    if (ss.contains("vidoza")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.BITTUBE) {
                                    if (ss.contains("bittube")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.FUNIMATE) {
                                    if (ss.contains("funimate")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.BYTE) {
                                    if (ss.contains("byte.co")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.FAIRTOK) {
                                    if (ss.contains("fairtok")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.RAASK) {
                                    if (ss.contains("raask.in")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.OJOO) {
                                    if (ss.contains("bemate.co")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.IMGUR) {
                                    if (ss.contains("imgur.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else if (servicesModel.getEnmService() == Services_VGSD.IMDB) {
                                    if (ss.contains("imdb.com")) etUrl.setText("" + ss);
                                    else etUrl.setText("");
                                } else {
                                    // A service with no marker here gets a warning and an empty
                                    // field.
                                    Toasty.warning(DownloadingExampleActivity.this, getResources().getString(R.string.enterValidUrl), Toast.LENGTH_SHORT, true).show();
                                    etUrl.setText("");
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus. The resulting exception is caught, so
     * in that case the keyboard is left alone and nothing else happens.
     */
    private void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }
}
