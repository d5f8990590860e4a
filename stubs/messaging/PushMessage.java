// Stand-in for Firebase Cloud Messaging: RemoteMessage, the push's extras bundle and its lazily built data map.
package messaging;

import android.os.Bundle;

import java.util.Map;

public class PushMessage {
    public Bundle bundle;
    /** getData()'s map; null until the receiver builds it from the bundle. */
    public Map<String, String> data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
