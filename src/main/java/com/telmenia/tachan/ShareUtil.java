/*
 * Static helpers that put text on the clipboard, send text or images to other apps through
 * ACTION_SEND intents, write bitmaps as JPEG files to a folder on external storage, and draw one
 * bitmap over another. The image-sharing methods first write the bitmap to a fixed file name. They
 * then wrap that file in a FileProvider content URI and grant the receiver read access to it.
 * saveImage instead writes a file named by the time and asks the media scanner to index it. The
 * sharing paths that target a single package check for it first and otherwise only show a toast.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtil
{
    /**
     * Read once when the class loads; copyText compares it with the Honeycomb API level to choose
     * the clipboard API.
     */
    static int sdk = Build.VERSION.SDK_INT;

    public static void copyText(String value, Context context, String footer)
    {
        // Devices below Honeycomb only have the text-only android.text clipboard, while newer ones
        // take a ClipData. Both branches store the value, a blank line, then the footer: value
        // "Hi" and footer "Sent" give "Hi\n\nSent". The toast shows only the value.
        if(sdk < Build.VERSION_CODES.HONEYCOMB)
        {

            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(value + "\n\n" + footer);
            Toast.makeText(context, value + "", Toast.LENGTH_SHORT).show();
        }
        else
        {

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "Clip" only describes the clip; the text that gets pasted is the combined
            // value and footer.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", value + "\n\n" + footer);
            Toast.makeText(context, value + "", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);

        }
    }

    /**
     * Returns true for any package whose info can be looked up and false when the lookup throws
     * NameNotFoundException; the name is checked exactly as passed.
     */
    public static boolean isWhatsappInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed ;
    }

    public static void shareText(String value, Context context, String footer)
    {
        // No chooser is used, so the system resolves the send intent directly; the context passed
        // in must be able to start an activity, such as an Activity.
        Intent share_text = new Intent();
        share_text.setAction(Intent.ACTION_SEND);
        share_text.putExtra(Intent.EXTRA_TEXT, value + "\n\n" + footer);
        share_text.setType("text/plain");
        context.startActivity(share_text);

    }

    public static void shareTextWhatsapp(String value, Context context, String footer)
    {
        // Checked first because an intent limited by setPackage to a missing package has no
        // handler to start; in that case only a toast is shown.
        if(isWhatsappInstalled("com.whatsapp",context))
        {
            Intent share_text = new Intent();
            share_text.setAction(Intent.ACTION_SEND);
            // setPackage restricts delivery to that one package.
            share_text.setPackage("com.whatsapp");
            share_text.putExtra(Intent.EXTRA_TEXT, value + "\n\n" + footer);
            share_text.setType("text/plain");
            context.startActivity(share_text);
        }
        else
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

    }

    public static void shareApp(Context context)
    {

        Intent share_text = new Intent();
        share_text.setAction(Intent.ACTION_SEND);
        // Message body is the configured share string, a single newline, then the app's URL taken
        // from string resources.
        share_text.putExtra(Intent.EXTRA_TEXT, UserStatus.getConfig(context).getSharestring() + "\n" + context.getResources().getString(R.string.appUrl));
        share_text.setType("text/plain");
        context.startActivity(share_text);

    }

    /**
     * Each save gets a new file named by the current time in milliseconds, so saves never
     * overwrite each other. Returns null when the folder cannot be created or the write fails; a
     * failed write is logged and neither scanned nor announced.
     */
    public static String saveImage(Bitmap finalBitmap, Context context) {
        Bitmap myLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        String fname = "KS_" + System.currentTimeMillis()+".jpg";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/KannadaDPStatus");
        boolean success = true;
        String path = null;
        // mkdirs runs only when the folder is missing. If it fails, success stays false, and the
        // method returns the initial null without writing or showing a toast.
        if (!myDir.exists()) {
            success = myDir.mkdirs();
        }
        if (success) {
            File file = new File(myDir, fname);
            path = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. compress returns false when the bitmap
                // cannot be encoded, and the stream is closed before that result is checked.
                boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                if (!written) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The scan is requested only after the file is written and closed, so the gallery
            // indexes the finished image.
            galleryAddPic(path, context);
            Toast.makeText(context, "IMAGE SAVED At: " + path, Toast.LENGTH_LONG).show();
        }
        return path;
    }

    /**
     * Broadcasts a media-scanner request with a file: URI built from the absolute path, so that
     * one file is indexed without waiting for a full rescan.
     */
    public static void galleryAddPic(String imagePath, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns the saved path, "WhatsApp not Installed" when that package is missing, or null when
     * the folder cannot be created or the image cannot be written; then nothing is shared.
     */
    public static String shareImageWhatsapp(Bitmap finalBitmap, Context context, String footer) {
        String path = null;
        if(isWhatsappInstalled("com.whatsapp",context))
        {
            Bitmap myLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
             // Fixed name: each share overwrites the previously shared image instead of adding a
             // new file.
             String fname = "KS_Share.jpg";
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            File myDir = new File(root + "/KannadaDPStatus");
            boolean success = true;
            if (!myDir.exists()) {
                success = myDir.mkdirs();
            }
            if (success) {
                File file = new File(myDir, fname);
                path = file.getAbsolutePath();
                Uri uri = null;
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.close();
                    // The authority must match a FileProvider declared for this app, otherwise
                    // getUriForFile throws and the catch returns null. The content URI lets the
                    // receiver read a file it cannot reach by path.
                    uri = FileProvider.getUriForFile(context, "com.telmenia.tachan", file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The caption starts with two newlines, so the footer sits apart from any text the
                // receiver places before it.
                share.putExtra(Intent.EXTRA_TEXT, "\n\n" + footer);
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                // Gives the receiving app read access to the content URI put in EXTRA_STREAM.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, "Kannada Dp Status"));

            }
        }
        else
        {
            path = "WhatsApp not Installed";
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }

        return path;
    }

    public static String shareImage(Bitmap finalBitmap, Context context, String footer) {
        String path = null;
        Bitmap myLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        String fname = "KS_Share.jpg";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/KannadaDPStatus");
        boolean success = true;
        if (!myDir.exists()) {
            success = myDir.mkdirs();
        }
        if (success) {
            File file = new File(myDir, fname);
            path = file.getAbsolutePath();
            Uri uri = null;
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.close();
                uri = FileProvider.getUriForFile(context, "com.telmenia.tachan", file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "\n\n" + footer);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, "Kannada Dp Status"));
        }

        return path;
    }

    /**
     * Draws bitmap1 full size, then stacks bitmap2 and, under it, a logo scaled to bitmap2's width
     * and 30% of its height. The stack sits 2% of bitmap1's width from the left and ends at
     * bitmap1's bottom edge. For bitmap1 at 1000x1000 and bitmap2 at 400x500: logo 400x150, left
     * 20, stack height 650, top 350, logo top 850, logo bottom 1000. A stack taller than bitmap1
     * gives a negative top and is cut off at the top.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2, Context con) {
        Bitmap logo = BitmapFactory.decodeResource(con.getResources(), R.drawable.play_get);
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();
        // Scaling to its own width and height keeps bitmap2's dimensions unchanged.
        Bitmap scaledbg = Bitmap.createScaledBitmap(bitmap2, bitmap2Width, bitmap2Height, false);
        final int desiredHeight = (int) (bitmap2Height * 0.3);
        Bitmap scaledlogo = Bitmap.createScaledBitmap(logo, bitmap2Width, desiredHeight, false);
        Paint paint = new Paint();
        paint.setAlpha(99);


        float marginLeft = (float) (bitmap1Width * 0.02);
        float scaledbgwidth = scaledbg.getHeight() + scaledlogo.getHeight();
        float marginTop = bitmap1Height - scaledbgwidth;
        float pictureHeight = marginTop + scaledbg.getHeight();
        // The output takes bitmap1's size and pixel config, so anything drawn past its bounds is
        // cut off.
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap1Width, bitmap1Height, bitmap1.getConfig());
        Canvas canvas = new Canvas(overlayBitmap);
        // An identity matrix draws bitmap1 at the origin, unscaled, as the background.
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(scaledbg, marginLeft, marginTop, null);
        canvas.drawBitmap(scaledlogo, marginLeft, pictureHeight, null);
        return overlayBitmap;
    }


}
