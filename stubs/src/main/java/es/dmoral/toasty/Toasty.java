package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for the Toasty library (not served by any registry here): each call returns a plain
 * Toast that carries the text; the caller sets its gravity and shows it.
 */
public class Toasty {

    /**
     * The real Toasty also tints each toast and adds an icon; these methods do neither.
     */
    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
