/*
 * Screen for adding a new product or editing one passed in through the "product" intent extra.
 * initView fills the name, price and description fields from that extra, or starts from an empty
 * Product when reading it throws. takePhoto lets the user pick camera or gallery, crops the image,
 * shows it and stores the file on the product. save validates the fields, copies them into that
 * same product and posts it through api, with all inputs disabled while the request runs. On
 * success the server's Product goes back to the caller as the result and the screen closes.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fuck_boilerplate.rx_paparazzo.RxPaparazzo;
import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;
import com.squareup.picasso.Picasso;

import java.io.File;

import ru.welveria.ovsa.execution.task.SimpleSubscriber;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.view.custom.ImageViewWithProgress;

public class ProductDetailedActivity extends BaseActivity {

    /**
     * Product being edited or created. It is set in initView and shared by takePhoto, which
     * attaches the picked image file, and by save, which copies the form fields into it.
     */
    private Product product;

    @BindView(R.id.activity_gift_details_submit)
    Button createGift;

    @BindView(R.id.activity_gift_details_add_photo)
    Button addPhoto;

    @BindView(R.id.activity_gift_details_name)
    EditText name;


    @BindView(R.id.activity_gift_details_price)
    EditText price;

    @BindView(R.id.activity_gift_details_description)
    EditText description;

    @BindView(R.id.activity_gift_details_photo)
    ImageViewWithProgress photo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_details);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Injects this activity through the component extended with a new ScreenModule; api, which
        // save() uses, is one of the injected fields.
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        try {
            // Without the extra, product is null and product.getName() throws, which lands in the
            // catch below. With the extra, the button reads save and the title switches to
            // editing.
            product = (Product) getIntent().getSerializableExtra("product");
            name.setText(product.getName());
            price.setText(String.valueOf(product.getPrice()));
            description.setText(product.getDescription());
            createGift.setText(R.string.save);
            setTitle(R.string.activity_gift_details_edit);
        } catch (Exception e) {
            // No product passed in: a new one is being created
            product = new Product();
            setTitle(R.string.activity_gift_details_add);
        }

        createGift.setOnClickListener(v -> save());
        addPhoto.setOnClickListener(v -> takePhoto());
    }

    @Override
    protected void attachPresenter() {

    }

    @Nullable
    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    private void enableControls(boolean enable) {
        // The top-bar loader shows exactly while the inputs are disabled, e.g.
        // enableControls(false) gives showTopBarLoading(true).
        showTopBarLoading(!enable);
        name.setEnabled(enable);
        description.setEnabled(enable);
        price.setEnabled(enable);
        addPhoto.setEnabled(enable);
        createGift.setEnabled(enable);
    }

    private void takePhoto() {

        UITools.selector(this, R.array.photo_actions_mini, (text, position) -> {
            Options options = new Options();

            options.setToolbarColor(ContextCompat.getColor(this, R.color.colorMag));

            RxPaparazzo.BuilderImage<ProductDetailedActivity> builderImage = RxPaparazzo.takeImage(this)
                    .crop(options);

            // First option is the camera, otherwise the gallery
            (position == 0 ? builderImage.usingCamera() : builderImage.usingGallery())
                    .subscribe(new SimpleSubscriber<Response<ProductDetailedActivity,String>>(){

                        @Override
                        public void onError(Throwable e) {
                            UITools.toastLong(ProductDetailedActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(Response<ProductDetailedActivity, String> response) {
                            // data() holds the image file path; a null path leaves both the
                            // preview and the product untouched.
                            if (response.data() != null) {
                                File imageFile = new File(response.data());
                                Picasso.with(ProductDetailedActivity.this)
                                        .load(imageFile)
                                        .fit()
                                        .into(photo.getImageView());
                                // The file is set on the same product object that save() later
                                // turns into multipart parameters.
                                product.tempFile = imageFile;
                            }
                        }
                    });

        });

    }

    private void save() {
        String name = this.name.getText().toString().trim();
        String price = this.price.getText().toString().trim();
        // If the name is empty after trimming or the price is no whole number that fits an int,
        // nothing happens and no message is shown.
        if (!name.isEmpty() && price.matches("\\d{1,9}")) {
            // Disabling the controls before the request stops a second tap from sending another
            // create call while this one is pending.
            enableControls(false);
            // The pattern allows one to nine digits, so parseInt cannot overflow: "0042" becomes
            // 42, while "-5", "12.5" and "1234567890" never reach here.
            product.setPrice(Integer.parseInt(price));
            product.setName(this.name.getText().toString().trim());
            product.setDescription(description.getText().toString().trim());

            api.createProduct(product.createMultipartParams()).enqueue(new WebCallback<Product>() {
                @Override
                public void onFailure(ApiError error) throws Exception {
                    // Both outcomes re-enable the form; on failure the user keeps the entered
                    // values and sees the error message.
                    enableControls(true);
                    UITools.toastLong(ProductDetailedActivity.this, error.getMessage());
                }

                @Override
                public void onResponse(Product response) throws Exception {
                    enableControls(true);
                    Intent intent = new Intent();
                    // The response Product, not the local one, is returned under the same
                    // "product" key this screen reads on start.
                    intent.putExtra("product", response);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
