/*
 * Wraps LondonApiClient.getNews and turns its Retrofit callback into one of three NewsCallback
 * outcomes: the page's news list on success, the HTTP status code when the response is
 * unsuccessful or empty, or the Throwable on a transport failure.
 */
package com.calrofen.interurbanos.presentation.newslist;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.data.model.NewsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class NewsFetcher {

  private final LondonApiClient newsService;

  NewsFetcher(LondonApiClient newsService) {
    this.newsService = newsService;
  }

  /**
   * A null callback silently drops the result. When response.isSuccessful() is false or the body is null,
   * onError receives response.code() in place of the list.
   */
  void fetchNews(int page, final NewsCallback callback) {
    newsService.getNews(page, new Callback<NewsList>() {
      @Override
      public void onResponse(Call<NewsList> call, Response<NewsList> response) {
        if (callback != null) {
          if (response.isSuccessful() && response.body() != null) {
            callback.onNewsReceived(response.body().news);
          } else {
            callback.onError(response.code());
          }
        }
      }

      @Override
      public void onFailure(Call<NewsList> call, Throwable t) {
        if (callback != null)
          callback.onFailure(t);
      }
    });
  }

  /**
   * Receives the result of one fetchNews call, and for a non-null callback exactly one of these
   * methods runs per fetch.
   */
  interface NewsCallback {

    void onNewsReceived(List<NewsItem> newsItemList);

    void onError(int error);

    void onFailure(Throwable t);
  }

}
