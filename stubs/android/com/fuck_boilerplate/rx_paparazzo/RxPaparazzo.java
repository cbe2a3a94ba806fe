/*
 * Stand-in for RxPaparazzo (com.fuck_boilerplate.rx_paparazzo, not served by Maven Central): the
 * members the app calls. It asks the system for an image (ACTION_IMAGE_CAPTURE or
 * ACTION_GET_CONTENT) through a headless fragment of its own, copies the result to a file and
 * emits that file's path. It does not crop.
 */
package com.fuck_boilerplate.rx_paparazzo;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;

import rx.Observable;

/**
 * Entry point: takeImage(screen), optionally crop(options), then usingCamera() or usingGallery().
 */
public final class RxPaparazzo {

    private RxPaparazzo() {
    }

    public static <T extends Activity> BuilderImage<T> takeImage(T activity) {
        return new BuilderImage<>(activity, activity);
    }

    public static <T extends Fragment> BuilderImage<T> takeImage(T fragment) {
        return new BuilderImage<>(fragment, fragment.getActivity());
    }

    /**
     * One image request for the screen ui; runs when the returned observable is subscribed to,
     * on the main thread, and emits one response, then completes.
     */
    public static class BuilderImage<T> {

        private final T ui;
        private final Activity activity;
        private Options options;

        BuilderImage(T ui, Activity activity) {
            this.ui = ui;
            this.activity = activity;
        }

        public BuilderImage<T> crop(Options options) {
            this.options = options;
            return this;
        }

        public Observable<Response<T, String>> usingCamera() {
            return request(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }

        public Observable<Response<T, String>> usingGallery() {
            return request(new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE));
        }

        private Observable<Response<T, String>> request(Intent intent) {
            return Observable.create(subscriber -> {
                if (!(activity instanceof FragmentActivity)) {
                    subscriber.onError(new IllegalStateException("No screen to ask for an image from"));
                    return;
                }
                PickerFragment.start((FragmentActivity) activity, intent, (path, error) -> {
                    if (subscriber.isUnsubscribed()) return;
                    if (error != null) {
                        subscriber.onError(error);
                    } else {
                        subscriber.onNext(new Response<>(ui, path));
                        subscriber.onCompleted();
                    }
                });
            });
        }
    }
}
