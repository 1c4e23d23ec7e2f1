/*
 * Wraps a plain PlayerView, which has onParseJsonFail and no other view method, in the presenter
 * proxy that CoursePlayerMvpManager builds. parseJson is fed one parsable file and one unparsable
 * file. The main looper is then pumped until the failure callback arrives, and the test checks
 * that it ran exactly once and on the main thread. Last, an int returned by the presenter is
 * checked to pass back through the proxy.
 */
package com.telbelix.plugin.dependent.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.componentclassroom.model.bean.LearnedParagraphBean;
import com.drabero.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.thread.ThreadMode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(AndroidJUnit4.class)
public class MvpProxyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Of ICoursePlayerView it has onParseJsonFail only. */
    public static class PlayerView {
        /**
         * Copy-on-write because the callback adds from whatever thread the proxy runs it on, while
         * the test thread reads it.
         */
        final List<Thread> failedOn = new CopyOnWriteArrayList<>();

        @ExecuteOn(thread = ThreadMode.MAIN)
        public void onParseJsonFail() {
            failedOn.add(Thread.currentThread());
        }
    }

    @Test
    public void playerCallsRunOnTheirThreadsAndMissingViewMethodsDoNothing() throws Exception {
        PlayerView view = new PlayerView();
        // The proxy dispatches each call on the thread its annotation names and leaves out view
        // methods the object lacks.
        ICoursePlayerPresenter presenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(view);

        // parses, then calls onParseJsonSuccess, which the view lacks: nothing happens (had the
        // call thrown, the presenter's catch would call onParseJsonFail)
        presenter.parseJson(write("good.json", "{}"));
        // an unparsable file ends in onParseJsonFail, sent from the ASYNC thread to the main one
        presenter.parseJson(write("bad.json", "[1]"));
        // Nothing has reached the view yet, because work posted to the main looper runs only when
        // the test idles it below.
        assertTrue(view.failedOn.isEmpty());
        // Polls for up to 5 s, idling the main looper on each pass so that a posted callback can
        // run.
        long end = System.currentTimeMillis() + 5000;
        while (view.failedOn.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further wait and idle lets any late second callback arrive, so the single-element
        // equality below shows there was only one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), view.failedOn);

        // a primitive result comes back through the proxy
        LearnedParagraphBean learned = new LearnedParagraphBean();
        learned.setChapter("c1");
        learned.setParagraphIndex("3");
        // Chapter c1 has one learned paragraph, with index "3", so the largest index for c1 is 3.
        assertEquals(3, presenter.getMaxParagraphIndexByChapterId(Collections.singletonList(learned), "c1"));
    }

    /**
     * Writes the text as UTF-8 to a new file in the rule's temporary folder and returns its path.
     */
    private String write(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }
}
