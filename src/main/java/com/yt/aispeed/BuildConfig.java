/*
 * Build settings of the app. BASE_URL is the backend's base address, read once from the system
 * property aispeed.base_url (the README's start command and the tests set it to the backend
 * stand-in on this machine); it ends with a slash. ANALYTICS_URL is where analytics events are
 * uploaded: the system property aispeed.analytics_url, else the data-centre path on BASE_URL.
 */
package com.yt.aispeed;

public final class BuildConfig {
    public static final String BASE_URL = System.getProperty("aispeed.base_url", "http://127.0.0.1:8080/");

    public static final String ANALYTICS_URL = System.getProperty("aispeed.analytics_url", BASE_URL + "dataCenter/api/event/upload");

    private BuildConfig() {
    }
}
