/*
 * Static helpers that copy or share text and images through Android intents, and write images to a
 * Tachan folder on external storage. Most text helpers join the text and a page URL with a blank
 * line between them. The four share-image helpers compress a Bitmap to a JPEG at quality 100 and
 * wrap the file in a FileProvider content URI under the authority com.telmenia.tachan. They then
 * start a chooser with read permission granted. saveImage writes a timestamped file instead and
 * hands it to the media scanner through galleryAddPic, while overlayBitmapToCenter builds a
 * composite bitmap from two images and a play graphic.
 */
package com.telmenia.tachan.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.ClipboardManager;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.telmenia.tachan.R;
import com.telmenia.tachan.UserStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShareUtilNew {

    /**
     * Read once when the class is initialised; copyText compares it with Honeycomb to choose which
     * clipboard API to use.
     */
    static int sdk = Build.VERSION.SDK_INT;

    /**
     * Puts the text, a blank line and then pageUrl on the clipboard, but the toast shows only the
     * text, without the URL.
     */
    public static void copyText(String text, Context context, String pageUrl) {

        // Before Honeycomb only the android.text ClipboardManager exists, so plain text is set
        // directly; newer versions wrap it in a ClipData labelled Clip.
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text + "\n\n" + pageUrl);
            // Concatenating with an empty string turns a null text into the word null for the
            // toast.
            Toast.makeText(context, "" + text, Toast.LENGTH_SHORT).show();

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("Clip", text + "\n\n" + pageUrl);
            Toast.makeText(context, "" + text, Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Sends the text then pageUrl through an ACTION_SEND with no target package, and starts it
     * directly rather than wrapping it in a chooser like the image helpers do.
     */
    public static void shareText(String text, Context context, String pageUrl) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + pageUrl);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);

    }

    /**
     * Same intent as shareText but limited to the com.whatsapp package; if nothing in that package
     * handles it, startActivity throws ActivityNotFoundException to the caller.
     */
    public static void shareTextWhatsapp(String text, Context context, String pageUrl) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + pageUrl);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);

    }

    /**
     * The message is the config's share string, a single newline (not a blank line), then the
     * appUrl string resource.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, UserStatus.getConfig(context).getSharestring() + "\n" + context.getResources().getString(R.string.appUrl));
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);

    }

    /**
     * Saves a JPEG under a timestamped name so each save creates a new file, e.g.
     * Tachan_1700000000000.jpg. Returns the absolute path, or null when the folder could not be
     * created or the image could not be written.
     */
    public static String saveImage(Bitmap bitmap, Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        boolean success = true;
        String uniqueString = "Tachan_" + System.currentTimeMillis() + ".jpg";

        String strDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tachan";


        String filePath = null;
        File f = new File(strDirectory);
        // mkdirs is tried only when the folder is missing; an existing folder leaves success true.
        if (!f.exists()) {
            success = f.mkdirs();
        }
        if (success) {
            File fil = new File(f, uniqueString);
            filePath = fil.getAbsolutePath();
            OutputStream fOut = null;
            try {
                fOut = new FileOutputStream(fil);
                // The stream is closed before the result is checked, so a false result still
                // releases it, but the file it started stays on disk.
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                if (!written) {
                    return null;
                }
            } catch (Exception e) {
                // A write failure is logged and null is returned: no scan and no toast.
                e.printStackTrace();
                return null;
            }
            // Scanning and the toast happen only after a successful write, since both failure
            // paths return before this point.
            galleryAddPic(filePath, context);
            Toast.makeText(context, "IMAGE SAVED At: " + filePath, Toast.LENGTH_LONG).show();

        }

        return filePath;
    }

    public static void galleryAddPic(String mCurrentPhotoPath, Context mContext) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Overwrites the fixed file Tachan_Share.jpg on every call, so a later share replaces the
     * image of an earlier one. The text extra is two newlines then pageUrl. Returns the path, or
     * null, with nothing sent, if the folder could not be created or the image not written.
     */
    public static String shareImageWhatsapp(Bitmap bitmap, Context context, String pageUrl) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        boolean success = true;
        String strDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tachan";


        // create a File object for the parent directory
        String filePath = null;
        File f = new File(strDirectory);
        if (!f.exists()) {
            success = f.mkdirs();
        }
        if (success) {
            File fil = new File(f, "Tachan_Share.jpg");
            filePath = fil.getAbsolutePath();
            OutputStream fOut = null;
            Uri imageUri = null;
            try {
                fOut = new FileOutputStream(fil);
                // The boolean from compress is not checked here; only an exception stops the share
                // and returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under a path it exposes, or getUriForFile throws IllegalArgumentException
                // and the catch returns null.
                imageUri = FileProvider.getUriForFile(context,
                        "com.telmenia.tachan",
                        fil);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + pageUrl);
            // The chooser wraps an intent already limited to com.whatsapp, so it can list only
            // that app's targets.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType("image/*");
            // Grants the receiving app read access to this content URI, which it could not
            // otherwise open.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sendIntent, "Tachan"));

        }

        return filePath;
    }


    /**
     * Same flow as shareImageWhatsapp and the same overwritten Tachan_Share.jpg, but the text
     * extra is desc, a blank line, then pageUrl.
     */
    public static String shareImageWhatsappDetail(Bitmap bitmap, Context context, String pageUrl, String desc) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        boolean success = true;
        String strDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tachan";


        // create a File object for the parent directory
        String filePath = null;
        File f = new File(strDirectory);
        if (!f.exists()) {
            success = f.mkdirs();
        }
        if (success) {
            File fil = new File(f, "Tachan_Share.jpg");
            filePath = fil.getAbsolutePath();
            OutputStream fOut = null;
            Uri imageUri = null;
            try {
                fOut = new FileOutputStream(fil);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                imageUri = FileProvider.getUriForFile(context,
                        "com.telmenia.tachan",
                        fil);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, desc + "\n\n" + pageUrl);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType("image/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sendIntent, "Tachan"));

        }

        return filePath;
    }

    /**
     * Shares a file that must already be in the public Tachan folder under the name derived from
     * file_url; nothing is downloaded or written here.
     */
    public static void shareFile(String file_url, String pageUrl, String desc, Context context) {
        Uri imageUri = null;
        // The local name comes from file_url alone, so it must match the name the file was saved
        // under, or the shared URI points at a missing file.
        String fileName = URLUtil.guessFileName(file_url, null, MimeTypeMap.getFileExtensionFromUrl(file_url));
        Log.e("File Name", fileName + " " + file_url);
        File file = new File(
                Environment.getExternalStoragePublicDirectory("/Tachan"),
                fileName);
        imageUri = FileProvider.getUriForFile(context,
                "com.telmenia.tachan",
                file);

        // The FileProvider reports a MIME type from the file extension, falling back to a generic
        // binary type for an unknown extension.
        String type = context.getContentResolver().getType(imageUri);
        Intent sendIntent = new Intent();
        // The order differs from the other helpers: pageUrl comes first, then a blank line, then
        // desc.
        sendIntent.putExtra(Intent.EXTRA_TEXT, pageUrl + "\n\n" + desc);
        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(type);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sendIntent, "Share File"));
    }


    /**
     * Writes the same Tachan_Share.jpg as the WhatsApp helpers, but shares it through a chooser
     * with no target package. The text is a blank line then pageUrl, and the method returns the
     * path, or null when the folder or the URI step fails.
     */
    public static String shareImage(Bitmap bitmap, Context context, String pageUrl) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        boolean success = true;
        String strDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tachan";
        // create a File object for the parent directory
        String filePath = null;
        File f = new File(strDirectory);
        if (!f.exists()) {
            success = f.mkdirs();
        }
        if (success) {
            File fil = new File(f, "Tachan_Share.jpg");
            filePath = fil.getAbsolutePath();
            OutputStream fOut = null;
            Uri imageUri = null;
            try {
                fOut = new FileOutputStream(fil);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                imageUri = FileProvider.getUriForFile(context,
                        "com.telmenia.tachan",
                        fil);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + pageUrl);
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType("image/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sendIntent, "Tachan"));
        }
        return filePath;
    }


    /**
     * As shareImage, but the text extra is desc, a blank line, then pageUrl.
     */
    public static String shareImageDetail(Bitmap bitmap, Context context, String pageUrl, String desc) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        boolean success = true;
        String strDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tachan";
        // create a File object for the parent directory
        String filePath = null;
        File f = new File(strDirectory);
        if (!f.exists()) {
            success = f.mkdirs();
        }
        if (success) {
            File fil = new File(f, "Tachan_Share.jpg");
            filePath = fil.getAbsolutePath();
            OutputStream fOut = null;
            Uri imageUri = null;
            try {
                fOut = new FileOutputStream(fil);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                imageUri = FileProvider.getUriForFile(context,
                        "com.telmenia.tachan",
                        fil);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, desc + "\n\n" + pageUrl);
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.setType("image/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sendIntent, "Tachan"));
        }
        return filePath;
    }

    /**
     * Returns a new bitmap the size of bitmap1. It holds bitmap1, then bitmap2 with the play_get
     * graphic beneath it, stacked flush with the bottom edge at a 2% left margin. E.g. a 1000x800
     * bitmap1 and a 200x100 bitmap2 give a 200x30 play graphic, marginTop 800-130=670, play top
     * 770, both at x=20. A stack taller than bitmap1 makes marginTop negative, so its top is
     * clipped.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2, Context context) {
        Bitmap playButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.play_get);
        /*  bitmap sizes*/
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();
        /*  scale image*/
        bitmap2 = Bitmap.createScaledBitmap(bitmap2, bitmap2Width, bitmap2Height, false);
        /*  scale play button*/
        int playButtonHeight = (int) (0.3 * bitmap2Height);
        // The play graphic is stretched to bitmap2's width and 30% of its height, truncated, so
        // its aspect ratio is lost. A bitmap2 under 4 pixels high gives height 0, which
        // createScaledBitmap rejects with an exception.
        playButton = Bitmap.createScaledBitmap(playButton, bitmap2Width, playButtonHeight, false);
        Paint paint = new Paint();
        paint.setAlpha(99);
        /*draw canvas*/
        float stackHeight = bitmap2.getHeight() + playButton.getHeight();
        // This is the x offset: 2% of bitmap1's width, e.g. 20 for a width of
        // 1000.
        float marginLeft = (float) (bitmap1Width * 0.02);
        float marginTop = bitmap1Height - stackHeight;
        float playButtonTop = marginTop + bitmap2.getHeight();
        // The output takes bitmap1's config, and bitmap1 is drawn at the origin with an identity
        // matrix, so it fills the canvas unscaled.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap1Width, bitmap1Height, bitmap1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, marginLeft, marginTop, null);
        canvas.drawBitmap(playButton, marginLeft, playButtonTop, null);
        return bmOverlay;
    }
}
