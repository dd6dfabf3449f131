/*
 * Hands this application to SdkContext when the process starts, before any activity runs, so
 * editor classes can reach app resources.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.app.Application;

import ly.img.android.SdkContext;

/**
 * The app: hands its context to the editor when it starts.
 */
public class PhotoEditorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkContext.init(this);
    }
}
