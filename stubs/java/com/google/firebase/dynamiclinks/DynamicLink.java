// Stand-in for Firebase Dynamic Links' DynamicLink (com.google.firebase.dynamiclinks): the link
// builder with the Android parameters the app passes.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class AndroidParameters {

        private AndroidParameters() {
        }

        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class Builder {

        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        /**
         * Built in-process without a network call, and ignoring the Android parameters, unlike
         * Firebase, whose server makes the link from all of them.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri shortLink = links.shorten(domainUriPrefix, link);
            return Tasks.forResult(new ShortDynamicLink(shortLink,
                    shortLink.buildUpon().appendQueryParameter("d", "1").build()));
        }
    }
}
