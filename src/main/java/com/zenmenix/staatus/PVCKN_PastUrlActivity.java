/*
 * Drives a per-service download screen: the user pastes or shares a post link, the activity checks
 * it and hands it to the downloader class for the selected Services_VGSD value, and it lists the
 * files already saved in that service's folder. The service comes from the SERVICEENUM extra, or
 * from the service detected in a shared ACTION_SEND text. servicesModel is derived from it and
 * feeds the headers, the paste filter, the dispatch and the file paths. Each downloader reports a
 * DownloadManager id, which is stored so the registered receiver can refresh the list when that
 * download ends. Interstitial closes route through reDriect, which uses isGallery to open the
 * gallery or restart this screen.
 */
package com.zenmenix.staatus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.nikartm.button.FitButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmenix.NativeAdManager;
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.krt_utils.WCommon_VGSD;
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;
import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel;
import com.zenmenix.staatus.ak_Apps.AK_Dubsmash;
import com.zenmenix.staatus.ak_Apps.AK__Imdb;
import com.zenmenix.staatus.ak_Apps.BoloIndya_KRT;
import com.zenmenix.staatus.ak_Apps.Chingari_VGSD;
import com.zenmenix.staatus.ak_Apps.Fairtok_VGSD;
import com.zenmenix.staatus.ak_Apps.Flickr__AK;
import com.zenmenix.staatus.ak_Apps.GDrive__PVCKN;
import com.zenmenix.staatus.ak_Apps.Imgur__AK;
import com.zenmenix.staatus.ak_Apps.Josh_PVCKN;
import com.zenmenix.staatus.ak_Apps.KRT_Facebook;
import com.zenmenix.staatus.ak_Apps.KRT_Sharechat;
import com.zenmenix.staatus.ak_Apps.KRT__Funimate;
import com.zenmenix.staatus.ak_Apps.KRT__Moj;
import com.zenmenix.staatus.ak_Apps.Mitron_AK;
import com.zenmenix.staatus.ak_Apps.Mxtakatak_VGSD;
import com.zenmenix.staatus.ak_Apps.Ojoo_AK;
import com.zenmenix.staatus.ak_Apps.PVCKN_ByteVodeo;
import com.zenmenix.staatus.ak_Apps.Raask_PVCKN;
import com.zenmenix.staatus.ak_Apps.Rizzle_VGSD;
import com.zenmenix.staatus.ak_Apps.Roposo__AK;
import com.zenmenix.staatus.ak_Apps.Trell_AK;
import com.zenmenix.staatus.ak_Apps.Tumblr__AK;
import com.zenmenix.staatus.ak_Apps.Twitter_VGSD;
import com.zenmenix.staatus.ak_Apps.VGSD_Instagram;
import com.zenmenix.staatus.ak_Apps.VGSD_Pinterest;
import com.zenmenix.staatus.ak_Apps.VGSD_Triller;
import com.zenmenix.staatus.ak_Apps.Vimeo_PVCKN;
import com.zenmenix.staatus.ak_Apps.Zili_KRT;
import com.zenmenix.staatus.ak_Apps.iFunny_VGSD;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Validation_PVCKN;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Fields below are state shared by the view callbacks, the downloader callbacks and the
 * download-complete receiver. c and cm both hold this activity: c is used where a Context is
 * enough and cm where an Activity is wanted.
 */
