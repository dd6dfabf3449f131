package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.io.File;
import java.io.IOException;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * Base activity of the editors, providing themed inflaters and the settings state handler.
 */
public class BaseEditorActivity extends Activity implements EditorContext {
    /**
     * Size of the HTTP response cache in megabytes.
     */
    public static int httpCacheMb = 12;
    /**
     * Static, so it is shared by all editor activities; the last setTheme call wins.
     */
    private static int currentTheme;

    private EditorBuilder builder = null;
    private SettingsStateHandler stateManager = null;
    private LayoutInflater inflater;
    private ThemedContextWrapper themedContext;

    /**
     * Throws IllegalArgumentException for any context that is not an EditorContext.
     */
    public static LayoutInflater inflaterOf(Context context) {
        if (context instanceof EditorContext) {
            return ((EditorContext) context).getInflater();
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    public static LayoutInflater inflaterOfTheme(Context context, int themeId) {
        if (context instanceof EditorContext) {
            return ((EditorContext) context).getInflaterForTheme(themeId);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    public static ThemedContextWrapper themedContextOf(Context context) {
        if (context instanceof EditorContext) {
            // Theme id 0 returns the context's current themed context rather than a new one.
            return ((EditorContext) context).getThemedContext(0);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    /**
     * @return the theme resource id last set by {@link #setTheme(int)}
     */
    public static int getCurrentTheme() {
        return currentTheme;
    }

    @Override
    public LayoutInflater getInflaterForTheme(int themeId) {
        // Id 0 returns the shared inflater. Any other id builds a new wrapper and inflater on each
        // call, with no caching.
        if (themeId == 0) {
            return inflater;
        } else {
            return LayoutInflater.from(new ThemedContextWrapper(BaseEditorActivity.this, themeId));
        }
    }

    @Override
    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public ThemedContextWrapper getThemedContext(int themeId) {
        if (themeId == 0) {
            return themedContext;
        } else {
            return new ThemedContextWrapper(BaseEditorActivity.this, themeId);
        }
    }

    /**
     * Installs an HTTP response cache in the external cache folder, or in the internal one if that is missing.
     */
    protected void installHttpCache() {
        // An IOException is only printed, and the editor runs without an HTTP cache.
        try {
            File httpCacheDir;
            File externalCacheDir = SdkContext.getAppContext().getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cache is used instead.
            if (externalCacheDir != null && externalCacheDir.exists()) {
                httpCacheDir = externalCacheDir;
            } else {
                httpCacheDir = SdkContext.getAppContext().getCacheDir();
            }

            File cacheDir = new File(httpCacheDir, "http");
            // With the default of 12 this is 12 * 1024 * 1024 = 12,582,912 bytes. Values of 2048
            // or more overflow int.
            HttpResponseCache.install(cacheDir, httpCacheMb * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void flushHttpCache() {
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        // Flushing is skipped when no cache is installed.
        if (cache != null) {
            cache.flush();
        }
    }

    /**
     * Built once from the launch intent and then reused.
     */
    public EditorBuilder getBuilder() {
        if (builder != null) {
            return builder;
        }
        return builder = EditorBuilder.fromIntent(super.getIntent(), this.getClass());
    }

    /**
     * Use this to get settings state management.
     *
     * @return the state manager
     */
    @Override
    public SettingsStateHandler getStateManager() {
        // Created on first use, which may come before onCreate has finished. getSettings throws if
        // the launch intent carries no settings list.
        SettingsStateHandler stateManager = this.stateManager;

        if (stateManager == null) {
            stateManager = new SettingsStateHandler(getBuilder().getSettings());
            this.stateManager = stateManager;
        }

        return stateManager;
    }

    @Deprecated
    @Override
    public Intent getIntent() {
        // Still returns the launch intent; getBuilder wraps the same intent.
        return super.getIntent();
    }

    /**
     * @return the asset config state of this editor.
     */
    public AssetConfig getAssetConfig() {
        return getStateManager().getStateModel(AssetConfig.class);
    }


    /**
     * Installs the HTTP cache and prepares the inflater.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installHttpCache();
        // These defaults use the activity's own theme until setTheme replaces them.
        inflater = LayoutInflater.from(this);
        themedContext = new ThemedContextWrapper(this, 0);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Flushes on stop so cached responses are written to disk.
        flushHttpCache();
    }

    /**
     * Sets the theme and recreates the themed inflater and context.
     *
     * @see #getCurrentTheme()
     * @see #getInflaterForTheme(int)
     */
    @Override
    public void setTheme(int themeId) {
        // Rebuilds the inflater and themed context so later inflation uses the new theme. It also
        // records the id statically and passes it to ImageSource.
        super.setTheme(themeId);
        inflater = LayoutInflater.from(new ThemedContextWrapper(this, themeId));
        themedContext = new ThemedContextWrapper(this, themeId);
        currentTheme = themeId;
        ImageSource.setTheme(themeId);
    }

    /**
     * Themed context that forwards inflater and state access to its activity.
     */
    public class ThemedContextWrapper extends ContextThemeWrapper implements EditorContext {

        /**
         * Creates a new context wrapper with the specified theme.
         *
         * @param base
         *         The base context.
         * @param themeResId
         *         The resource ID of the theme to be applied on top of the
         *         base context's theme.
         */
        public ThemedContextWrapper(Context base, int themeResId) {
            super(base, themeResId);
        }

        /**
         * Inner class: every call is answered by the enclosing activity, so getInflater returns
         * the activity's inflater, not one for this wrapper's theme.
         */
        @Override
        public LayoutInflater getInflaterForTheme(int themeId) {
            return BaseEditorActivity.this.getInflaterForTheme(themeId);
        }

        @Override
        public LayoutInflater getInflater() {
            return BaseEditorActivity.this.inflater;
        }

        @Override
        public ThemedContextWrapper getThemedContext(int themeId) {
            return BaseEditorActivity.this.getThemedContext(themeId);
        }

        @Override
        public SettingsStateHandler getStateManager() {
            return BaseEditorActivity.this.getStateManager();
        }
    }
}
