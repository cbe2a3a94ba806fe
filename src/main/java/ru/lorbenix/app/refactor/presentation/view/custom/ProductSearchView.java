/*
 * Search box that inflates its own layout into itself and passes each non-empty submitted query to
 * a Callback. Text changes are not reported; only a submit is. setEnabled is routed to
 * enableControls, so enabling or disabling the view also applies to the inner SearchView. Calls to
 * setEnabled, and therefore to enableControls, touch the input, so they need onFinishInflate to
 * have run.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.presentation.view.contract.SearchProductView;

public class ProductSearchView extends RelativeLayout implements SearchProductView {

    /**
     * Calls enableControls, which uses super.setEnabled; calling setEnabled there would come back
     * to this method and never end.
     */
    @Override
    public void setEnabled(boolean enabled) {
        enableControls(enabled);
    }

    public interface Callback {
        void onQueryReady(String query);
    }

    private View loading;
    private SearchView input;

    private Callback callback;

    public ProductSearchView(Context context) {
        super(context);
    }

    public ProductSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from view_product_search and are added under this view, so they exist
        // only after this call.
        inflate(getContext(), R.layout.view_product_search, this);

        loading = findViewById(R.id.view_productSearch_loading);
        input = findViewById(R.id.view_productSearch_input);
        input.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query returns false, which leaves the submit to SearchView's default
                // handling. A non-empty query returns true, marking it handled, even when no
                // callback is set.
                if (query.isEmpty()) {
                    return false;
                } else {
                    if (callback != null)
                        callback.onQueryReady(query);
                    return true;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false lets SearchView handle typing itself; no query reaches the
                // callback until submit.
                return false;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void enableControls(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
    }
}