public class PVCKN_PastUrlActivity extends AppCompatActivity {
    FloatingActionButton floatingActionButton_Back;
    EditText txtVideoURL;
    ListView listview;
    ImageView img_Service_Logo;
    FitButton fbBtnGallary, fbBtn_Download;
    TextView txt_Service_Name;
    /**
     * Service shown on this screen. It is set from SERVICEENUM in onCreate and replaced by
     * CheckUrls when a shared link maps to a service. reDriect passes it on in every intent it
     * builds.
     */
    Services_VGSD CurrentService;
    /**
     * Built from CurrentService by UtilsDownloder__KRT.GetServicesModel and rebuilt whenever
     * CurrentService changes, as CheckUrls and onCreate do. Nearly every method reads it, so it
     * must exist before SetServiceHeaders, LoadFiles, pasteURL or DownloadProcess run.
     */
    VGSD_SaveDataModel servicesModel;
    /**
     * Files in the service folder, newest first. LogFiles rebuilds this list from scratch on every
     * refresh.
     */
    ArrayList<File> FilesList;
    /**
     * Holds the file names in the same order as FilesList. A row position in it is the id that the
     * context menu, getFullPath, ShareFile, PlayVideo and DeleteConfirm use to find a file again.
     */
    ArrayAdapter arrayAdapter;
    /**
     * Id of the latest download returned through a downloader callback. onDownloadComplete
     * compares every finished download with it, so only this one triggers the success toast and
     * list refresh. It holds the field default of 0 until a download starts.
     */
    long DownloadId;
    /**
     * Ties the request made in requestPermission to the result handled in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * These views form the instruction block: a button and the tvOne text to open the service,
     * then ivPaste to paste its link into txtVideoURL.
     */
    Button btnOpenNow;
    TextView tvOne, tvTwo;
    ImageView ivPaste;
    /**
     * Text of the URL extra when one was passed; stays empty otherwise.
     */
    String Url = "";
    /**
     * Message dialog built once in initViews. It cannot be cancelled by the user, and
     * onDownloadComplete dismisses it when it is showing.
     */
    Dialog dialog;
    Context c;
    Activity cm;
    AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;
    /**
     * Ad helper shared by the gallery button, the post-download interstitial and the banner. Each
     * call passes cm and an ad id read from the preference manager.
     */
    WAdsGlobalClassEveryTime_KRT admobObjEvery;
    LinearLayout adContainer;
    /**
     * Chooses where reDriect goes once an interstitial closes: true opens the gallery, false
     * restarts this screen. Only the gallery button sets it to true. reDriect resets it, and so
     * does every download button tap.
     */
    Boolean isGallery = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_detail_vgsd);
        // Both references point at this activity and must be set before initViews, because its
        // listeners and the dialog use them.
        c = this;
        cm = this;
        prefenrencHoyMyPreferenceManager = new AK__WMyPreferenceManager(cm);
        admobObjEvery = new WAdsGlobalClassEveryTime_KRT();
        // initViews has to run before anything touches the views. registerDownloaders comes right
        // after, so the receiver is in place before any download this screen starts can finish.
        initViews();
        registerDownloaders();
        // When the extra is missing the cast yields null; a shared link handled by onSharedIntent
        // is then the only way a service gets chosen.
        CurrentService = (Services_VGSD) getIntent().getSerializableExtra("SERVICEENUM");
        // Share handling runs before servicesModel is built below, because CheckUrls may swap
        // CurrentService and the next step then rebuilds the model from the new value. The empty
        // catch turns a launch without an action or type into a plain skip of share handling.
        try {
            onSharedIntent();
        } catch (Exception e) {
        }
        // Built after share handling, so the headers, file list and paste filter follow a service
        // that was detected from a shared link.
        servicesModel = UtilsDownloder__KRT.GetServicesModel(CurrentService, this);
        SetServiceHeaders();
        LoadFiles();
        // If the URL extra is missing, toString throws and the empty catch skips both the prefill
        // and the download. If it is present, the link goes into the field and DownloadProcess
        // starts at once, without a button tap.
        try {
            Url = getIntent().getSerializableExtra("URL").toString();
            txtVideoURL.setText(Url);
            DownloadProcess();
        } catch (Exception e) {
        }
        // The banner goes into banner_container and the native ad into container, after the screen
        // content and any automatic download are set up.
        loadBanner();

        loadGoogleNative();


    }

    /**
     * The ad-close callback lands here; isGallery picks the target, so every caller must set it
     * before showing the ad. The else branch restarts this screen with a new intent that carries
     * only SERVICEENUM, so a "URL" extra is not read again in onCreate.
     */
    void reDriect() {
        if (isGallery) {
            // Reset before leaving, so a later ad close that belongs to a download does not send
            // the user to the gallery.
            isGallery = false;
            Intent CommServList = new Intent(this, GalleryActivity_VGSD.class);
            CommServList.putExtra("SERVICEENUM", CurrentService);
            startActivity(CommServList);
        } else {
            isGallery = false;
            Intent intent = new Intent(this, PVCKN_PastUrlActivity.class).putExtra("SERVICEENUM", CurrentService);
            // The current instance is closed and a fresh one started with only SERVICEENUM. The
            // user sees an empty field and a reloaded file list for the same service, and only the
            // new copy stays on the back stack.
            finish();
            startActivity(intent);
        }
    }

    private void initViews() {
        // Starts as an empty list, so FilesList is never null, even while the storage permission
        // request is still pending and LogFiles has not run.
        FilesList = new ArrayList<File>();


        floatingActionButton_Back = findViewById(R.id.floatingActionButton_Back);
        floatingActionButton_Back.setOnClickListener(BackPress());
        txtVideoURL = findViewById(R.id.txtVideoURL);
        listview = (ListView) findViewById(R.id.fileslist);
        // Registering the list for a context menu makes a long press on a file row call
        // onCreateContextMenu.
        registerForContextMenu(listview);
        img_Service_Logo = (ImageView) findViewById(R.id.img_Service_Logo);
        fbBtnGallary = (FitButton) findViewById(R.id.fbBtnGallary);
        fbBtn_Download = findViewById(R.id.fbBtn_Download);
        // The download button runs DownloadProcess on whatever text is in the field; the gallery
        // button is wired further down.
        fbBtn_Download.setOnClickListener(DownloadPress());
        txt_Service_Name = (TextView) findViewById(R.id.txt_Service_Name);

        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        ivPaste = findViewById(R.id.ivPaste);
        btnOpenNow = findViewById(R.id.btnOpenNow);

        // The ad dialog is inflated once and reused. Back presses and outside touches cannot close
        // it, so only code such as onDownloadComplete dismisses it.
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = li.inflate(R.layout.dialog_showingad_vgsd, null);
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = dialog.findViewById(R.id.message);       // message
        // The Html.fromHtml overload that takes flags exists from API 24. Older devices use the
        // one-argument form, which parses the same way as the legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml((getString(R.string.showingad)), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(getString(R.string.showingad)));    // below api 24
        }

        btnOpenNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (servicesModel.getServiceLink().contains("https://") || servicesModel.getServiceLink().contains("http://")) {
                    String url = servicesModel.getServiceLink();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    PackageManager pm = getPackageManager();
                    try {
                        Intent waIntent = pm.getLaunchIntentForPackage(servicesModel.getServiceLink());
                        if (waIntent != null) {
                            waIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startActivity(waIntent);

                        } else {
                            throw new PackageManager.NameNotFoundException();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + servicesModel.getServiceLink()));
                        startActivity(i1);
                    }
                }

            }
        });


        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteURL();
            }
        });

        // isGallery is set before the interstitial is requested, so the close callback, through
        // reDriect, opens GalleryActivity_VGSD for the current service. Navigation happens only in
        // setAdmobCloseEvent; the success and failure callbacks do nothing here.
        fbBtnGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isGallery = true;
                admobObjEvery.showIntrestrialAds(cm, new WadmobCloseEvent__AK() {
                    @Override
                    public void setAdmobCloseEvent() {
                        reDriect();
                    }

                    @Override
                    public void setSuccess() {

                    }

                    @Override
                    public void setFailed() {

                    }
                }, prefenrencHoyMyPreferenceManager.fId());


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, handing the activity to WCommon_VGSD.setUpadDialog.
        WCommon_VGSD.setUpadDialog(cm);
    }

    // Get Link from Clipboard
    public void pasteURL() {
        // First hides the keyboard and clears the field. It then reads the clipboard in a Runnable
        // posted to this thread's looper, so the read happens after the current UI work finishes.
        // Any exception, inside or outside the Runnable, is dropped without feedback to the user.
        try {
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            hideKeyboard();
            // Clearing first means that a rejected or unreadable clip leaves an empty field, not
            // the previous link.
            txtVideoURL.setText("");
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only a plain-text primary clip is read, and only its first item. With
                        // nothing on the clipboard, getPrimaryClipDescription returns null, the
                        // call on it throws, and the catch below leaves the field blank.
                        if (clipboard != null && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                            String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                            Log.e("URL IS--", text + "");
                            if (servicesModel.getEnmService() == Services_VGSD.ROPOSO) {
                                if (text.contains("www.roposo.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.INSTAGRAM) {
                                if (text.contains("www.instagram.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.FACEBOOK) {
                                if (text.contains("www.facebook.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.TWITTER) {
                                // Several services are matched only by a name fragment such as
                                // twitter, vimeo or trell. These checks are looser than the
                                // full-domain checks used for Instagram or Facebook.
                                if (text.contains("twitter")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.SHARECHAT) {
                                if (text.contains("sharechat")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.MOJ) {
                                if (text.contains("mojapp.in")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.MXTAKATAK) {
                                if (text.contains("v.mxtakatak")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.JOSH) {
                                if (text.contains("myjosh")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.ZILI) {
                                if (text.contains("api.zilivideo")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.VIMEO) {
                                if (text.contains("vimeo")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.MITRON) {
                                if (text.contains("mitron")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.CHINGARI) {
                                if (text.contains("chingari")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.Flickr) {
                                // Flickr accepts only text containing the short flic.kr form; a
                                // link that has just flickr.com does not contain that marker and
                                // is rejected.
                                if (text.contains("flic.kr")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.Pinterest) {
                                if (text.contains("pinterest.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.TUMBLR) {
                                if (text.contains("tumblr.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.GDRIVE) {
                                if (text.contains("drive.google")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.RIZZELE) {
                                if (text.contains("rizzle")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.TRELL) {
                                if (text.contains("trell")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.Dubsmash) {
                                if (text.contains("dubsmash")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.Triller) {
                                if (text.contains("triller")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.BoloIndya) {
                                if (text.contains("boloindya")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.IFUNNY) {
                                if (text.contains("ifunny")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.MEDIAFIRE) {
                                if (text.contains("mediafire")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.VK) {
                                if (text.contains("vk.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.VIDEOZA) {
                                if (text.contains("vidoza")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else if (servicesModel.getEnmService() == Services_VGSD.BITTUBE) {
                                if (text.contains("bittube")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }  else if (servicesModel.getEnmService() == Services_VGSD.FUNIMATE) {
                                if (text.contains("funimate")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.BYTE) {
                                if (text.contains("byte.co")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.FAIRTOK) {
                                if (text.contains("fairtok")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.RAASK) {
                                if (text.contains("raask.in")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.OJOO) {
                                // OJOO links are recognised by the bemate.co domain, not by the
                                // service name.
                                if (text.contains("bemate.co")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.IMGUR) {
                                if (text.contains("imgur.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            }else if (servicesModel.getEnmService() == Services_VGSD.IMDB) {
                                if (text.contains("imdb.com")) {
                                    txtVideoURL.setText("" + text);
                                } else {
                                    txtVideoURL.setText("");
                                    showToast();
                                }
                            } else {
                                Toasty.warning(c, getResources().getString(R.string.enterValidUrl), Toast.LENGTH_SHORT, true).show();
                                txtVideoURL.setText("");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    // Show errorMessage
    private void showToast() {
        // The warning shown for every rejected paste in pasteURL.
        Toasty.warning(c, getResources().getString(R.string.enterValidUrl), Toast.LENGTH_SHORT, true).show();
    }

    // To hide keyboard
    private void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus. The call on it then throws, the
        // exception is swallowed, and the keyboard simply stays as it is.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    private void loadGoogleNative() {

        // Hands the FrameLayout with id container to NativeAdManager, which places a native ad
        // there.
        NativeAdManager.showAds(this, (FrameLayout) findViewById(R.id.container));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Recieving data from Intent
    private void onSharedIntent() {
        // Handles a launch through ACTION_SEND. Only text types are read, and the EXTRA_TEXT body
        // goes to CheckUrls. A plain launch has a null action, so equals throws here; the empty
        // catch in onCreate absorbs that, and a launch carrying SERVICEENUM goes on unchanged.
        Intent receiverdIntent = getIntent();
        String receivedAction = receiverdIntent.getAction();
        String receivedType = receiverdIntent.getType();

        if (receivedAction.equals(Intent.ACTION_SEND)) {

            // check mime type
            if (receivedType.startsWith("text/")) {
                String receivedText = receiverdIntent
                        .getStringExtra(Intent.EXTRA_TEXT);
                // A text share without EXTRA_TEXT is ignored.
                if (receivedText != null) {
                    CheckUrls(receivedText);
                }
            }
        }
    }

    // Check URL if exits or not
    private void CheckUrls(String url) {

        // Shared text may surround the link with other words, so URLs are extracted first. Only
        // the first entry of the list that Validation_PVCKN.extractUrls returns is used, and any
        // others are ignored.
        List<String> URLs = Validation_PVCKN.extractUrls(url);
        // An empty list means the text held no link. This is reported with an error toast and
        // nothing is downloaded.
        if (URLs.size() == 0) {
            Toasty.error(this, "You haven't entered Url", Toast.LENGTH_SHORT, true).show();
        } else {
            // GetServiceByURL maps the link to a service, and null means none matched. On a match,
            // the service, the field and servicesModel are all updated before DownloadProcess,
            // because that method reads both the field and servicesModel.
            Services_VGSD services = Validation_PVCKN.GetServiceByURL(URLs.get(0), this);
            if (services != null) {
                CurrentService = services;
                txtVideoURL.setText("" + URLs.get(0));
                servicesModel = UtilsDownloder__KRT.GetServicesModel(CurrentService, this);
                DownloadProcess();
            } else {
                Toasty.error(this, "Entered URL is not matching", Toast.LENGTH_SHORT, true).show();
            }
        }

    }

    // Set service details
    private void SetServiceHeaders() {
        // The name, logo and both instruction lines come from servicesModel, so this runs only
        // after the model is built.
        txt_Service_Name.setText(servicesModel.getName());
        txt_Service_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the name parses the service link straight into a URI. It has none of the
                // package-name and store-page handling that btnOpenNow and the tvOne span use.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(servicesModel.getServiceLink()));
                startActivity(i);
            }
        });
        img_Service_Logo.setImageDrawable(servicesModel.getLogoImg());
        tvTwo.setText("2.Paste copied link in below box then download it.");
        customTextView(tvOne);
    }

    // Open App link
    private void customTextView(TextView view) {
        // Builds the text 1.Open <name> app and copy link.; a service named X gives 1.Open X app
        // and copy link. The whole text is then coloured black.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("1.Open ");
        spanTxt.append(servicesModel.getName() + " ");
        spanTxt.append("app and copy link.");
        // The span handler repeats the btnOpenNow logic: a web link opens in a viewer, and a
        // package name launches the app or falls back to its store page.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (servicesModel.getServiceLink().contains("https://") || servicesModel.getServiceLink().contains("http://")) {
                    String url = servicesModel.getServiceLink();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    PackageManager pm = getPackageManager();
                    try {
                        Intent waIntent = pm.getLaunchIntentForPackage(servicesModel.getServiceLink());
                        if (waIntent != null) {
                            waIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startActivity(waIntent);

                        } else {
                            throw new PackageManager.NameNotFoundException();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + servicesModel.getServiceLink()));
                        startActivity(i1);
                    }
                }

            }
        }, spanTxt.length(), spanTxt.length(), 0);
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanTxt.length(), 0);
        // LinkMovementMethod is what lets a TextView pass taps on to ClickableSpan objects;
        // without it the span handler never runs.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    // LoadFiles from local Directory
    private void LoadFiles() {
        // Storage permission is checked at runtime only on API 23 and later; older devices read
        // the folder directly. Without the permission, the list stays as it was, and a granted
        // request later calls LoadFiles again from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                LogFiles();
            } else {
                requestPermission();
            }
        } else {
            LogFiles();
        }

    }

    // Get Data from local directory
    private void LogFiles() {
        // Starts a new list on every call, so deletions and finished downloads show up after each
        // refresh.
        FilesList = new ArrayList<File>();
        try {
            // Reads the service's root folder. A folder that does not exist leaves the list empty.
            File DropboxDirectory = new File(servicesModel.getRootDirectory().getAbsolutePath() + "/");
            if (DropboxDirectory.exists()) {
                // listFiles returns the folder's direct entries, subfolders included, so each
                // entry becomes one row.
                File[] fileArray = DropboxDirectory.listFiles();
                if (fileArray != null) {
                    if (fileArray.length >= 1) {
                        // newest files first
                        Arrays.sort(fileArray, new Comparator() {
                            // Orders files by last-modified time, newest first. For files modified
                            // at 200 and 100, compare returns -1, so the 200 file comes first.
                            // Equal times return 0 and keep their listed order, because
                            // Arrays.sort on objects is stable.
                            public int compare(Object o1, Object o2) {

                                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                    return -1;
                                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                    return +1;
                                } else {
                                    return 0;
                                }
                            }

                        });
                    }
                }
                // Copies the sorted entries into FilesList in the same order.
                for (int i = 0; i < fileArray.length; i++) {
                    FilesList.add(fileArray[i]);
                }
            }
        } catch (Exception e) {
        }
        // The list shows each file's name, which getFullPath joins back to the service folder.
        ArrayList<String> names = new ArrayList<String>();
        // Any exception during the scan still ends up here, so the adapter is always replaced and
        // shows whatever FilesList held when the scan stopped.
        for (File file : FilesList) names.add(file.getName());
        // A new adapter is built on each refresh, so row positions match the freshly sorted names
        // that getFullPath looks up.
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listview.setAdapter(arrayAdapter);
    }

    // Context menu for downloaded files
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Only the file list gets a menu. All three entries use the row position as their item id,
        // which is how the handlers find the file again through the adapter. The order values 1 to
        // 3 fix the Play, Delete, Share sequence.
        if (v.getId() == R.id.fileslist) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            String[] menuItems = new String[]{getResources().getString(R.string.Play), getResources().getString(R.string.Delete), getResources().getString(R.string.Share)};
            String listItemName = (String) arrayAdapter.getItem(info.position);
            menu.add(0, info.position, 1, menuItems[0]);
            menu.add(0, info.position, 2, menuItems[1]);
            menu.add(0, info.position, 3, menuItems[2]);
        }
    }

    // Handle context menu selection for a downloaded file
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // An entry is recognised by its title, and getItemId gives back the row position set in
        // onCreateContextMenu. Returning true marks the selection as handled, even when no title
        // matched.
        if (item.getTitle() == getResources().getString(R.string.Play)) {
            PlayVideo(item.getItemId());
        }
        if (item.getTitle() == getResources().getString(R.string.Delete)) {
            DeleteConfirm(item.getItemId());
        }
        if (item.getTitle() == getResources().getString(R.string.Share)) {
            ShareFile(item.getItemId());
        }
        return true;
    }

    // To share File
    private void ShareFile(int ListItemIdByPosition) {
        // The file path is rebuilt from the service folder and the list name, then turned into a
        // content URI through FileProvider. The authority string must match the provider declared
        // for the app, or getUriForFile throws.
        String fullFilePath = new File(getFullPath(ListItemIdByPosition)).getAbsoluteFile().toString();
        File fileLoc = new File(fullFilePath).getAbsoluteFile();
        Uri uri = FileProvider.getUriForFile(this, "com.zenmenix.staatus.provider", fileLoc);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the file name's extension by URLConnection.
        shareIntent.setType(URLConnection.guessContentTypeFromName(fileLoc.getName()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // A chooser lets the user pick the app that receives the file.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.ShareFile)));
    }

    // To delete file from List
    private void DeleteConfirm(final int DeletableId) {
        // Asks before deleting. The message joins the ConfirmDelete text with the row's file name.
        // DeletableId is the list position captured when the menu opened.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.app_name);
        builder.setMessage(getResources().getString(R.string.ConfirmDelete) + arrayAdapter.getItem(DeletableId).toString());
        builder.setIcon(R.mipmap.flirt_icon);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // On Yes the file is removed and the list reloaded. A file that is already gone
                // just triggers a reload. A failed delete leaves the list as it was and shows an
                // error toast.
                String fullFilePath = new File(getFullPath(DeletableId)).getAbsoluteFile().toString();
                File fileLoc = new File(fullFilePath).getAbsoluteFile();
                if (fileLoc.exists()) {
                    if (fileLoc.delete()) {
                        LoadFiles();
                        Toasty.success(c, getResources().getString(R.string.FileDeleted), Toast.LENGTH_SHORT, true).show();
                    } else {
                        Toasty.error(c, getResources().getString(R.string.UnabletoDelete), Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    LoadFiles();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // To play Selected File
    private void PlayVideo(int ListItemIdByPosition) {
        // Opens the file through an ACTION_VIEW intent typed video/mp4, using a URI parsed from
        // the plain absolute path. If the file no longer exists, nothing happens.
        String fullFilePath = new File(getFullPath(ListItemIdByPosition)).getAbsoluteFile().toString();
        File fileLoc = new File(fullFilePath).getAbsoluteFile();
        if (fileLoc.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(String.valueOf(fileLoc)), "video/mp4");

            startActivity(intent);
        }
    }

    // To Get Full Path of selected File
    private String getFullPath(int itemIdByPosition) {
        // Joins the service root folder with the file name at that adapter position: root /x/App
        // and name a.mp4 give /x/App/a.mp4. The adapter must still hold the same names it held
        // when the position was taken.
        return servicesModel.getRootDirectory().getAbsoluteFile() + "/" + arrayAdapter.getItem(itemIdByPosition).toString();
    }

    // For External Storage Permission
    private void requestPermission() {
        // When Android reports that a rationale should be shown, which follows an earlier denial,
        // only an error toast appears and no request is made. Otherwise read and write storage are
        // requested together under PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Toasty.error(c, getResources().getString(R.string.NoExternalStoragepermission), Toast.LENGTH_SHORT, true).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    // For Permission Requesting Code
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result decides the outcome; it belongs to READ_EXTERNAL_STORAGE, the
        // first permission requested. A grant reloads the file list. An empty result array, as
        // when the request is interrupted, is treated as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LoadFiles();
            } else {
                Toasty.error(c, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    // For check permission
    private boolean checkPermission() {
        // Only the read permission is checked before listing files.
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    // For Register Download Completer
    private void registerDownloaders() {
        // Receives every DownloadManager completion broadcast; onDownloadComplete narrows them to
        // the id held in DownloadId.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    // Download button click
    private View.OnClickListener DownloadPress() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears isGallery so the interstitial shown after this download leads back to
                // this screen through reDriect.
                isGallery = false;
                DownloadProcess();
            }
        };
    }

    private void DownloadButtonClick(long output) {
        // Called from a downloader's processFinish with its download id. Storing the id lets
        // onDownloadComplete recognise when it finishes, and clearing the field readies the screen
        // for the next link. The interstitial's close callback then calls reDriect; with isGallery
        // false, that restarts this screen for the same service.
        DownloadId = output;
        txtVideoURL.setText("");
        // The ad id comes from prefenrencHoyMyPreferenceManager.fId(), the same id the gallery
        // button passes.
        admobObjEvery.showIntrestrialAds(cm, new WadmobCloseEvent__AK() {
            @Override
            public void setAdmobCloseEvent() {
                reDriect();
            }

            @Override
            public void setSuccess() {

            }

            @Override
            public void setFailed() {

            }
        }, prefenrencHoyMyPreferenceManager.fId());
    }


    // Random number from 1 to randomNum()
    public int getRandomNum() {

        // The upper bound comes from randomNum, which returns 4. nextInt(4 - 1 + 1) yields 0 to 3,
        // and adding min shifts that to 1 to 4 inclusive.
        int min = 1;
        int max = randomNum();

        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }


    // Start the downloader matching the selected service
    private void DownloadProcess() {
        // An empty field gives the enterUrl warning, and text that URLUtil.isValidUrl rejects
        // gives enterValidUrl. The service dispatch runs only after both checks pass.
        if (txtVideoURL.getText().toString().equals("")) {
            Toasty.warning(c, getResources().getString(R.string.enterUrl), Toast.LENGTH_SHORT, true).show();
        } else if (!URLUtil.isValidUrl(txtVideoURL.getText().toString())) {
            Toasty.warning(c, getResources().getString(R.string.enterValidUrl), Toast.LENGTH_SHORT, true).show();
        } else {

            // Each branch creates the downloader for servicesModel's service and gives it the
            // field text. Its processFinish callback sends the resulting download id to
            // DownloadButtonClick. Some constructors also take this activity as a third argument,
            // and ZILI starts through LoadVideo instead of execute. A service with no branch does
            // nothing once validation has passed.
            if (servicesModel.getEnmService() == Services_VGSD.ROPOSO) {
                new Roposo__AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.SHARECHAT) {
                new KRT_Sharechat(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.FACEBOOK) {
                new KRT_Facebook(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, this).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.INSTAGRAM) {
                new VGSD_Instagram(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.TWITTER) {
                new Twitter_VGSD(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.VIMEO) {
                new Vimeo_PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.CHINGARI) {
                new Chingari_VGSD(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.RIZZELE) {
                new Rizzle_VGSD(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.JOSH) {
                new Josh_PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.ZILI) {
                new Zili_KRT(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, this).LoadVideo(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.MITRON) {
                new Mitron_AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.TRELL) {
                new Trell_AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.Dubsmash) {
                new AK_Dubsmash(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.Triller) {
                new VGSD_Triller(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.BoloIndya) {
                new BoloIndya_KRT(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.FUNIMATE) {
                new KRT__Funimate(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            }  else if (servicesModel.getEnmService() == Services_VGSD.BYTE) {
                new PVCKN_ByteVodeo(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            }else if (servicesModel.getEnmService() == Services_VGSD.IFUNNY) {
                new iFunny_VGSD(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.MXTAKATAK) {
                // MXTAKATAK receives cm, the same activity instance that c holds, typed as
                // Activity.
                new Mxtakatak_VGSD(cm, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.FAIRTOK) {
                new Fairtok_VGSD(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.RAASK) {
                new Raask_PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.OJOO) {
                new Ojoo_AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, this).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.IMGUR) {
                new Imgur__AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.TUMBLR) {
                new Tumblr__AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.IMDB) {
                new AK__Imdb(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, this).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.Pinterest) {
                new VGSD_Pinterest(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.Flickr) {
                new Flickr__AK(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, this).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.MOJ) {
                new KRT__Moj(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.GDRIVE) {
                // GDRIVE, BITTUBE, MEDIAFIRE, VK and VIDEOZA all go through GDrive__PVCKN, which
                // receives servicesModel along with the link.
                new GDrive__PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, servicesModel).execute(txtVideoURL.getText().toString());
            } else if (servicesModel.getEnmService() == Services_VGSD.BITTUBE) {
                String url = txtVideoURL.getText().toString();
                if (url.contains(".tv")) {
                    url = "https://bittube.video/videos/watch/" + url.split("/")[url.split("/").length - 1];
                }
                new GDrive__PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, servicesModel).execute(url);
            } else if (servicesModel.getEnmService() == Services_VGSD.MEDIAFIRE ||
                    servicesModel.getEnmService() == Services_VGSD.VK ||
                    servicesModel.getEnmService() == Services_VGSD.VIDEOZA) {
                new GDrive__PVCKN(c, new AsyncResponse_KRT() {
                    @Override
                    public void processFinish(long output) {
                        DownloadButtonClick(output);
                    }
                }, servicesModel).execute(txtVideoURL.getText().toString());
            }
        }
    }

    // On downloaded Completed service method
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The broadcast arrives for every download the system finishes, with -1 used when the
            // id extra is missing. Only the id stored by DownloadButtonClick dismisses the dialog,
            // shows the success toast and reloads the list.
            long downloaded = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (DownloadId == downloaded) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toasty.success(c, getResources().getString(R.string.DownloadComplete), Toast.LENGTH_SHORT, true).show();
                // The reload places the new file at the top, since LogFiles sorts newest first.
                LoadFiles();
            }


        }
    };

    // Back press method
    private View.OnClickListener BackPress() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes this screen without showing an ad.
                finish();
            }
        };
    }

    // Show Banner Ads
    private void loadBanner() {
        // The banner goes into banner_container, using the banner id from the preference manager.
        // Its callbacks are empty, so whether the ad loads or fails changes nothing on this
        // screen.
        adContainer = findViewById(R.id.banner_container);
        admobObjEvery.showBannerAd(cm, new WadmobCloseEvent__AK() {
            @Override
            public void setAdmobCloseEvent() {

            }

            @Override
            public void setSuccess() {

            }

            @Override
            public void setFailed() {

            }
        }, prefenrencHoyMyPreferenceManager.getGBannerID(), adContainer);
    }


    public int randomNum() {
        // Upper bound used by getRandomNum.
        return 4;
    }

}
