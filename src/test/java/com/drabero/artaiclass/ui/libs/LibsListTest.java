/*
 * Puts the app's list adapters into real RecyclerViews under Robolectric and measures and lays
 * them out by hand at 480 px wide, so child rows exist to inspect. list() wraps any adapter in a
 * vertical RecyclerView, and products() builds product beans from generated JSON. homeAdapter()
 * stores the data and position of the last row click in the shared clicked array. The tests cover
 * row binding and clicks, a header wrapper following its inner adapter, sticky country headers,
 * and the question list's expand and collapse.
 */
package com.drabero.artaiclass.ui.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CountryBean;
import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.model.bean.QuestionsBean;
import com.drabero.artaiclass.ui.home.adapter.HomeAdapter;
import com.drabero.artaiclass.ui.mine.adapter.CountryAdapter;
import com.drabero.artaiclass.ui.services.adapter.ServiceQuestionAdapter;
import com.drabero.baserecycleview.stickyheader.StickyRecyclerHeadersDecoration;
import com.drabero.baserecycleview.wrapper.HeaderAndFooterWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The tree's list adapters on the maker's list library, joined as the screens join them.
 */
@RunWith(AndroidJUnit4.class)
@Config(application = Application.class)
public class LibsListTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with these fields fresh.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Slot 0 holds the clicked bean and slot 1 holds its position, as reported by the click
     * listener.
     */
    private final Object[] clicked = new Object[2];

    /**
     * Lays the list out once right away, so it is attached and sized before any data is set.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        // 3000 px is tall enough that every row of these short lists is laid out as a child view.
        layout(rv, 3000);
    }

    private static void layout(RecyclerView rv, int height) {
        // No window drives layout here, so measuring and laying out by hand is what creates and
        // positions the rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    private static String title(View row) {
        // Each product row shows its title in this view, and the checks read it back from there.
        return ((TextView) row.findViewById(R.id.tv_class_type_title)).getText().toString();
    }

    /**
     * Titles are numbered from zero; n = 3 gives t0, t1 and t2, each priced "9".
     */
    private List<HomeBean.ProductsBean> products(int n) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            json.append(i > 0 ? "," : "").append("{\"title\":\"t").append(i).append("\",\"price\":\"9\"}");
        }
        return new Gson().fromJson(json + "]", new TypeToken<List<HomeBean.ProductsBean>>() {}.getType());
    }

    private HomeAdapter homeAdapter() {
        HomeAdapter adapter = new HomeAdapter(context, new ArrayList<>());
        // The listener overwrites both slots on every click, so only the last click is visible.
        adapter.setOnItemClickListener((view, holder, data, position) -> {
            clicked[0] = data;
            clicked[1] = position;
        });
        return adapter;
    }

    @Test
    public void homeRowsShowTheirProductsAndARowTapReportsIt() {
        HomeAdapter adapter = homeAdapter();
        RecyclerView rv = list(adapter);
        List<HomeBean.ProductsBean> products = products(3);
        // New data alone creates no rows, which is why the list is laid out again right after.
        adapter.setNewData(products);
        layout(rv);

        // Three products give three children, and the middle one shows t1.
        assertEquals(3, rv.getChildCount());
        assertEquals("t1", title(rv.getChildAt(1)));
        // Clicking the third row must report that very bean (assertSame) at position 2.
        rv.getChildAt(2).performClick();
        assertSame(products.get(2), clicked[0]);
        assertEquals(2, clicked[1]);
    }

    /** As on the shop page: only the inner adapter is given the data, and the wrapper follows. */
    @Test
    public void dataSetOnTheInnerAdapterShowsBelowTheHeader() {
        HomeAdapter adapter = homeAdapter();
        // The wrapper is what the RecyclerView sees. The data goes only to the inner adapter, so
        // the wrapper must pick up the inner adapter's change for rows to appear.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
        View header = new View(context);
        wrapper.addHeaderView(header);
        RecyclerView rv = list(wrapper);
        List<HomeBean.ProductsBean> products = products(2);
        adapter.setNewData(products);
        layout(rv);

        // One header plus two products gives three children, with the header first.
        assertEquals(3, rv.getChildCount());
        assertSame(header, rv.getChildAt(0));
        assertEquals("t0", title(rv.getChildAt(1)));
        // The wrapper shifts this row to position 2, yet the click reports 1. Positions reach the
        // listener relative to the inner data, not the wrapper.
        rv.getChildAt(2).performClick();
        assertSame(products.get(1), clicked[0]);
        assertEquals(1, clicked[1]);
    }

    /**
     * The country list: the first row of each letter makes room for its header, and on scrolling
     * the top header stays pinned until the next letter's header pushes it up.
     */
    @Test
    public void countryHeadersOpenEachLetterAndStayPinned() {
        // Two countries per letter, so A, B and C each head a group of two rows.
        List<CountryBean.PayloadBean.ListBean> countries = new Gson().fromJson(
                "[{\"area\":\"Albania\",\"category\":\"A\"},{\"area\":\"Andorra\",\"category\":\"A\"},"
                        + "{\"area\":\"Belgium\",\"category\":\"B\"},{\"area\":\"Brazil\",\"category\":\"B\"},"
                        + "{\"area\":\"Chile\",\"category\":\"C\"},{\"area\":\"China\",\"category\":\"C\"}]",
                new TypeToken<List<CountryBean.PayloadBean.ListBean>>() {}.getType());
        CountryAdapter adapter = new CountryAdapter(context, countries);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        // The decoration takes the adapter itself, which supplies each row's header.
        rv.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        // At 200 px only some rows fit, which leaves room to scroll.
        layout(rv, 200);

        // The first row starts below the top by the space reserved for its header, so its top
        // equals the header height.
        int header = rv.getChildAt(0).getTop();
        int row = rv.getChildAt(0).getHeight();
        assertTrue(header > 0);
        // The second A row follows the first with no gap. The first B row starts one header height
        // further down, the room left for the B header.
        assertEquals(rv.getChildAt(0).getBottom(), rv.getChildAt(1).getTop());
        assertEquals(rv.getChildAt(1).getBottom() + header, rv.getChildAt(2).getTop());

        // Scrolled so that the B header sits 10 px below the top: it pushes the A header up.
        rv.scrollBy(0, header + 2 * row - 10);
        TopRecorder canvas = new TopRecorder();
        // The decoration is called directly with the recording canvas, because no real draw pass
        // happens here.
        rv.getItemDecorationAt(0).onDrawOver(canvas, rv, new RecyclerView.State());
        // The A header is pushed up until its bottom meets the B header at 10, so its top is 10 -
        // header. The B header is drawn at 10.
        assertEquals(10f - header, canvas.tops.get(0), 0f);
        assertEquals(10f, canvas.tops.get(1), 0f);
    }

    /**
     * The services questions: a tap opens that answer; a tap on another question opens it and
     * closes the first at once; a second tap closes it again.
     */
    @Test
    public void aQuestionTapOpensItsAnswerAndClosesTheOneOpenBefore() {
        List<QuestionsBean> questions = new Gson().fromJson(
                "[{\"title\":\"q0\",\"body\":\"a0\"},{\"title\":\"q1\",\"body\":\"a1\"}]",
                new TypeToken<List<QuestionsBean>>() {}.getType());
        // The adapter receives its row layout here and gets its data later through setNewData.
        ServiceQuestionAdapter adapter = new ServiceQuestionAdapter(context, R.layout.item_services_view);
        RecyclerView rv = list(adapter);
        adapter.setNewData(questions);
        layout(rv);
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        // Every answer starts collapsed, with a height of 0.
        assertEquals(0, answerHeight(first));

        // The tap lands on the row's root view, which is where the row handles it.
        first.findViewById(R.id.rl_rootview).performClick();
        settle(rv);
        assertTrue(answerHeight(first) > 0);

        second.findViewById(R.id.rl_rootview).performClick();
        settle(rv);
        // Opening the second answer must also collapse the first one after the same settle.
        assertTrue(answerHeight(second) > 0);
        assertEquals(0, answerHeight(first));

        second.findViewById(R.id.rl_rootview).performClick();
        settle(rv);
        // A repeat tap on the open question collapses it.
        assertEquals(0, answerHeight(second));
    }

    private static int answerHeight(View row) {
        // The height after a layout shows whether the answer is open; 0 means collapsed.
        return row.findViewById(R.id.expandableLayout).getHeight();
    }

    private static void settle(RecyclerView rv) {
        // Advancing the main looper clock by one second lets the expand or collapse animation
        // finish, and the layout then applies the final heights.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(rv);
    }

    /** Records where headers are drawn: the canvas moves made outside any view's own drawing. */
    private static class TopRecorder extends Canvas {
        /**
         * Vertical offsets in the order they were applied, one entry per recorded translation.
         */
        final List<Float> tops = new ArrayList<>();
        /**
         * Nesting depth of save calls still open on this canvas.
         */
        private int depth;

        @Override
        public int save() {
            // save and restore keep depth matched so translate can tell how deeply nested each
            // call is.
            depth++;
            return super.save();
        }

        @Override
        public void restore() {
            depth--;
            super.restore();
        }

        @Override
        public void translate(float dx, float dy) {
            // Only translations at exactly one open save level with no horizontal shift are
            // recorded. Deeper nested moves, such as those made while a header view draws itself,
            // are left out.
            if (depth == 1 && dx == 0f) {
                tops.add(dy);
            }
            super.translate(dx, dy);
        }
    }
}
