/*
 * Wraps a title-less, cancelable Dialog showing the layoutloader layout, with Glide loading the
 * loading drawable into its image view. showDialog builds and shows a fresh dialog on each call,
 * and hideDialog dismisses the most recent one.
 */
package zentevik.com.pcm_dictionary.onesignal;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import zentevik.com.pcm_dictionary.R;

import com.bumptech.glide.Glide;

public class ViewDialog {
    Dialog dialog;
    Activity activity;
    public ViewDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layoutloader);

        ImageView imageView = dialog.findViewById(R.id.custom_loading_imageView);

        Glide.with(activity)
                .load(R.drawable.loading)
                .placeholder(R.drawable.loading)
                .centerCrop()
                .into(imageView);

        dialog.show();
    }

    /**
     * Needs a prior showDialog call, because dialog is only assigned there.
     */
    public void hideDialog() {
        dialog.dismiss();
    }

}
