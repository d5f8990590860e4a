/*
 * Wraps one DownloadTask so screens can ask, by data id, whether that download is still running.
 */
package download;

/**
 * What a screen needs of one download: whether it is the running one for a data id, and its task
 * for the progress.
 */
public final class DownloadUIHandler {
    public final DownloadController.DownloadTask task;

    public DownloadUIHandler(DownloadController.DownloadTask task) {
        this.task = task;
    }

    public boolean matchesId(int dataId) {
        // Turns false once the task has set finished, whether the download succeeded or failed.
        return task.downloadFile.id == dataId && !task.downloadFile.finished;
    }

    public DownloadController.DownloadTask getDownloadTask() {
        return task;
    }
}
