/*
 * Starts outside activities from a Context: an ACTION_SENDTO mailto intent carrying a subject and
 * body, or an ACTION_VIEW of a URL. startActivity throws ActivityNotFoundException when no app
 * handles the intent.
 */
package com.soldadex.cartoon42.ypylibs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareActionUtils {

    public static void shareViaEmail(Context context, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void goToUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
