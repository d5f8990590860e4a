/*
 * Registry of download handlers shared by the thread that starts downloads and the screens that
 * watch them, with every access locked on the list.
 */
package download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The latest download of each data id, running or finished; guarded by handlers. */
public final class DownloadsUIManager {
    public final List<DownloadUIHandler> handlers = new ArrayList<>();

    public static final class Holder {
        public static final DownloadsUIManager INSTANCE = new DownloadsUIManager();
    }

    public void add(DownloadUIHandler handler) {
        // Any older handler with the same id is removed before the new one is added, so the list
        // holds at most one entry per id.
        synchronized (handlers) {
            for (Iterator<DownloadUIHandler> it = handlers.iterator(); it.hasNext(); ) {
                if (it.next().task.downloadFile.id == handler.task.downloadFile.id) {
                    it.remove();
                }
            }
            handlers.add(handler);
        }
    }

    /**
     * Returns null when no download was ever started for this id.
     */
    public DownloadUIHandler find(int dataId) {
        synchronized (handlers) {
            for (DownloadUIHandler handler : handlers) {
                if (handler.task.downloadFile.id == dataId) {
                    return handler;
                }
            }
        }
        return null;
    }
}
