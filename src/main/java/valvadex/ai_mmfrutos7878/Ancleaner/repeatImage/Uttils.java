/*
 * Static helpers: a single progress dialog shared through a static field, and a formatter that
 * turns a kilobyte count into a two-decimal string in KB, MB, GB or TB.
 */
package valvadex.ai_mmfrutos7878.Ancleaner.repeatImage;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.DecimalFormat;

public class Uttils {

    public static ProgressDialog pdialoug;

    public static void showProgressDialoug(Context ctx) {
        // Each call builds a new dialog and replaces the static reference, so dismissDialoug
        // reaches only the most recent one.
        pdialoug = new ProgressDialog(ctx);
        pdialoug.setMessage("Calculating..");
        // Back presses and outside taps cannot close it; only dismissDialoug does.
        pdialoug.setCancelable(false);

        if (pdialoug != null && !pdialoug.isShowing()) {
            pdialoug.show();
        }

    }

    public static void dismissDialoug() {

        if (pdialoug != null && pdialoug.isShowing()) {
            pdialoug.dismiss();
        }
    }

    // The given size is taken to be in kilobytes.
    public static String getFileSize(double size) {
        double megabyte = size / 1024;
        double gigabyte = size / 1048576;
        final double terabyte = size / 1073741824;

        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are strictly greater than 1, so 1024 gives "1024.00 KB" and 2048 gives
        // "2.00 MB". DecimalFormat follows the default locale and may print a comma as the decimal
        // mark.
        if (terabyte > 1)
            return df.format(terabyte).concat(" ").concat("TB");
        else if (gigabyte > 1)
            return df.format(gigabyte).concat(" ").concat("GB");
        else if (megabyte > 1)
            return df.format(megabyte).concat(" ").concat("MB");

        return df.format(size).concat(" ").concat("KB");
    }

}
