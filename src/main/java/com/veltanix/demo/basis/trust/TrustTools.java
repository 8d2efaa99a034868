package com.veltanix.demo.basis.trust;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: the time, number and image formats the server takes, the camera and
 * album intents with the picture they return, and the SMS code button's countdown.
 */
public class TrustTools {

    /**
     * Where openCamera asks the camera to write the picture.
     */
    public Uri imageUri;
    /**
     * Prefix of every camera file name: with packageName "a.b" and a clock of 123 ms the file is
     * "a.b_123.jpg".
     */
    private final String packageName;
    /**
     * Once set, bitmapCompressionRotate reads the orientation from this stream instead of the
     * file, on every later call.
     */
    private InputStream inputStream;

    private TrustTools(String packageName) {
        this.packageName = packageName;
    }

    public static TrustTools create(String packageName) {
        return new TrustTools(packageName);
    }

    public static long getSystemTimeData() {
        return System.currentTimeMillis();
    }

    public static String getSystemTimeString() {
        // Uses the device's time zone; Locale.CHINA keeps ASCII digits in the fixed pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String resultAppVersion(Context context) {
        try {
            // An empty string, not null, when the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Two decimals, as the distances are shown.
     */
    public String conversionType(double value) {
        // Locale.US keeps the dot as separator whatever the device language; rounding is half up,
        // so 3.456 gives "3.46" and 2.0 gives "2.00".
        return String.format(Locale.US, "%.2f", value);
    }

    public static byte[] convertStringToByte(String text) {
        // Throws IllegalArgumentException on text that isn't Base64.
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; DEFAULT wraps the Base64 text with
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Disables the button and shows the seconds left on it, then gives the button back.
     */
    public void Countdown(Activity activity, final Button button, int seconds) {
        // The button's own text, put back in onFinish.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        // Long multiply, so a large seconds value can't overflow int; one tick per second.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds rounded down: 59980 ms left shows "59s". A busy main thread can
                // skip a tick, so a second may never show.
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    /**
     * Starts the camera writing into a new file of the app's cache and returns that file's path.
     */
    public String openCamera(Activity activity, int requestCode) {
        // External cache when storage is mounted, internal cache otherwise; the clock in the name
        // keeps pictures apart unless two start in the same millisecond.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), packageName + "_" + getSystemTimeData() + ".jpg");
        // Kept because with EXTRA_OUTPUT the camera writes here and returns no picture in the
        // result.
        imageUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    public void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The camera's picture as a stream; bitmapCompressionRotate reads its orientation from it.
     */
    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Decodes the picture at the path scaled down to about 800 pixels and turned upright.
     */
    public Bitmap bitmapCompressionRotate(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Aims at about 800 px on the longer side: 4000×3000 gives 5, which the decoder rounds
        // down to 4, so 1000×750. Under 1600 px the sample size stays 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
        options.inJustDecodeBounds = false;
        // Null when the file can't be decoded; a failed first pass leaves sizes of -1, which give
        // sample size 1 and end here.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // The stream, once set, wins over the path.
            ExifInterface exif = inputStream != null ? new ExifInterface(inputStream) : new ExifInterface(path);
            // Only the three plain rotations count; mirrored or missing orientations leave the
            // picture as decoded.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF leaves degrees at 0, so the bitmap comes back unturned.
            TrustLog.logError("exif: " + e.getMessage());
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap, sides swapped for 90 and 270; filter true smooths the turn.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The picture the album returned in data.
     */
    public Bitmap getImages(Intent data, Context context) {
        Uri uri = data.getData();
        try {
            // Decoded at full size, unlike bitmapCompressionRotate; null when the stream isn't an
            // image.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // The caller gets null here, as for a picture that can't be decoded.
            TrustLog.logError("album: " + e.getMessage());
            return null;
        }
    }
}
