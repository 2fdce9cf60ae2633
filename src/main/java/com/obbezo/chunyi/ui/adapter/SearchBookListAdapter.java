/*
 * Binds search results into rows, loading each cover and highlighting the search keyword inside
 * the title, description and pen name with one shared color. The keyword is fixed at construction
 * and applies to every row this adapter binds. Each row also shows the category, a finish-status
 * label and a formatted word count.
 */
package com.obbezo.chunyi.ui.adapter;

import android.text.SpannableString;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.util.KeywordHighlighter;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

import java.util.List;

public class SearchBookListAdapter extends BaseQuickAdapter<BookListEntity.DataBean, BaseViewHolder> {

    /**
     * Search term handed to the highlighter for every row; it is set only in the constructor.
     */
    private String keyword;

    /**
     * The list passed in becomes the adapter's initial data.
     */
    public SearchBookListAdapter(String keyword, List<BookListEntity.DataBean> list) {
        super(R.layout.item_searchbook_list, list);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean item) {




        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_book_cover), item.getCover(), null);

        // An isFinish value of 0 gives the first label, and any other value, such as 1, gives the
        // second.
        String finishStatus = (item.getIsFinish() == 0 ? "连载" : "完结");

        // The color is resolved from resources on each of these three calls, and all three fields
        // use the same color.
        SpannableString title = KeywordHighlighter.highlight(mContext.getResources().getColor(R.color.color1A7BC9), item.getName(), keyword);
        SpannableString content = KeywordHighlighter.highlight(mContext.getResources().getColor(R.color.color1A7BC9), item.getDescription(), keyword);
        SpannableString author = KeywordHighlighter.highlight(mContext.getResources().getColor(R.color.color1A7BC9), item.getPenName(), keyword);

        helper
                .setText(R.id.searchtv_book_title, title)
                .setText(R.id.tv_book_desc, content)
                .setText(R.id.searchtv_book_author, author)
                .setText(R.id.tv_book_category, item.getCategory())
                .setText(R.id.tv_finish_status, finishStatus)
                .setText(R.id.tv_book_update,  NumberFormatter.formatWordCount(item.getWordCount()));

    }

}
