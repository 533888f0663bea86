// Stand-in for the Facebook SDK's ShareLinkContent: the link that ShareDialog hands on.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    /**
     * These values are public fields in this stub, whereas the SDK's ShareLinkContent exposes them
     * only through getters such as getContentUrl().
     */
    public final String contentTitle;
    public final String contentDescription;
    public final Uri contentUrl;
    public final Uri imageUrl;

    private ShareLinkContent(Builder b) {
        contentTitle = b.contentTitle;
        contentDescription = b.contentDescription;
        contentUrl = b.contentUrl;
        imageUrl = b.imageUrl;
    }

    public static class Builder {
        private String contentTitle, contentDescription;
        private Uri contentUrl, imageUrl;

        public Builder setContentTitle(String title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            contentDescription = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            contentUrl = url;
            return this;
        }

        public Builder setImageUrl(Uri url) {
            imageUrl = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
