/*
 * Slider previewer with done, cancel and optional neutral buttons that reports the current slide
 * to a Callback. Each set or setX method copies items into the list for one of four modes, and the
 * matching fill method records the mode, rebuilds the SliderLayout pages and makes the view
 * visible. onClick maps the slider's current position back into the active mode's list, passes
 * that item to the callback and then hides the view. Tapping a slide itself reports its content
 * through onDone instead. The neutral button is enabled by a styled attribute that is read before
 * inflation.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;

public class ImagePreviewerView extends RelativeLayout implements View.OnClickListener {

    /**
     * No-op Callback, letting a caller override only the methods it needs.
     */
    public static class SimplePreviewCallback<T> implements Callback<T> {

        @Override
        public void onDone(T result) {

        }

        @Override
        public void onCancel(T result) {

        }

        @Override
        public void onNeutral(T result) {

        }
    }

    /**
     * Chooses the list that onClick reads from: RESOURCE uses resources, DRAWABLE uses drawables,
     * URL uses the InviteStyle list and LINK uses the plain URL strings.
     */
    public enum Mode {
        RESOURCE,
        DRAWABLE,
        URL,
        LINK
    }

    /**
     * Each method receives the item on the current slide, or a tapped slide's content in the case
     * of onDone.
     */
    public interface Callback<T> {
        void onDone(T result);
        void onCancel(T result);
        void onNeutral(T result);
    }

    private TextView done;
    private TextView cancel;
    private SliderLayout slider;
    private View previous;
    private View next;
    private TextView neutral;

    /**
     * Raw type, so results reach the callback as Object whatever the mode.
     */
    private Callback callback;

    /**
     * Read in init during construction, before onFinishInflate uses it; the one-argument
     * constructor leaves it false.
     */
    private boolean thirdButton = false;

    private List<Integer> resources = new ArrayList<>();

    private Mode mode;
    private List<InviteStyle> styles = new ArrayList<>();
    private List<Drawable> drawables = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    private BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            // A slide that is not a TemplateSliderView, such as the DefaultSliderView pages built
            // for links, throws here, and so does a missing callback; the catch then hides the
            // previewer without any callback.
            try {
                Object result = ((TemplateSliderView) slider).getContent();
                callback.onDone(result);
            } catch (Exception e) {
                ImagePreviewerView.this.setVisibility(View.GONE);
            }
        }
    };

    public ImagePreviewerView(Context context) {
        super(context);
    }

    public ImagePreviewerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImagePreviewerView));
    }

    public ImagePreviewerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImagePreviewerView, defStyleAttr, 0));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImagePreviewerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.obtainStyledAttributes(attrs, R.styleable.ImagePreviewerView, defStyleAttr, defStyleRes));
    }

    /**
     * The only attribute read enables the neutral button. The array is recycled once it has been
     * read.
     */
    private void init(TypedArray a) {
        if (a.hasValue(R.styleable.ImagePreviewerView_previewerThirdButton)) {
            thirdButton = a.getBoolean(R.styleable.ImagePreviewerView_previewerThirdButton, false);
        }
        a.recycle();
    }

    /**
     * Handles only the arrow buttons; done, cancel and neutral go to onClick, so moving between
     * slides never reports a result or hides the view.
     */
    private View.OnClickListener navListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_image_previewer_previous:
                    slider.movePrevPosition();
                    break;
                case R.id.view_image_previewer_next:
                    slider.moveNextPosition();
                    break;
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.view_image_previewer, this);

        slider = findViewById(R.id.view_image_previewer_slider);
        done = findViewById(R.id.view_image_previewer_done);
        cancel = findViewById(R.id.view_image_previewer_cancel);
        neutral = findViewById(R.id.view_image_previewer_neutral);
        previous = findViewById(R.id.view_image_previewer_previous);
        next = findViewById(R.id.view_image_previewer_next);

        done.setOnClickListener(this);
        cancel.setOnClickListener(this);
        neutral.setOnClickListener(this);
        previous.setOnClickListener(navListener);
        next.setOnClickListener(navListener);

        // Turns off the slider's automatic paging so that slides do not advance by themselves.
        slider.stopAutoCycle();

        // This only shows the button; without the attribute, its visibility is whatever the layout
        // sets.
        if(thirdButton) {
            neutral.setVisibility(VISIBLE);
        }
    }

    public void setDoneTitle(int res) {
        done.setText(res);
    }

    public void setCancelTitle(int res) {
        cancel.setText(res);
    }

    public void setNeutralTitle(int res) {
        neutral.setText(res);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each single-item setter clears its mode's list, adds one item and rebuilds, and sets no
     * position afterwards; with exactly one item, the fill hides both arrows.
     */
    public void set(InviteStyle style) {
        styles.clear();
        styles.add(style);
        fillUrls();
    }

    public void set(int res) {
        resources.clear();
        resources.add(res);
        fillResources();
    }

    public void set(String url) {
        urls.clear();
        urls.add(url);
        fillLinks();
    }

    public void set(Drawable drawable) {
        drawables.clear();
        drawables.add(drawable);
        fillDrawables();
    }

    /**
     * The items are copied into the view's own list, so later changes to the caller's list do not
     * reach the previewer. The position is set after the fill because rebuilding replaces every
     * page. Example: three drawables with index 2 open on the third.
     */
    public void setDrawables(List<Drawable> drawables, int index) {
        this.drawables.clear();
        this.drawables.addAll(drawables);
        fillDrawables();
        slider.setCurrentPosition(index);
    }

    public void setResources(List<Integer> resources, int index) {
        this.resources.clear();
        this.resources.addAll(resources);
        fillResources();
        slider.setCurrentPosition(index);
    }

    /**
     * Fills the InviteStyle list and switches to URL mode; plain URL strings go through setLinks
     * instead.
     */
    public void setUrls(List<InviteStyle> styles, int index) {
        this.styles.clear();
        this.styles.addAll(styles);
        fillUrls();
        slider.setCurrentPosition(index);
    }

    public void setLinks(List<String> urls, int index) {
        this.urls.clear();
        this.urls.addAll(urls);
        fillLinks();
        slider.setCurrentPosition(index);
    }

    /**
     * Nothing in this class shows done again once it is hidden; the same holds for cancel after
     * singleButton or photoOnly.
     */
    public void withoutDone() {
        done.setVisibility(GONE);
    }

    public void singleButton() {
        cancel.setVisibility(GONE);
    }

    /**
     * The arrows stay hidden only until the next fill with a count other than one, because every
     * fill resets their visibility.
     */
    public void photoOnly() {
        cancel.setVisibility(GONE);
        previous.setVisibility(GONE);
        next.setVisibility(GONE);
        done.setVisibility(GONE);
        neutral.setVisibility(GONE);
        // An empty onTransform adds no page effect while swiping; the false argument keeps the
        // normal drawing order.
        slider.setPagerTransformer(false, new BaseTransformer() {
            @Override
            protected void onTransform(View view, float position) {
            }
        });
    }

    /**
     * Each fill removes all pages and adds one per item, attaching the shared slide listener to
     * each. The arrows are hidden only for exactly one item, so an empty list leaves them visible.
     */
    private void fillResources() {
        mode = Mode.RESOURCE;
        slider.removeAllSliders();
        for(Integer resource : resources) {
            TemplateSliderView<Integer> view = new TemplateSliderView<>(getContext(), resource);
            view.setOnSliderClickListener(onSliderClickListener);
            slider.addSlider(view);
        }
        next.setVisibility(resources.size() == 1 ? View.GONE : View.VISIBLE);
        previous.setVisibility(resources.size() == 1 ? View.GONE : View.VISIBLE);
        setVisibility(VISIBLE);
    }

    private void fillDrawables() {
        mode = Mode.DRAWABLE;
        slider.removeAllSliders();
        for(Drawable drawable : drawables) {
            TemplateSliderView<Drawable> view = new TemplateSliderView<>(getContext(), drawable);
            view.setOnSliderClickListener(onSliderClickListener);
            slider.addSlider(view);
        }
        next.setVisibility(drawables.size() == 1 ? View.GONE : View.VISIBLE);
        previous.setVisibility(drawables.size() == 1 ? View.GONE : View.VISIBLE);
        setVisibility(VISIBLE);
    }

    private void fillUrls() {
        mode = Mode.URL;
        slider.removeAllSliders();
        for(InviteStyle style : styles) {
            TemplateSliderView<InviteStyle> view = new TemplateSliderView<>(getContext(), style);
            view.setOnSliderClickListener(onSliderClickListener);
            slider.addSlider(view);
        }
        next.setVisibility(styles.size() == 1 ? View.GONE : View.VISIBLE);
        previous.setVisibility(styles.size() == 1 ? View.GONE : View.VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Links use the library's DefaultSliderView, which loads the image from the URL and crops it
     * to fill the page.
     */
    private void fillLinks() {
        mode = Mode.LINK;
        slider.removeAllSliders();
        for(String link : urls) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
            defaultSliderView.image(link);
            defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            defaultSliderView.setOnSliderClickListener(onSliderClickListener);
            slider.addSlider(defaultSliderView);
        }
        next.setVisibility(urls.size() == 1 ? View.GONE : View.VISIBLE);
        previous.setVisibility(urls.size() == 1 ? View.GONE : View.VISIBLE);
        setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View view) {
        if(callback != null) {

            Object item = null;

            // The slider's current index is used directly as a list index, which relies on the
            // pages matching the order that the last fill built them in.
            switch (mode) {
                case DRAWABLE:
                    item = drawables.get(slider.getCurrentPosition());
                    break;
                case LINK:
                    item = urls.get(slider.getCurrentPosition());
                    break;
                case URL:
                    item = styles.get(slider.getCurrentPosition());
                    break;
                case RESOURCE:
                    item = resources.get(slider.getCurrentPosition());
                    break;
            }

            switch (view.getId()) {
                case R.id.view_image_previewer_cancel:
                    callback.onCancel(item);
                    break;
                case R.id.view_image_previewer_neutral:
                    callback.onNeutral(item);
                    break;
                case R.id.view_image_previewer_done:
                    callback.onDone(item);
                    break;
            }

            // Any button press hides the previewer, but only when a callback is set; with none,
            // the buttons do nothing.
            setVisibility(GONE);
        }
    }
}
