/*
 * Main screen that builds the toolbar and navigation drawer, shows a banner and a native ad, and
 * wires a set of service cards. Each card opens DownloadingExampleActivity with its Services_VGSD
 * value under the extra key "SERVICEENUM". A floating button opens a text dialog, and the entered
 * text goes through CheckUrls. CheckUrls pulls URLs out with Validation_PVCKN, matches the first
 * one to a service and opens PVCKN_PastUrlActivity with that service and that URL. onCreate also
 * installs a process-wide RxJava error handler and starts YoutubeDL and FFmpeg on a background
 * thread, showing a toast if that fails.
 */
package com.zenmenix.staatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.abdellatif.ffmpeg.FFmpeg;
import com.abdellatif.youtubedl_android.YoutubeDL;
import com.abdellatif.youtubedl_android.YoutubeDLException;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmenix.NativeAdManager;
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.AudienceNetworkInitializeHelper__AK;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;
import com.zenmenix.staatus.pvckn__Utilitys.Validation_PVCKN;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import es.dmoral.toasty.Toasty;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppListActivity__AK extends AppCompatActivity {
    /**
     * Assigned in onCreate before loadBanner runs, because loadBanner reads the banner ad unit id
     * from it; calling loadBanner first would dereference a null field.
     */
    AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;
    WAdsGlobalClassEveryTime_KRT admobObjEvery;
    /**
     * Set by loadBanner to the banner_container view, which is then passed to the banner helper as
     * the host for the ad.
     */
    LinearLayout adContainer;
    ImageView ImageOverlayadview;
    /**
     * Opens the URL input dialog; bound in onCreate after initButtons.
     */
    FloatingActionButton floatingActionButtonNew;
    CountDownTimer mCountDownTimer;
    NativeAdManager nativeAdManager;
    /**
     * Filled in by initButtons, where each card is tied to exactly one Services_VGSD constant
     * through CardClick.
     */
    private CardView cardShareChat, cardFacebook, cardInstagram, cardTwitter, cardGoogleDrive, cardVimeo, cardChingari, cardrizzle, cardjosh;
    private CardView cardZili, cardMitron, cardtrell, cardtriller, cardifunny, cardMediafire, cardVK, cardVidoza, cardBittube, cardMoj;
    private CardView cardByte, cardMxtakatak, cardRaask, cardRoposo, cardFAIRTOK, cardFlickr, cardFunimate, cardBoloIndya, cardDubsmash, cardOjoo, cardTumblr, cardImdb, cardPinterest, cardImgur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any of the findViewById calls below, which would
        // otherwise return null and make the listener setup throw.
        setContentView(R.layout.activity_main_ak);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The same toolbar is handed to the drawer toggle below, which places the drawer icon on
        // it.
        setSupportActionBar(toolbar);
        // Runs before loadBanner and loadGoogleNative, so this helper is set up before either ad
        // is requested.
        AudienceNetworkInitializeHelper__AK.Companion.initialize(AppListActivity__AK.this);

        prefenrencHoyMyPreferenceManager = new AK__WMyPreferenceManager(AppListActivity__AK.this);
        admobObjEvery = new WAdsGlobalClassEveryTime_KRT();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(AppListActivity__AK.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state; without
        // it the icon can show the wrong state right after creation.
        toggle.syncState();

        // This second button only opens the drawer from the start edge, which is the same edge
        // that onBackPressed checks and closes.
        findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });


        // Must stay after the preference manager and banner helper are created above, since
        // loadBanner uses both.
        loadBanner();
        initButtons();

        floatingActionButtonNew = findViewById(R.id.floatingActionButtonNew);
        floatingActionButtonNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button is wired, so cancelling the dialog does nothing. The
                // confirmed text may hold words around a link, which is why it goes to CheckUrls
                // for extraction rather than being used as a URL directly.
                new LovelyTextInputDialog(AppListActivity__AK.this, R.style.EditTextTintTheme)
                        .setTopColorRes(R.color.whiteBodyColor)
                        .setTitle("Enter Url")
                        .setMessage("Please Enter URL to download")
                        .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                            @Override
                            public void onTextInputConfirmed(String text) {
                                CheckUrls(text);
                            }
                        })
                        .show();
            }
        });


        // Places the native ad inside the FrameLayout with id container.
        loadGoogleNative();

        // Installed before the Completable below subscribes, so an error from that background work
        // that can no longer be delivered reaches this handler and not RxJava's default one.
        configureRxJavaErrorHandler();

        // YoutubeDL and FFmpeg setup runs on the io scheduler, off the main thread. A failure is
        // logged and shown to the user as an error toast.
        Completable.fromAction(() -> initLibraries())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs on the main thread because of observeOn above, which the toast
                        // needs in order to touch the UI.
                        Log.e("TAG", "Failed to initialise downloader libraries", e);
                        Toasty.error(AppListActivity__AK.this, "Failed to initialise downloader", Toast.LENGTH_SHORT, true).show();
                    }
                });


    }

    @Override
    public void onPause() {
        super.onPause();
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
    protected void onStop() {
        super.onStop();
    }

    private void onSharedIntent() {
        Intent receiverdIntent = getIntent();
        String receivedAction = receiverdIntent.getAction();
        String receivedType = receiverdIntent.getType();

        if (receivedAction.equals(Intent.ACTION_SEND)) {

            // check mime type
            if (receivedType.startsWith("text/")) {

                String receivedText = receiverdIntent.getStringExtra(Intent.EXTRA_TEXT);
                if (receivedText != null) {
                    CheckUrls(receivedText);
                }
            }
        }
    }

    /**
     * Only the first extracted URL is used: for text containing two links, the second is ignored.
     * An empty list shows a "no URL" toast. A URL that GetServiceByURL maps to null shows a "not
     * matching" toast. On a match, the service and the raw first URL go to PVCKN_PastUrlActivity
     * under "SERVICEENUM" and "URL".
     */
    private void CheckUrls(String inputText) {
        List<String> urlsList = Validation_PVCKN.extractUrls(inputText);
        if (urlsList.size() == 0) {
            Toasty.error(AppListActivity__AK.this, "You haven't entered Url", Toast.LENGTH_SHORT, true).show();
        } else {
            Services_VGSD serviceEnum = Validation_PVCKN.GetServiceByURL(urlsList.get(0), AppListActivity__AK.this);
            if (serviceEnum != null) {
                Intent i = new Intent(AppListActivity__AK.this, PVCKN_PastUrlActivity.class);
                // An enum is Serializable, so it travels through the Serializable putExtra
                // overload, and the receiving activity has to read it back as a serializable
                // extra.
                i.putExtra("SERVICEENUM", serviceEnum);
                i.putExtra("URL", urlsList.get(0));
                startActivity(i);
            } else {
                Toasty.error(AppListActivity__AK.this, "Entered URL is not matching", Toast.LENGTH_SHORT, true).show();
            }
        }

    }

    /**
     * Binds each card view to its Services_VGSD constant through CardClick. If a card id were
     * missing from activity_main_ak, findViewById would return null and the following
     * setOnClickListener call would throw, stopping onCreate.
     */
    private void initButtons() {

        cardRoposo = (CardView) findViewById(R.id.cardRoposo);
        cardRoposo.setOnClickListener(CardClick(Services_VGSD.ROPOSO));

        cardShareChat = (CardView) findViewById(R.id.cardShareChat);
        cardShareChat.setOnClickListener(CardClick(Services_VGSD.SHARECHAT));

        cardFacebook = (CardView) findViewById(R.id.cardFacebook);
        cardFacebook.setOnClickListener(CardClick(Services_VGSD.FACEBOOK));

        cardInstagram = (CardView) findViewById(R.id.cardInstagram);
        cardInstagram.setOnClickListener(CardClick(Services_VGSD.INSTAGRAM));

        cardTwitter = (CardView) findViewById(R.id.cardTwitter);
        cardTwitter.setOnClickListener(CardClick(Services_VGSD.TWITTER));

        cardGoogleDrive = (CardView) findViewById(R.id.cardGoogleDrive);
        cardGoogleDrive.setOnClickListener(CardClick(Services_VGSD.GDRIVE));

        cardVimeo = (CardView) findViewById(R.id.cardVimeo);
        cardVimeo.setOnClickListener(CardClick(Services_VGSD.VIMEO));

        cardChingari = (CardView) findViewById(R.id.cardChingari);
        cardChingari.setOnClickListener(CardClick(Services_VGSD.CHINGARI));

        cardrizzle = (CardView) findViewById(R.id.cardrizzle);
        cardrizzle.setOnClickListener(CardClick(Services_VGSD.RIZZELE));

        cardjosh = (CardView) findViewById(R.id.cardjosh);
        cardjosh.setOnClickListener(CardClick(Services_VGSD.JOSH));

        cardZili = (CardView) findViewById(R.id.cardZili);
        cardZili.setOnClickListener(CardClick(Services_VGSD.ZILI));

        cardMitron = (CardView) findViewById(R.id.cardMitron);
        cardMitron.setOnClickListener(CardClick(Services_VGSD.MITRON));

        cardtrell = (CardView) findViewById(R.id.cardtrell);
        cardtrell.setOnClickListener(CardClick(Services_VGSD.TRELL));

        cardDubsmash = (CardView) findViewById(R.id.cardDubsmash);
        cardDubsmash.setOnClickListener(CardClick(Services_VGSD.Dubsmash));

        cardtriller = (CardView) findViewById(R.id.cardtriller);
        cardtriller.setOnClickListener(CardClick(Services_VGSD.Triller));

        cardBoloIndya = (CardView) findViewById(R.id.cardBoloIndya);
        cardBoloIndya.setOnClickListener(CardClick(Services_VGSD.BoloIndya));

        cardifunny = (CardView) findViewById(R.id.cardifunny);
        cardifunny.setOnClickListener(CardClick(Services_VGSD.IFUNNY));

        cardMediafire = (CardView) findViewById(R.id.cardMediafire);
        cardMediafire.setOnClickListener(CardClick(Services_VGSD.MEDIAFIRE));

        cardVK = (CardView) findViewById(R.id.cardVK);
        cardVK.setOnClickListener(CardClick(Services_VGSD.VK));

        cardVidoza = (CardView) findViewById(R.id.cardVidoza);
        cardVidoza.setOnClickListener(CardClick(Services_VGSD.VIDEOZA));

        cardBittube = (CardView) findViewById(R.id.cardBittube);
        cardBittube.setOnClickListener(CardClick(Services_VGSD.BITTUBE));

        cardFunimate = (CardView) findViewById(R.id.cardFunimate);
        cardFunimate.setOnClickListener(CardClick(Services_VGSD.FUNIMATE));

        cardByte = (CardView) findViewById(R.id.cardByte);
        cardByte.setOnClickListener(CardClick(Services_VGSD.BYTE));

        cardMxtakatak = (CardView) findViewById(R.id.cardMxtakatak);
        cardMxtakatak.setOnClickListener(CardClick(Services_VGSD.MXTAKATAK));

        cardFAIRTOK = (CardView) findViewById(R.id.cardFAIRTOK);
        cardFAIRTOK.setOnClickListener(CardClick(Services_VGSD.FAIRTOK));

        cardRaask = (CardView) findViewById(R.id.cardRaask);
        cardRaask.setOnClickListener(CardClick(Services_VGSD.RAASK));

        cardOjoo = (CardView) findViewById(R.id.cardOjoo);
        cardOjoo.setOnClickListener(CardClick(Services_VGSD.OJOO));

        cardImgur = (CardView) findViewById(R.id.cardImgur);
        cardImgur.setOnClickListener(CardClick(Services_VGSD.IMGUR));

        cardTumblr = (CardView) findViewById(R.id.cardTumblr);
        cardTumblr.setOnClickListener(CardClick(Services_VGSD.TUMBLR));

        cardImdb = (CardView) findViewById(R.id.cardImdb);
        cardImdb.setOnClickListener(CardClick(Services_VGSD.IMDB));

        cardPinterest = (CardView) findViewById(R.id.cardPinterest);
        cardPinterest.setOnClickListener(CardClick(Services_VGSD.Pinterest));

        cardFlickr = (CardView) findViewById(R.id.cardFlickr);
        cardFlickr.setOnClickListener(CardClick(Services_VGSD.Flickr));

        cardMoj = (CardView) findViewById(R.id.cardMoj);
        cardMoj.setOnClickListener(CardClick(Services_VGSD.MOJ));
    }		///End of Function initButtons()

    /**
     * Builds a separate listener for each card, capturing that card's service. Unlike CheckUrls,
     * the target activity receives only "SERVICEENUM" and no "URL" extra.
     */
    private View.OnClickListener CardClick(final Services_VGSD service) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AppListActivity__AK.this, DownloadingExampleActivity.class);
                i.putExtra("SERVICEENUM", service);
                startActivity(i);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and the default back behaviour runs only when the
        // drawer is already closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void loadGoogleNative() {
        NativeAdManager.showAds(this, (FrameLayout) findViewById(R.id.container));
    }

    private void loadBanner() {
        adContainer = findViewById(R.id.banner_container);
        // All three callbacks are empty, so banner success, failure and close leave this screen
        // unchanged; the ad unit id is read from the preference manager at this call.
        admobObjEvery.showBannerAd(AppListActivity__AK.this, new WadmobCloseEvent__AK() {
            @Override
            public void setSuccess() {
            }

            @Override
            public void setFailed() {
            }

            @Override
            public void setAdmobCloseEvent() {
            }
        }, prefenrencHoyMyPreferenceManager.getGBannerID(), adContainer);
    }

    private void configureRxJavaErrorHandler() {
        // RxJavaPlugins.setErrorHandler is global to the process, so this replaces any handler set
        // elsewhere. Every error that is not an interrupt is only logged, which stops RxJava's
        // default handling from crashing the app.
        RxJavaPlugins.setErrorHandler(e -> {
            // An UndeliverableException only wraps the real error, so it is unwrapped to its cause
            // before the checks below.
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            // Checked after unwrapping, so an InterruptedException wrapped in
            // UndeliverableException is also dropped silently.
            if (e instanceof InterruptedException) {
                return;
            }
            Log.e("TAG", "Undeliverable exception received, not sure what to do", e);
        });
    }
    ///Function End For : configureRxJavaErrorHandler()

    private void initLibraries() throws YoutubeDLException {
        // Runs on the io scheduler from onCreate. A YoutubeDLException thrown here reaches the
        // observer's onError, and the FFmpeg init on the next line is then skipped.
        YoutubeDL.getInstance().init(this);
        FFmpeg.getInstance().init(this);
    }

}
