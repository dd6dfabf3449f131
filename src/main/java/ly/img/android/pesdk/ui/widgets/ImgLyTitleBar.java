package ly.img.android.pesdk.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.views.abstracts.StateAwareLayout;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.activity.BaseEditorActivity;
import ly.img.android.pesdk.ui.model.data.TitledItem;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * UI Element used for the title bar
 */
public class ImgLyTitleBar extends StateAwareLayout {
    /** The UI state to evict the title. Cached after attaching. */
    private UiState uiState;
    /** The menu ui state. Cached after attaching. */
    private UiStateMenu menuState;
    /** The view used for replace and show the Title. */
    private final List<TextView> titleViews;
    /** The Root ViewGroup used to store all the TitleViews. */
    private final ViewGroup titleBox;
    /** The stored Theme aware inflater from the activity to inflate the title view(s). */
    private LayoutInflater inflater;
    /** This detects if the next title view is the first title view. */
    private boolean isFirstTitle;

    /**
     * Constructor
     * @param context the context the view is running in
     */
    public ImgLyTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * @param context the context the view is running in
     * @param attrs the attributes of the XML tag
     */
    public ImgLyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context the context the view is running in
     * @param attrs the attributes of the XML tag
     * @param defStyleAttr the default style attribute
     */
    public ImgLyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = BaseEditorActivity.inflaterOfTheme(context, defStyleAttr);

        View view = inflate(context, R.layout.imgly_widget_actionbar, this);
        titleBox = view.findViewById(R.id.actionBarTitleBox);

        // An empty, invisible title view exists from the start, so the first showTitle has a view
        // to reuse.
        TextView firstTitle = createTitleView();
        firstTitle.setText("");
        firstTitle.setVisibility(INVISIBLE);

        titleViews = new ArrayList<>();
        titleViews.add(firstTitle);
        isFirstTitle = true;
    }

    /**
     * This create the view(s) to show the title.
     *
     * @return created TextView for the Title
     */
    private TextView createTitleView() {
        TextView titleView = (TextView) inflater.inflate(R.layout.imgly_widget_actionbar_title, titleBox, false);
        // Each new view is inserted at index 0, so it is drawn beneath the views added before it.
        titleBox.addView(titleView, 0);
        return titleView;
    }

    protected void updateTitle() {
        // uiState is set only between onAttach and onDetach.
        TitledItem titleModel = uiState.getCurrentItem();
        if (titleModel != null) {
            showTitle(titleModel.getTitle(), false);
        }
    }

    /**
     * This show's the give model title as a text.
     *
     * @param newTitle the models title
     * @param slideDown {@code true} if the old title slides down and the new one enters from above, {@code false} for the reverse.
     */
    public void showTitle(final CharSequence newTitle, boolean slideDown) {
        // The last list entry is the most recently shown title.
        final TextView oldTitleView = titleViews.get(titleViews.size() - 1);

        // The first title is shown directly, without animation.
        if (isFirstTitle) {
            isFirstTitle = false;
            oldTitleView.setText(newTitle);
            oldTitleView.setVisibility(VISIBLE);
        } else {
            final TextView newTitleView = createTitleView();
            titleViews.add(newTitleView);

            newTitleView.setText(newTitle);
            newTitleView.setVisibility(VISIBLE);

            float height = getHeight();
            AnimatorSet animatorSet = new AnimatorSet();
            // Both branches animate for 500 ms; "slideDown" only picks the direction. When true,
            // the old title slides down and the new one enters from above; otherwise the
            // directions are reversed.
            animatorSet.playTogether(slideDown ? new Animator[]{
                    ObjectAnimator.ofFloat(oldTitleView, "alpha", oldTitleView.getAlpha(), 0),
                    ObjectAnimator.ofFloat(oldTitleView, "translationY", oldTitleView.getTranslationY(), height / 2),
                    ObjectAnimator.ofFloat(newTitleView, "alpha", 0, newTitleView.getAlpha()),
                    ObjectAnimator.ofFloat(newTitleView, "translationY", -height / 2, 0)
            } : new Animator[]{
                    ObjectAnimator.ofFloat(oldTitleView, "alpha", oldTitleView.getAlpha(), 0),
                    ObjectAnimator.ofFloat(oldTitleView, "translationY", oldTitleView.getTranslationY(), -height / 2),
                    ObjectAnimator.ofFloat(newTitleView, "alpha", 0, newTitleView.getAlpha()),
                    ObjectAnimator.ofFloat(newTitleView, "translationY", height / 2, 0)
            });
            // This must come after the animators are built, since the new title fades in to the
            // alpha it had before this line.
            newTitleView.setAlpha(0);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The old view leaves both the list and the layout only when the animation
                    // ends, so overlapping calls can briefly stack several titles.
                    titleViews.remove(oldTitleView);
                    titleBox.removeView(oldTitleView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }

    @Override
    protected void onAttach(SettingsStateHandler stateHandler) {
        super.onAttach(stateHandler);
        menuState = stateHandler.getStateModel(UiStateMenu.class);
        uiState = stateHandler.getStateModel(UiState.class);
    }

    protected void updateTitleAnimated() {
        TitledItem titleModel = uiState.getCurrentItem();
        if (titleModel != null) {
            showTitle(titleModel.getTitle(), true);
        }
    }

    @Override
    protected void onDetach(SettingsStateHandler stateHandler) {
        super.onDetach(stateHandler);
        menuState = null;
        uiState = null;
    }
}
