/*
 * Carries the launch Intent for an editor activity and stores the SettingsList in it as a Bundle
 * extra under the SETTINGS_LIST key. The builder can itself be parceled as its target class plus
 * that Intent. Subclasses put settings in with setSettings and launch through start.
 * startWithPermissions launches through an ActivityLauncher at once if the given permissions are
 * already held, and otherwise asks for them first. An editor activity rebuilds a builder from the
 * Intent it received with fromIntent, and reads the settings back with getSettings, which throws
 * when they are absent.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.utils.PermissionHelper;

/**
 * Abstract class witch handel intents you need to start and editor
 */
public abstract class EditorBuilder implements Parcelable {

    /**
     * Intent that is launched and that holds the wrapped settings; setSettings changes it in
     * place.
     */
    protected Intent intent;
    protected final Class activityClass;
    /**
     * Parcels always come back as an IntentEditorBuilder, whatever subclass wrote them, because
     * the parcel holds only the class and the Intent.
     */
    public static final Parcelable.Creator<EditorBuilder> CREATOR = new Creator<EditorBuilder>() {
        @Override
        public EditorBuilder createFromParcel(Parcel source) {
            return new IntentEditorBuilder(source);
        }

        @Override
        public EditorBuilder[] newArray(int size) {
            return new EditorBuilder[size];
        }
    };

    /**
     * Key under which wrapInBundle stores and unwrapFromBundle reads the parcelable, so both sides
     * of the settings extra depend on it matching.
     */
    private String bundleKey = "BUNDLE";

    protected EditorBuilder(Activity activity, Class activityClass) {
        // Targets the Intent at activityClass, with the given activity as the package context.
        intent = new Intent(activity, activityClass);
        this.activityClass = activityClass;
    }

    protected EditorBuilder(Intent intent, Class clazz) {
        this.intent = intent;
        activityClass = clazz;
    }

    protected EditorBuilder(Parcel in) {
        // Reads in the same order that writeToParcel writes: the class first, then the Intent.
        this.activityClass = (Class) in.readSerializable();
        this.intent = in.readParcelable(Intent.class.getClassLoader());
    }

    public static EditorBuilder fromIntent(Intent intent, Class activityClass) {
        return new IntentEditorBuilder(intent, activityClass);
    }

    protected Bundle wrapInBundle(Parcelable parcelable) {
        // Settings are wrapped in their own Bundle, so the extra is a Bundle rather than a bare
        // Parcelable; getSettings expects this shape.
        Bundle bundle = new Bundle();
        bundle.putParcelable(bundleKey, parcelable);
        return bundle;
    }

    protected <T extends Parcelable> T unwrapFromBundle(Bundle bundle) {
        // A null bundle gives null. The cast is unchecked, so a wrong type only fails where the
        // result is used.
        return bundle != null ? (T) bundle.getParcelable(bundleKey) : null;
    }

    protected SettingsList getSettings() {
        SettingsList settings =
                unwrapFromBundle(intent.getBundleExtra(IntentKey.SETTINGS_LIST.name()));

        // A missing bundle extra and a missing entry inside it both end up as null here, and both
        // are treated as an editor opened without settings.
        if (settings == null) {
            throw new RuntimeException("Editor Started without Intent, " +
                    "please use CameraPreviewBuilder " +
                    "or PhotoEditorBuilder");
        }

        return settings;
    }

    public EditorBuilder setSettings(SettingsList settings) {
        // Removing the extra first makes the call replace any earlier settings before the fresh
        // bundle is stored.
        intent.removeExtra(IntentKey.SETTINGS_LIST.name());
        intent.putExtra(IntentKey.SETTINGS_LIST.name(), wrapInBundle(settings));
        return this;
    }

    public abstract void start(Activity activity, int requestCode);

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshalled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, which reads the class before the Intent.
        dest.writeSerializable(activityClass);
        dest.writeParcelable(intent, flags);
    }

    protected enum IntentKey {
        SETTINGS_LIST,
    }

    protected void startWithPermissions(final ActivityLauncher launcher,
                                        final int requestCode,
                                        String[] permissions) {
        // With all permissions present the Intent starts at once; otherwise the request goes
        // through PermissionHelper and the launch waits for its listener.
        if (PermissionHelper.hasAllPermissions(launcher.getContext(), permissions)) {
            launcher.launch(intent, requestCode);
        } else {
            PermissionHelper.requestPermissions(launcher, permissions, new PermissionHelper.Listener() {
                @Override
                public void onPermissionGranted() {
                    // The launcher's callback is told first, then the activity is started with the
                    // same request code.
                    launcher.notifyGranted();
                    launcher.launch(intent, requestCode);
                }

                @Override
                public void onPermissionDenied() {
                    // On denial nothing is launched; only the callback is notified.
                    launcher.notifyDenied();
                }
            });
        }
    }

    /**
     * Wraps the object that starts activities and asks for permissions, and passes grant or denial
     * on to it when it implements PermissionHelper.Listener.
     */
    public static class ActivityLauncher {
        private final PermissionHelper.Listener callback;
        private Activity activity;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ActivityLauncher(Activity activity) {
            this.activity = activity;
            // The callback stays null when the activity is not a listener, so notifyGranted and
            // notifyDenied then do nothing.
            callback = activity instanceof PermissionHelper.Listener ?
                    (PermissionHelper.Listener) activity : null;
        }

        public void notifyGranted() {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        }

        public void launch(Intent intent, int requestCode) {
            // Uses the first non-null of activity, fragment and support fragment.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                supportFragment.startActivityForResult(intent, requestCode);
            }
        }

        public void requestPermissionsOn(String[] permissions, int requestCode) {
            // Runtime permission requests exist only from API level 23 (M); on older versions this
            // call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity != null) {
                    activity.requestPermissions(permissions, requestCode);
                } else if (fragment != null) {
                    fragment.requestPermissions(permissions, requestCode);
                } else {
                    supportFragment.requestPermissions(permissions, requestCode);
                }
            }
        }

        public void notifyDenied() {
            if (callback != null) {
                callback.onPermissionDenied();
            }
        }

        public Context getContext() {
            // For a fragment the context is its hosting activity.
            return activity != null ? activity : (
                    fragment != null ? fragment.getActivity() :
                            supportFragment.getActivity());
        }
    }

    /**
     * Plain builder around an already received Intent, used by fromIntent and by CREATOR.
     */
    private static class IntentEditorBuilder extends EditorBuilder {

        public IntentEditorBuilder(Intent intent, Class clazz) {
            super(intent, clazz);
        }

        /**
         * Recreate the obj from a parcel.
         *
         * @param in the Parcel to read data.
         */
        protected IntentEditorBuilder(Parcel in) {
            super(in);
        }

        @Override
        public void start(Activity activity, int requestCode) {
        }
    }

}
