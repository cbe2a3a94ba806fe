/*
 * Screen that lets the user pick an invitation style: it fetches the styles from the server, shows
 * them in a three-column grid filtered by a category list, and opens a previewer when a style is
 * tapped. onCreate sets the layout and calls loadStyles, which fills the shared styles list and
 * refreshes the grid adapter, falling back to the styles cached in commonStore on failure.
 * initView builds the category list and its show/hide toggle; choosing a category filters the
 * adapter and collapses the list. Confirming in the previewer returns the chosen style to the
 * caller and closes the screen. The api and commonStore calls are made by the screen itself.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArrayResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.adapter.InviteStyleAdapter;
import ru.lorbenix.app.refactor.presentation.adapter.PresetAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.ImagePreviewerView;

public class InviteStyleActivity extends BaseActivity {

    @BindView(R.id.activity_invite_style_grid) RecyclerView gridView;
    @BindView(R.id.activity_invite_style_cats) ListView cats;
    @BindView(R.id.activity_invite_style_list_header) TextView catsListHeader;
    @BindView(R.id.activity_invite_style_cats_cont) View presetCont;
    @BindView(R.id.activity_invite_style_arrow) ImageView showListArrow;
    @BindView(R.id.activity_invite_style_preview) ImagePreviewerView imagePreviewerView;

    private PresetAdapter presetAdapter;
    private InviteStyleAdapter adapter;
    /**
     * Kept as one list instance for the activity's lifetime: loadStyles clears and refills it
     * rather than reassigning it, because this is the list handed to InviteStyleAdapter.
     */
    private List<InviteStyle> styles = new ArrayList<>();
    /**
     * presetIcons, presetTitles and types are parallel arrays indexed by the row position in the
     * category list.
     */
    private int[] presetIcons;
    private String[] presetTitles;
    private InviteStyle.Type[] types;

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button closes the screen without calling setResult, so the caller
            // receives no style.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_style);
        // A recreated screen starts with an empty list too, so it loads the styles again.
        loadStyles();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open previewer; only a press made while the previewer is hidden
        // leaves the screen.
        if(imagePreviewerView.isVisible()) {
            imagePreviewerView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView() {
        enableBackButton();
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        imagePreviewerView.setCallback(previewCallback);
        View listToggler = findViewById(R.id.activity_invite_style_show_list);

        presetIcons = new int[] {R.drawable.joy_ic_all, R.drawable.joy_ic_default, 0, R.drawable.joy_ic_baloons,
            R.drawable.joy_ic_party, R.drawable.joy_ic_ring, R.drawable.joy_ic_horse, R.drawable.joy_ic_key,
                R.drawable.joy_ic_corporate};
        // Row 0 stands for all styles, so its type is null; the click listener reads
        // types[position] only for positions above 0.
        types = new InviteStyle.Type[] {null, InviteStyle.Type.DEFAULT, InviteStyle.Type.VIP, InviteStyle.Type.BIRTHDAY,
            InviteStyle.Type.PARTY, InviteStyle.Type.MARRIES, InviteStyle.Type.KIDS, InviteStyle.Type.NEWHOUSER,
                InviteStyle.Type.CORPORATIVE};
        presetTitles = getResources().getStringArray(R.array.preset_items_for_invite);
        presetAdapter = new PresetAdapter(this, presetIcons, presetTitles);
        cats.setAdapter(presetAdapter);
        cats.setOnItemClickListener((adapterView, view, position, id) -> {
            // Example: tapping row 3 filters on types[3] = BIRTHDAY, using its toString() in lower
            // case, and shows that type's title in the header; row 0 instead clears the filter
            // with null and shows the all-styles title.
            if(position > 0) {
                adapter.getFilter().filter(types[position].toString().toLowerCase());
                catsListHeader.setText(InviteStyle.titleForType(types[position]));
            } else {
                adapter.getFilter().filter(null);
                catsListHeader.setText(R.string.string_style_name_all);
            }
            // Any category choice collapses the list and resets the arrow to its down icon, the
            // same state the toggle below uses for a closed list.
            presetCont.setVisibility(View.GONE);
            showListArrow.setImageResource(R.drawable.joy_ic_arrow_down);
        });

        adapter = new InviteStyleAdapter(this, styles, styleCallback);
        gridView.setAdapter(adapter);

        listToggler.setOnClickListener(v -> {
            // The arrow tracks the list: the up icon while the list is open, the down icon while
            // it is closed.
            if(presetCont.getVisibility() == View.VISIBLE) {
                presetCont.setVisibility(View.GONE);
                showListArrow.setImageResource(R.drawable.joy_ic_arrow_down);
            } else {
                presetCont.setVisibility(View.VISIBLE);
                showListArrow.setImageResource(R.drawable.joy_ic_arrow_up);
            }
        });

    }

    private void loadStyles() {
        api.getInviteStyles().enqueue(new WebCallback<ArrayResponse<InviteStyle>>() {
            @Override
            public void onResponse(ArrayResponse<InviteStyle> body) {
                // Fresh items are saved to commonStore before being shown, so a later failed
                // request can restore them in onFailure.
                commonStore.saveInviteStyles(body.getItems());
                styles.clear();
                styles.addAll(body.getItems());
                adapter.refresh();
            }

            @Override
            public void onFailure(ApiError error) {
                UITools.toastLong(InviteStyleActivity.this, error.getMessage());
                // восстанавливаем из кеша
                List<InviteStyle> cached = commonStore.getCachedStyles();
                // When nothing has been cached yet, the list is left as it was and only the error
                // toast appears.
                if(cached != null) {
                    styles.clear();
                    styles.addAll(cached);
                    adapter.refresh();
                }
            }
        });

    }

    private InviteStyleAdapter.Callback styleCallback = new InviteStyleAdapter.Callback() {
        @Override
        public void onStyleSelected(InviteStyle style) {
            // The previewer gets the currently filtered list and the tapped style's index within
            // it, so it opens on that style and covers only the styles in the visible category.
            imagePreviewerView.setUrls(adapter.getFiltered(), adapter.getFiltered().indexOf(style));
            imagePreviewerView.setVisibility(View.VISIBLE);
        }
    };

    private ImagePreviewerView.Callback previewCallback = new ImagePreviewerView.Callback<InviteStyle>() {
        @Override
        public void onDone(InviteStyle result) {
            Intent intent = new Intent();
            // The caller reads the picked style from the "invite_style" extra of a RESULT_OK
            // result.
            intent.putExtra("invite_style", result);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onCancel(InviteStyle result) {

        }

        @Override
        public void onNeutral(InviteStyle result) {

        }
    };
}
