// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (com.google.firebase.dynamiclinks):
// short links are made under the builder's domain prefix and remembered for the process, so an
// incoming intent holding a short link, or a long link (<prefix>/?link=<deep link>), resolves back
// to its deep link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, Uri> shortLinks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The deep link the intent's data stands for, or a null result when it holds none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri link = null;
        if (data != null) {
            synchronized (this) {
                link = shortLinks.get(data.toString());
            }
            if (link == null && data.isHierarchical() && data.getQueryParameter("link") != null) {
                link = Uri.parse(data.getQueryParameter("link"));
            }
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }

    synchronized Uri shorten(String domainUriPrefix, Uri link) {
        String shortLink;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            shortLink = domainUriPrefix + "/" + code;
        } while (shortLinks.containsKey(shortLink));
        shortLinks.put(shortLink, link);
        return Uri.parse(shortLink);
    }
}
