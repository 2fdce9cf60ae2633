/*
 * Presenter for the search screen, with no requests or state of its own.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.ui.activity.search.SearchActivity;
import com.obbezo.mvp.mvp.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchActivity> {
}
