// Working replacement for the PlayerBase library (not the original): what to play (a URL, file
// path or content URI) and its title. c(...) and d(...) are the setter names the code calls.
package com.kk.taurus.playerbase.entity;

public class DataSource {

    private String data;
    private String title;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    /** Sets the URL / path to play. */
    public void c(String data) {
        this.data = data;
    }

    /** Sets the title. */
    public void d(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "', title='" + title + "'}";
    }
}
