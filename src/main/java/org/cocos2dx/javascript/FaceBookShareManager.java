/*
 * Shares either a link to the app's store page or a screenshot file through the Facebook share
 * dialog, and reports the outcome to the game's script. init must run first, because it fills the
 * static activity, callback manager and dialog that every other method uses. Share calls run on
 * the UI thread. The result reaches the registered callback only after the activity forwards its
 * results to onActivityResult. The callback then calls window.facebookShareCall on the GL thread
 * with 1 for success, 2 for cancel or 3 for error.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class FaceBookShareManager
{
    /**
     * Set by init and used to switch to the UI thread for showing the dialog and to the GL thread
     * for script calls.
     */
    private static AppActivity mActivity;
    private static CallbackManager mCallbackManager;
    private static ShareDialog mShareDialog;
    private static Bitmap mSharedImage;

    public static void init(AppActivity activity){
        mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();
        mShareDialog = new ShareDialog(mActivity);

        // Share results reach mFacebookCallback only through this callback manager, which is why
        // onActivityResult must hand it the activity results.
        mShareDialog.registerCallback(mCallbackManager, mFacebookCallback);
    }

    public static void shareAppGooglePlayPage(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The store link is built from the running package name, so each build points at
                // its own Google Play listing.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()))
                        .build();

                mShareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            }
        });
    }

    public static void screenshotShare(final String screenshotPath){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing or unreadable file gives null here, and then nothing is shown and no
                // callback fires.
                Bitmap image = getDiskBitmap(screenshotPath);
                if(image != null) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(image)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    mShareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

                    // The dialog reads the bitmap until the share's result comes back.
                    mSharedImage = image;
                }
            }
        });
    }

    /**
     * Returns the decoded bitmap, or null when the file does not exist, decoding fails or any
     * exception is thrown.
     */
    private static Bitmap getDiskBitmap(String pathString)
    {
        Bitmap bitmap = null;
        try
        {
            File file = new File(pathString);
            if(file.exists())
            {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        }
        catch (Exception e)
        {}
        return bitmap;
    }

    static FacebookCallback mFacebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    final String cmd = "window.facebookShareCall(1);";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                }
            });
        }

        @Override
        public void onCancel() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    final String cmd = "window.facebookShareCall(2);";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                }
            });
        }

        @Override
        public void onError(FacebookException error) {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    final String cmd = "window.facebookShareCall(3);";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                }
            });
        }
    };

    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        // Recycling happens only when the callback manager handled this result and a shared bitmap
        // is still held; other activity results leave it alone.
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data) && mSharedImage != null) {
            // Frees the shared bitmap's pixels once the dialog is done with them.
            if (!mSharedImage.isRecycled()) {
                mSharedImage.recycle();
            }
            mSharedImage = null;
        }
    }
}
