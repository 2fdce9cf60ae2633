/*
 * Robolectric tests that drive the book-city screens: the book-city fragment inside MainActivity,
 * search and its results, rankings, a recommendation list, and topics. Each test opens an activity
 * and waits until its adapter holds the expected rows. It then clicks a row or button and checks
 * the intent that was started next: its target class and extras such as bookId, type or title. The
 * static helpers are shared by every test: row lays out a list so a row view exists, next takes
 * and checks the started intent, and data and ids read the adapter contents. setUp runs before
 * every test and gives each one fresh shared state with today stored as the last-use date.
 */
package com.obbezo.chunyi.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.rank.RankActivity;
import com.obbezo.chunyi.ui.activity.recommend.BookRecommendActivity;
import com.obbezo.chunyi.ui.activity.search.SearchActivity;
import com.obbezo.chunyi.ui.activity.search.SearchlistActivity;
import com.obbezo.chunyi.ui.activity.topiclist.TopicActivity;
import com.obbezo.chunyi.ui.activity.topiclist.TopiclistActivity;
import com.obbezo.chunyi.ui.fragment.bookcity.BookCityFragment;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookCityTest {

    @Before
    public void setUp() {
        // Clears state left by the previous test, so list contents and stored preferences start
        // the same in every test.
        TestSupport.reset();
        // Stores today as the last-use date, the same value StartTest finds stored once the daily
        // recommendation pop has shown.
        AppGlobals.getPrefs().setLastUse(TimeUtils.formatDate(TimeUtils.now()));
    }

    /**
     * Measures and lays out the list on an exact 1080×1920 area, because a RecyclerView that has
     * never been laid out has no view holders and findViewHolderForAdapterPosition returns null.
     * Nested lists, such as the book list inside a section row, go through the same helper. A
     * position that is not laid out still gives null here, and the test fails with a
     * NullPointerException.
     */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
     * next start only once. If nothing was started, the intent is null and the assertion throws.
     * Idling the main looper afterwards runs any work the click posted before the test goes on.
     */
    public static Intent next(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Assumes the list uses a BaseQuickAdapter and fails with a ClassCastException for any other
     * adapter.
     */
    public static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * Each item must be a BookListEntity.DataBean; the ids keep the adapter order, so the ranking
     * tests can compare exact sequences.
     */
    public static List<Long> ids(List<?> books) {
        List<Long> ids = new ArrayList<>();
        for (Object book : books) ids.add(((BookListEntity.DataBean) book).getId());
        return ids;
    }

    @Test
    public void bookCityShowsSectionsAndNoticeAndOpensEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If several BookCityFragment instances are attached, the loop keeps the last one. If none
        // is attached, city stays null and getView fails below.
        BookCityFragment city = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCityFragment) city = (BookCityFragment) f;
        }
        View root = city.getView();
        RecyclerView sections = root.findViewById(R.id.bookcity_homepage_rv);
        // The home page is expected to settle at exactly three sections.
        assertTrue(TestSupport.waitFor(() -> data(sections).size() == 3));
        assertEquals("Sign in every day for free bonus coins!", ((TextView) root.findViewById(R.id.bookcity_notice_tv)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // The started-activity queue was drained just above, so each next call sees only its own
        // click. The change-group button of the first section opens that section's recommendation
        // list as type 1, titled "Hot picks".
        row(sections, 0).findViewById(R.id.iv_homepage_changegroup).performClick();
        Intent more = next(main, BookRecommendActivity.class);
        assertEquals("Hot picks", more.getStringExtra("title"));
        assertEquals(1, more.getIntExtra("type", 0));
        // The first section row holds its own book list; its first book is expected to open
        // BookActivity with bookId 2.
        RecyclerView books = row(sections, 0).findViewById(R.id.rv_homepage_booklist);
        row(books, 0).performClick();
        assertEquals(2, next(main, BookActivity.class).getLongExtra("bookId", 0));
        // The complete, search, rank and special buttons each open a different screen; the
        // complete list is type 2.
        root.findViewById(R.id.bookcity_complete).performClick();
        assertEquals(2, next(main, BookRecommendActivity.class).getIntExtra("type", 0));
        root.findViewById(R.id.bookcity_search).performClick();
        next(main, SearchActivity.class);
        root.findViewById(R.id.bookcity_rank).performClick();
        next(main, RankActivity.class);
        root.findViewById(R.id.bookcity_special).performClick();
        next(main, TopiclistActivity.class);

        // The first section object is kept by reference, so the wait below can tell when a refresh
        // has replaced the data.
        Object shown = data(sections).get(0);
        ((SmartRefreshLayout) root.findViewById(R.id.bookcity_refresh)).autoRefresh();
        // The comparison is by identity, so it passes only when the refresh delivers new section
        // objects, and the count is still three.
        assertTrue(TestSupport.waitFor(() -> data(sections).get(0) != shown && data(sections).size() == 3));
        // After the refreshed rows are rebound, the inner book list must carry exactly one item
        // decoration, not one more for each bind.
        assertEquals(1, ((RecyclerView) row(sections, 0).findViewById(R.id.rv_homepage_booklist)).getItemDecorationCount());
    }

    @Test
    public void searchMarksTheKeywordStopsAtTheLastPageAndOpensTheBook() {
        SearchActivity search = open(SearchActivity.class, null);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("moon");
        // The Enter key on the input starts the search; the typed keyword travels as the "keyword"
        // extra.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = next(search, SearchlistActivity.class);
        assertEquals("moon", intent.getStringExtra("keyword"));

        // The captured intent is fed into the results screen, as the system would do.
        SearchlistActivity list = open(SearchlistActivity.class, intent);
        RefreshRecyclerView rv = list.findViewById(R.id.search_rv);
        assertTrue(TestSupport.waitFor(() -> data(rv.getRecyclerView()).size() == 1));
        TextView title = row(rv.getRecyclerView(), 0).findViewById(R.id.searchtv_book_title);
        Spanned marked = (Spanned) title.getText();
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        // The keyword "moon" marks "Moon" in the title, so the highlighted range is matched
        // without regard to case and keeps the title's own spelling.
        assertEquals("Moon", marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString());
        // autoLoadMore returns false when no load starts, which shows the single page was treated
        // as the last one.
        assertFalse(rv.getRefresh().autoLoadMore());
        row(rv.getRecyclerView(), 0).performClick();
        assertEquals(1, next(list, BookActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyState() {
        // A keyword with no match must end in the empty view showing this exact text.
        SearchlistActivity list = open(SearchlistActivity.class, new Intent().putExtra("keyword", "zzqx"));
        TextView empty = list.findViewById(R.id.empty_text);
        assertTrue(TestSupport.waitFor(empty::isShown));
        assertEquals("搜索不到书籍", empty.getText().toString());
    }

    @Test
    public void eachRankingCategoryShowsItsOwnList() {
        RankActivity rank = open(RankActivity.class, null);
        RecyclerView right = ((RefreshRecyclerView) rank.findViewById(R.id.rank_right_rv)).getRecyclerView();
        RecyclerView left = rank.findViewById(R.id.rank_left_rv);
        // Each ranking category orders the same three books differently: the default is 2, 3, 5,
        // category 1 gives 2, 5, 3, and category 2 gives 3, 2, 5.
        assertTrue(TestSupport.waitFor(() -> ids(data(right)).equals(Arrays.asList(2L, 3L, 5L))));
        row(left, 1).performClick();
        assertTrue(TestSupport.waitFor(() -> ids(data(right)).equals(Arrays.asList(2L, 5L, 3L))));
        row(left, 2).performClick();
        assertTrue(TestSupport.waitFor(() -> ids(data(right)).equals(Arrays.asList(3L, 2L, 5L))));
        // The first row of the third category is book 3, so the click must pass bookId 3.
        row(right, 0).performClick();
        assertEquals(3, next(rank, BookActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void recommendationListShowsTheSectionsBooks() {
        // The screen takes its title and section type from the extras; type 2 is the same value
        // the complete button sends.
        BookRecommendActivity list = open(BookRecommendActivity.class,
                new Intent().putExtra("title", "Completed").putExtra("type", 2));
        assertEquals("Completed", ((TextView) list.findViewById(R.id.bookrecommend_title)).getText().toString());
        RefreshRecyclerView rv = list.findViewById(R.id.bookrecommend_rv);
        assertTrue(TestSupport.waitFor(() -> data(rv.getRecyclerView()).size() == 1));
        assertFalse(rv.getRefresh().autoLoadMore());
        row(rv.getRecyclerView(), 0).performClick();
        assertEquals(5, next(list, BookActivity.class).getLongExtra("bookId", 0));
    }

    /**
     * The topic list holds three topics. The first, "Worlds of magic", opens a topic screen with
     * two books, and the second of them is book 3.
     */
    @Test
    public void topicListOpensTheTopicWithItsBooks() {
        TopiclistActivity topics = open(TopiclistActivity.class, null);
        RefreshRecyclerView rv = topics.findViewById(R.id.topicelist_rv);
        assertTrue(TestSupport.waitFor(() -> data(rv.getRecyclerView()).size() == 3));
        assertFalse(rv.getRefresh().autoLoadMore());
        row(rv.getRecyclerView(), 0).performClick();
        Intent intent = next(topics, TopicActivity.class);
        assertEquals("Worlds of magic", intent.getStringExtra("title"));

        TopicActivity topic = open(TopicActivity.class, intent);
        RecyclerView books = topic.findViewById(R.id.topice_book_rv);
        assertTrue(TestSupport.waitFor(() -> data(books).size() == 2));
        row(books, 1).performClick();
        assertEquals(3, next(topic, BookActivity.class).getLongExtra("bookId", 0));
    }
}
