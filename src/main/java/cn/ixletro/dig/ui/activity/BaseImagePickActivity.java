package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.multi_album.AlbumLoader;
import cn.ixletro.dig.ui.multi_album.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * A screen that takes pictures: a photo from the camera or one picked from the gallery arrives in
 * onImageChosen, several picked in the album screens arrive in onImagesPicked.
 */
public class BaseImagePickActivity extends BaseActivity {

    private static final String ACTION_MULTI_CHOOSE = "cn.ixletro.dig.action.MULTI_CHOOSE_PIC";

    /**
     * Where the camera writes the photo of the last takePhoto.
     */
    private String photoPath;
    /**
     * Set by pickFromAlbum, so only the screen that opened the album takes its broadcast.
     */
    private boolean albumOpened;

    /**
     * Opens the camera. The photo arrives in onImageChosen.
     */
    public void takePhoto() {
        File dir = new File(AppPaths.picDir);
        dir.mkdirs();
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the gallery for one picture. It arrives in onImageChosen.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the album screens, starting with the recent photos, for up to countMaxChoose more
     * pictures of countMaxTotal. They arrive in onImagesPicked.
     */
    public void pickFromAlbum(int countMaxChoose, int countMaxTotal) {
        ArrayList<ImageItem> recent = AlbumLoader.listRecentImages(this, 100);
        String firstImage = recent.isEmpty() ? null : recent.get(0).path;
        albumOpened = true;
        ActivityRouter.getInstance().openAlbumDir(this, recent.size(), firstImage, countMaxChoose, countMaxTotal);
    }

    /**
     * Receives the path of a photo taken or picked.
     */
    protected void onImageChosen(String path) {
    }

    /**
     * Receives the paths picked in the album screens, in the order they were picked.
     */
    protected void onImagesPicked(ArrayList<String> paths) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (1 == requestCode) {
            onImageChosen(photoPath);
        } else if (2 == requestCode && data != null && data.getData() != null) {
            onImageChosen(readPath(data.getData()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    /**
     * The file path of a gallery item, or the uri's path when the gallery gives none.
     */
    private String readPath(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Also listens for the album screens' result. Screens that override this call super.
     */
    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction(ACTION_MULTI_CHOOSE);
    }

    /**
     * Hands the album screens' result to onImagesPicked. Screens that override this call super.
     */
    @Override
    public void onBroadcast(String action, Bundle extras) {
        if (ACTION_MULTI_CHOOSE.equals(action) && albumOpened) {
            albumOpened = false;
            onImagesPicked(extras.getStringArrayList("multi_path"));
        }
    }
}
