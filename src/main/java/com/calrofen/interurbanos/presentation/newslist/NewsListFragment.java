/*
 * Shows news in a list loaded page by page. onViewCreated builds a NewsFetcher from the
 * application's API client and requests page 1. Each successful page goes to showNews, which
 * creates the adapter and scroll listener the first time, appends on later pages, and then
 * advances page. The scroll listener asks for the next page when the last visible row is the
 * adapter's LoadingItem, and isFetching stops a second request while one is in flight. Any error
 * or failure hides the list and shows failureView.
 */
package com.calrofen.interurbanos.presentation.newslist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.newslist.adapter.NewsAdapter;
import com.calrofen.londontimes.R;

import java.util.List;

public class NewsListFragment extends BaseAppFragment {

  @BindView(R.id.newsRecyclerView)
  RecyclerView newsRecyclerView;

  @BindView(R.id.failureView)
  View failureView;

  public static NewsListFragment newInstance() {
    return new NewsListFragment();
  }

  private NewsAdapter newsAdapter;
  private NewsFetcher newsFetcher;


  /**
   * This is true from the moment a request is sent until one of its callback methods runs.
   */
  private boolean isFetching = false;
  /**
   * Holds the next page to request. It starts at 1, and only showNews increments it, so a failed
   * fetch leaves it unchanged.
   */
  int page = 1;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_news_list;
  }

  @Override
  public void bindAppBar(View view) {

  }

  @Override
  protected String getScreenName() {
    return "news_list";
  }

  @Override
  public int getAppBarLayoutId() {
    return 0;
  }

  @Override
  public String getTitle() {
    return getString(R.string.app_bar_news_list);
  }

  @Override
  public LineStyle getTransportService() {
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The API client comes from the application object, so the host activity must belong to
    // InterurbanosApplication.
    LondonApiClient apiClient = ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
    newsFetcher = new NewsFetcher(apiClient);
    ErrorReporter.reportKeyValue("NewsListFragment", "Open");
    loadInitialPage();
  }

  private void loadInitialPage() {
    showLoading();
    fetchNews(page);
  }

  private void fetchNews(int page) {
    ErrorReporter.reportKeyValue("NewsListFragment", "Fetching News");
    isFetching = true;
    newsFetcher.fetchNews(page, new NewsFetcher.NewsCallback() {
      @Override
      public void onNewsReceived(List<NewsItem> newsItems) {
        ErrorReporter.reportKeyValue("NewsListFragment", "News Received");
        // The flag is cleared only after showNews has advanced page, so a scroll event cannot
        // request the same page again.
        hideLoading();
        showNews(newsItems);
        isFetching = false;
      }

      @Override
      public void onError(int error) {
        ErrorReporter.reportKeyValue("NewsListFragment", "Error fetching news: " + error);
        hideLoading();
        showFailure();
        isFetching = false;
      }

      @Override
      public void onFailure(Throwable t) {
        ErrorReporter.reportKeyValue("NewsListFragment", "Error fetching news: " + t.getMessage());
        hideLoading();
        showFailure();
        isFetching = false;
      }
    });
  }

  private void showNews(List<NewsItem> newsItems) {
    // Only the first page creates the adapter and wires the RecyclerView, so the divider and
    // scroll listener are added once.
    if (newsAdapter == null) {
      newsAdapter = new NewsAdapter(newsItems);
      // The view can be null here once the binding has been cleared.
      if (newsRecyclerView != null) {
        newsRecyclerView.setAdapter(newsAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(newsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        newsRecyclerView.addItemDecoration(dividerItemDecoration);
        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newsRecyclerView == null) {
              return;
            }
            LinearLayoutManager llm = (LinearLayoutManager) newsRecyclerView.getLayoutManager();
            // Load more when the last visible item is the loading item
            if (llm.findLastVisibleItemPosition() == newsAdapter.getItemCount() - 1 && newsAdapter.getItem(newsAdapter.getItemCount() - 1) instanceof NewsAdapter.LoadingItem && !isFetching) {
              fetchNews(page);
            }
          }
        });
      }
    } else {
      // notifyDataSetChanged redraws the whole list and not just the appended rows.
      newsAdapter.addItems(newsItems);
      newsAdapter.notifyDataSetChanged();
    }

    // This runs on both branches, so after the first load of page 1 the next request is for page
    // 2.
    page++;
  }

  private void showFailure() {
    // The check covers views cleared by unbind; failureView is bound and cleared together with the
    // list.
    if (newsRecyclerView != null) {
      newsRecyclerView.setVisibility(View.GONE);
      failureView.setVisibility(View.VISIBLE);
    }
  }


}
