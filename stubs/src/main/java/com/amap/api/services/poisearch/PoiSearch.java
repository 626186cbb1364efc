/* Stand-in for AMap's place search (AMap's servers): keyword, city and radius search over the places in resource amap/places.tsv, answered on the main looper. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_INVALID_PARAMS = 1901;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        /** keyword: empty for all places; type: unused (places carry none); city: where to look. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city.trim();
        }

        /** true: only places in the query's city. */
        public void setCityLimit(boolean limit) { cityLimit = limit; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int size) { pageSize = size; }

        /** Pages count from 1. */
        public int getPageNum() { return pageNum; }

        public void setPageNum(int num) { pageNum = num; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusMeters, boolean distanceSort) {
            this.center = center;
            this.radiusMeters = radiusMeters;
            this.distanceSort = distanceSort;
        }
    }

    private static List<PoiItem> places;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public SearchBound getBound() { return bound; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    /** Searches now (so later changes to the query or bound do not count) and answers on the main looper. */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        // The resource is read and filtered here on the calling thread, whereas the SDK searches
        // on its own worker thread.
        int code = search(found);
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(found), code);
        });
    }

    private int search(ArrayList<PoiItem> out) {
        if (query == null || query.pageSize < 1 || (bound != null && bound.center == null)) return CODE_INVALID_PARAMS;
        final double lat = bound == null ? 0 : bound.center.getLatitude();
        final double lng = bound == null ? 0 : bound.center.getLongitude();
        List<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : places()) {
            if (query.cityLimit && !query.city.isEmpty()
                    && !query.city.contains(p.getCityName()) && !p.getCityName().contains(query.city)) continue;
            String where = p.getProvinceName() + p.getCityName() + p.getSnippet();
            if (!query.keyword.isEmpty() && !p.getTitle().contains(query.keyword)
                    && !where.contains(query.keyword) && !query.keyword.contains(p.getTitle())) continue;
            if (bound != null && distanceMeters(lat, lng, p.getLatLonPoint()) > bound.radiusMeters) continue;
            hits.add(p);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(hits, Comparator.comparingDouble(p -> distanceMeters(lat, lng, p.getLatLonPoint())));
        }
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        if (from < hits.size()) out.addAll(hits.subList(from, Math.min(from + query.pageSize, hits.size())));
        return CODE_SUCCESS;
    }

    /** Great-circle (haversine) distance. */
    private static double distanceMeters(double lat, double lng, LatLonPoint p) {
        double dLat = Math.toRadians(p.getLatitude() - lat);
        double dLng = Math.toRadians(p.getLongitude() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Lines of name, province, city, street address, latitude, longitude, tab-separated; '#' starts a comment line. */
    private static synchronized List<PoiItem> places() {
        if (places != null) return places;
        List<PoiItem> list = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/amap/places.tsv")) {
            // A missing or unreadable resource throws from searchPOIAsyn instead of arriving as an
            // error code in onPoiSearched, which is how the SDK reports its failures.
            if (in == null) throw new IllegalStateException("resource amap/places.tsv is missing");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                // A line with fewer than six fields or a malformed number also throws here rather
                // than giving an error code.
                list.add(new PoiItem(f[0], f[3], f[1], f[2],
                        new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read amap/places.tsv", e);
        }
        places = list;
        return places;
    }
}
