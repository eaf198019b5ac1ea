package com.common.android.library_common.devDownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** DL_Util.addDLFile fetching from the stand-in's /media/, with the handler messages the detail page and FG_Home_Data read. */
@RunWith(AppTestRunner.class)
public class DownloadManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };
    private final int extra = (int) System.nanoTime();

    @Before
    public void addHandler() {
        DownloadManager.getInstance(app).addHandler(handler);
    }

    @After
    public void removeHandler() {
        DownloadManager.getInstance(app).removeHandler(handler);
    }

    /** This test's messages (other pages' downloads carry another extra value) until one of the given kind. */
    private List<Message> runUntil(int what) {
        List<Message> mine = new CopyOnWriteArrayList<>();
        AppDriver.waitFor(() -> {
            for (Message m : messages) {
                if (((DownloadTask) m.obj).getDLFileInfo().getExtraVal().equals(String.valueOf(extra))) {
                    if (!mine.contains(m)) mine.add(m);
                }
            }
            return !mine.isEmpty() && mine.get(mine.size() - 1).what != DownloadManager.MSG_DOWNLOAD_PROGRESS;
        }, 10000);
        assertFalse("no end message", mine.isEmpty());
        assertEquals(what, mine.get(mine.size() - 1).what);
        messages.clear();
        return mine;
    }

    @Test
    public void downloadReportsRisingProgressThenCompletesAndReusesTheFile() throws Exception {
        String url = AppDriver.server().baseUrl() + "/media/dl-" + extra + ".mp4";
        String dir = DL_Util.initPath(app, "wallpager");
        DL_Util.addDLFile(app, url, "mp4", dir, extra);
        List<Message> got = runUntil(DownloadManager.MSG_DOWNLOAD_SUCCESS);

        long last = -1;
        for (Message m : got.subList(0, got.size() - 1)) {
            assertEquals(DownloadManager.MSG_DOWNLOAD_PROGRESS, m.what);
            assertTrue("progress went back: " + last + " -> " + m.arg1, m.arg1 > last && m.arg1 <= 100);
            last = m.arg1;
        }
        assertTrue("no progress before the end: " + got.size(), got.size() > 2);
        assertEquals("the detail page closes its dialog at 100", 100, last);

        DLFileInfo info = ((DownloadTask) got.get(got.size() - 1).obj).getDLFileInfo();
        File file = new File(info.getFilePath() + File.separator + info.getFileName());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        int fetched = AppDriver.server().received("/media/dl-" + extra + ".mp4").size();
        DL_Util.addDLFile(app, url, "mp4", dir, extra);
        List<Message> again = runUntil(DownloadManager.MSG_DOWNLOAD_SUCCESS);
        assertEquals(100, again.get(0).arg1);
        assertEquals("an existing file is not fetched again", fetched, AppDriver.server().received("/media/dl-" + extra + ".mp4").size());
    }

    @Test
    public void failedDownloadReportsFailureAndLeavesNoFile() {
        String name = "dl-" + extra + ".jpg";
        AppDriver.server().answerHttpError("/media/" + name, 404);
        String url = AppDriver.server().baseUrl() + "/media/" + name;
        DL_Util.addDLFile(app, url, "jpg", DL_Util.initPath(app, "wallpager"), extra);
        List<Message> got = runUntil(DownloadManager.MSG_DOWNLOAD_FAILED);
        assertEquals(1, got.size());
        DLFileInfo info = ((DownloadTask) got.get(0).obj).getDLFileInfo();
        assertFalse(new File(info.getFilePath(), info.getFileName()).exists());
    }
}
