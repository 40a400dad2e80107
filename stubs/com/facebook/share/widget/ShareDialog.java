/*
 * Stand-in for the Facebook SDK's share dialog (a sign-in and share service whose SDK this build
 * cannot use). Showing starts an activity for result with REQUEST_CODE, whose intent carries the
 * link or the photos; the result comes back through the registered CallbackManager.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {

    public static final int REQUEST_CODE = 0x5ade;
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_PHOTOS = "photos";

    public enum Mode { AUTOMATIC }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void show(ShareLinkContent content, Mode mode) {
        share(new Intent(ACTION_SHARE).putExtra(EXTRA_LINK, content.getContentUrl().toString()));
    }

    /** The share activity reads the photos' bitmaps after this returns, until it gives its result. */
    public void show(SharePhotoContent content, Mode mode) {
        ArrayList<Bitmap> photos = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos()) {
            photos.add(photo.getBitmap());
        }
        share(new Intent(ACTION_SHARE).putParcelableArrayListExtra(EXTRA_PHOTOS, photos));
    }

    private void share(Intent intent) {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
