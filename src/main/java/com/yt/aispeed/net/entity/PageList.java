/*
 * Gson model for one page of a paged response. Each field also accepts an alternate JSON name, so
 * both naming styles deserialize into the same object.
 */
package com.yt.aispeed.net.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageList<T> { @SerializedName(alternate = {"per_page"}, value = "limit")
    private int limit;
    @SerializedName(alternate = {"data"}, value = "list")
    private List<T> list;
    @SerializedName(alternate = {"current_page"}, value = "page")
    private int page;
    @SerializedName(alternate = {"last_page"}, value = "pages")
    private int pages;
    @SerializedName("total")
    private int total;

    /**
     * True while the page count exceeds the current page, for example page 2 of 5 pages.
     */
    public boolean hasMore() { return this.pages > this.page; }
    /**
     * Here i is the page size and i2 the page number. A full page always reports more, and a null
     * list counts as size 0. A short page reports more if i2*i is below total, for example 2*20=40
     * below 45; otherwise it falls back to the page counts.
     */
    public boolean hasMore(int i, int i2) {
        boolean z = true;
        List list = this.list;
        int size = list != null ? list.size() : 0;
        if (size < i) {
            if (i2 * i < this.total) {
                return true;
            }
            if (!hasMore()) {
                z = false;
            }
        }
        return z;
    }

    public int getLimit() { return this.limit; }
    public List<T> getList() { return this.list; }
    public int getPages() { return this.pages; }
    public int getTotal() { return this.total; }
    public void setLimit(int i) { this.limit = i; }
    public void setList(List<T> list) { this.list = list; }
    public void setPages(int i) { this.pages = i; }
    public void setTotal(int i) { this.total = i; }
}
