/*
 * Home screen that lets the user take a photo with the camera or pick one from the gallery, edit
 * it in the photo editor SDK, and record the output. Clicks go to openCamera or openGallery. A
 * gallery pick comes back through onActivityResult, which passes the chosen Uri to openEditor.
 * Editor results also come back there: the result and source images are sent to the media scanner,
 * and the editor settings are written out as JSON. A banner ad loads in onCreate, and two seconds
 * later two interstitials are requested; the isActive flag, set in onResume and cleared in onPause
 * and onStop, keeps the interstitial from showing while the screen is in the background.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import ly.img.android.pesdk.a.b.a.FontPack;
import ly.img.android.pesdk.a.c.a.FramePack;
import ly.img.android.pesdk.a.d.a.OverlayPack;
import ly.img.android.pesdk.a.e.b.ShapeStickerPack;
import ly.img.android.pesdk.backend.model.constant.ExportDirectory;
import ly.img.android.pesdk.filter.resources.FilterPack;
import ly.img.android.pesdk.resources3.EmoticonStickerPack;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.activity.CameraPreviewBuilder;
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder;
import ly.img.android.pesdk.ui.utils.PermissionHelper;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.serializer._3._0._0.PESDKFileWriter;

public class EditorDemoActivity extends Activity implements View.OnClickListener, PermissionHelper.Listener {

    //request codes
    public static int editorRequestCode = 1;
    /**
     * onActivityResult tells results apart by comparing against these codes, so the two values
     * must stay different.
     */
    public static int galleryRequestCode = 2;
    Button cameraButton;
    Button galleryButton;
    InterstitialAd interstitialAd;
    /**
     * Kept apart from interstitialAd: it is loaded in setupPreloadAd and requested again after
     * every close.
     */
    InterstitialAd preloadAd;
    /**
     * Holds the most recent request; initAds and loadAdRequest both overwrite it.
     */
    AdRequest adRequest;
    /**
     * Shown during the two-second wait before an interstitial appears, and hidden when that wait
     * ends.
     */
    LinearLayout progressLayout;
    private Handler handler = new Handler();
    AdConfig adConfig;
    /**
     * True between onResume and the next onPause or onStop. The interstitial callbacks read it
     * twice: when the ad loads and when the countdown ends.
     */
    boolean isActive = true;

    /**
     * Function to open photo editor with selected Uri
     *
     * @param selectedImageUri selected image uri
     */
    private void openEditor(Uri selectedImageUri) {
        // Uses the same configuration as the camera path, so the editor offers the same assets
        // whichever way it is reached.
        final SettingsList settingsList = buildEditorSettings();
        settingsList.getSettingsModel(EditorLoadSettings.class)
                .setImageSource(selectedImageUri); // Load with image uri
        // The edited result comes back in onActivityResult under editorRequestCode.
        new PhotoEditorBuilder(this)
                .setSettings(settingsList) // Set configuration settings
                .start(this, editorRequestCode); // Start with result
    }

    /**
     * Helper method for building settings
     */
    private SettingsList buildEditorSettings() {
        // Build an specific configuration for the editor.
        final SettingsList settingsList = new SettingsList();
        // Each UI model gets its assets from the matching pack: filters, fonts, frames, overlays,
        // and two sticker lists (emoticons and shapes).
        settingsList
                .getSettingsModel(UiConfigFilter.class)
                .setFilterList(FilterPack.createFilterList());

        settingsList
                .getSettingsModel(UiConfigText.class)
                .setFontList(FontPack.createFontList());

        settingsList.getSettingsModel(UiConfigFrame.class)
                .setFrameList(FramePack.createFrameList());

        settingsList
                .getSettingsModel(UiConfigOverlay.class)
                .setOverlayList(OverlayPack.createOverlayList());

        settingsList
                .getSettingsModel(UiConfigSticker.class)
                .setStickerLists(EmoticonStickerPack.createStickerList(),
                        ShapeStickerPack.createStickerList());

        // Exports go to a PhotoEditor folder under the directory given by ExportDirectory.a, with
        // file names prefixed "result_". The save policy is handed to the SDK for when editing
        // ends.
        settingsList
                .getSettingsModel(EditorSaveSettings.class)
                .setExportDir(ExportDirectory.a, "PhotoEditor")
                .setExportPrefix("result_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);

        return settingsList;
    }


    private void setupInterstitialListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Display only when interstitialAd.isLoaded() is true and isActive is set, that is,
                // between onResume and the next onPause or onStop.
                if (interstitialAd.isLoaded() && isActive) {
                    // Example: an ad that loads at t=0 while the activity is active shows the
                    // progress layout, then appears at about t=2s, but only if the activity is
                    // still active at that point.
                    progressLayout.setVisibility(View.VISIBLE);
                    // Runs 2000 ms in all, ticking every 1000 ms. onTick does nothing; only
                    // onFinish acts.
                    new CountDownTimer(2000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // Shown only if the activity is still active at the countdown's end.
                            if (isActive) {
                                interstitialAd.show();
                            }
                            // The layout is hidden whether or not the ad was shown, so the
                            // indicator does not stay up when the screen went to the background
                            // during the wait.
                            progressLayout.setVisibility(View.GONE);
                        }
                    }.start();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            // A failed load needs no cleanup here, because progressLayout is made visible only
            // from onAdLoaded.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }


            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    private void setupBanner() {
        // The banner view is built in code and added to the myAdd container. Its unit id comes
        // from AdConfig.
        LinearLayout bannerLayout = findViewById(R.id.myAdd);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(adConfig.getBannerId());
        adView.setAdSize(AdSize.BANNER);
        bannerLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("banner ad" + adConfig.getBannerId());
                // The banner becomes visible only once an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        // The view is already in myAdd when the request is made, and it is made visible from the
        // listener's onAdLoaded() callback.
        adView.loadAd(new AdRequest.Builder().build());
    }


    private void setupPreloadAd() {

        // Needs adConfig to exist already, and loadAdRequest needs preloadAd to be assigned first.
        preloadAd = new InterstitialAd(this);
        preloadAd.setAdUnitId(adConfig.getAdMobId());
        loadAdRequest();
        // The listener only handles onAdClosed, which comes after a show. Attaching it after the
        // first request therefore misses none of the events it handles.
        preloadAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad after each close, so this instance holds a fresh ad again.
                loadAdRequest();
            }
        });
    }

    private void loadAdRequest() {
        // Builds a new request on every call and stores it in the shared adRequest field.
        adRequest = new AdRequest.Builder().build();
        preloadAd.loadAd(adRequest);
    }

    /**
     * Function to open camera
     */
    private void openCamera() {
        // Uses the same configuration as openEditor. The camera flow's result also comes back
        // under editorRequestCode.
        SettingsList settingsList = buildEditorSettings();
        new CameraPreviewBuilder(this)
                .setSettings(settingsList)
                .start(this, editorRequestCode);// Start with result
    }

    /**
     * function to open gallery to select image
     */
    private void openGallery() {
        // ACTION_PICK on the external images collection returns the picked image's content Uri
        // through data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Without this check, startActivityForResult would throw when no app can handle the pick.
        // Instead, the user sees a toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, galleryRequestCode);
        } else {
            Toast.makeText(this, "No Gallery APP installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Empty implementation required by PermissionHelper.Listener.
     */
    @Override
    public void onPermissionDenied() {

    }

    /**
     * Also empty; the listener interface requires it.
     */
    @Override
    public void onPermissionGranted() {

    }

    public void initAds() {
        NetworkChecker checker = new NetworkChecker(getApplicationContext());
        interstitialAd = new InterstitialAd(getApplicationContext());
        // The InterstitialAd is always created, but it gets a unit id, a request and a listener
        // only when a network is available. Offline, nothing is requested and nothing is shown.
        if (checker.isOnline()) {

            interstitialAd.setAdUnitId(adConfig.getAdMobId());
            System.out.println("Admob getting " + adConfig.getAdMobId());
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // Set right after the request is sent. onAdLoaded then decides whether the ad is
            // actually shown.
            setupInterstitialListener();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera and the gallery-to-editor routes use editorRequestCode, so this branch
        // covers edited photos from either source.
        if (resultCode == Activity.RESULT_OK && requestCode == editorRequestCode) {
            // The SDK reports the output and the original image as Parcelable Uri extras under
            // these keys. Either one may be null, and is then skipped.
            Uri resultImage = data.getParcelableExtra("RESULT_IMAGE_URI");
            Uri sourceImage = data.getParcelableExtra("SOURCE_IMAGE_URI");
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file so that it
            // shows up in media queries.
            if (resultImage != null) {
                // Scan result file
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                .setData(resultImage)
                );
            }
            if (sourceImage != null) {
                // Scan source file
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                .setData(sourceImage)
                );
            }

            Log.i("PESDK", "Source image is located here " + sourceImage);
            Log.i("PESDK", "Result image is located here " + resultImage);

            // The settings the editor finished with come back as a Parcelable SettingsList, which
            // is then serialised.
            final SettingsList serializationResult = data.getParcelableExtra("SETTINGS_LIST");

            try {
                // The JSON goes to a fixed file name in the external storage root, so every edit
                // targets the same path. An IOException is only printed, and result handling goes
                // on.
                new PESDKFileWriter(serializationResult).writeJson(new File(Environment.getExternalStorageDirectory(), "serialisationReadyToReadWithPESDKFileReader.json"));
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else if (resultCode == RESULT_CANCELED &&
                requestCode == editorRequestCode) {
            // Editor has been canceled
            Uri sourceImage = data.getParcelableExtra("SOURCE_IMAGE_URI");
        }

        // A successful gallery pick passes the picked Uri straight to openEditor. The editor's
        // result then comes back here under editorRequestCode.
        if (resultCode == Activity.RESULT_OK && requestCode == galleryRequestCode) {
            Uri selectedImage = data.getData();
            openEditor(selectedImage);
        } else if (resultCode == Activity.RESULT_OK && requestCode == editorRequestCode) {
            Uri resultImage = data.getParcelableExtra("RESULT_IMAGE_URI");
            Uri sourceImage = data.getParcelableExtra("SOURCE_IMAGE_URI");
            if (resultImage != null) {
                // Scan result file
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                .setData(resultImage)
                );
            }
            if (sourceImage != null) {
                // Scan source file
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                .setData(sourceImage)
                );
            }

            Log.i("PESDK", "Source image is located here " + sourceImage);
            Log.i("PESDK", "Result image is located here " + resultImage);

            final SettingsList serializationResult = data.getParcelableExtra("SETTINGS_LIST");


            try {
                new PESDKFileWriter(serializationResult).writeJson(new File(Environment.getExternalStorageDirectory(), "serialisationReadyToReadWithPESDKFileReader.json"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_CANCELED &&
                requestCode == editorRequestCode) {
            // Editor has been canceled
            Uri sourceImage = data.getParcelableExtra("SOURCE_IMAGE_URI");
        }

    }

    @Override
    public void onClick(View view) {
        // Compares view identity with the stored buttons. Any other view that is clicked does
        // nothing.
        if (view == cameraButton) {
            openCamera();
        }
        if (view == galleryButton) {
            openGallery();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be created before setupBanner, which reads the banner id from it, and before the
        // delayed ad setup.
        adConfig = new AdConfig(this);

        // Looked up here because the interstitial callbacks later show and hide it.
        progressLayout = findViewById(R.id.pbHeaderProgress);
        setupBanner();
        cameraButton = findViewById(R.id.startCamera);
        galleryButton = findViewById(R.id.openGallery);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        // Ads start two seconds after creation: initAds first, then setupPreloadAd, each with its
        // own InterstitialAd.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                initAds();
                setupPreloadAd();
            }
        }.start();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an interstitial which loads or finishes its countdown while paused is
        // not shown.
        isActive = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to PermissionHelper before the default handling.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here so that ads loading after the screen returns to the foreground can show.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also cleared on stop, covering the case where the activity stops.
        isActive = false;
    }
}
