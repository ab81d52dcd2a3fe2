/*
 * Wraps a list of news items in a single public field.
 */
package com.calrofen.interurbanos.data.model;

import java.util.List;

public class NewsList {

    public List<NewsItem> news;

}
