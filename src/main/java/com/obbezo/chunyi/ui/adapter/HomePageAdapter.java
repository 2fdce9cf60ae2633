/*
 * Binds home-page sections: each row shows a title, a change-group button exposed as a child
 * click, and a nested vertical list of that section's books. The nested list uses a new
 * BookRecommendAdapter on every bind. Tapping a book opens BookActivity with its id. mContext is
 * cast to Activity for navigation, so this adapter's context must be an Activity.
 */
package com.obbezo.chunyi.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.mvp.router.ActivityRouter;

public class HomePageAdapter extends BaseQuickAdapter<HomePageEntity.DataBean, BaseViewHolder> {

    public HomePageAdapter(){
        super(R.layout.item_homepaper);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomePageEntity.DataBean item) {
        helper.setText(R.id.tv_homepage_title, item.getTitle())
                .addOnClickListener(R.id.iv_homepage_changegroup);
        RecyclerView recyclerView = helper.getView(R.id.rv_homepage_booklist);
        // A new layout manager and adapter are set on each bind, so the nested list always
        // reflects this section; the divider is added once, on the row's first bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                    1, R.color.line));
        }

        BaseQuickAdapter<HomePageEntity.DataBean.BooklistBean, BaseViewHolder> bookAdapter = new BookRecommendAdapter();
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast fails with ClassCastException if the adapter's context is not an
                // Activity.
                ActivityRouter router = ActivityRouter.with((Activity) mContext);
                router.to(BookActivity.class);
                // item is the section bound in this call, and position indexes its booklist, which
                // is the same list passed to replaceData below.
                router.put("bookId", item.getBooklist().get(position).getId());
                router.start();
            }
        });
        recyclerView.setAdapter(bookAdapter);
        // Data is supplied after setAdapter, so the nested list fills right away with this
        // section's books.
        bookAdapter.replaceData(item.getBooklist());

    }

}
