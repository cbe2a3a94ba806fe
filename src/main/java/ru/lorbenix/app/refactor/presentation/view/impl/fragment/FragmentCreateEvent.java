/*
 * Starts the creation of an event, either from one of six presets or with no preset at all. The
 * presets appear twice: as a slider of six images, and as an expandable list built from the same
 * icon and title arrays. A slider click, the select-preset button and a list row all turn a
 * zero-based position into a type of position + 1, while skip uses type 0. createEvent opens
 * EditEventActivity, attaching a Template for any non-zero type. An OK result from that screen
 * switches the main activity to the history item. Page changes in the slider keep the preset
 * button's title, its icon and sliderPos in step with the visible page.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Template;
import ru.lorbenix.app.refactor.presentation.adapter.PresetAdapter;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;

public class FragmentCreateEvent extends BaseMainFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View skip;
    private View selectPreset;
    private View showList;
    private View presetCont;
    /**
     * Zero-based index of the current slider page. Only onPageSelected changes it, and the
     * select-preset button turns it into a type.
     */
    private int sliderPos = 0;

    private ListView list;
    private PresetAdapter adapter;

    private ImageView presetImage;
    private ImageView showListArrow;
    private TextView presetTitle;

    private SliderLayout slider;
    private ImageView avatar;

    /**
     * presetIcons, presetTitles, the list rows and the slider pages are all indexed in parallel:
     * index i means the same preset everywhere, and type i + 1 in createEvent.
     */
    private int[] presetIcons;
    private String[] presetTitles;

    private BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            // Reads the slider's current page rather than the clicked view. The field is qualified
            // with FragmentCreateEvent.this because the parameter named slider shadows it.
            createEvent(FragmentCreateEvent.this.slider.getCurrentPosition() + 1);
        }
    };

    ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int pos) {
            // pos indexes both arrays, so preset_items must have at least as many entries as there
            // are slider pages (six); otherwise this throws ArrayIndexOutOfBoundsException.
            presetTitle.setText(presetTitles[pos]);
            presetImage.setImageResource(presetIcons[pos]);
            sliderPos = pos;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a cloned inflater wrapped in JMThemeDark styles this layout's views
        // with that theme rather than the activity's own.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.JMThemeDark);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        return localInflater.inflate(R.layout.fragment_create_event, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View v) {
        presetIcons = new int[]{
                R.drawable.joy_ic_baloons,
                R.drawable.joy_ic_party,
                R.drawable.joy_ic_ring,
                R.drawable.joy_ic_horse,
                R.drawable.joy_ic_key,
                R.drawable.joy_ic_corporate
        };
        // These titles feed the adapter, the preset button and the Template, so their order must
        // match presetIcons and the slider pages.
        presetTitles = getActivity().getResources().getStringArray(R.array.preset_items);
        showList = v.findViewById(R.id.fragment_create_event_show_list);
        skip = v.findViewById(R.id.fragment_create_event_skip);
        presetCont = v.findViewById(R.id.fragment_create_event_list_container);
        list = v.findViewById(R.id.fragment_create_event_list);
        list.setOnItemClickListener(this);
        // The adapter gets the same arrays, so list row p and slider page p describe the same
        // preset.
        adapter = new PresetAdapter(getActivity(), presetIcons, presetTitles);
        list.setAdapter(adapter);

        slider = v.findViewById(R.id.fragment_create_event_sldier);
        presetImage = v.findViewById(R.id.fragment_create_event_button_select_preset_image);
        showListArrow = v.findViewById(R.id.fragment_create_event_show_list_arrow);
        presetTitle = v.findViewById(R.id.fragment_create_event_button_select_preset_title);
        selectPreset = v.findViewById(R.id.button_select_preset);

        // Pages are added in preset order. Reordering them without reordering the arrays would
        // make a page open a template with the wrong title.
        DefaultSliderView s1 = new DefaultSliderView(getActivity());
        s1.setOnSliderClickListener(onSliderClickListener);
        s1.image(R.drawable.joy_cat_balloons);
        s1.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s1);

        DefaultSliderView s2 = new DefaultSliderView(getActivity());
        s2.setOnSliderClickListener(onSliderClickListener);
        s2.image(R.drawable.joy_cat_party);
        s2.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s2);

        DefaultSliderView s3 = new DefaultSliderView(getActivity());
        s3.setOnSliderClickListener(onSliderClickListener);
        s3.image(R.drawable.joy_cat_wedding);
        s3.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s3);

        DefaultSliderView s4 = new DefaultSliderView(getActivity());
        s4.setOnSliderClickListener(onSliderClickListener);
        s4.image(R.drawable.joy_cat_kids);
        s4.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s4);

        DefaultSliderView s5 = new DefaultSliderView(getActivity());
        s5.setOnSliderClickListener(onSliderClickListener);
        s5.image(R.drawable.joy_cat_newhouser);
        s5.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s5);

        DefaultSliderView s6 = new DefaultSliderView(getActivity());
        s6.setOnSliderClickListener(onSliderClickListener);
        s6.image(R.drawable.joy_cat_corporate);
        s6.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        slider.addSlider(s6);

        // Sets the auto-cycle interval, then turns auto-cycling off, so pages change only when the
        // user swipes.
        slider.setDuration(5000);
        slider.stopAutoCycle();
        slider.addOnPageChangeListener(onPageChangeListener);
        skip.setOnClickListener(this);
        selectPreset.setOnClickListener(this);
        showList.setOnClickListener(this);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_create_event_show_list: {
                // Toggles the preset list, and the arrow follows its state: down while hidden, up
                // while shown.
                if (presetCont.getVisibility() == View.VISIBLE){
                    presetCont.setVisibility(View.GONE);
                    showListArrow.setImageResource(R.drawable.joy_ic_arrow_down);
                }
                else{
                    presetCont.setVisibility(View.VISIBLE);
                    showListArrow.setImageResource(R.drawable.joy_ic_arrow_up);
                }
                break;
            }
            case R.id.button_select_preset:
                // For example, on the third page sliderPos is 2, which gives type 3 and the title
                // presetTitles[2].
                createEvent(sliderPos + 1);
                break;
            case R.id.fragment_create_event_skip:
                createEvent(0);
                break;
        }
    }

    /**
     * Type 0 means no preset, and the editor receives no "template" extra. A type n of 1 or more
     * builds a Template from presetTitles[n - 1] and n, so n must not exceed the number of titles.
     */
    private void createEvent(int type) {
        Intent intent = new Intent(getActivity(), EditEventActivity.class);
        if (type != 0) {
            intent.putExtra("template", new Template(presetTitles[type - 1], type));
        }
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, RequestCodes.REQUEST_CREATE_EVENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first still lets the base class see every result, including those with
        // other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor started with REQUEST_CREATE_EVENT moves the main
        // activity on. A cancel leaves this screen as it is.
        if (requestCode == RequestCodes.REQUEST_CREATE_EVENT && resultCode == Activity.RESULT_OK){
            getMainActivity().showFragment(true, MainActivity.ITEM_HISTORY);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is zero-based like the slider's, so the +1 keeps a row and its
        // matching slider page on the same type.
        createEvent(position + 1);
    }
}
