// Stand-in for the ImagePicker fork (com.lzy.imagepicker.ui.ImageGridActivity): with the extra
// "TAKE"=true it opens the camera (MediaStore.ACTION_IMAGE_CAPTURE) writing into a new file under
// getExternalFilesDir(Pictures), handed over through the FileProvider "<package>.fileprovider";
// otherwise it opens the device gallery (ACTION_PICK on MediaStore images) and copies the picked
// image into a file. Either way it answers RESULT_OK with an ArrayList<ImageItem> of that one file
// under ImagePicker.EXTRA_RESULT_ITEMS, or RESULT_CANCELED when nothing was taken or picked.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final String STATE_PHOTO = "photo_path";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_PHOTO);
            photoFile = saved == null ? null : new File(saved);
            return;
        }
        // Hands off at once to the device's camera or gallery app, with no image grid of its own
        // and no runtime permission request. The library's grid lists the device images itself and
        // asks for the permissions it needs.
        try {
            if (getIntent().getBooleanExtra("TAKE", false)) {
                openCamera();
            } else {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, REQUEST_GALLERY);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // No camera / gallery app, or no FileProvider path covers the photo file.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void openCamera() {
        photoFile = new File(imageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        take.putExtra(MediaStore.EXTRA_OUTPUT, output);
        take.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(take, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File result = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (photoFile != null && photoFile.length() > 0) {
                    result = photoFile;
                }
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                result = copyToFile(data.getData());
            }
        }
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = result.getAbsolutePath();
            item.name = result.getName();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            Intent answer = new Intent();
            answer.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(RESULT_OK, answer);
        }
        finish();
    }

    private File imageDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    private File copyToFile(Uri uri) {
        String name = displayName(uri);
        if (name == null || name.isEmpty()) {
            name = "IMG_" + System.currentTimeMillis();
        }
        if (name.indexOf('.') < 0) {
            name = name + ".jpg";
        }
        // A gallery pick is copied into the app's pictures folder, so the returned path names that
        // copy. The library returns the path of the image where it already lies on the device.
        File target = new File(imageDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
        return target.length() > 0 ? target : null;
    }

    private String displayName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // fall back to the last path segment
            }
        }
        return uri.getLastPathSegment();
    }
}
