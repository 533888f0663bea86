// Stand-in for the Facebook SDK's ShareDialog: hands the link to the device's share sheet.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static void show(Activity activity, ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.contentTitle)
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.contentUrl));
        activity.startActivity(Intent.createChooser(send, "Facebook"));
    }
}
