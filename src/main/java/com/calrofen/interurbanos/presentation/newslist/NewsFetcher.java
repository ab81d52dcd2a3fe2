package com.calrofen.interurbanos.presentation.newslist;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.data.model.NewsList;

import i.b_2;
import i.d_2;
import i.r;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NewsFetcher {

  private final LondonApiClient newsService;

  NewsFetcher(LondonApiClient newsService) {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    this.newsService = newsService;
  }

  /**
   * A null callback silently drops the result. When response.d() is false or the body is null,
   * onError receives response.b() in place of the list.
   */
  void fetchNews(int page, final NewsCallback callback) {
    newsService.getNews(page, new d_2<NewsList>() {
      @Override
      public void a(b_2<NewsList> call, r<NewsList> response) {
        if (callback != null) {
          if (response.d() && response.a() != null) {
            callback.onNewsReceived(response.a().news);
          } else {
            callback.onError(response.b());
          }
        }
      }

      @Override
      public void a(b_2<NewsList> call, Throwable t) {
        if (callback != null)
          callback.onFailure(t);
      }
    });
  }

  /**
   * Exactly one method is called per fetch: the news list, an error value from the response, or
   * the throwable of a failed call.
   */
  interface NewsCallback {

    void onNewsReceived(List<NewsItem> newsItemList);

    void onError(int error);

    void onFailure(Throwable t);
  }

}
