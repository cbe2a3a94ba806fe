/*
 * Row for one social network that shows an icon, a title and either a count or a progress spinner.
 * onFinishInflate finds the four child views. setNetwork sets the title and picks the icon from an
 * integer code. setLoading shows the spinner and, when loading starts, hides the counter.
 * setCounter ends loading and shows the number. Every method uses the child views, so all of them
 * need inflation to have finished.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.lorbenix.app.R;

public class SocialNetworkRowView extends LinearLayout{

    private ImageView icon;
    private TextView title;
    private TextView counter;
    private ProgressBar progress;

    private boolean loading;

    public SocialNetworkRowView(Context context) {
        super(context);
    }

    public SocialNetworkRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialNetworkRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SocialNetworkRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progress = findViewById(R.id.item_social_row_progress);
        title = findViewById(R.id.item_social_row_title);
        counter = findViewById(R.id.item_social_row_counter);
        icon = findViewById(R.id.item_social_row_icon);
    }

    public void setNetwork(int socialNetwork, String title) {
        this.title.setText(title);

        // Codes 1 to 6 each select their own drawable. Any other value, including 0 or a negative
        // number, falls to the default icon.
        switch (socialNetwork) {
            case 2: {
                icon.setImageResource(R.drawable.joy_ic_soc_vk);
                break;
            }
            case 3: {
                icon.setImageResource(R.drawable.joy_ic_soc_ok);
                break;
            }
            case 5: {
                icon.setImageResource(R.drawable.joy_ic_soc_fb);
                break;
            }
            case 6: {
                icon.setImageResource(R.drawable.joy_ic_soc_ml);
                break;
            }
            case 4: {
                icon.setImageResource(R.drawable.joy_ic_soc_gp);
                break;
            }
            case 1: {
                icon.setImageResource(R.drawable.joy_ic_soc_phone);
                break;
            }
            default: {
                icon.setImageResource(R.drawable.joy_ic_soc_joy);
                break;
            }
        }
    }

    /**
     * Ending loading first hides the spinner, and then the counter is shown. For example,
     * setCounter(12) after setLoading(true) leaves the spinner gone and "12" visible.
     */
    public void setCounter(int count) {
        setLoading(false);
        counter.setVisibility(VISIBLE);
        counter.setText(String.valueOf(count));
    }

    /**
     * setLoading(false) hides the spinner but does not bring the counter back; only setCounter
     * shows the counter again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            progress.setVisibility(VISIBLE);
        } else {
            progress.setVisibility(GONE);
        }
        if (loading) {
            counter.setVisibility(GONE);
        }
    }
}
