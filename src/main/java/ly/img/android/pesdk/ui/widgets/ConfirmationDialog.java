/*
 * An in-layout confirmation overlay. show adds it as a full-size child of the root view. Either
 * button, or handleBackPress, removes it and then reports the answer to the listener.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ly.img.android.pesdk.ui.R;

/**
 * Asks whether to close the editor: an overlay, added over the editor's root view, with a title,
 * a text and a confirm and a cancel button. Each answer closes it and tells the listener.
 */
public class ConfirmationDialog extends FrameLayout implements View.OnClickListener {
    private final View confirmButton;
    private Listener listener;

    public ConfirmationDialog(Context context) {
        super(context);
        // Using this as the root adds the layout's views as children of the dialog itself.
        inflate(context, R.layout.imgly_popup_confirmation, this);
        confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
        // The overlay takes the touches meant for the editor beneath it.
        setClickable(true);
    }

    /**
     * Closes the dialog that shows over the root view, if any, as if it was canceled.
     *
     * @return true if a dialog was closed
     */
    public static boolean handleBackPress(View rootView) {
        ViewGroup root = (ViewGroup) rootView;
        // Searched from the last child down, so the topmost dialog closes first when several are
        // shown.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child instanceof ConfirmationDialog) {
                ((ConfirmationDialog) child).answer(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns this so the call can be chained with show.
     */
    public ConfirmationDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog over the whole root view, which must be a ViewGroup.
     */
    public void show(View rootView) {
        ((ViewGroup) rootView).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button counts as yes; the cancel button gives false.
        answer(view == confirmButton);
    }

    private void answer(boolean ok) {
        // The dialog leaves the view tree before the listener runs, so the listener sees it
        // already gone and can show another one.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Without a listener the dialog just closes.
        if (listener != null) {
            listener.onResult(ok);
        }
    }

    public interface Listener {
        /**
         * @param ok true if the user confirmed
         */
        void onResult(boolean ok);
    }
}
